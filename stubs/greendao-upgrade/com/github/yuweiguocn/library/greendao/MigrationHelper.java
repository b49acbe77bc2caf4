// Stand-in for GreenDaoUpgradeHelper (com.github.yuweiguocn, not served): MigrationHelper.
package com.github.yuweiguocn.library.greendao;

import android.database.Cursor;
import android.util.Log;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Upgrades greenDAO tables while keeping their rows: each table is copied to a temporary table,
 * all tables are dropped and created again, then the columns the old and new table share are
 * copied back and the temporary tables dropped.
 */
public final class MigrationHelper {
    /** Logs each step when true. */
    public static boolean DEBUG = false;
    private static final String TAG = "MigrationHelper";
    private static final String TEMP_SUFFIX = "_TEMP";

    private MigrationHelper() {
    }

    /** Creates and drops the tables; usually DaoMaster.createAllTables/dropAllTables. */
    public interface ReCreateAllTableListener {
        void onCreateAllTables(Database db, boolean ifNotExists);

        void onDropAllTables(Database db, boolean ifExists);
    }

    /**
     * Migrates the tables of daoClasses. Without a listener the DAOs' own static
     * dropTable/createTable are called.
     */
    @SafeVarargs
    public static void migrate(Database database, ReCreateAllTableListener listener,
                               Class<? extends AbstractDao<?, ?>>... daoClasses) {
        List<String> tables = new ArrayList<>();
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            tables.add(new DaoConfig(database, daoClass).tablename);
        }
        List<String> saved = new ArrayList<>();
        for (String table : tables) {
            if (tableExists(database, table)) {
                String temp = table + TEMP_SUFFIX;
                database.execSQL("DROP TABLE IF EXISTS " + quote(temp));
                database.execSQL("CREATE TABLE " + quote(temp) + " AS SELECT * FROM " + quote(table));
                saved.add(table);
                log("copied " + table + " to " + temp);
            } else {
                log("new table " + table);
            }
        }
        if (listener != null) {
            listener.onDropAllTables(database, true);
            log("dropped all tables");
            listener.onCreateAllTables(database, false);
            log("created all tables");
        } else {
            for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
                callTableMethod(daoClass, "dropTable", database, true);
                callTableMethod(daoClass, "createTable", database, false);
            }
            log("dropped and created the tables of the DAOs");
        }
        for (String table : saved) {
            restore(database, table);
        }
    }

    /** Copies the shared columns back from the temporary table and drops it. */
    private static void restore(Database database, String table) {
        String temp = table + TEMP_SUFFIX;
        Map<String, ColumnInfo> newColumns = columns(database, table);
        Map<String, ColumnInfo> oldColumns = columns(database, temp);
        StringBuilder into = new StringBuilder();
        StringBuilder select = new StringBuilder();
        for (ColumnInfo column : newColumns.values()) {
            String value;
            if (oldColumns.containsKey(column.name)) {
                value = quote(column.name);
            } else if (column.notNull && column.defaultValue == null && !column.primaryKey) {
                // A new NOT NULL column without default gets an empty value of its type.
                value = isNumeric(column.type) ? "0" : "''";
            } else {
                continue;
            }
            if (into.length() > 0) {
                into.append(", ");
                select.append(", ");
            }
            into.append(quote(column.name));
            select.append(value);
        }
        if (into.length() > 0) {
            database.execSQL("INSERT INTO " + quote(table) + " (" + into + ") SELECT " + select
                    + " FROM " + quote(temp));
        }
        database.execSQL("DROP TABLE " + quote(temp));
        log("restored " + table + " (" + into + ")");
    }

    private static boolean isNumeric(String type) {
        String upper = type == null ? "" : type.toUpperCase();
        return upper.contains("INT") || upper.contains("REAL") || upper.contains("FLOA")
                || upper.contains("DOUB") || upper.contains("NUM") || upper.contains("BOOL");
    }

    private static boolean tableExists(Database database, String table) {
        Cursor cursor = database.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name = ?",
                new String[]{table});
        try {
            return cursor.moveToFirst() && cursor.getInt(0) > 0;
        } finally {
            cursor.close();
        }
    }

    private static final class ColumnInfo {
        String name;
        String type;
        boolean notNull;
        String defaultValue;
        boolean primaryKey;
    }

    private static Map<String, ColumnInfo> columns(Database database, String table) {
        Map<String, ColumnInfo> result = new LinkedHashMap<>();
        Cursor cursor = database.rawQuery("PRAGMA table_info(" + quote(table) + ")", null);
        try {
            int nameIndex = cursor.getColumnIndex("name");
            int typeIndex = cursor.getColumnIndex("type");
            int notNullIndex = cursor.getColumnIndex("notnull");
            int defaultIndex = cursor.getColumnIndex("dflt_value");
            int pkIndex = cursor.getColumnIndex("pk");
            while (cursor.moveToNext()) {
                ColumnInfo column = new ColumnInfo();
                column.name = cursor.getString(nameIndex);
                column.type = cursor.getString(typeIndex);
                column.notNull = cursor.getInt(notNullIndex) != 0;
                column.defaultValue = cursor.isNull(defaultIndex) ? null : cursor.getString(defaultIndex);
                column.primaryKey = cursor.getInt(pkIndex) != 0;
                result.put(column.name, column);
            }
        } finally {
            cursor.close();
        }
        return result;
    }

    private static void callTableMethod(Class<?> daoClass, String name, Database database, boolean flag) {
        try {
            Method method = daoClass.getMethod(name, Database.class, boolean.class);
            method.invoke(null, database, flag);
        } catch (Exception e) {
            throw new IllegalStateException(daoClass.getName() + "." + name + " failed", e);
        }
    }

    private static String quote(String identifier) {
        return "\"" + identifier.replace("\"", "\"\"") + "\"";
    }

    private static void log(String message) {
        if (DEBUG) {
            Log.d(TAG, message);
        }
    }
}
