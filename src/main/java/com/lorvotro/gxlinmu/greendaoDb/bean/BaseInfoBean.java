/*
 * Holds one locally stored harvesting application record as a greenDAO entity: many text fields
 * covering the applying unit, the survey site, tree and cutting details, and mailing and signature
 * data, plus a lazily loaded list of CaifaBean children. Values come in through the full
 * constructor or the setters, which change only this object; the stored row changes only when
 * update() or another DAO write runs. __setDaoSession attaches the entity to a DaoSession.
 * Attachment must happen before the first getShu_zhong and before delete, refresh or update, each
 * of which throws DaoException while detached. The child list stays cached after its first load
 * until resetShu_zhong clears it.
 */
package com.lorvotro.gxlinmu.greendaoDb.bean;

import com.lorvotro.gxlinmu.greendaoDb.BaseInfoBeanDao;
import com.lorvotro.gxlinmu.greendaoDb.CaifaBeanDao;
import com.lorvotro.gxlinmu.greendaoDb.DaoSession;

import java.util.List;

import org.greenrobot.greendao.DaoException;

/**
 * 基础信息 （本地数据库）
 */
public class BaseInfoBean {
    /**
     * Boxed Long, so it can be null, for example on a record built with the no-arg constructor.
     * getShu_zhong passes this value as the parent key when it loads the CaifaBean list.
     */
    private Long id;                    //主键

    private String userId;              //用户id

    private String uuId;                // 数据唯一标识

    private String bian_xian_dwdm;      // 编限单位代码

    private String bian_xian_dwmc;      // 编限单位名称

    private String gui_kou_dwdm;        // 归口单位代码

    private String gui_kou_dwmc;        // 归口单位名称

    private String tel_phone;           // 编限时联系电话

    private String shen_qing_ren;       // 申请人

    /**
     * Kept as text, so the listed codes are compared as strings such as "0", not as numbers.
     * Nothing in this class rejects other values.
     */
    private String timber_type;         // 编限材类型： 蓄积材(0),无林木蓄积材(1),零星材(2)

    /**
     * Follows the same text-code convention as timber_type. Any other string, an empty string or
     * null passes through this class unchecked.
     */
    private String system_type;         // 编限系统类型：1 采伐申请编限，2 木材运输编限

    /**
     * Text flag "1" or "0". An unset field reads as null, which matches neither value, so readers
     * must decide how to treat it.
     */
    private String is_xian_e;           // 是否限额用材  1 限额用材，0 非限额用材

    private String apply_card_number;   // 申请办证编号

    //采伐调查信息:

    private String cai_fa_qxq;          // 采伐起限期

    /**
     * Stored as free text. No date parsing happens here, and nothing checks its order against
     * cai_fa_qxq.
     */
    private String cai_fa_qxz;          // 采伐截止期

    /**
     * Coordinates are strings, so numeric use means parsing by the caller. Standard parsing such
     * as Double.parseDouble throws on null or empty text.
     */
    private String gps_xnx;             // GPS西南纬x

    private String gps_xny;             // GPS西南经y

    /**
     * Forms an x/y text pair with gps_dby, in the same way gps_xnx pairs with gps_xny.
     */
    private String gps_dbx;

    private String gps_dby;

    /**
     * Another x/y text pair, with gps_xby, left unparsed like the others.
     */
    private String gps_xbx;

    private String gps_xby;

    private String gps_dnx;             // GPS东南纬x

    private String gps_dny;             // GPS东南经y

    private String lin_quan_zh;         // 林权证号

    private String lin_chang ;          // 林场

    private String lin_ban;             // 林班

    private String gong_zuo_qu ;        // 工作区

    private String xiao_ban;            // 小班

    private String xiao_di_ming;        // 小地名

    private String sbj_dong;            // 四标界， 东

    private String sbj_xi;              // 四标界， 西

    private String sbj_nan;             // 四标界， 南

    private String sbj_bei;             // 四标界， 北

    private String lin_quan_mc;         // 林权名称

    private String lin_quan_dm;         // 林权代码

    private String qi_yuan_mc;          // 起源名称

    private String qi_yuan_dm;          // 起源代码

    private String sen_lin_lbmc;        // 森林类别名称

    private String sen_lin_lb_dm;       // 森林类别代码

    private String lin_zhong_mc;        // 林种名称

    private String lin_zhong_dm;        // 林种代码

    private String shu_zhong_zmc;       // 树种组名称

    private String shu_zhong_zdm;       // 树种组代码

    private String shu_zhong_mc;        // 树种名称

    private String shu_zhong_dm;        // 树种代码

    private String cai_fa_lxmc;         // 采伐类型名称

    private String cai_fa_lxdm;         // 采伐类型代码

    private String cai_fa_fsmc;         // 采伐方式名称

    private String cai_fa_fsdm;         // 采伐方式代码

    private String shu_ling_mc;         // 树龄名称

    private String shu_ling_dm;         // 树龄代码

    private String xiao_ban_xj;         // 小班小计

