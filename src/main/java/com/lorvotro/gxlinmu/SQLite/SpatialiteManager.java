/*
 * Lazily created singleton holding one jsqlite Database opened on fellTree.db in the app's
 * external files directory. init must run before execSQL or rawQuery, because both use the shared
 * database field. init opens the file only while that field is null, then passes this manager to
 * TableHelper for table creation. execSQL prepares a statement, steps it once and closes it.
 * rawQuery returns a prepared statement that the caller steps and later releases through close,
 * which also closes the database.
 */
package com.lorvotro.gxlinmu.SQLite;

import android.content.Context;
import android.util.Log;

import java.io.File;

import jsqlite.Database;
import jsqlite.Stmt;

public class SpatialiteManager {

    private volatile static SpatialiteManager instance;
    private Database database=null;
    public static final String TAG = SpatialiteManager.class.getSimpleName();


    Database getDatabase() {
        return database;
    }

    private SpatialiteManager() {

    }


    public void init(Context context) {
        try {
            if (database==null){
                // This file lives under external storage, apart from the fellTree.db that
                // SQLiteManager opens in the framework's database directory.
                File databaseFile = new File(context.getExternalFilesDir(null), "fellTree.db");
                Database db = new Database();
                // open mode flags: read-write | create
                db.open(databaseFile.getAbsolutePath(), 6);
                // The field is assigned only after open succeeds, so a failed open leaves it null
                // and a later init call tries again.
                database = db;
                TableHelper.createTable(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static SpatialiteManager getInstance() {
        if (instance == null) {
            synchronized (SpatialiteManager.class) {
                if (instance == null){
                    instance = new SpatialiteManager();
                }
            }
        }
        return instance;
    }

    /**
     * Closes the statement and then the shared database, so this must be the last use. The field
     * still holds the closed object afterwards, so init will not reopen it.
     */
    public void close(Stmt stmt) {
        try {
            if (stmt != null) {
                stmt.close();
            }

            if (database != null) {
                database.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Although Exception is declared, failures in prepare, step and close are all caught and
     * printed here, so callers do not receive them.
     */
    void execSQL(String sql) throws Exception {
        Stmt stmt=null;
        try {
            Log.e(TAG, "正在执行的sql语句" + sql);
            stmt = database.prepare(sql);
            // One step runs a statement that returns no rows, such as DDL or a write, to
            // completion.
            stmt.step();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (stmt!=null){
                    stmt.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns null when prepare fails. Otherwise the caller owns the returned Stmt and must close
     * it.
     */
    Stmt rawQuery(String sql) {
        Stmt stmt = null;
        try {
            Log.e(TAG, "正在执行sql语句" + sql);
            stmt = database.prepare(sql);
        } catch (Exception e) {
            e.printStackTrace();
            stmt = null;
        }
        return stmt;
    }
}
