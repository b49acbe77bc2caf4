package com.lorvotro.gxlinmu.greendaoDb;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.github.yuweiguocn.library.greendao.MigrationHelper;

import org.greenrobot.greendao.database.Database;

/**
 * Open helper of the greenDAO database. Unlike DaoMaster.DevOpenHelper it keeps the stored rows
 * on a schema upgrade: MigrationHelper copies every table into the new schema.
 */
public class MySQLiteOpenHelper extends DaoMaster.OpenHelper {

    public MySQLiteOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        MigrationHelper.migrate(db, new MigrationHelper.ReCreateAllTableListener() {

            @Override
            public void onCreateAllTables(Database db, boolean ifNotExists) {
                DaoMaster.createAllTables(db, ifNotExists);
            }

            @Override
            public void onDropAllTables(Database db, boolean ifExists) {
                DaoMaster.dropAllTables(db, ifExists);
            }
        }, BaseInfoBeanDao.class, CaifaBeanDao.class, CfzyBeanDao.class, LmqsBeanDao.class,
                ProjectBeanDao.class, QtxgDao.class, SfzBeanDao.class);
    }
}
