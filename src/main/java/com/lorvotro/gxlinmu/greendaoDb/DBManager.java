/*
 * Gives the app one shared entry point to a greenDAO SQLite database named by dbName, reached
 * through getInstance. The constructor builds a single MySQLiteOpenHelper. Every data method then
 * wraps the helper's readable or writable database in a fresh DaoMaster, opens a new DaoSession
 * and uses one entity DAO from it, so no session or entity cache lives past a call. Several
 * queries filter on the user id, uuid, area code or apply type read from MySharedPreference at
 * call time, so their results follow whatever those stored values are at that moment.
 * deleteCaifaBeanAll, deleteAll and deleteProjectBean empty whole tables rather than one user's
 * rows.
 */
package com.lorvotro.gxlinmu.greendaoDb;

import android.app.ActivityManager;
import android.content.Context;

import com.lorvotro.gxlinmu.greendaoDb.bean.BaseInfoBean;
import com.lorvotro.gxlinmu.greendaoDb.bean.CaifaBean;
import com.lorvotro.gxlinmu.greendaoDb.bean.ProjectBean;
import com.lorvotro.gxlinmu.greendaoDb.bean.SfzBean;
import com.lorvotro.gxlinmu.utils.MySharedPreference;

import java.util.List;

public class DBManager {

    /**
     * Database file name handed to the open helper; changing it makes the app open a different
     * database file.
     */
    private static final String dbName = "gx_caifa_db";
    /**
     * The single instance, created lazily by getInstance and never reset in this class.
     */
    private static DBManager mInstance;
    private Context context;
    private MySQLiteOpenHelper helper;

    public DBManager(Context context) {
        this.context = context;
        // MigrationHelper.DEBUG is a static flag, so setting it here turns on migration logging
        // for the whole process, not only for this instance.
        com.github.yuweiguocn.library.greendao.MigrationHelper.DEBUG = true; // 打印升级不同的日志

        helper = new MySQLiteOpenHelper(context, dbName, null);

    }

