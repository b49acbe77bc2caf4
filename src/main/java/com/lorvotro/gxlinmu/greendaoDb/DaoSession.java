/*
 * Holds one DAO per entity type for a single database handle. The constructor clones each DAO's
 * shared DaoConfig, gives the clone its own identity scope, builds the DAO on it and registers
 * that DAO under its entity class. DBManager opens a new session for each operation and fetches
 * the DAO it needs through the getters. clear empties every identity scope of this session.
 */
package com.lorvotro.gxlinmu.greendaoDb;

import com.lorvotro.gxlinmu.greendaoDb.bean.BaseInfoBean;
import com.lorvotro.gxlinmu.greendaoDb.bean.CaifaBean;
import com.lorvotro.gxlinmu.greendaoDb.bean.CfzyBean;
import com.lorvotro.gxlinmu.greendaoDb.bean.LmqsBean;
import com.lorvotro.gxlinmu.greendaoDb.bean.ProjectBean;
import com.lorvotro.gxlinmu.greendaoDb.bean.Qtxg;
import com.lorvotro.gxlinmu.greendaoDb.bean.SfzBean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of the configs; each copy carries this session's own identity scope.
     */
    private final DaoConfig baseInfoBeanDaoConfig;
    private final DaoConfig caifaBeanDaoConfig;
    private final DaoConfig cfzyBeanDaoConfig;
    private final DaoConfig lmqsBeanDaoConfig;
    private final DaoConfig projectBeanDaoConfig;
    private final DaoConfig qtxgDaoConfig;
    private final DaoConfig sfzBeanDaoConfig;

    private final BaseInfoBeanDao baseInfoBeanDao;
    private final CaifaBeanDao caifaBeanDao;
    private final CfzyBeanDao cfzyBeanDao;
    private final LmqsBeanDao lmqsBeanDao;
    private final ProjectBeanDao projectBeanDao;
    private final QtxgDao qtxgDao;
    private final SfzBeanDao sfzBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps the identity scope out of the shared map entry, so two sessions never
        // share cached entities. The map must hold an entry for each of the seven DAO classes, or
        // get() yields null and clone() throws.
        baseInfoBeanDaoConfig = daoConfigMap.get(BaseInfoBeanDao.class).clone();
        baseInfoBeanDaoConfig.initIdentityScope(type);

        caifaBeanDaoConfig = daoConfigMap.get(CaifaBeanDao.class).clone();
        caifaBeanDaoConfig.initIdentityScope(type);

        cfzyBeanDaoConfig = daoConfigMap.get(CfzyBeanDao.class).clone();
        cfzyBeanDaoConfig.initIdentityScope(type);

        lmqsBeanDaoConfig = daoConfigMap.get(LmqsBeanDao.class).clone();
        lmqsBeanDaoConfig.initIdentityScope(type);

        projectBeanDaoConfig = daoConfigMap.get(ProjectBeanDao.class).clone();
        projectBeanDaoConfig.initIdentityScope(type);

        qtxgDaoConfig = daoConfigMap.get(QtxgDao.class).clone();
        qtxgDaoConfig.initIdentityScope(type);

        sfzBeanDaoConfig = daoConfigMap.get(SfzBeanDao.class).clone();
        sfzBeanDaoConfig.initIdentityScope(type);

        // The DAOs are built only after every config has its scope, and each one receives this
        // session.
        baseInfoBeanDao = new BaseInfoBeanDao(baseInfoBeanDaoConfig, this);
        caifaBeanDao = new CaifaBeanDao(caifaBeanDaoConfig, this);
        cfzyBeanDao = new CfzyBeanDao(cfzyBeanDaoConfig, this);
        lmqsBeanDao = new LmqsBeanDao(lmqsBeanDaoConfig, this);
        projectBeanDao = new ProjectBeanDao(projectBeanDaoConfig, this);
        qtxgDao = new QtxgDao(qtxgDaoConfig, this);
        sfzBeanDao = new SfzBeanDao(sfzBeanDaoConfig, this);

        // Registration lets the base session route generic calls made with an entity object to the
        // DAO for that entity's class.
        registerDao(BaseInfoBean.class, baseInfoBeanDao);
        registerDao(CaifaBean.class, caifaBeanDao);
        registerDao(CfzyBean.class, cfzyBeanDao);
        registerDao(LmqsBean.class, lmqsBeanDao);
        registerDao(ProjectBean.class, projectBeanDao);
        registerDao(Qtxg.class, qtxgDao);
        registerDao(SfzBean.class, sfzBeanDao);
    }
    
    /**
     * Empties the entity cache of every DAO in this session. Rows in the database are not touched,
     * and later loads read them again from the database.
     */
    public void clear() {
        baseInfoBeanDaoConfig.clearIdentityScope();
        caifaBeanDaoConfig.clearIdentityScope();
        cfzyBeanDaoConfig.clearIdentityScope();
        lmqsBeanDaoConfig.clearIdentityScope();
        projectBeanDaoConfig.clearIdentityScope();
        qtxgDaoConfig.clearIdentityScope();
        sfzBeanDaoConfig.clearIdentityScope();
    }

    public BaseInfoBeanDao getBaseInfoBeanDao() {
        return baseInfoBeanDao;
    }

    public CaifaBeanDao getCaifaBeanDao() {
        return caifaBeanDao;
    }

    public CfzyBeanDao getCfzyBeanDao() {
        return cfzyBeanDao;
    }

    public LmqsBeanDao getLmqsBeanDao() {
        return lmqsBeanDao;
    }

    public ProjectBeanDao getProjectBeanDao() {
        return projectBeanDao;
    }

    public QtxgDao getQtxgDao() {
        return qtxgDao;
    }

    public SfzBeanDao getSfzBeanDao() {
        return sfzBeanDao;
    }

}
