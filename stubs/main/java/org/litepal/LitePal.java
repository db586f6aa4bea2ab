// Small working replacement for LitePal (no registry here serves it), over android.database.sqlite:
// the static entry points the app calls. Tables (one per LitePalSupport class) are made in Tables.
// Conditions and values reach SQLite as a WHERE clause with ? arguments. All access is serialized on LitePal.class.
package org.litepal;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.List;

public class LitePal {
    /**
     * The name is fixed here; LitePal reads it from litepal.xml in the assets.
     */
    static final String DB_NAME = "xsapp.db";
    private static Context context;
    private static SQLiteDatabase db;

    public static synchronized void initialize(Context c) {
        if (db != null) db.close();
        db = null;
        Tables.created.clear();
        context = c.getApplicationContext() != null ? c.getApplicationContext() : c;
    }

    public static synchronized SQLiteDatabase getDatabase() {
        if (db == null) {
            if (context == null) throw new IllegalStateException("LitePal.initialize not called");
            db = context.openOrCreateDatabase(DB_NAME, Context.MODE_PRIVATE, null);
        }
        return db;
    }

    public static FluentQuery where(String... conditions) {
        return new FluentQuery().where(conditions);
    }

    public static FluentQuery order(String column) {
        return new FluentQuery().order(column);
    }

    public static <T> List<T> findAll(Class<T> modelClass) {
        return new FluentQuery().find(modelClass);
    }

    public static <T> T find(Class<T> modelClass, long id) {
        return where("id = ?", String.valueOf(id)).findFirst(modelClass);
    }

    public static <T> T findLast(Class<T> modelClass) {
        return new FluentQuery().findLast(modelClass);
    }

    public static synchronized int deleteAll(Class<?> modelClass, String... conditions) {
        return Tables.db(modelClass).delete(Tables.table(modelClass), Tables.clause(conditions), Tables.args(conditions));
    }

    public static int delete(Class<?> modelClass, long id) {
        return deleteAll(modelClass, "id = ?", String.valueOf(id));
    }
}
