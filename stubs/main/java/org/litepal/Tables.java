// Part of the LitePal replacement (see LitePal.java): table creation and the mapping between a class's
// declared fields and its table's columns. Callers hold the LitePal.class lock.
package org.litepal;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.crud.LitePalSupport;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class Tables {
    static final Set<Class<?>> created = new HashSet<>();
    private static Field baseObjId;

    public static String table(Class<?> c) {
        return c.getSimpleName();
    }

    /** The stored fields of c: its declared non-static, non-transient fields of the types below. */
    public static List<Field> fields(Class<?> c) {
        List<Field> list = new ArrayList<>();
        for (Field f : c.getDeclaredFields()) {
            int m = f.getModifiers();
            if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic() || sqlType(f.getType()) == null) continue;
            f.setAccessible(true);
            list.add(f);
        }
        return list;
    }

    /** The WHERE clause of LitePal-style conditions (clause first, then its ? arguments), null for none. */
    public static String clause(String[] conditions) {
        return conditions == null || conditions.length == 0 ? null : conditions[0];
    }

    public static String[] args(String[] conditions) {
        return conditions == null || conditions.length < 2 ? null : Arrays.copyOfRange(conditions, 1, conditions.length);
    }

    /**
     * Only a field named id, in any case, counts as the id here; LitePal also treats a field named
     * _id as the id column.
     */
    public static boolean isId(Field f) {
        return f.getName().equalsIgnoreCase("id");
    }

    /**
     * Only int, long, boolean, float, double and String fields get a column here, so fields()
     * drops every other field as if it were not declared; LitePal also stores boxed numbers and
     * java.util.Date fields.
     */
    private static String sqlType(Class<?> t) {
        if (t == int.class || t == long.class || t == boolean.class) return "integer";
        if (t == float.class || t == double.class) return "real";
        return t == String.class ? "text" : null;
    }

    /** The database, with the class's table created on first use. Caller holds the lock. */
    public static SQLiteDatabase db(Class<?> c) {
        SQLiteDatabase d = LitePal.getDatabase();
        if (created.add(c)) {
            StringBuilder sql = new StringBuilder("create table if not exists ").append(table(c))
                    .append(" (id integer primary key autoincrement");
            for (Field f : fields(c)) {
                if (!isId(f)) sql.append(", ").append(f.getName()).append(' ').append(sqlType(f.getType()));
            }
            d.execSQL(sql.append(')').toString());
        }
        return d;
    }

    public static void put(ContentValues values, String name, Object v) {
        if (v == null) values.putNull(name);
        else if (v instanceof Boolean) values.put(name, (Boolean) v ? 1 : 0);
        else if (v instanceof Float) values.put(name, (Float) v);
        else if (v instanceof Double) values.put(name, (Double) v);
        else if (v instanceof Number) values.put(name, ((Number) v).longValue());
        else values.put(name, (String) v);
    }

    public static <T> T newInstance(Class<T> c) {
        try {
            Constructor<T> k = c.getDeclaredConstructor();
            k.setAccessible(true);
            return k.newInstance();
        } catch (Exception e) {
            throw new RuntimeException("LitePal: " + c.getName() + " needs a no-arg constructor", e);
        }
    }

    public static <T> T read(Class<T> c, Cursor cur) throws IllegalAccessException {
        T obj = newInstance(c);
        for (Field f : fields(c)) {
            int i = cur.getColumnIndex(f.getName());
            if (i < 0 || cur.isNull(i)) continue;
            Class<?> t = f.getType();
            Object v;
            if (t == int.class) v = cur.getInt(i);
            else if (t == long.class) v = cur.getLong(i);
            else if (t == boolean.class) v = cur.getInt(i) != 0;
            else if (t == float.class) v = cur.getFloat(i);
            else if (t == double.class) v = cur.getDouble(i);
            else v = cur.getString(i);
            f.set(obj, v);
        }
        setId(obj, cur.getLong(cur.getColumnIndexOrThrow("id")));
        return obj;
    }

    /** Marks obj as the stored row id: LitePalSupport's own id and the class's id field, if it has one. */
    public static void setId(Object obj, long id) {
        try {
            if (baseObjId == null) {
                baseObjId = LitePalSupport.class.getDeclaredField("baseObjId");
                baseObjId.setAccessible(true);
            }
            baseObjId.setLong(obj, id);
            for (Field f : fields(obj.getClass())) {
                if (isId(f) && f.getType() == long.class) f.setLong(obj, id);
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }
}
