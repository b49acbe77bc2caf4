/*
 * Builds "create table if not exists" statements from a class's declared fields by reflection and
 * runs them for the app's model classes. Only fields whose type DbUtils reports as basic become
 * columns, each named after its field and followed by the column type DbUtils gives. The
 * SQLiteDatabase overload of createTable makes six tables for SQLiteManager.onCreate, while the
 * version-3 upgrade calls getCreateTableSql for one class directly. The Spatialite overload has an
 * empty body. dropTable sends a plain DROP TABLE through either kind of database.
 */
package com.lorvotro.gxlinmu.SQLite;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.lorvotro.gxlinmu.dataAccess.SuccessionGetPointSettingBean;
import com.lorvotro.gxlinmu.modle.OfflineApplyBean;
import com.lorvotro.gxlinmu.modle.SzdcBean;
import com.lorvotro.gxlinmu.modle.UserInfoBean;
import com.lorvotro.gxlinmu.modle.ZuoyeBean;
import com.lorvotro.gxlinmu.modle.task.Xzcode;
import com.lorvotro.gxlinmu.utils.DbUtils;

import java.lang.reflect.Field;

public class TableHelper {

    private static final String TAG = TableHelper.class.getSimpleName();

    protected static String getCreateTableSql(Class<?> clazz){
        StringBuilder sb = new StringBuilder();
        String tabName = DbUtils.getTableName(clazz);
        sb.append("create table if not exists ");
        sb.append(tabName);
        sb.append("(");
        // getDeclaredFields returns only fields declared on this class, not inherited ones, and
        // the JVM does not promise any order, so column order follows whatever it returns.
        Field[] fields = clazz.getDeclaredFields();
        for (Field field : fields){
            String fieldName = field.getName();
            String fieldType = field.getType().getName();
            if (DbUtils.isBasicType(fieldType)){
                sb.append(fieldName);
                // The column type text is appended directly after the field name, with nothing
                // added in between.
                sb.append(DbUtils.getColumnType(fieldType));
                sb.append(", ");
            }
        }
        // Example: fields a and b give "...T(a<type>, b<type>, " and the final ", " is replaced by
        // ")". If no field qualifies, the two characters replaced are the table name's last letter
        // and "(".
        int len = sb.length();
        sb.replace(len - 2, len, ")");
        Log.d(TAG, "the result is " + sb.toString());
        return sb.toString();
    }


    /**
     * Each statement uses "if not exists", so running this against a file that already has some of
     * these tables only adds the missing ones.
     */
    static void createTable(SQLiteDatabase sqLiteDatabase) {
        //登录信息表
        sqLiteDatabase.execSQL(getCreateTableSql(UserInfoBean.class));
        //镇区数据表
        sqLiteDatabase.execSQL(getCreateTableSql(Xzcode.class));
        //承包权流转申请的获取信息创表语句
        sqLiteDatabase.execSQL(getCreateTableSql(SuccessionGetPointSettingBean.class));

        //作业调查
        sqLiteDatabase.execSQL(getCreateTableSql(ZuoyeBean.class));
        //收租调查
        sqLiteDatabase.execSQL(getCreateTableSql(SzdcBean.class));
        //离线状态下集体承包权变更
        sqLiteDatabase.execSQL(getCreateTableSql(OfflineApplyBean.class));

    }

    static void createTable(SpatialiteManager dbManager) throws Exception {
    }

    public static void dropTable(SpatialiteManager dbManager, Class tClass) throws Exception {
        // Has no "if exists" clause, so it fails on a missing table. The Spatialite path's execSQL
        // prints and swallows that error, while the SQLiteDatabase overload lets the SQLException
        // reach the caller.
        String sql = " DROP TABLE " + DbUtils.getTableName(tClass);
        dbManager.execSQL(sql);
    }

    public static void dropTable(SQLiteDatabase database, Class tClass) throws Exception {
        String sql = " DROP TABLE " + DbUtils.getTableName(tClass);
        database.execSQL(sql);
    }

}
