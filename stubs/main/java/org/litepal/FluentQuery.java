// Part of the LitePal replacement (see LitePal.java): a query built by LitePal.where / LitePal.order.
package org.litepal;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

public class FluentQuery {
    private String[] conditions;
    private String order;

    public FluentQuery where(String... conditions) {
        this.conditions = conditions;
        return this;
    }

    public FluentQuery order(String column) {
        order = column;
        return this;
    }

    /** The matching rows, never null. */
    public <T> List<T> find(Class<T> modelClass) {
        return query(modelClass, order, null);
    }

    /** The first matching row, null when none matches. */
    public <T> T findFirst(Class<T> modelClass) {
        List<T> list = query(modelClass, order == null ? "id" : order, "1");
        return list.isEmpty() ? null : list.get(0);
    }

    /** The matching row with the highest id, null when none matches. */
    public <T> T findLast(Class<T> modelClass) {
        List<T> list = query(modelClass, "id desc", "1");
        return list.isEmpty() ? null : list.get(0);
    }

    private <T> List<T> query(Class<T> modelClass, String orderBy, String limit) {
        List<T> list = new ArrayList<>();
        synchronized (LitePal.class) {
            try (Cursor cur = Tables.db(modelClass).query(Tables.table(modelClass), null, Tables.clause(conditions),
                    Tables.args(conditions), null, null, orderBy, limit)) {
                while (cur.moveToNext()) list.add(Tables.read(modelClass, cur));
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
        return list;
    }
}