    /**
     * Area is held as text and its unit is kept apart in mian_ji_dw, so the number is meaningless
     * unless both are read.
     */
    private String cai_fa_mj;           // 采伐面积

    private String mian_ji_dw;          // 面积单位

    private String xu_ji_qd;            // 蓄积强度

    private String zhu_shu_qd;          // 株数强度

    private String yu_bi_du;            // 郁闭度

    /**
     * Tree count as text. Integer.parseInt or similar throws on null or empty values, so callers
     * must check before converting.
     */
    private String cai_fa_zs;           // 采伐株数

    private String address;             // 地点

    private String zuo_ye_hao;          // 作业号

    private String zong_di_hao;         // 总地号

    private String mu_zhu;              // 母株

    private String geng_xing_fsmc;      // 更新方式名称

    private String geng_xing_fsdm;      // 更新方式代码

    /**
     * Same split as cai_fa_mj: the amount is stored here and its unit in geng_xing_mjdw.
     */
    private String geng_xing_mj;        // 更新面积

    private String geng_xing_mjdw;      // 更新面积单位

    private String geng_xing_zs;        // 更新株数

    private String geng_xing_qx;        // 更新起限

    private String geng_xing_sz;        // 人工更新的更新树种

    private String qi_ta_cfdm;          // 其它采法代码

    private String qi_ta_cfmc;          // 其它采法名称

    private String pingjunXj;           // 平均胸径

    private String shiXiangJbm;         // 事项界别码

    private String banshi_qingxing;     // 办事情型（办理侧型）

    private String piWenWh;             // 批文文号

    private String piWenWjm;            // 批文文件名

    private String caiFaXj;             // 采伐性质

    private String cai_fa_purpose;      // 采伐目的

    private String lin_zheng_yi;        // 林政意见

    private String lin_ling;            // 林龄

    private String mailing_method;      // 邮寄方式（领取方式）

    private String shoujian_ren_xm;     // 收件人 （邮寄地址的人名）

    private String shoujian_ren_sj;     // 收件人手机号

    private String xingxi_dz;           // 邮寄地址

    private String postcode;            // 邮编

    /**
     * Text flag, compared as the string "1" or "0". A record that was never filled in holds null
     * here.
     */
    private String xiaoe_undertake;     // 承诺书是否签字 (0：没有，1：已签字)

    private String pingjunSg;           // 平均树高

    private String commitmentSign;      // 承诺样本签字地址

    private String notificationSign;    // 通知书样本打印地址

    /**
     * Set independently of shiBm and xianName. Nothing in this class keeps these three in step.
     */
    private String xianBm;

    private String shiBm;

    private String xianName;

    private String applyCode;           // 申请编号

    private String jobName;

    private String jobNumber;

    private String beiZhu;              //备注

    /**
     * Ordinary column stored with the record, so it can be read without an attached session,
     * unlike shu_zhong. Nothing here rebuilds it from shu_zhong, so the two can drift apart.
     */
    private String shuzhongListStr; // 树种的所有字符串

    /**
     * Neither constructor sets this field. Null means not loaded yet: getShu_zhong fills it from
     * the DAO on first access, and resetShu_zhong puts it back to null.
     */
    private List<CaifaBean> shu_zhong;