    /**
     * Scans the running app processes for the entry whose pid equals this process's pid and
     * returns its name, or an empty string when no entry matches.
     */
    private String getCurProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo appProcess : activityManager
                .getRunningAppProcesses()) {
            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }
        return "";
    }

    /**
     * 获取单例
     */
    public static DBManager getInstance(Context context) {
        // Double-checked creation: the outer test skips locking once an instance exists, and the
        // inner test stops two threads that both saw null from each building one. Only the context
        // from the first call is kept; later calls return the existing instance whatever context
        // they pass.
        if (mInstance == null) {
            synchronized (DBManager.class) {
                if (mInstance == null) {
                    mInstance = new DBManager(context);
                }
            }
        }
        return mInstance;
    }

    //********************************** Caifa_BEAN ****************************************
    public void insertCaifaBeanList(List<CaifaBean> beans) {
        // insertOrReplaceInTx writes the whole list in one transaction and replaces any row whose
        // key already exists instead of failing on it.
        DaoMaster daoMaster = new DaoMaster(helper.getWritableDatabase());
        DaoSession daoSession = daoMaster.newSession();
        CaifaBeanDao caifaDao = daoSession.getCaifaBeanDao();
        caifaDao.insertOrReplaceInTx(beans);
    }

    public void insertCaifaBean(CaifaBean bean) {
        DaoMaster daoMaster = new DaoMaster(helper.getWritableDatabase());
        DaoSession daoSession = daoMaster.newSession();
        CaifaBeanDao caifaDao = daoSession.getCaifaBeanDao();
        // The single bean goes through the same insert-or-replace transaction path as the list
        // version.
        caifaDao.insertOrReplaceInTx(bean);
    }

    public void deleteCaifaBeanAll() {
        DaoMaster daoMaster = new DaoMaster(helper.getWritableDatabase());
        DaoSession daoSession = daoMaster.newSession();
        CaifaBeanDao caifaDao = daoSession.getCaifaBeanDao();
        caifaDao.deleteAll();
    }

    public List<CaifaBean> getCaifaList(long infoId) {
        DaoMaster daoMaster = new DaoMaster(helper.getReadableDb());
        DaoSession daoSession = daoMaster.newSession();
        CaifaBeanDao caifaDao = daoSession.getCaifaBeanDao();
        // Returns the CaifaBean rows tied to infoId through the DAO's generated relation query,
        // read on the readable database.
        List<CaifaBean> caifaBeans = caifaDao._queryBaseInfoBean_Shu_zhong(infoId);
        return caifaBeans;
    }

    //********************************** SFZ_BEAN ****************************************
    public long insertSfzBean(SfzBean sfzBean) {
        DaoMaster daoMaster = new DaoMaster(helper.getWritableDatabase());
        DaoSession daoSession = daoMaster.newSession();
        SfzBeanDao sfzBeanDao = daoSession.getSfzBeanDao();
        // Plain insert, so a bean carrying an id that already exists makes the insert fail. When
        // the id is null the database picks the row id, which is returned and also written back
        // into the bean by SfzBeanDao.updateKeyAfterInsert.
        long id = sfzBeanDao.insert(sfzBean);
        return id;
    }

    //********************************** PROJECT_BEAN ****************************************
    public long insertProjectBean(ProjectBean projectBean) {
        DaoMaster daoMaster = new DaoMaster(helper.getWritableDatabase());
        DaoSession daoSession = daoMaster.newSession();
        ProjectBeanDao projectBeanDao = daoSession.getProjectBeanDao();
        // Returns the new row id; like insertSfzBean, this does not replace an existing row with
        // the same key.
        long projectBean1 = projectBeanDao.insert(projectBean);
        return projectBean1;
    }

    public List<SfzBean> getSfzList(String guId) {
        DaoMaster daoMaster = new DaoMaster(helper.getReadableDb());
        DaoSession daoSession = daoMaster.newSession();
        SfzBeanDao sfzBeanDao = daoSession.getSfzBeanDao();
        // All three conditions are joined with AND, so only rows matching the stored uuid, the
        // stored area code and the given guid come back; an empty list means no match.
        List<SfzBean> list = sfzBeanDao.queryBuilder().where(
                SfzBeanDao.Properties.UuId.eq(MySharedPreference.getUuid()),
                SfzBeanDao.Properties.AreaCode.eq(MySharedPreference.getAreaCode()),
                SfzBeanDao.Properties.Guid.eq(guId)).build().list();
        return list;
    }

    public List<SfzBean> getSfzListAll() {
        DaoMaster daoMaster = new DaoMaster(helper.getReadableDb());
        DaoSession daoSession = daoMaster.newSession();
        SfzBeanDao sfzBeanDao = daoSession.getSfzBeanDao();
        // Same filter as getSfzList without the guid, giving every SfzBean row for the current
        // uuid and area code.
        List<SfzBean> list = sfzBeanDao.queryBuilder().where(
                SfzBeanDao.Properties.UuId.eq(MySharedPreference.getUuid()),
                SfzBeanDao.Properties.AreaCode.eq(MySharedPreference.getAreaCode())
        ).build().list();
        return list;
    }

    public ProjectBean getProjectBean() {
        DaoMaster daoMaster = new DaoMaster(helper.getReadableDb());
        DaoSession daoSession = daoMaster.newSession();
        ProjectBeanDao projectBeanDao = daoSession.getProjectBeanDao();
        // unique() returns null when no row matches and throws when more than one row matches the
        // user id, apply type and area code. Callers therefore depend on there being at most one
        // ProjectBean per such triple.
        ProjectBean projectBean = projectBeanDao.queryBuilder().where(
                ProjectBeanDao.Properties.UserId.eq(MySharedPreference.getUserId()),
                ProjectBeanDao.Properties.ApplyType.eq(MySharedPreference.getApplyType()),
                ProjectBeanDao.Properties.AreaCode.eq(MySharedPreference.getAreaCode())).build().unique();
        return projectBean;
    }

    public void deleteSfzBean(long infoId) {
        DaoMaster daoMaster = new DaoMaster(helper.getWritableDatabase());
        DaoSession daoSession = daoMaster.newSession();
        SfzBeanDao sfzBeanDao = daoSession.getSfzBeanDao();
        // Deletes the SFZ_BEAN row whose primary key equals the argument; a key with no row leaves
        // the table unchanged.
        sfzBeanDao.deleteByKey(infoId);
    }

    //********************************** BaseInfoBean ****************************************
    public long insertBaseInfoBean(BaseInfoBean infoBean) {
        DaoMaster daoMaster = new DaoMaster(helper.getWritableDatabase());
        DaoSession daoSession = daoMaster.newSession();
        BaseInfoBeanDao baseInfoBeanDao = daoSession.getBaseInfoBeanDao();
        // insertOrReplace overwrites a row with the same id and returns the row id that was used.
        long id = baseInfoBeanDao.insertOrReplace(infoBean);
        return id;
    }

    public void updateBaseInfo(BaseInfoBean infoBean) {
        DaoMaster daoMaster = new DaoMaster(helper.getWritableDatabase());
        DaoSession daoSession = daoMaster.newSession();
        BaseInfoBeanDao baseInfoBeanDao = daoSession.getBaseInfoBeanDao();
        // update finds the row by the bean's id, so the bean must already have been stored under
        // that id.
        baseInfoBeanDao.update(infoBean);
    }

    public long getBaseInfoBeanId() {
        DaoMaster daoMaster = new DaoMaster(helper.getReadableDb());
        DaoSession daoSession = daoMaster.newSession();
        BaseInfoBeanDao baseInfoBeanDao = daoSession.getBaseInfoBeanDao();
        List<BaseInfoBean> list = baseInfoBeanDao.queryBuilder().where(
                BaseInfoBeanDao.Properties.UserId.eq(MySharedPreference.getUserId()),
                BaseInfoBeanDao.Properties.UuId.eq(MySharedPreference.getUuid())).build().list();
        // Starts at -1, which is what callers get when no row matches. The query has no ordering,
        // so the "last" element is the last row in whatever order SQLite returns.
        long id = -1;
        if (list.size() > 0) {
            BaseInfoBean bean = list.get(list.size() - 1);
            id = bean.getId();
            return id;
        }
        return id;
    }

    public BaseInfoBean getBaseInfoBean() {
        DaoMaster daoMaster = new DaoMaster(helper.getReadableDb());
        DaoSession daoSession = daoMaster.newSession();
        BaseInfoBeanDao baseInfoBeanDao = daoSession.getBaseInfoBeanDao();
        List<BaseInfoBean> list = baseInfoBeanDao.queryBuilder().where(
                BaseInfoBeanDao.Properties.UserId.eq(MySharedPreference.getUserId()),
                BaseInfoBeanDao.Properties.UuId.eq(MySharedPreference.getUuid())).build().list();
        // Null when no row matches the stored user id and uuid; otherwise the last row of the
        // unordered result, as in getBaseInfoBeanId.
        BaseInfoBean bean = null;
        if (list.size() > 0) {
            bean = list.get(list.size() - 1);
        }

        return bean;
    }

    public String getBaseInfoBeanBanshiBm() {
        DaoMaster daoMaster = new DaoMaster(helper.getReadableDb());
        DaoSession daoSession = daoMaster.newSession();
        BaseInfoBeanDao baseInfoBeanDao = daoSession.getBaseInfoBeanDao();
        List<BaseInfoBean> list = baseInfoBeanDao.queryBuilder().where(
                BaseInfoBeanDao.Properties.UserId.eq(MySharedPreference.getUserId()),
                BaseInfoBeanDao.Properties.UuId.eq(MySharedPreference.getUuid())).build().list();
        // Starts as an empty string, so callers get "" rather than null when no row matches. A
        // matching row can still yield null if its banshi_qingxing field is null.
        String shiXiangJbm = "";
        if (list.size() > 0) {
            BaseInfoBean bean = list.get(list.size() - 1);
            shiXiangJbm = bean.getBanshi_qingxing();
        }
        return shiXiangJbm;
    }


    public void deleteAll() {
        DaoMaster daoMaster = new DaoMaster(helper.getWritableDb());
        DaoSession daoSession = daoMaster.newSession();
        BaseInfoBeanDao baseInfoBeanDao = daoSession.getBaseInfoBeanDao();
        CaifaBeanDao caifaBeanDao = daoSession.getCaifaBeanDao();
        CfzyBeanDao cfzyBeanDao = daoSession.getCfzyBeanDao();
        LmqsBeanDao lmqsBeanDao = daoSession.getLmqsBeanDao();
        QtxgDao qtxgDao = daoSession.getQtxgDao();
        SfzBeanDao sfzBeanDao = daoSession.getSfzBeanDao();
        ProjectBeanDao projectBeanDao = daoSession.getProjectBeanDao();
        // The seven tables are emptied one after another, each in its own statement with no shared
        // transaction, so a failure partway leaves the earlier tables already cleared.
        baseInfoBeanDao.deleteAll();
        caifaBeanDao.deleteAll();
        cfzyBeanDao.deleteAll();
        lmqsBeanDao.deleteAll();
        qtxgDao.deleteAll();
        sfzBeanDao.deleteAll();
        projectBeanDao.deleteAll();

    }

    public void deleteProjectBean() {
        DaoMaster daoMaster = new DaoMaster(helper.getWritableDb());
        DaoSession daoSession = daoMaster.newSession();
        ProjectBeanDao projectBeanDao = daoSession.getProjectBeanDao();
        // Removes every ProjectBean row, not only the row for the current user.
        projectBeanDao.deleteAll();

    }

}
