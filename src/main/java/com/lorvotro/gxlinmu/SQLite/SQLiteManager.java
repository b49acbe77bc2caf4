/*
 * Singleton SQLiteOpenHelper for a database file named fellTree.db at schema version 4, with
 * write-ahead logging switched on when the single instance is first built. On a fresh install,
 * onCreate gets every table from TableHelper. An older file is brought forward in onUpgrade one
 * version step at a time, so a version-1 file runs the steps for 2, 3 and 4 in that order.
 */
package com.lorvotro.gxlinmu.SQLite;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.lorvotro.gxlinmu.BaseApplication;
import com.lorvotro.gxlinmu.modle.OfflineApplyBean;
import com.lorvotro.gxlinmu.modle.ZuoyeBean;
import com.lorvotro.gxlinmu.utils.DbUtils;

public class SQLiteManager extends SQLiteOpenHelper{

    private static final String TAG = "SQLiteManager";
    private static SQLiteManager instance;

    private SQLiteManager() {
        // Raising this version number makes the framework call onUpgrade on existing files, and
        // only versions with a matching case there get a migration step.
        super(BaseApplication.getAppContext(), "fellTree.db", null, 4);
    }

    public static SQLiteManager getInstance(){
        if (instance==null){
            synchronized (SQLiteManager.class){
              // Checked a second time inside the lock so that two threads racing on the first call
              // build only one helper.
              if (instance == null){
                  instance = new SQLiteManager();
                  instance.setWriteAheadLoggingEnabled(true);
              }
            }
        }
        return instance;
    }


    @Override
    public void onCreate(SQLiteDatabase db) {
        TableHelper.createTable(db);
        Log.e(TAG,"表创建成功");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Each pass upgrades from version i to i+1. For example, old 2 and new 4 give i=2
        // (upgradeToVersion3) and then i=3 (upgradeToVersion4).
        for (int i = oldVersion; i < newVersion; i++) {
            switch (i) {
                case 1:
                    upgradeToVersion2(db);
                    break;
                case 2:
                    upgradeToVersion3(db);
                    break;
                case 3:
                    upgradeToVersion4(db);
                    break;
            }
        }

    }

    private void upgradeToVersion2(SQLiteDatabase db) {
        // Existing rows take 0 for the new uploadType column through the DEFAULT clause.
        String alterSql1 = "ALTER TABLE " + DbUtils.getTableName(ZuoyeBean.class)
                + " ADD COLUMN uploadType integer DEFAULT 0";
        db.execSQL(alterSql1);
    }

    private void upgradeToVersion3(SQLiteDatabase db) {

        // Uses the same generated statement as a fresh install, so an upgraded file ends up with
        // the same table shape.
        db.execSQL(TableHelper.getCreateTableSql(OfflineApplyBean.class));
    }

    private void upgradeToVersion4(SQLiteDatabase db) {
        String alterSql1 = "ALTER TABLE " + DbUtils.getTableName(ZuoyeBean.class)
                + " ADD COLUMN useFlag text";
        db.execSQL(alterSql1);
    }
}