    /**
     * Copies each argument into the field of the same name. shu_zhong and the two session fields
     * are left null, so an entity built here is detached until __setDaoSession is called. Every
     * parameter is a String, so the argument order must match the field each one feeds: a swapped
     * pair compiles silently and stores values in the wrong columns.
     */
    public BaseInfoBean(Long id, String userId, String uuId, String bian_xian_dwdm, String bian_xian_dwmc, String gui_kou_dwdm, String gui_kou_dwmc, String tel_phone,
                        String shen_qing_ren, String timber_type, String system_type, String is_xian_e, String apply_card_number, String cai_fa_qxq,
                        String cai_fa_qxz, String gps_xnx, String gps_xny, String gps_dbx, String gps_dby, String gps_xbx, String gps_xby, String gps_dnx,
                        String gps_dny, String lin_quan_zh, String lin_chang, String lin_ban, String gong_zuo_qu, String xiao_ban, String xiao_di_ming,
                        String sbj_dong, String sbj_xi, String sbj_nan, String sbj_bei, String lin_quan_mc, String lin_quan_dm, String qi_yuan_mc,
                        String qi_yuan_dm, String sen_lin_lbmc, String sen_lin_lb_dm, String lin_zhong_mc, String lin_zhong_dm, String shu_zhong_zmc,
                        String shu_zhong_zdm, String shu_zhong_mc, String shu_zhong_dm, String cai_fa_lxmc, String cai_fa_lxdm, String cai_fa_fsmc,
                        String cai_fa_fsdm, String shu_ling_mc, String shu_ling_dm, String xiao_ban_xj, String cai_fa_mj, String mian_ji_dw,
                        String xu_ji_qd, String zhu_shu_qd, String yu_bi_du, String cai_fa_zs, String address, String zuo_ye_hao, String zong_di_hao,
                        String mu_zhu, String geng_xing_fsmc, String geng_xing_fsdm, String geng_xing_mj, String geng_xing_mjdw, String geng_xing_zs,
                        String geng_xing_qx, String geng_xing_sz, String qi_ta_cfdm, String qi_ta_cfmc, String pingjunXj, String shiXiangJbm,
                        String banshi_qingxing, String piWenWh, String piWenWjm, String caiFaXj, String cai_fa_purpose, String lin_zheng_yi, String lin_ling,
                        String mailing_method, String shoujian_ren_xm, String shoujian_ren_sj, String xingxi_dz, String postcode, String xiaoe_undertake,
                        String pingjunSg, String commitmentSign, String notificationSign, String xianBm, String shiBm, String xianName, String applyCode,
                        String jobName, String jobNumber, String beiZhu, String shuzhongListStr) {
        this.id = id;
        this.userId = userId;
        this.uuId = uuId;
        this.bian_xian_dwdm = bian_xian_dwdm;
        this.bian_xian_dwmc = bian_xian_dwmc;
        this.gui_kou_dwdm = gui_kou_dwdm;
        this.gui_kou_dwmc = gui_kou_dwmc;
        this.tel_phone = tel_phone;
        this.shen_qing_ren = shen_qing_ren;
        this.timber_type = timber_type;
        this.system_type = system_type;
        this.is_xian_e = is_xian_e;
        this.apply_card_number = apply_card_number;
        this.cai_fa_qxq = cai_fa_qxq;
        this.cai_fa_qxz = cai_fa_qxz;
        this.gps_xnx = gps_xnx;
        this.gps_xny = gps_xny;
        this.gps_dbx = gps_dbx;
        this.gps_dby = gps_dby;
        this.gps_xbx = gps_xbx;
        this.gps_xby = gps_xby;
        this.gps_dnx = gps_dnx;
        this.gps_dny = gps_dny;
        this.lin_quan_zh = lin_quan_zh;
        this.lin_chang = lin_chang;
        this.lin_ban = lin_ban;
        this.gong_zuo_qu = gong_zuo_qu;
        this.xiao_ban = xiao_ban;
        this.xiao_di_ming = xiao_di_ming;
        this.sbj_dong = sbj_dong;
        this.sbj_xi = sbj_xi;
        this.sbj_nan = sbj_nan;
        this.sbj_bei = sbj_bei;
        this.lin_quan_mc = lin_quan_mc;
        this.lin_quan_dm = lin_quan_dm;
        this.qi_yuan_mc = qi_yuan_mc;
        this.qi_yuan_dm = qi_yuan_dm;
        this.sen_lin_lbmc = sen_lin_lbmc;
        this.sen_lin_lb_dm = sen_lin_lb_dm;
        this.lin_zhong_mc = lin_zhong_mc;
        this.lin_zhong_dm = lin_zhong_dm;
        this.shu_zhong_zmc = shu_zhong_zmc;
        this.shu_zhong_zdm = shu_zhong_zdm;
        this.shu_zhong_mc = shu_zhong_mc;
        this.shu_zhong_dm = shu_zhong_dm;
        this.cai_fa_lxmc = cai_fa_lxmc;
        this.cai_fa_lxdm = cai_fa_lxdm;
        this.cai_fa_fsmc = cai_fa_fsmc;
        this.cai_fa_fsdm = cai_fa_fsdm;
        this.shu_ling_mc = shu_ling_mc;
        this.shu_ling_dm = shu_ling_dm;
        this.xiao_ban_xj = xiao_ban_xj;
        this.cai_fa_mj = cai_fa_mj;
        this.mian_ji_dw = mian_ji_dw;
        this.xu_ji_qd = xu_ji_qd;
        this.zhu_shu_qd = zhu_shu_qd;
        this.yu_bi_du = yu_bi_du;
        this.cai_fa_zs = cai_fa_zs;
        this.address = address;
        this.zuo_ye_hao = zuo_ye_hao;
        this.zong_di_hao = zong_di_hao;
        this.mu_zhu = mu_zhu;
        this.geng_xing_fsmc = geng_xing_fsmc;
        this.geng_xing_fsdm = geng_xing_fsdm;
        this.geng_xing_mj = geng_xing_mj;
        this.geng_xing_mjdw = geng_xing_mjdw;
        this.geng_xing_zs = geng_xing_zs;
        this.geng_xing_qx = geng_xing_qx;
        this.geng_xing_sz = geng_xing_sz;
        this.qi_ta_cfdm = qi_ta_cfdm;
        this.qi_ta_cfmc = qi_ta_cfmc;
        this.pingjunXj = pingjunXj;
        this.shiXiangJbm = shiXiangJbm;
        this.banshi_qingxing = banshi_qingxing;
        this.piWenWh = piWenWh;
        this.piWenWjm = piWenWjm;
        this.caiFaXj = caiFaXj;
        this.cai_fa_purpose = cai_fa_purpose;
        this.lin_zheng_yi = lin_zheng_yi;
        this.lin_ling = lin_ling;
        this.mailing_method = mailing_method;
        this.shoujian_ren_xm = shoujian_ren_xm;
        this.shoujian_ren_sj = shoujian_ren_sj;
        this.xingxi_dz = xingxi_dz;
        this.postcode = postcode;
        this.xiaoe_undertake = xiaoe_undertake;
        this.pingjunSg = pingjunSg;
        this.commitmentSign = commitmentSign;
        this.notificationSign = notificationSign;
        this.xianBm = xianBm;
        this.shiBm = shiBm;
        this.xianName = xianName;
        this.applyCode = applyCode;
        this.jobName = jobName;
        this.jobNumber = jobNumber;
        this.beiZhu = beiZhu;
        this.shuzhongListStr = shuzhongListStr;
    }

