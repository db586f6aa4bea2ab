// Part of the LitePal replacement (see org/litepal/LitePal.java): the base class of stored entities.
// An object is saved once it has a row id; save() inserts a new object and rewrites a saved one's row.
// save() writes every field but those holding null, which keep the column's value.
package org.litepal.crud;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePal;
import org.litepal.Tables;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

/**
 * Only save, saveOrUpdate, updateAll and setToDefault are defined; LitePal's class also has
 * delete, isSaved and update, among others.
 */
public class LitePalSupport {
    private long baseObjId;
    private final Set<String> fieldsToSetToDefault = new HashSet<>();

    public boolean save() {
        synchronized (LitePal.class) {
            SQLiteDatabase db = Tables.db(getClass());
            ContentValues values = new ContentValues();
            try {
                for (Field f : Tables.fields(getClass())) {
                    Object value = f.get(this);
                    if (!Tables.isId(f) && value != null) Tables.put(values, f.getName(), value);
                }
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
            if (baseObjId > 0) {
                if (values.size() > 0)
                    db.update(Tables.table(getClass()), values, "id = ?", new String[]{String.valueOf(baseObjId)});
                return true;
            }
            long id = db.insert(Tables.table(getClass()), "id", values);
            if (id == -1) return false;
            Tables.setId(this, id);
            return true;
        }
    }

    /** Inserts when no row matches the conditions, else rewrites every matching row with this object. */
    public boolean saveOrUpdate(String... conditions) {
        synchronized (LitePal.class) {
            List<? extends LitePalSupport> rows = LitePal.where(conditions).find(getClass());
            if (rows.isEmpty()) return save();
            for (LitePalSupport row : rows) {
                Tables.setId(this, row.baseObjId);
                save();
            }
            return true;
        }
    }

    /** Writes to every matching row the fields that differ from a new instance's, and those named by setToDefault. */
    public int updateAll(String... conditions) {
        synchronized (LitePal.class) {
            SQLiteDatabase db = Tables.db(getClass());
            Set<String> toDefault = new HashSet<>(fieldsToSetToDefault);
            fieldsToSetToDefault.clear();
            Object empty = Tables.newInstance(getClass());
            ContentValues values = new ContentValues();
            try {
                for (Field f : Tables.fields(getClass())) {
                    boolean reset = toDefault.remove(f.getName());
                    if (Tables.isId(f)) continue;
                    Object value = f.get(this), initial = f.get(empty);
                    if (reset) Tables.put(values, f.getName(), initial);
                    else if (!Objects.equals(value, initial)) Tables.put(values, f.getName(), value);
                }
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
            if (!toDefault.isEmpty()) throw new IllegalArgumentException("no field " + toDefault + " in " + getClass().getName());
            if (values.size() == 0) return 0;
            return db.update(Tables.table(getClass()), values, Tables.clause(conditions), Tables.args(conditions));
        }
    }

    /** Names a field (exact declared name) that updateAll writes back to its default value. */
    public void setToDefault(String fieldName) {
        fieldsToSetToDefault.add(fieldName);
    }
}
