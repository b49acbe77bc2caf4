/*
 * Maps plain Java objects to rows of the app database by reflection: each stored field becomes a
 * column of the same name, in the table DbUtils names after the class. Writes turn a bean into
 * ContentValues. Reads build a bean through its no-argument constructor and copy the matching
 * columns back into its fields. The key methods put the column name into the WHERE text and bind
 * only the value. Every public method is synchronized on the class and fetches the database from
 * SQLiteManager on each call.
 */
package com.lorvotro.gxlinmu.SQLite;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.lorvotro.gxlinmu.utils.DbUtils;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * Reflection-based reads and writes of beans in the app database (SQLiteManager). A bean's
 * table holds one column per own non-static field of a basic type, named like the field (see
 * TableHelper). The "primary key" methods match rows by one column given by name.
 */
public class DbOperationHelper {

    private static final String TAG = "DbOperationHelper";

    private static SQLiteDatabase getDatabase() {
        // Fetched on every call rather than cached here.
        return SQLiteManager.getInstance().getWritableDatabase();
    }

    public static synchronized void insert(Object bean) {
        if (bean == null) {
            return;
        }
        getDatabase().insert(DbUtils.getTableName(bean.getClass()), null, toContentValues(bean));
    }

    /**
     * Overwrites every column of the rows whose keyColumn equals keyValue.
     */
    public static synchronized void updateByPrimaryKey(Object bean, String keyColumn, String keyValue) {
        if (bean == null) {
            return;
        }
        // keyColumn goes into the SQL text, so it must be a real column name. Every stored field
        // is written, nulls included, so null fields clear their columns.
        getDatabase().update(DbUtils.getTableName(bean.getClass()), toContentValues(bean),
                keyColumn + " = ?", new String[]{keyValue});
    }

    public static synchronized <T> void deleteByPrimaryKey(Class<T> clazz, String keyColumn, String keyValue) {
        getDatabase().delete(DbUtils.getTableName(clazz), keyColumn + " = ?", new String[]{keyValue});
    }

    public static synchronized <T> List<T> queryAll(Class<T> clazz) {
        return query(clazz, null, null, null);
    }

    /**
     * The first stored row, or null when the table is empty.
     */
    public static synchronized <T> T queryOne(Class<T> clazz) {
        // No ORDER BY, so which row comes first is left to SQLite.
        List<T> list = query(clazz, null, null, "1");
        return list.isEmpty() ? null : list.get(0);
    }

    public static synchronized <T> List<T> queryAllByPrimaryKey(Class<T> clazz, String keyColumn, String keyValue) {
        return query(clazz, keyColumn + " = ?", new String[]{keyValue}, null);
    }

    /**
     * The first row whose keyColumn equals keyValue, or null.
     */
    public static synchronized <T> T queryOneByPrimaryKey(Class<T> clazz, String keyColumn, String keyValue) {
        List<T> list = query(clazz, keyColumn + " = ?", new String[]{keyValue}, "1");
        return list.isEmpty() ? null : list.get(0);
    }

    private static <T> List<T> query(Class<T> clazz, String selection, String[] args, String limit) {
        List<T> list = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = getDatabase().query(DbUtils.getTableName(clazz), null, selection, args,
                    null, null, null, limit);
            // The field list is worked out once per query, not once per row.
            List<Field> fields = getColumnFields(clazz);
            while (cursor.moveToNext()) {
                list.add(fromCursor(clazz, fields, cursor));
            }
        } catch (ReflectiveOperationException e) {
            Log.e(TAG, "query " + clazz.getSimpleName(), e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    /**
     * Own fields stored as columns: non-static, non-transient, of a basic type.
     */
    private static List<Field> getColumnFields(Class<?> clazz) {
        List<Field> list = new ArrayList<>();
        // getDeclaredFields lists only the class's own fields, so superclass fields are never
        // stored or read.
        for (Field field : clazz.getDeclaredFields()) {
            int modifiers = field.getModifiers();
            if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()) {
                continue;
            }
            // Fields whose type name DbUtils.isBasicType rejects have no column.
            if (DbUtils.isBasicType(field.getType().getName())) {
                // Lets private fields be read and written.
                field.setAccessible(true);
                list.add(field);
            }
        }
        return list;
    }

    private static ContentValues toContentValues(Object bean) {
        ContentValues values = new ContentValues();
        for (Field field : getColumnFields(bean.getClass())) {
            Object value;
            try {
                value = field.get(bean);
            } catch (IllegalAccessException e) {
                // A field that cannot be read is left out of the values instead of failing the
                // write.
                continue;
            }
            String name = field.getName();
            if (value == null) {
                // putNull, so an update clears the column rather than keeping the old value.
                values.putNull(name);
            } else if (value instanceof String) {
                values.put(name, (String) value);
            } else if (value instanceof Integer) {
                values.put(name, (Integer) value);
            } else if (value instanceof Long) {
                values.put(name, (Long) value);
            } else if (value instanceof Short) {
                values.put(name, (Short) value);
            } else if (value instanceof Double) {
                values.put(name, (Double) value);
            } else if (value instanceof Float) {
                values.put(name, (Float) value);
            } else if (value instanceof Boolean) {
                // Booleans are stored as 1 or 0; a value of any other class is left out.
                values.put(name, ((Boolean) value) ? 1 : 0);
            }
        }
        return values;
    }

    private static <T> T fromCursor(Class<T> clazz, List<Field> fields, Cursor cursor) throws ReflectiveOperationException {
        // The constructor may be private; without a no-argument one, NoSuchMethodException ends
        // the query.
        Constructor<T> constructor = clazz.getDeclaredConstructor();
        constructor.setAccessible(true);
        T bean = constructor.newInstance();
        for (Field field : fields) {
            int index = cursor.getColumnIndex(field.getName());
            // A field with no column in the table keeps its constructor value.
            if (index < 0) {
                continue;
            }
            Class<?> type = field.getType();
            boolean isNull = cursor.isNull(index);
            if (type == String.class) {
                field.set(bean, isNull ? null : cursor.getString(index));
            } else if (type == int.class || type == Integer.class) {
                // NULL into a primitive leaves the constructor value in place, since a primitive
                // cannot hold null; a boxed field gets null. Example: an int column that is NULL
                // leaves 0, while an Integer one becomes null.
                if (!isNull) {
                    field.set(bean, cursor.getInt(index));
                } else if (!type.isPrimitive()) {
                    field.set(bean, null);
                }
            } else if (type == long.class || type == Long.class) {
                if (!isNull) {
                    field.set(bean, cursor.getLong(index));
                } else if (!type.isPrimitive()) {
                    field.set(bean, null);
                }
            } else if (type == short.class || type == Short.class) {
                if (!isNull) {
                    field.set(bean, cursor.getShort(index));
                } else if (!type.isPrimitive()) {
                    field.set(bean, null);
                }
            } else if (type == double.class || type == Double.class) {
                if (!isNull) {
                    field.set(bean, cursor.getDouble(index));
                } else if (!type.isPrimitive()) {
                    field.set(bean, null);
                }
            } else if (type == float.class || type == Float.class) {
                if (!isNull) {
                    field.set(bean, cursor.getFloat(index));
                } else if (!type.isPrimitive()) {
                    field.set(bean, null);
                }
            } else if (type == boolean.class || type == Boolean.class) {
                if (!isNull) {
                    // Any nonzero integer reads as true, matching the 1 or 0 written by
                    // toContentValues.
                    field.set(bean, cursor.getInt(index) != 0);
                } else if (!type.isPrimitive()) {
                    field.set(bean, null);
                }
            }
        }
        return bean;
    }
}