    /**
     * Leaves every field null, including id. Setters fill the values in, and the entity stays
     * detached until __setDaoSession runs.
     */
    public BaseInfoBean() {
    }

    /**
     * Returns null for a record that has no id yet. A first getShu_zhong on such a record would
     * then query with a null key.
     */
    public Long getId() {
        return this.id;
    }

    /**
     * Changing the id after the child list is cached does not reload the list. Call resetShu_zhong
     * so the next getShu_zhong queries with the new key.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public String getUserId() {
        return this.userId;
    }

    /**
     * Like every plain setter here, it assigns without validation and changes only this object.
     * The stored row is unchanged until update() or another DAO write runs.
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUuId() {
        return this.uuId;
    }

    public void setUuId(String uuId) {
        this.uuId = uuId;
    }

    public String getBian_xian_dwdm() {
        return this.bian_xian_dwdm;
    }

    public void setBian_xian_dwdm(String bian_xian_dwdm) {
        this.bian_xian_dwdm = bian_xian_dwdm;
    }

    public String getBian_xian_dwmc() {
        return this.bian_xian_dwmc;
    }

    public void setBian_xian_dwmc(String bian_xian_dwmc) {
        this.bian_xian_dwmc = bian_xian_dwmc;
    }

    public String getGui_kou_dwdm() {
        return this.gui_kou_dwdm;
    }

    public void setGui_kou_dwdm(String gui_kou_dwdm) {
        this.gui_kou_dwdm = gui_kou_dwdm;
    }

    public String getGui_kou_dwmc() {
        return this.gui_kou_dwmc;
    }

    public void setGui_kou_dwmc(String gui_kou_dwmc) {
        this.gui_kou_dwmc = gui_kou_dwmc;
    }

    public String getTel_phone() {
        return this.tel_phone;
    }

    public void setTel_phone(String tel_phone) {
        this.tel_phone = tel_phone;
    }

    public String getShen_qing_ren() {
        return this.shen_qing_ren;
    }

    public void setShen_qing_ren(String shen_qing_ren) {
        this.shen_qing_ren = shen_qing_ren;
    }

    public String getTimber_type() {
        return this.timber_type;
    }

    /**
     * Accepts any string. Pass the code as text, for example "2", since the field has no numeric
     * form.
     */
    public void setTimber_type(String timber_type) {
        this.timber_type = timber_type;
    }

    public String getSystem_type() {
        return this.system_type;
    }

    public void setSystem_type(String system_type) {
        this.system_type = system_type;
    }

    public String getIs_xian_e() {
        return this.is_xian_e;
    }

    public void setIs_xian_e(String is_xian_e) {
        this.is_xian_e = is_xian_e;
    }

    public String getApply_card_number() {
        return this.apply_card_number;
    }

    public void setApply_card_number(String apply_card_number) {
        this.apply_card_number = apply_card_number;
    }

    public String getCai_fa_qxq() {
        return this.cai_fa_qxq;
    }

    public void setCai_fa_qxq(String cai_fa_qxq) {
        this.cai_fa_qxq = cai_fa_qxq;
    }

    /**
     * Loads the CaifaBean children keyed by id and caches them. The detached check runs only while
     * nothing is cached, so a detached entity still returns a list it loaded earlier. Example: the
     * first call queries and caches list A, the second returns A without touching the database,
     * and after resetShu_zhong the next call queries again.
     */
    public List<CaifaBean> getShu_zhong() {
        if (shu_zhong == null) {
            // Reads the session once into a local, so the null check and the later use see the
            // same reference even if __setDaoSession swaps it meanwhile.
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // The child DAO comes from the session rather than from myDao, because the children
            // are a different entity type with their own DAO.
            CaifaBeanDao targetDao = daoSession.getCaifaBeanDao();
            // The query runs outside the lock, so two threads making a first call at the same time
            // may both query the database.
            List<CaifaBean> shu_zhongNew = targetDao
                    ._queryBaseInfoBean_Shu_zhong(id);
            // Re-checks under the lock so that a list stored by another thread during the query is
            // not overwritten. Both callers then return that first stored list.
            synchronized (this) {
                if (shu_zhong == null) {
                    shu_zhong = shu_zhongNew;
                }
            }
        }
        // Returns the cached list object itself, not a copy, so a change a caller makes to it
        // stays in this object until resetShu_zhong.
        return shu_zhong;
    }

    /**
     * Resets a to-many relationship, making the next get call to query for a
     * fresh result.
     */
    public synchronized void resetShu_zhong() {
        // Synchronized on the same monitor as the guarded store in getShu_zhong, so a reset cannot
        // fall between that re-check and its assignment. Only the in-memory list is dropped; no
        // database rows change.
        shu_zhong = null;
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        // Reads myDao once into a local, like getShu_zhong does with the session. An entity that
        // was built by a constructor and never attached fails here with DaoException rather than a
        // NullPointerException.
        BaseInfoBeanDao myDao = this.myDao;
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Does not clear shu_zhong, so a list cached before the delete is still returned by
        // getShu_zhong afterwards.
        myDao.delete(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    public void refresh() {
        // Reloads this object's column values through the DAO, so setter changes that were never
        // written are replaced by the stored values.
        BaseInfoBeanDao myDao = this.myDao;
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Only the DAO call happens here. For fresh children as well, also call resetShu_zhong so
        // the next getShu_zhong queries again.
        myDao.refresh(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    public void update() {
        // Writes the current field values, including ones changed through setters, back through
        // the DAO. Setter changes reach the database only through a call like this.
        BaseInfoBeanDao myDao = this.myDao;
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /*** Used for active entity operations.  */
    private transient BaseInfoBeanDao myDao;
    /**
     * transient keeps both session fields out of Java serialization. A deserialized copy therefore
     * comes back detached, and delete, refresh, update and a first getShu_zhong throw DaoException
     * until it is reattached.
     */
    private transient DaoSession daoSession;

    /**
     * called by internal mechanisms, do not call yourself.
     */
    public void __setDaoSession(DaoSession daoSession) {
        // Passing null detaches the entity, because both session fields become null together.
        this.daoSession = daoSession;
        // myDao is only ever assigned here and is derived from the given session, so the two
        // fields always refer to the same session or are both null.
        myDao = daoSession != null ? daoSession.getBaseInfoBeanDao() : null;
    }

    public String getCai_fa_qxz() {
        return this.cai_fa_qxz;
    }

    /**
     * Stored as given. No check against cai_fa_qxq happens on either setter, so an end before the
     * start is accepted.
     */
    public void setCai_fa_qxz(String cai_fa_qxz) {
        this.cai_fa_qxz = cai_fa_qxz;
    }

    public String getGps_xnx() {
        return this.gps_xnx;
    }

    /**
     * Accepts any text, including values that will not parse as numbers. Validation, if needed,
     * must happen before this call.
     */
    public void setGps_xnx(String gps_xnx) {
        this.gps_xnx = gps_xnx;
    }

    public String getGps_xny() {
        return this.gps_xny;
    }

    public void setGps_xny(String gps_xny) {
        this.gps_xny = gps_xny;
    }

    public String getGps_dbx() {
        return this.gps_dbx;
    }

    public void setGps_dbx(String gps_dbx) {
        this.gps_dbx = gps_dbx;
    }

    public String getGps_dby() {
        return this.gps_dby;
    }

    public void setGps_dby(String gps_dby) {
        this.gps_dby = gps_dby;
    }

    public String getGps_xbx() {
        return this.gps_xbx;
    }

    public void setGps_xbx(String gps_xbx) {
        this.gps_xbx = gps_xbx;
    }

    public String getGps_xby() {
        return this.gps_xby;
    }

    public void setGps_xby(String gps_xby) {
        this.gps_xby = gps_xby;
    }

    public String getGps_dnx() {
        return this.gps_dnx;
    }

    public void setGps_dnx(String gps_dnx) {
        this.gps_dnx = gps_dnx;
    }

    public String getGps_dny() {
        return this.gps_dny;
    }

    public void setGps_dny(String gps_dny) {
        this.gps_dny = gps_dny;
    }

    public String getLin_quan_zh() {
        return this.lin_quan_zh;
    }

    /**
     * Like the other plain setters, this changes memory only. Call update() on an attached entity
     * to store the new value.
     */
    public void setLin_quan_zh(String lin_quan_zh) {
        this.lin_quan_zh = lin_quan_zh;
    }

    public String getLin_chang() {
        return this.lin_chang;
    }

    public void setLin_chang(String lin_chang) {
        this.lin_chang = lin_chang;
    }

    public String getLin_ban() {
        return this.lin_ban;
    }

    public void setLin_ban(String lin_ban) {
        this.lin_ban = lin_ban;
    }

    public String getGong_zuo_qu() {
        return this.gong_zuo_qu;
    }

    public void setGong_zuo_qu(String gong_zuo_qu) {
        this.gong_zuo_qu = gong_zuo_qu;
    }

    public String getXiao_ban() {
        return this.xiao_ban;
    }

    public void setXiao_ban(String xiao_ban) {
        this.xiao_ban = xiao_ban;
    }

    public String getXiao_di_ming() {
        return this.xiao_di_ming;
    }

    public void setXiao_di_ming(String xiao_di_ming) {
        this.xiao_di_ming = xiao_di_ming;
    }

    public String getSbj_dong() {
        return this.sbj_dong;
    }

    public void setSbj_dong(String sbj_dong) {
        this.sbj_dong = sbj_dong;
    }

    public String getSbj_xi() {
        return this.sbj_xi;
    }

    public void setSbj_xi(String sbj_xi) {
        this.sbj_xi = sbj_xi;
    }

    public String getSbj_nan() {
        return this.sbj_nan;
    }

    public void setSbj_nan(String sbj_nan) {
        this.sbj_nan = sbj_nan;
    }

    public String getSbj_bei() {
        return this.sbj_bei;
    }

    public void setSbj_bei(String sbj_bei) {
        this.sbj_bei = sbj_bei;
    }

    /**
     * Name and code for the same attribute are stored separately. Setting one does not change the
     * other, so callers must keep the pair matching.
     */
    public String getLin_quan_mc() {
        return this.lin_quan_mc;
    }

    public void setLin_quan_mc(String lin_quan_mc) {
        this.lin_quan_mc = lin_quan_mc;
    }

    public String getLin_quan_dm() {
        return this.lin_quan_dm;
    }

    public void setLin_quan_dm(String lin_quan_dm) {
        this.lin_quan_dm = lin_quan_dm;
    }

    public String getQi_yuan_mc() {
        return this.qi_yuan_mc;
    }

    public void setQi_yuan_mc(String qi_yuan_mc) {
        this.qi_yuan_mc = qi_yuan_mc;
    }

    public String getQi_yuan_dm() {
        return this.qi_yuan_dm;
    }

    public void setQi_yuan_dm(String qi_yuan_dm) {
        this.qi_yuan_dm = qi_yuan_dm;
    }


    public String getLin_zhong_mc() {
        return this.lin_zhong_mc;
    }

    public void setLin_zhong_mc(String lin_zhong_mc) {
        this.lin_zhong_mc = lin_zhong_mc;
    }

    public String getLin_zhong_dm() {
        return this.lin_zhong_dm;
    }

    public void setLin_zhong_dm(String lin_zhong_dm) {
        this.lin_zhong_dm = lin_zhong_dm;
    }

    public String getShu_zhong_mc() {
        return this.shu_zhong_mc;
    }

    public void setShu_zhong_mc(String shu_zhong_mc) {
        this.shu_zhong_mc = shu_zhong_mc;
    }

    public String getShu_zhong_dm() {
        return this.shu_zhong_dm;
    }

    public void setShu_zhong_dm(String shu_zhong_dm) {
        this.shu_zhong_dm = shu_zhong_dm;
    }

    public String getCai_fa_lxmc() {
        return this.cai_fa_lxmc;
    }

    public void setCai_fa_lxmc(String cai_fa_lxmc) {
        this.cai_fa_lxmc = cai_fa_lxmc;
    }

    public String getCai_fa_lxdm() {
        return this.cai_fa_lxdm;
    }

    public void setCai_fa_lxdm(String cai_fa_lxdm) {
        this.cai_fa_lxdm = cai_fa_lxdm;
    }

    public String getCai_fa_fsmc() {
        return this.cai_fa_fsmc;
    }

    public void setCai_fa_fsmc(String cai_fa_fsmc) {
        this.cai_fa_fsmc = cai_fa_fsmc;
    }

    public String getCai_fa_fsdm() {
        return this.cai_fa_fsdm;
    }

    public void setCai_fa_fsdm(String cai_fa_fsdm) {
        this.cai_fa_fsdm = cai_fa_fsdm;
    }

    public String getShu_ling_mc() {
        return this.shu_ling_mc;
    }

    public void setShu_ling_mc(String shu_ling_mc) {
        this.shu_ling_mc = shu_ling_mc;
    }

    public String getShu_ling_dm() {
        return this.shu_ling_dm;
    }

    public void setShu_ling_dm(String shu_ling_dm) {
        this.shu_ling_dm = shu_ling_dm;
    }

    public String getXiao_ban_xj() {
        return this.xiao_ban_xj;
    }

    public void setXiao_ban_xj(String xiao_ban_xj) {
        this.xiao_ban_xj = xiao_ban_xj;
    }

    /**
     * Returns the raw text. Combine it with getMian_ji_dw for the unit before displaying or
     * comparing areas.
     */
    public String getCai_fa_mj() {
        return this.cai_fa_mj;
    }

    public void setCai_fa_mj(String cai_fa_mj) {
        this.cai_fa_mj = cai_fa_mj;
    }

    public String getMian_ji_dw() {
        return this.mian_ji_dw;
    }

    public void setMian_ji_dw(String mian_ji_dw) {
        this.mian_ji_dw = mian_ji_dw;
    }

    public String getXu_ji_qd() {
        return this.xu_ji_qd;
    }

    public void setXu_ji_qd(String xu_ji_qd) {
        this.xu_ji_qd = xu_ji_qd;
    }

    public String getZhu_shu_qd() {
        return this.zhu_shu_qd;
    }

    public void setZhu_shu_qd(String zhu_shu_qd) {
        this.zhu_shu_qd = zhu_shu_qd;
    }

    public String getYu_bi_du() {
        return this.yu_bi_du;
    }

    public void setYu_bi_du(String yu_bi_du) {
        this.yu_bi_du = yu_bi_du;
    }

    /**
     * Returns the count as text, or null when it was never set. Callers converting it to a number
     * must handle both.
     */
    public String getCai_fa_zs() {
        return this.cai_fa_zs;
    }

    public void setCai_fa_zs(String cai_fa_zs) {
        this.cai_fa_zs = cai_fa_zs;
    }

    public String getAddress() {
        return this.address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getZuo_ye_hao() {
        return this.zuo_ye_hao;
    }

    public void setZuo_ye_hao(String zuo_ye_hao) {
        this.zuo_ye_hao = zuo_ye_hao;
    }

    public String getZong_di_hao() {
        return this.zong_di_hao;
    }

    public void setZong_di_hao(String zong_di_hao) {
        this.zong_di_hao = zong_di_hao;
    }

    public String getMu_zhu() {
        return this.mu_zhu;
    }

    public void setMu_zhu(String mu_zhu) {
        this.mu_zhu = mu_zhu;
    }

    public String getGeng_xing_fsmc() {
        return this.geng_xing_fsmc;
    }

    public void setGeng_xing_fsmc(String geng_xing_fsmc) {
        this.geng_xing_fsmc = geng_xing_fsmc;
    }

    public String getGeng_xing_fsdm() {
        return this.geng_xing_fsdm;
    }

    public void setGeng_xing_fsdm(String geng_xing_fsdm) {
        this.geng_xing_fsdm = geng_xing_fsdm;
    }

    /**
     * Returns the amount as text only. Its unit comes from getGeng_xing_mjdw.
     */
    public String getGeng_xing_mj() {
        return this.geng_xing_mj;
    }

    public void setGeng_xing_mj(String geng_xing_mj) {
        this.geng_xing_mj = geng_xing_mj;
    }

    public String getGeng_xing_mjdw() {
        return this.geng_xing_mjdw;
    }

    public void setGeng_xing_mjdw(String geng_xing_mjdw) {
        this.geng_xing_mjdw = geng_xing_mjdw;
    }

    public String getGeng_xing_zs() {
        return this.geng_xing_zs;
    }

    public void setGeng_xing_zs(String geng_xing_zs) {
        this.geng_xing_zs = geng_xing_zs;
    }

    public String getGeng_xing_qx() {
        return this.geng_xing_qx;
    }

    public void setGeng_xing_qx(String geng_xing_qx) {
        this.geng_xing_qx = geng_xing_qx;
    }

    public String getGeng_xing_sz() {
        return this.geng_xing_sz;
    }

    public void setGeng_xing_sz(String geng_xing_sz) {
        this.geng_xing_sz = geng_xing_sz;
    }

    public String getQi_ta_cfdm() {
        return this.qi_ta_cfdm;
    }

    public void setQi_ta_cfdm(String qi_ta_cfdm) {
        this.qi_ta_cfdm = qi_ta_cfdm;
    }

    public String getQi_ta_cfmc() {
        return this.qi_ta_cfmc;
    }

    public void setQi_ta_cfmc(String qi_ta_cfmc) {
        this.qi_ta_cfmc = qi_ta_cfmc;
    }

    /**
     * Name half of a pair with getSen_lin_lb_dm. Each setter changes only its own half.
     */
    public String getSen_lin_lbmc() {
        return this.sen_lin_lbmc;
    }

    public void setSen_lin_lbmc(String sen_lin_lbmc) {
        this.sen_lin_lbmc = sen_lin_lbmc;
    }

    public String getSen_lin_lb_dm() {
        return this.sen_lin_lb_dm;
    }

    public void setSen_lin_lb_dm(String sen_lin_lb_dm) {
        this.sen_lin_lb_dm = sen_lin_lb_dm;
    }

    public String getShu_zhong_zmc() {
        return this.shu_zhong_zmc;
    }

    public void setShu_zhong_zmc(String shu_zhong_zmc) {
        this.shu_zhong_zmc = shu_zhong_zmc;
    }

    public String getShu_zhong_zdm() {
        return this.shu_zhong_zdm;
    }

    public void setShu_zhong_zdm(String shu_zhong_zdm) {
        this.shu_zhong_zdm = shu_zhong_zdm;
    }

    public String getPingjunXj() {
        return this.pingjunXj;
    }

    public void setPingjunXj(String pingjunXj) {
        this.pingjunXj = pingjunXj;
    }

    public String getShiXiangJbm() {
        return this.shiXiangJbm;
    }

    public void setShiXiangJbm(String shiXiangJbm) {
        this.shiXiangJbm = shiXiangJbm;
    }

    public String getBanshi_qingxing() {
        return this.banshi_qingxing;
    }

    public void setBanshi_qingxing(String banshi_qingxing) {
        this.banshi_qingxing = banshi_qingxing;
    }

    public String getPiWenWh() {
        return this.piWenWh;
    }

    public void setPiWenWh(String piWenWh) {
        this.piWenWh = piWenWh;
    }

    public String getPiWenWjm() {
        return this.piWenWjm;
    }

    public void setPiWenWjm(String piWenWjm) {
        this.piWenWjm = piWenWjm;
    }

    public String getCaiFaXj() {
        return this.caiFaXj;
    }

    public void setCaiFaXj(String caiFaXj) {
        this.caiFaXj = caiFaXj;
    }

    public String getCai_fa_purpose() {
        return this.cai_fa_purpose;
    }

    public void setCai_fa_purpose(String cai_fa_purpose) {
        this.cai_fa_purpose = cai_fa_purpose;
    }

    public String getLin_zheng_yi() {
        return this.lin_zheng_yi;
    }

    public void setLin_zheng_yi(String lin_zheng_yi) {
        this.lin_zheng_yi = lin_zheng_yi;
    }

    public String getLin_ling() {
        return this.lin_ling;
    }

    public void setLin_ling(String lin_ling) {
        this.lin_ling = lin_ling;
    }

    public String getMailing_method() {
        return this.mailing_method;
    }

    public void setMailing_method(String mailing_method) {
        this.mailing_method = mailing_method;
    }

    public String getShoujian_ren_xm() {
        return this.shoujian_ren_xm;
    }

    public void setShoujian_ren_xm(String shoujian_ren_xm) {
        this.shoujian_ren_xm = shoujian_ren_xm;
    }

    public String getShoujian_ren_sj() {
        return this.shoujian_ren_sj;
    }

    public void setShoujian_ren_sj(String shoujian_ren_sj) {
        this.shoujian_ren_sj = shoujian_ren_sj;
    }

    public String getPostcode() {
        return this.postcode;
    }

    public void setPostcode(String postcode) {
        this.postcode = postcode;
    }

    /**
     * Returns the stored flag text, which stays null until a setter or the full constructor
     * provides a value.
     */
    public String getXiaoe_undertake() {
        return this.xiaoe_undertake;
    }

    public void setXiaoe_undertake(String xiaoe_undertake) {
        this.xiaoe_undertake = xiaoe_undertake;
    }

    public String getPingjunSg() {
        return this.pingjunSg;
    }

    public void setPingjunSg(String pingjunSg) {
        this.pingjunSg = pingjunSg;
    }

    /**
     * Returns the stored text unchanged. Nothing in this class checks what it points to.
     */
    public String getCommitmentSign() {
        return this.commitmentSign;
    }

    public void setCommitmentSign(String commitmentSign) {
        this.commitmentSign = commitmentSign;
    }

    public String getNotificationSign() {
        return this.notificationSign;
    }

    public void setNotificationSign(String notificationSign) {
        this.notificationSign = notificationSign;
    }

    /**
     * Returns null on a record built with the no-arg constructor until setXianBm runs.
     */
    public String getXianBm() {
        return this.xianBm;
    }

    public void setXianBm(String xianBm) {
        this.xianBm = xianBm;
    }

    public String getShiBm() {
        return this.shiBm;
    }

    public void setShiBm(String shiBm) {
        this.shiBm = shiBm;
    }

    public String getXianName() {
        return this.xianName;
    }

    public void setXianName(String xianName) {
        this.xianName = xianName;
    }

    public String getXingxi_dz() {
        return this.xingxi_dz;
    }

    public void setXingxi_dz(String xingxi_dz) {
        this.xingxi_dz = xingxi_dz;
    }

    public String getApplyCode() {
        return this.applyCode;
    }

    public void setApplyCode(String applyCode) {
        this.applyCode = applyCode;
    }

    public String getJobName() {
        return this.jobName;
    }

    public void setJobName(String jobName) {
        this.jobName = jobName;
    }

    public String getJobNumber() {
        return this.jobNumber;
    }

    public void setJobNumber(String jobNumber) {
        this.jobNumber = jobNumber;
    }

    public String getBeiZhu() {
        return this.beiZhu;
    }

    public void setBeiZhu(String beiZhu) {
        this.beiZhu = beiZhu;
    }

    /**
     * Readable without a session, unlike getShu_zhong, because it is an ordinary field rather than
     * a lazily loaded relation.
     */
    public String getShuzhongListStr() {
        return this.shuzhongListStr;
    }

    /**
     * Leaves shu_zhong and the child rows untouched. The text and the related list are maintained
     * separately.
     */
    public void setShuzhongListStr(String shuzhongListStr) {
        this.shuzhongListStr = shuzhongListStr;
    }

}
