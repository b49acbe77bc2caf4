/*
 * Maps BaseInfoBean objects to rows of a 97-column SQLite table through greenDAO's AbstractDao,
 * which calls the methods here to create or drop the table, write an entity into a statement and
 * rebuild an entity from a cursor row. One column order ties these together: a field with Property
 * ordinal n is created as the (n+1)-th column, bound at statement index n+1, and read from cursor
 * column offset + n. The id is the key; when it is null on insert, SQLite assigns one and
 * updateKeyAfterInsert writes it back. Entities that the DAO attaches also receive the DaoSession
 * it holds.
 */
package com.lorvotro.gxlinmu.greendaoDb;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lorvotro.gxlinmu.greendaoDb.bean.BaseInfoBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "BASE_INFO_BEAN".
 * Attaches the session to loaded entities, so BaseInfoBean.getShu_zhong can load its
 * CaifaBean rows.
 */
public class BaseInfoBeanDao extends AbstractDao<BaseInfoBean, Long> {

    /**
     * The table name without quotes. createTable and dropTable spell the same name inline in
     * double quotes, so renaming the table means changing all three places together.
     */
    public static final String TABLENAME = "BASE_INFO_BEAN";

    /**
     * Properties of entity BaseInfoBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The only property whose primary-key flag (fourth argument) is true, and the only Long;
         * its column is named _id rather than ID, matching the INTEGER PRIMARY KEY column in
         * createTable. The first argument of each Property is its ordinal, which the bind and read
         * methods turn into positions: ordinal 0 becomes statement index 1 and cursor column
         * offset + 0.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * From here on, every property is a String stored in a TEXT column and has the primary-key
         * flag false. The last argument is the exact column name used in SQL; camelCase field
         * names are split at capitals, as userId becomes USER_ID and uuId becomes UU_ID.
         */
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property UuId = new Property(2, String.class, "uuId", false, "UU_ID");
        /**
         * A field name that already contains underscores is only upper-cased for its column, as
         * bian_xian_dwdm becomes BIAN_XIAN_DWDM, with ordinal 3, bind index 4 and cursor column
         * offset + 3.
         */
        public final static Property Bian_xian_dwdm = new Property(3, String.class, "bian_xian_dwdm", false, "BIAN_XIAN_DWDM");
        public final static Property Bian_xian_dwmc = new Property(4, String.class, "bian_xian_dwmc", false, "BIAN_XIAN_DWMC");
        public final static Property Gui_kou_dwdm = new Property(5, String.class, "gui_kou_dwdm", false, "GUI_KOU_DWDM");
        public final static Property Gui_kou_dwmc = new Property(6, String.class, "gui_kou_dwmc", false, "GUI_KOU_DWMC");
        public final static Property Tel_phone = new Property(7, String.class, "tel_phone", false, "TEL_PHONE");
        public final static Property Shen_qing_ren = new Property(8, String.class, "shen_qing_ren", false, "SHEN_QING_REN");
        /**
         * Property constants can be passed to a greenDAO QueryBuilder, for example
         * Properties.Timber_type.eq(x), which matches rows whose TIMBER_TYPE text equals x
         * exactly. Because the column is text, "01" and "1" are different values and do not match
         * each other.
         */
        public final static Property Timber_type = new Property(9, String.class, "timber_type", false, "TIMBER_TYPE");
        public final static Property System_type = new Property(10, String.class, "system_type", false, "SYSTEM_TYPE");
        public final static Property Is_xian_e = new Property(11, String.class, "is_xian_e", false, "IS_XIAN_E");
        public final static Property Apply_card_number = new Property(12, String.class, "apply_card_number", false, "APPLY_CARD_NUMBER");
        /**
         * Sorting on a TEXT column such as CAI_FA_QXQ compares the values character by character,
         * so "9" sorts after "10". Ordering follows the intended numeric order only when every
         * stored value has the same fixed-width format.
         */
        public final static Property Cai_fa_qxq = new Property(13, String.class, "cai_fa_qxq", false, "CAI_FA_QXQ");
        public final static Property Cai_fa_qxz = new Property(14, String.class, "cai_fa_qxz", false, "CAI_FA_QXZ");
        /**
         * The eight gps_ properties, ordinals 15 to 22, are Strings like the rest, and nothing in
         * this DAO converts them to numbers. SQLite therefore compares them as text: a range
         * condition such as gt("9.5") would treat "10.2" as smaller, because "1" comes before "9".
         */
        public final static Property Gps_xnx = new Property(15, String.class, "gps_xnx", false, "GPS_XNX");
        public final static Property Gps_xny = new Property(16, String.class, "gps_xny", false, "GPS_XNY");
        public final static Property Gps_dbx = new Property(17, String.class, "gps_dbx", false, "GPS_DBX");
        public final static Property Gps_dby = new Property(18, String.class, "gps_dby", false, "GPS_DBY");
        public final static Property Gps_xbx = new Property(19, String.class, "gps_xbx", false, "GPS_XBX");
        public final static Property Gps_xby = new Property(20, String.class, "gps_xby", false, "GPS_XBY");
        public final static Property Gps_dnx = new Property(21, String.class, "gps_dnx", false, "GPS_DNX");
        public final static Property Gps_dny = new Property(22, String.class, "gps_dny", false, "GPS_DNY");
        public final static Property Lin_quan_zh = new Property(23, String.class, "lin_quan_zh", false, "LIN_QUAN_ZH");
        public final static Property Lin_chang = new Property(24, String.class, "lin_chang", false, "LIN_CHANG");
        public final static Property Lin_ban = new Property(25, String.class, "lin_ban", false, "LIN_BAN");
        public final static Property Gong_zuo_qu = new Property(26, String.class, "gong_zuo_qu", false, "GONG_ZUO_QU");
        public final static Property Xiao_ban = new Property(27, String.class, "xiao_ban", false, "XIAO_BAN");
        public final static Property Xiao_di_ming = new Property(28, String.class, "xiao_di_ming", false, "XIAO_DI_MING");
        public final static Property Sbj_dong = new Property(29, String.class, "sbj_dong", false, "SBJ_DONG");
        public final static Property Sbj_xi = new Property(30, String.class, "sbj_xi", false, "SBJ_XI");
        public final static Property Sbj_nan = new Property(31, String.class, "sbj_nan", false, "SBJ_NAN");
        public final static Property Sbj_bei = new Property(32, String.class, "sbj_bei", false, "SBJ_BEI");
        public final static Property Lin_quan_mc = new Property(33, String.class, "lin_quan_mc", false, "LIN_QUAN_MC");
        public final static Property Lin_quan_dm = new Property(34, String.class, "lin_quan_dm", false, "LIN_QUAN_DM");
        public final static Property Qi_yuan_mc = new Property(35, String.class, "qi_yuan_mc", false, "QI_YUAN_MC");
        public final static Property Qi_yuan_dm = new Property(36, String.class, "qi_yuan_dm", false, "QI_YUAN_DM");
        public final static Property Sen_lin_lbmc = new Property(37, String.class, "sen_lin_lbmc", false, "SEN_LIN_LBMC");
        /**
         * Sen_lin_lb_dm keeps the underscore between LB and DM, giving SEN_LIN_LB_DM, while its
         * neighbour sen_lin_lbmc becomes SEN_LIN_LBMC with none. Hand-written SQL must use the
         * column strings exactly as they appear here; using the Property constants avoids
         * mistyping either pattern.
         */
        public final static Property Sen_lin_lb_dm = new Property(38, String.class, "sen_lin_lb_dm", false, "SEN_LIN_LB_DM");
        public final static Property Lin_zhong_mc = new Property(39, String.class, "lin_zhong_mc", false, "LIN_ZHONG_MC");
        public final static Property Lin_zhong_dm = new Property(40, String.class, "lin_zhong_dm", false, "LIN_ZHONG_DM");
        public final static Property Shu_zhong_zmc = new Property(41, String.class, "shu_zhong_zmc", false, "SHU_ZHONG_ZMC");
        public final static Property Shu_zhong_zdm = new Property(42, String.class, "shu_zhong_zdm", false, "SHU_ZHONG_ZDM");
        public final static Property Shu_zhong_mc = new Property(43, String.class, "shu_zhong_mc", false, "SHU_ZHONG_MC");
        public final static Property Shu_zhong_dm = new Property(44, String.class, "shu_zhong_dm", false, "SHU_ZHONG_DM");
        public final static Property Cai_fa_lxmc = new Property(45, String.class, "cai_fa_lxmc", false, "CAI_FA_LXMC");
        public final static Property Cai_fa_lxdm = new Property(46, String.class, "cai_fa_lxdm", false, "CAI_FA_LXDM");
        public final static Property Cai_fa_fsmc = new Property(47, String.class, "cai_fa_fsmc", false, "CAI_FA_FSMC");
        public final static Property Cai_fa_fsdm = new Property(48, String.class, "cai_fa_fsdm", false, "CAI_FA_FSDM");
        public final static Property Shu_ling_mc = new Property(49, String.class, "shu_ling_mc", false, "SHU_LING_MC");
        public final static Property Shu_ling_dm = new Property(50, String.class, "shu_ling_dm", false, "SHU_LING_DM");
        public final static Property Xiao_ban_xj = new Property(51, String.class, "xiao_ban_xj", false, "XIAO_BAN_XJ");
        /**
         * Stored as text, like every non-key field. Arithmetic on these values, for example adding
         * "1.5" and "2", needs the strings parsed outside the database layer, because the entity
         * only ever holds Strings.
         */
        public final static Property Cai_fa_mj = new Property(52, String.class, "cai_fa_mj", false, "CAI_FA_MJ");
        public final static Property Mian_ji_dw = new Property(53, String.class, "mian_ji_dw", false, "MIAN_JI_DW");
        public final static Property Xu_ji_qd = new Property(54, String.class, "xu_ji_qd", false, "XU_JI_QD");
        public final static Property Zhu_shu_qd = new Property(55, String.class, "zhu_shu_qd", false, "ZHU_SHU_QD");
        public final static Property Yu_bi_du = new Property(56, String.class, "yu_bi_du", false, "YU_BI_DU");
        public final static Property Cai_fa_zs = new Property(57, String.class, "cai_fa_zs", false, "CAI_FA_ZS");
        public final static Property Address = new Property(58, String.class, "address", false, "ADDRESS");
        public final static Property Zuo_ye_hao = new Property(59, String.class, "zuo_ye_hao", false, "ZUO_YE_HAO");
        public final static Property Zong_di_hao = new Property(60, String.class, "zong_di_hao", false, "ZONG_DI_HAO");
        public final static Property Mu_zhu = new Property(61, String.class, "mu_zhu", false, "MU_ZHU");
        public final static Property Geng_xing_fsmc = new Property(62, String.class, "geng_xing_fsmc", false, "GENG_XING_FSMC");
        public final static Property Geng_xing_fsdm = new Property(63, String.class, "geng_xing_fsdm", false, "GENG_XING_FSDM");
        public final static Property Geng_xing_mj = new Property(64, String.class, "geng_xing_mj", false, "GENG_XING_MJ");
        public final static Property Geng_xing_mjdw = new Property(65, String.class, "geng_xing_mjdw", false, "GENG_XING_MJDW");
        public final static Property Geng_xing_zs = new Property(66, String.class, "geng_xing_zs", false, "GENG_XING_ZS");
        public final static Property Geng_xing_qx = new Property(67, String.class, "geng_xing_qx", false, "GENG_XING_QX");
        public final static Property Geng_xing_sz = new Property(68, String.class, "geng_xing_sz", false, "GENG_XING_SZ");
        public final static Property Qi_ta_cfdm = new Property(69, String.class, "qi_ta_cfdm", false, "QI_TA_CFDM");
        public final static Property Qi_ta_cfmc = new Property(70, String.class, "qi_ta_cfmc", false, "QI_TA_CFMC");
        /**
         * PingjunXj shows the camelCase rule: the capital X starts a new word, so the column is
         * PINGJUN_XJ. Its ordinal is 71, so bindValues writes it at index 72 and readEntity reads
         * it from column offset + 71.
         */
        public final static Property PingjunXj = new Property(71, String.class, "pingjunXj", false, "PINGJUN_XJ");
        public final static Property ShiXiangJbm = new Property(72, String.class, "shiXiangJbm", false, "SHI_XIANG_JBM");
        public final static Property Banshi_qingxing = new Property(73, String.class, "banshi_qingxing", false, "BANSHI_QINGXING");
        public final static Property PiWenWh = new Property(74, String.class, "piWenWh", false, "PI_WEN_WH");
        public final static Property PiWenWjm = new Property(75, String.class, "piWenWjm", false, "PI_WEN_WJM");
        public final static Property CaiFaXj = new Property(76, String.class, "caiFaXj", false, "CAI_FA_XJ");
        public final static Property Cai_fa_purpose = new Property(77, String.class, "cai_fa_purpose", false, "CAI_FA_PURPOSE");
        public final static Property Lin_zheng_yi = new Property(78, String.class, "lin_zheng_yi", false, "LIN_ZHENG_YI");
        public final static Property Lin_ling = new Property(79, String.class, "lin_ling", false, "LIN_LING");
        public final static Property Mailing_method = new Property(80, String.class, "mailing_method", false, "MAILING_METHOD");
        public final static Property Shoujian_ren_xm = new Property(81, String.class, "shoujian_ren_xm", false, "SHOUJIAN_REN_XM");
        public final static Property Shoujian_ren_sj = new Property(82, String.class, "shoujian_ren_sj", false, "SHOUJIAN_REN_SJ");
        public final static Property Xingxi_dz = new Property(83, String.class, "xingxi_dz", false, "XINGXI_DZ");
        public final static Property Postcode = new Property(84, String.class, "postcode", false, "POSTCODE");
        public final static Property Xiaoe_undertake = new Property(85, String.class, "xiaoe_undertake", false, "XIAOE_UNDERTAKE");
        public final static Property PingjunSg = new Property(86, String.class, "pingjunSg", false, "PINGJUN_SG");
        public final static Property CommitmentSign = new Property(87, String.class, "commitmentSign", false, "COMMITMENT_SIGN");
        public final static Property NotificationSign = new Property(88, String.class, "notificationSign", false, "NOTIFICATION_SIGN");
        public final static Property XianBm = new Property(89, String.class, "xianBm", false, "XIAN_BM");
        public final static Property ShiBm = new Property(90, String.class, "shiBm", false, "SHI_BM");
        public final static Property XianName = new Property(91, String.class, "xianName", false, "XIAN_NAME");
        public final static Property ApplyCode = new Property(92, String.class, "applyCode", false, "APPLY_CODE");
        public final static Property JobName = new Property(93, String.class, "jobName", false, "JOB_NAME");
        public final static Property JobNumber = new Property(94, String.class, "jobNumber", false, "JOB_NUMBER");
        public final static Property BeiZhu = new Property(95, String.class, "beiZhu", false, "BEI_ZHU");
        /**
         * The last property, ordinal 96, so the entity has 97 properties in all. A new property
         * must take ordinal 97 and be added at the same position in createTable, in both
         * bindValues methods (index 98), in both readEntity methods (offset + 97) and in the
         * matching BaseInfoBean constructor parameter.
         */
        public final static Property ShuzhongListStr = new Property(96, String.class, "shuzhongListStr", false, "SHUZHONG_LIST_STR");
    }

    /**
     * Set only by the two-argument constructor and read only by attachEntity, which passes it to
     * every entity it attaches. With the one-argument constructor it stays null, so attached
     * entities receive a null session.
     */
    private DaoSession daoSession;

    /**
     * Takes only the table configuration; no DaoSession is stored, and attachEntity will pass null
     * to the entities it attaches.
     */
    public BaseInfoBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Hands the session to AbstractDao and also keeps its own reference in daoSession, because
     * attachEntity reads the session from that field rather than from the superclass.
     */
    public BaseInfoBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true, the statement becomes CREATE TABLE IF NOT EXISTS, so a
        // repeated call on a database that already has the table does nothing. When it is false,
        // SQLite reports an error if the table exists, which execSQL raises as an exception.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The columns appear in Property ordinal order, which the numeric bind indexes and cursor
        // offsets depend on. _id is an INTEGER PRIMARY KEY, which SQLite treats as the rowid.
        // Every other column is TEXT with no NOT NULL or DEFAULT clause, so any of those fields
        // may be stored as NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"BASE_INFO_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"USER_ID\" TEXT," + // 1: userId
                "\"UU_ID\" TEXT," + // 2: uuId
                "\"BIAN_XIAN_DWDM\" TEXT," + // 3: bian_xian_dwdm
                "\"BIAN_XIAN_DWMC\" TEXT," + // 4: bian_xian_dwmc
                "\"GUI_KOU_DWDM\" TEXT," + // 5: gui_kou_dwdm
                "\"GUI_KOU_DWMC\" TEXT," + // 6: gui_kou_dwmc
                "\"TEL_PHONE\" TEXT," + // 7: tel_phone
                "\"SHEN_QING_REN\" TEXT," + // 8: shen_qing_ren
                "\"TIMBER_TYPE\" TEXT," + // 9: timber_type
                "\"SYSTEM_TYPE\" TEXT," + // 10: system_type
                "\"IS_XIAN_E\" TEXT," + // 11: is_xian_e
                "\"APPLY_CARD_NUMBER\" TEXT," + // 12: apply_card_number
                "\"CAI_FA_QXQ\" TEXT," + // 13: cai_fa_qxq
                "\"CAI_FA_QXZ\" TEXT," + // 14: cai_fa_qxz
                "\"GPS_XNX\" TEXT," + // 15: gps_xnx
                "\"GPS_XNY\" TEXT," + // 16: gps_xny
                "\"GPS_DBX\" TEXT," + // 17: gps_dbx
                "\"GPS_DBY\" TEXT," + // 18: gps_dby
                "\"GPS_XBX\" TEXT," + // 19: gps_xbx
                "\"GPS_XBY\" TEXT," + // 20: gps_xby
                "\"GPS_DNX\" TEXT," + // 21: gps_dnx
                "\"GPS_DNY\" TEXT," + // 22: gps_dny
                "\"LIN_QUAN_ZH\" TEXT," + // 23: lin_quan_zh
                "\"LIN_CHANG\" TEXT," + // 24: lin_chang
                "\"LIN_BAN\" TEXT," + // 25: lin_ban
                "\"GONG_ZUO_QU\" TEXT," + // 26: gong_zuo_qu
                "\"XIAO_BAN\" TEXT," + // 27: xiao_ban
                "\"XIAO_DI_MING\" TEXT," + // 28: xiao_di_ming
                "\"SBJ_DONG\" TEXT," + // 29: sbj_dong
                "\"SBJ_XI\" TEXT," + // 30: sbj_xi
                "\"SBJ_NAN\" TEXT," + // 31: sbj_nan
                "\"SBJ_BEI\" TEXT," + // 32: sbj_bei
                "\"LIN_QUAN_MC\" TEXT," + // 33: lin_quan_mc
                "\"LIN_QUAN_DM\" TEXT," + // 34: lin_quan_dm
                "\"QI_YUAN_MC\" TEXT," + // 35: qi_yuan_mc
                "\"QI_YUAN_DM\" TEXT," + // 36: qi_yuan_dm
                "\"SEN_LIN_LBMC\" TEXT," + // 37: sen_lin_lbmc
                "\"SEN_LIN_LB_DM\" TEXT," + // 38: sen_lin_lb_dm
                "\"LIN_ZHONG_MC\" TEXT," + // 39: lin_zhong_mc
                "\"LIN_ZHONG_DM\" TEXT," + // 40: lin_zhong_dm
                "\"SHU_ZHONG_ZMC\" TEXT," + // 41: shu_zhong_zmc
                "\"SHU_ZHONG_ZDM\" TEXT," + // 42: shu_zhong_zdm
                "\"SHU_ZHONG_MC\" TEXT," + // 43: shu_zhong_mc
                "\"SHU_ZHONG_DM\" TEXT," + // 44: shu_zhong_dm
                "\"CAI_FA_LXMC\" TEXT," + // 45: cai_fa_lxmc
                "\"CAI_FA_LXDM\" TEXT," + // 46: cai_fa_lxdm
                "\"CAI_FA_FSMC\" TEXT," + // 47: cai_fa_fsmc
                "\"CAI_FA_FSDM\" TEXT," + // 48: cai_fa_fsdm
                "\"SHU_LING_MC\" TEXT," + // 49: shu_ling_mc
                "\"SHU_LING_DM\" TEXT," + // 50: shu_ling_dm
                "\"XIAO_BAN_XJ\" TEXT," + // 51: xiao_ban_xj
                "\"CAI_FA_MJ\" TEXT," + // 52: cai_fa_mj
                "\"MIAN_JI_DW\" TEXT," + // 53: mian_ji_dw
                "\"XU_JI_QD\" TEXT," + // 54: xu_ji_qd
                "\"ZHU_SHU_QD\" TEXT," + // 55: zhu_shu_qd
                "\"YU_BI_DU\" TEXT," + // 56: yu_bi_du
                "\"CAI_FA_ZS\" TEXT," + // 57: cai_fa_zs
                "\"ADDRESS\" TEXT," + // 58: address
                "\"ZUO_YE_HAO\" TEXT," + // 59: zuo_ye_hao
                "\"ZONG_DI_HAO\" TEXT," + // 60: zong_di_hao
                "\"MU_ZHU\" TEXT," + // 61: mu_zhu
                "\"GENG_XING_FSMC\" TEXT," + // 62: geng_xing_fsmc
                "\"GENG_XING_FSDM\" TEXT," + // 63: geng_xing_fsdm
                "\"GENG_XING_MJ\" TEXT," + // 64: geng_xing_mj
                "\"GENG_XING_MJDW\" TEXT," + // 65: geng_xing_mjdw
                "\"GENG_XING_ZS\" TEXT," + // 66: geng_xing_zs
                "\"GENG_XING_QX\" TEXT," + // 67: geng_xing_qx
                "\"GENG_XING_SZ\" TEXT," + // 68: geng_xing_sz
                "\"QI_TA_CFDM\" TEXT," + // 69: qi_ta_cfdm
                "\"QI_TA_CFMC\" TEXT," + // 70: qi_ta_cfmc
                "\"PINGJUN_XJ\" TEXT," + // 71: pingjunXj
                "\"SHI_XIANG_JBM\" TEXT," + // 72: shiXiangJbm
                "\"BANSHI_QINGXING\" TEXT," + // 73: banshi_qingxing
                "\"PI_WEN_WH\" TEXT," + // 74: piWenWh
                "\"PI_WEN_WJM\" TEXT," + // 75: piWenWjm
                "\"CAI_FA_XJ\" TEXT," + // 76: caiFaXj
                "\"CAI_FA_PURPOSE\" TEXT," + // 77: cai_fa_purpose
                "\"LIN_ZHENG_YI\" TEXT," + // 78: lin_zheng_yi
                "\"LIN_LING\" TEXT," + // 79: lin_ling
                "\"MAILING_METHOD\" TEXT," + // 80: mailing_method
                "\"SHOUJIAN_REN_XM\" TEXT," + // 81: shoujian_ren_xm
                "\"SHOUJIAN_REN_SJ\" TEXT," + // 82: shoujian_ren_sj
                "\"XINGXI_DZ\" TEXT," + // 83: xingxi_dz
                "\"POSTCODE\" TEXT," + // 84: postcode
                "\"XIAOE_UNDERTAKE\" TEXT," + // 85: xiaoe_undertake
                "\"PINGJUN_SG\" TEXT," + // 86: pingjunSg
                "\"COMMITMENT_SIGN\" TEXT," + // 87: commitmentSign
                "\"NOTIFICATION_SIGN\" TEXT," + // 88: notificationSign
                "\"XIAN_BM\" TEXT," + // 89: xianBm
                "\"SHI_BM\" TEXT," + // 90: shiBm
                "\"XIAN_NAME\" TEXT," + // 91: xianName
                "\"APPLY_CODE\" TEXT," + // 92: applyCode
                "\"JOB_NAME\" TEXT," + // 93: jobName
                "\"JOB_NUMBER\" TEXT," + // 94: jobNumber
                "\"BEI_ZHU\" TEXT," + // 95: beiZhu
                "\"SHUZHONG_LIST_STR\" TEXT);"); // 96: shuzhongListStr
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // When ifExists is true, dropping a table that is not there succeeds silently; when it is
        // false, SQLite reports an error. Dropping removes every stored row together with the
        // table, so a caller that only wants to clear data should delete the rows instead.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BASE_INFO_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BaseInfoBean entity) {
        // Removes any values left from a previous use of the statement before binding this entity.
        // A field that is null in this entity is then not bound at all and goes to the database as
        // NULL; without the clear, it would silently keep the value bound for the entity written
        // before.
        stmt.clearBindings();
 
        // A null id is left unbound, so the INTEGER PRIMARY KEY column receives NULL and SQLite
        // picks a new rowid on insert. A non-null id is written exactly as given.
        Long id = entity.getId();
        if (id != null) {
            // bindLong takes a primitive long, so the Long is unboxed here; the null check above
            // is what prevents a NullPointerException for an entity that has no id yet.
            stmt.bindLong(1, id);
        }
 
        // Every other field follows one pattern: read it through its getter and bind it as a
        // string at index ordinal + 1 when it is non-null. Here userId, ordinal 1, goes to index
        // 2, the second column in Property order.
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
 
        String uuId = entity.getUuId();
        if (uuId != null) {
            stmt.bindString(3, uuId);
        }
 
        // The result does not depend on the order of these blocks, because each one binds an
        // explicit index. Keeping them in ordinal order is what lets a reader check each index
        // against the Properties list line by line.
        String bian_xian_dwdm = entity.getBian_xian_dwdm();
        if (bian_xian_dwdm != null) {
            stmt.bindString(4, bian_xian_dwdm);
        }
 
        String bian_xian_dwmc = entity.getBian_xian_dwmc();
        if (bian_xian_dwmc != null) {
            stmt.bindString(5, bian_xian_dwmc);
        }
 
        String gui_kou_dwdm = entity.getGui_kou_dwdm();
        if (gui_kou_dwdm != null) {
            stmt.bindString(6, gui_kou_dwdm);
        }
 
        String gui_kou_dwmc = entity.getGui_kou_dwmc();
        if (gui_kou_dwmc != null) {
            stmt.bindString(7, gui_kou_dwmc);
        }
 
        String tel_phone = entity.getTel_phone();
        if (tel_phone != null) {
            stmt.bindString(8, tel_phone);
        }
 
        // An empty string is not null, so it is bound and stored as an empty string rather than as
        // NULL. readEntity later returns an empty string for that column, while a field that was
        // null comes back as null, so the two cases stay distinct after a round trip.
        String shen_qing_ren = entity.getShen_qing_ren();
        if (shen_qing_ren != null) {
            stmt.bindString(9, shen_qing_ren);
        }
 
        String timber_type = entity.getTimber_type();
        if (timber_type != null) {
            stmt.bindString(10, timber_type);
        }
 
        String system_type = entity.getSystem_type();
        if (system_type != null) {
            stmt.bindString(11, system_type);
        }
 
        String is_xian_e = entity.getIs_xian_e();
        if (is_xian_e != null) {
            stmt.bindString(12, is_xian_e);
        }
 
        String apply_card_number = entity.getApply_card_number();
        if (apply_card_number != null) {
            stmt.bindString(13, apply_card_number);
        }
 
        String cai_fa_qxq = entity.getCai_fa_qxq();
        if (cai_fa_qxq != null) {
            stmt.bindString(14, cai_fa_qxq);
        }
 
        String cai_fa_qxz = entity.getCai_fa_qxz();
        if (cai_fa_qxz != null) {
            stmt.bindString(15, cai_fa_qxz);
        }
 
        // gps_xnx has ordinal 15 and is bound at index 16. The index is always one higher than the
        // ordinal because statement parameters are counted from 1 while Property ordinals are
        // counted from 0.
        String gps_xnx = entity.getGps_xnx();
        if (gps_xnx != null) {
            stmt.bindString(16, gps_xnx);
        }
 
        String gps_xny = entity.getGps_xny();
        if (gps_xny != null) {
            stmt.bindString(17, gps_xny);
        }
 
        String gps_dbx = entity.getGps_dbx();
        if (gps_dbx != null) {
            stmt.bindString(18, gps_dbx);
        }
 
        String gps_dby = entity.getGps_dby();
        if (gps_dby != null) {
            stmt.bindString(19, gps_dby);
        }
 
        String gps_xbx = entity.getGps_xbx();
        if (gps_xbx != null) {
            stmt.bindString(20, gps_xbx);
        }
 
        String gps_xby = entity.getGps_xby();
        if (gps_xby != null) {
            stmt.bindString(21, gps_xby);
        }
 
        String gps_dnx = entity.getGps_dnx();
        if (gps_dnx != null) {
            stmt.bindString(22, gps_dnx);
        }
 
        String gps_dny = entity.getGps_dny();
        if (gps_dny != null) {
            stmt.bindString(23, gps_dny);
        }
 
        String lin_quan_zh = entity.getLin_quan_zh();
        if (lin_quan_zh != null) {
            stmt.bindString(24, lin_quan_zh);
        }
 
        String lin_chang = entity.getLin_chang();
        if (lin_chang != null) {
            stmt.bindString(25, lin_chang);
        }
 
        String lin_ban = entity.getLin_ban();
        if (lin_ban != null) {
            stmt.bindString(26, lin_ban);
        }
 
        String gong_zuo_qu = entity.getGong_zuo_qu();
        if (gong_zuo_qu != null) {
            stmt.bindString(27, gong_zuo_qu);
        }
 
        String xiao_ban = entity.getXiao_ban();
        if (xiao_ban != null) {
            stmt.bindString(28, xiao_ban);
        }
 
        String xiao_di_ming = entity.getXiao_di_ming();
        if (xiao_di_ming != null) {
            stmt.bindString(29, xiao_di_ming);
        }
 
        String sbj_dong = entity.getSbj_dong();
        if (sbj_dong != null) {
            stmt.bindString(30, sbj_dong);
        }
 
        String sbj_xi = entity.getSbj_xi();
        if (sbj_xi != null) {
            stmt.bindString(31, sbj_xi);
        }
 
        String sbj_nan = entity.getSbj_nan();
        if (sbj_nan != null) {
            stmt.bindString(32, sbj_nan);
        }
 
        String sbj_bei = entity.getSbj_bei();
        if (sbj_bei != null) {
            stmt.bindString(33, sbj_bei);
        }
 
        // Because each field is checked on its own, a partly filled entity is valid. For example,
        // an entity with only userId and lin_quan_mc set is written with text in USER_ID and
        // LIN_QUAN_MC and NULL in every other column except _id.
        String lin_quan_mc = entity.getLin_quan_mc();
        if (lin_quan_mc != null) {
            stmt.bindString(34, lin_quan_mc);
        }
 
        String lin_quan_dm = entity.getLin_quan_dm();
        if (lin_quan_dm != null) {
            stmt.bindString(35, lin_quan_dm);
        }
 
        String qi_yuan_mc = entity.getQi_yuan_mc();
        if (qi_yuan_mc != null) {
            stmt.bindString(36, qi_yuan_mc);
        }
 
        String qi_yuan_dm = entity.getQi_yuan_dm();
        if (qi_yuan_dm != null) {
            stmt.bindString(37, qi_yuan_dm);
        }
 
        String sen_lin_lbmc = entity.getSen_lin_lbmc();
        if (sen_lin_lbmc != null) {
            stmt.bindString(38, sen_lin_lbmc);
        }
 
        String sen_lin_lb_dm = entity.getSen_lin_lb_dm();
        if (sen_lin_lb_dm != null) {
            stmt.bindString(39, sen_lin_lb_dm);
        }
 
        String lin_zhong_mc = entity.getLin_zhong_mc();
        if (lin_zhong_mc != null) {
            stmt.bindString(40, lin_zhong_mc);
        }
 
        String lin_zhong_dm = entity.getLin_zhong_dm();
        if (lin_zhong_dm != null) {
            stmt.bindString(41, lin_zhong_dm);
        }
 
        String shu_zhong_zmc = entity.getShu_zhong_zmc();
        if (shu_zhong_zmc != null) {
            stmt.bindString(42, shu_zhong_zmc);
        }
 
        String shu_zhong_zdm = entity.getShu_zhong_zdm();
        if (shu_zhong_zdm != null) {
            stmt.bindString(43, shu_zhong_zdm);
        }
 
        String shu_zhong_mc = entity.getShu_zhong_mc();
        if (shu_zhong_mc != null) {
            stmt.bindString(44, shu_zhong_mc);
        }
 
        String shu_zhong_dm = entity.getShu_zhong_dm();
        if (shu_zhong_dm != null) {
            stmt.bindString(45, shu_zhong_dm);
        }
 
        String cai_fa_lxmc = entity.getCai_fa_lxmc();
        if (cai_fa_lxmc != null) {
            stmt.bindString(46, cai_fa_lxmc);
        }
 
        String cai_fa_lxdm = entity.getCai_fa_lxdm();
        if (cai_fa_lxdm != null) {
            stmt.bindString(47, cai_fa_lxdm);
        }
 
        String cai_fa_fsmc = entity.getCai_fa_fsmc();
        if (cai_fa_fsmc != null) {
            stmt.bindString(48, cai_fa_fsmc);
        }
 
        String cai_fa_fsdm = entity.getCai_fa_fsdm();
        if (cai_fa_fsdm != null) {
            stmt.bindString(49, cai_fa_fsdm);
        }
 
        String shu_ling_mc = entity.getShu_ling_mc();
        if (shu_ling_mc != null) {
            stmt.bindString(50, shu_ling_mc);
        }
 
        String shu_ling_dm = entity.getShu_ling_dm();
        if (shu_ling_dm != null) {
            stmt.bindString(51, shu_ling_dm);
        }
 
        String xiao_ban_xj = entity.getXiao_ban_xj();
        if (xiao_ban_xj != null) {
            stmt.bindString(52, xiao_ban_xj);
        }
 
        // bindString stores the value as text even when it consists only of digits, which matches
        // the TEXT column declared in createTable. A value such as "12.50" therefore keeps its
        // trailing zero when it is read back.
        String cai_fa_mj = entity.getCai_fa_mj();
        if (cai_fa_mj != null) {
            stmt.bindString(53, cai_fa_mj);
        }
 
        String mian_ji_dw = entity.getMian_ji_dw();
        if (mian_ji_dw != null) {
            stmt.bindString(54, mian_ji_dw);
        }
 
        String xu_ji_qd = entity.getXu_ji_qd();
        if (xu_ji_qd != null) {
            stmt.bindString(55, xu_ji_qd);
        }
 
        String zhu_shu_qd = entity.getZhu_shu_qd();
        if (zhu_shu_qd != null) {
            stmt.bindString(56, zhu_shu_qd);
        }
 
        String yu_bi_du = entity.getYu_bi_du();
        if (yu_bi_du != null) {
            stmt.bindString(57, yu_bi_du);
        }
 
        String cai_fa_zs = entity.getCai_fa_zs();
        if (cai_fa_zs != null) {
            stmt.bindString(58, cai_fa_zs);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(59, address);
        }
 
        String zuo_ye_hao = entity.getZuo_ye_hao();
        if (zuo_ye_hao != null) {
            stmt.bindString(60, zuo_ye_hao);
        }
 
        String zong_di_hao = entity.getZong_di_hao();
        if (zong_di_hao != null) {
            stmt.bindString(61, zong_di_hao);
        }
 
        String mu_zhu = entity.getMu_zhu();
        if (mu_zhu != null) {
            stmt.bindString(62, mu_zhu);
        }
 
        String geng_xing_fsmc = entity.getGeng_xing_fsmc();
        if (geng_xing_fsmc != null) {
            stmt.bindString(63, geng_xing_fsmc);
        }
 
        String geng_xing_fsdm = entity.getGeng_xing_fsdm();
        if (geng_xing_fsdm != null) {
            stmt.bindString(64, geng_xing_fsdm);
        }
 
        String geng_xing_mj = entity.getGeng_xing_mj();
        if (geng_xing_mj != null) {
            stmt.bindString(65, geng_xing_mj);
        }
 
        String geng_xing_mjdw = entity.getGeng_xing_mjdw();
        if (geng_xing_mjdw != null) {
            stmt.bindString(66, geng_xing_mjdw);
        }
 
        String geng_xing_zs = entity.getGeng_xing_zs();
        if (geng_xing_zs != null) {
            stmt.bindString(67, geng_xing_zs);
        }
 
        String geng_xing_qx = entity.getGeng_xing_qx();
        if (geng_xing_qx != null) {
            stmt.bindString(68, geng_xing_qx);
        }
 
        String geng_xing_sz = entity.getGeng_xing_sz();
        if (geng_xing_sz != null) {
            stmt.bindString(69, geng_xing_sz);
        }
 
        String qi_ta_cfdm = entity.getQi_ta_cfdm();
        if (qi_ta_cfdm != null) {
            stmt.bindString(70, qi_ta_cfdm);
        }
 
        String qi_ta_cfmc = entity.getQi_ta_cfmc();
        if (qi_ta_cfmc != null) {
            stmt.bindString(71, qi_ta_cfmc);
        }
 
        String pingjunXj = entity.getPingjunXj();
        if (pingjunXj != null) {
            stmt.bindString(72, pingjunXj);
        }
 
        String shiXiangJbm = entity.getShiXiangJbm();
        if (shiXiangJbm != null) {
            stmt.bindString(73, shiXiangJbm);
        }
 
        String banshi_qingxing = entity.getBanshi_qingxing();
        if (banshi_qingxing != null) {
            stmt.bindString(74, banshi_qingxing);
        }
 
        String piWenWh = entity.getPiWenWh();
        if (piWenWh != null) {
            stmt.bindString(75, piWenWh);
        }
 
        String piWenWjm = entity.getPiWenWjm();
        if (piWenWjm != null) {
            stmt.bindString(76, piWenWjm);
        }
 
        String caiFaXj = entity.getCaiFaXj();
        if (caiFaXj != null) {
            stmt.bindString(77, caiFaXj);
        }
 
        String cai_fa_purpose = entity.getCai_fa_purpose();
        if (cai_fa_purpose != null) {
            stmt.bindString(78, cai_fa_purpose);
        }
 
        String lin_zheng_yi = entity.getLin_zheng_yi();
        if (lin_zheng_yi != null) {
            stmt.bindString(79, lin_zheng_yi);
        }
 
        String lin_ling = entity.getLin_ling();
        if (lin_ling != null) {
            stmt.bindString(80, lin_ling);
        }
 
        String mailing_method = entity.getMailing_method();
        if (mailing_method != null) {
            stmt.bindString(81, mailing_method);
        }
 
        String shoujian_ren_xm = entity.getShoujian_ren_xm();
        if (shoujian_ren_xm != null) {
            stmt.bindString(82, shoujian_ren_xm);
        }
 
        String shoujian_ren_sj = entity.getShoujian_ren_sj();
        if (shoujian_ren_sj != null) {
            stmt.bindString(83, shoujian_ren_sj);
        }
 
        String xingxi_dz = entity.getXingxi_dz();
        if (xingxi_dz != null) {
            stmt.bindString(84, xingxi_dz);
        }
 
        String postcode = entity.getPostcode();
        if (postcode != null) {
            stmt.bindString(85, postcode);
        }
 
        String xiaoe_undertake = entity.getXiaoe_undertake();
        if (xiaoe_undertake != null) {
            stmt.bindString(86, xiaoe_undertake);
        }
 
        String pingjunSg = entity.getPingjunSg();
        if (pingjunSg != null) {
            stmt.bindString(87, pingjunSg);
        }
 
        String commitmentSign = entity.getCommitmentSign();
        if (commitmentSign != null) {
            stmt.bindString(88, commitmentSign);
        }
 
        String notificationSign = entity.getNotificationSign();
        if (notificationSign != null) {
            stmt.bindString(89, notificationSign);
        }
 
        String xianBm = entity.getXianBm();
        if (xianBm != null) {
            stmt.bindString(90, xianBm);
        }
 
        String shiBm = entity.getShiBm();
        if (shiBm != null) {
            stmt.bindString(91, shiBm);
        }
 
        String xianName = entity.getXianName();
        if (xianName != null) {
            stmt.bindString(92, xianName);
        }
 
        String applyCode = entity.getApplyCode();
        if (applyCode != null) {
            stmt.bindString(93, applyCode);
        }
 
        String jobName = entity.getJobName();
        if (jobName != null) {
            stmt.bindString(94, jobName);
        }
 
        String jobNumber = entity.getJobNumber();
        if (jobNumber != null) {
            stmt.bindString(95, jobNumber);
        }
 
        String beiZhu = entity.getBeiZhu();
        if (beiZhu != null) {
            stmt.bindString(96, beiZhu);
        }
 
        // shuzhongListStr is the last field, ordinal 96, bound at index 97. The statement
        // therefore carries 97 parameters, one per column, and every index in this method must
        // match the one used for the same field in the SQLiteStatement overload below.
        String shuzhongListStr = entity.getShuzhongListStr();
        if (shuzhongListStr != null) {
            stmt.bindString(97, shuzhongListStr);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BaseInfoBean entity) {
        // Repeats, index for index, the bindings of the DatabaseStatement version above, but works
        // on Android's SQLiteStatement directly. Either overload may be called, so a field that is
        // added or moved in one method but not the other would be stored differently depending on
        // which statement type is in use.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Android's SQLiteStatement.bindString rejects a null value with an
        // IllegalArgumentException. The null check therefore does two jobs here: it leaves the
        // column NULL after clearBindings, and it keeps one missing field from failing the whole
        // write.
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
 
        String uuId = entity.getUuId();
        if (uuId != null) {
            stmt.bindString(3, uuId);
        }
 
        String bian_xian_dwdm = entity.getBian_xian_dwdm();
        if (bian_xian_dwdm != null) {
            stmt.bindString(4, bian_xian_dwdm);
        }
 
        String bian_xian_dwmc = entity.getBian_xian_dwmc();
        if (bian_xian_dwmc != null) {
            stmt.bindString(5, bian_xian_dwmc);
        }
 
        String gui_kou_dwdm = entity.getGui_kou_dwdm();
        if (gui_kou_dwdm != null) {
            stmt.bindString(6, gui_kou_dwdm);
        }
 
        String gui_kou_dwmc = entity.getGui_kou_dwmc();
        if (gui_kou_dwmc != null) {
            stmt.bindString(7, gui_kou_dwmc);
        }
 
        String tel_phone = entity.getTel_phone();
        if (tel_phone != null) {
            stmt.bindString(8, tel_phone);
        }
 
        String shen_qing_ren = entity.getShen_qing_ren();
        if (shen_qing_ren != null) {
            stmt.bindString(9, shen_qing_ren);
        }
 
        String timber_type = entity.getTimber_type();
        if (timber_type != null) {
            stmt.bindString(10, timber_type);
        }
 
        String system_type = entity.getSystem_type();
        if (system_type != null) {
            stmt.bindString(11, system_type);
        }
 
        String is_xian_e = entity.getIs_xian_e();
        if (is_xian_e != null) {
            stmt.bindString(12, is_xian_e);
        }
 
        String apply_card_number = entity.getApply_card_number();
        if (apply_card_number != null) {
            stmt.bindString(13, apply_card_number);
        }
 
        String cai_fa_qxq = entity.getCai_fa_qxq();
        if (cai_fa_qxq != null) {
            stmt.bindString(14, cai_fa_qxq);
        }
 
        String cai_fa_qxz = entity.getCai_fa_qxz();
        if (cai_fa_qxz != null) {
            stmt.bindString(15, cai_fa_qxz);
        }
 
        String gps_xnx = entity.getGps_xnx();
        if (gps_xnx != null) {
            stmt.bindString(16, gps_xnx);
        }
 
        String gps_xny = entity.getGps_xny();
        if (gps_xny != null) {
            stmt.bindString(17, gps_xny);
        }
 
        String gps_dbx = entity.getGps_dbx();
        if (gps_dbx != null) {
            stmt.bindString(18, gps_dbx);
        }
 
        String gps_dby = entity.getGps_dby();
        if (gps_dby != null) {
            stmt.bindString(19, gps_dby);
        }
 
        String gps_xbx = entity.getGps_xbx();
        if (gps_xbx != null) {
            stmt.bindString(20, gps_xbx);
        }
 
        String gps_xby = entity.getGps_xby();
        if (gps_xby != null) {
            stmt.bindString(21, gps_xby);
        }
 
        String gps_dnx = entity.getGps_dnx();
        if (gps_dnx != null) {
            stmt.bindString(22, gps_dnx);
        }
 
        String gps_dny = entity.getGps_dny();
        if (gps_dny != null) {
            stmt.bindString(23, gps_dny);
        }
 
        String lin_quan_zh = entity.getLin_quan_zh();
        if (lin_quan_zh != null) {
            stmt.bindString(24, lin_quan_zh);
        }
 
        String lin_chang = entity.getLin_chang();
        if (lin_chang != null) {
            stmt.bindString(25, lin_chang);
        }
 
        String lin_ban = entity.getLin_ban();
        if (lin_ban != null) {
            stmt.bindString(26, lin_ban);
        }
 
        String gong_zuo_qu = entity.getGong_zuo_qu();
        if (gong_zuo_qu != null) {
            stmt.bindString(27, gong_zuo_qu);
        }
 
        String xiao_ban = entity.getXiao_ban();
        if (xiao_ban != null) {
            stmt.bindString(28, xiao_ban);
        }
 
        String xiao_di_ming = entity.getXiao_di_ming();
        if (xiao_di_ming != null) {
            stmt.bindString(29, xiao_di_ming);
        }
 
        String sbj_dong = entity.getSbj_dong();
        if (sbj_dong != null) {
            stmt.bindString(30, sbj_dong);
        }
 
        String sbj_xi = entity.getSbj_xi();
        if (sbj_xi != null) {
            stmt.bindString(31, sbj_xi);
        }
 
        String sbj_nan = entity.getSbj_nan();
        if (sbj_nan != null) {
            stmt.bindString(32, sbj_nan);
        }
 
        String sbj_bei = entity.getSbj_bei();
        if (sbj_bei != null) {
            stmt.bindString(33, sbj_bei);
        }
 
        String lin_quan_mc = entity.getLin_quan_mc();
        if (lin_quan_mc != null) {
            stmt.bindString(34, lin_quan_mc);
        }
 
        String lin_quan_dm = entity.getLin_quan_dm();
        if (lin_quan_dm != null) {
            stmt.bindString(35, lin_quan_dm);
        }
 
        String qi_yuan_mc = entity.getQi_yuan_mc();
        if (qi_yuan_mc != null) {
            stmt.bindString(36, qi_yuan_mc);
        }
 
        String qi_yuan_dm = entity.getQi_yuan_dm();
        if (qi_yuan_dm != null) {
            stmt.bindString(37, qi_yuan_dm);
        }
 
        String sen_lin_lbmc = entity.getSen_lin_lbmc();
        if (sen_lin_lbmc != null) {
            stmt.bindString(38, sen_lin_lbmc);
        }
 
        String sen_lin_lb_dm = entity.getSen_lin_lb_dm();
        if (sen_lin_lb_dm != null) {
            stmt.bindString(39, sen_lin_lb_dm);
        }
 
        String lin_zhong_mc = entity.getLin_zhong_mc();
        if (lin_zhong_mc != null) {
            stmt.bindString(40, lin_zhong_mc);
        }
 
        String lin_zhong_dm = entity.getLin_zhong_dm();
        if (lin_zhong_dm != null) {
            stmt.bindString(41, lin_zhong_dm);
        }
 
        String shu_zhong_zmc = entity.getShu_zhong_zmc();
        if (shu_zhong_zmc != null) {
            stmt.bindString(42, shu_zhong_zmc);
        }
 
        String shu_zhong_zdm = entity.getShu_zhong_zdm();
        if (shu_zhong_zdm != null) {
            stmt.bindString(43, shu_zhong_zdm);
        }
 
        String shu_zhong_mc = entity.getShu_zhong_mc();
        if (shu_zhong_mc != null) {
            stmt.bindString(44, shu_zhong_mc);
        }
 
        String shu_zhong_dm = entity.getShu_zhong_dm();
        if (shu_zhong_dm != null) {
            stmt.bindString(45, shu_zhong_dm);
        }
 
        String cai_fa_lxmc = entity.getCai_fa_lxmc();
        if (cai_fa_lxmc != null) {
            stmt.bindString(46, cai_fa_lxmc);
        }
 
        String cai_fa_lxdm = entity.getCai_fa_lxdm();
        if (cai_fa_lxdm != null) {
            stmt.bindString(47, cai_fa_lxdm);
        }
 
        String cai_fa_fsmc = entity.getCai_fa_fsmc();
        if (cai_fa_fsmc != null) {
            stmt.bindString(48, cai_fa_fsmc);
        }
 
        String cai_fa_fsdm = entity.getCai_fa_fsdm();
        if (cai_fa_fsdm != null) {
            stmt.bindString(49, cai_fa_fsdm);
        }
 
        String shu_ling_mc = entity.getShu_ling_mc();
        if (shu_ling_mc != null) {
            stmt.bindString(50, shu_ling_mc);
        }
 
        String shu_ling_dm = entity.getShu_ling_dm();
        if (shu_ling_dm != null) {
            stmt.bindString(51, shu_ling_dm);
        }
 
        String xiao_ban_xj = entity.getXiao_ban_xj();
        if (xiao_ban_xj != null) {
            stmt.bindString(52, xiao_ban_xj);
        }
 
        // cai_fa_mj uses index 53 here, as it does in the DatabaseStatement overload. After any
        // edit, comparing the two methods field by field is the direct way to confirm that they
        // still agree.
        String cai_fa_mj = entity.getCai_fa_mj();
        if (cai_fa_mj != null) {
            stmt.bindString(53, cai_fa_mj);
        }
 
        String mian_ji_dw = entity.getMian_ji_dw();
        if (mian_ji_dw != null) {
            stmt.bindString(54, mian_ji_dw);
        }
 
        String xu_ji_qd = entity.getXu_ji_qd();
        if (xu_ji_qd != null) {
            stmt.bindString(55, xu_ji_qd);
        }
 
        String zhu_shu_qd = entity.getZhu_shu_qd();
        if (zhu_shu_qd != null) {
            stmt.bindString(56, zhu_shu_qd);
        }
 
        String yu_bi_du = entity.getYu_bi_du();
        if (yu_bi_du != null) {
            stmt.bindString(57, yu_bi_du);
        }
 
        String cai_fa_zs = entity.getCai_fa_zs();
        if (cai_fa_zs != null) {
            stmt.bindString(58, cai_fa_zs);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(59, address);
        }
 
        String zuo_ye_hao = entity.getZuo_ye_hao();
        if (zuo_ye_hao != null) {
            stmt.bindString(60, zuo_ye_hao);
        }
 
        String zong_di_hao = entity.getZong_di_hao();
        if (zong_di_hao != null) {
            stmt.bindString(61, zong_di_hao);
        }
 
        String mu_zhu = entity.getMu_zhu();
        if (mu_zhu != null) {
            stmt.bindString(62, mu_zhu);
        }
 
        String geng_xing_fsmc = entity.getGeng_xing_fsmc();
        if (geng_xing_fsmc != null) {
            stmt.bindString(63, geng_xing_fsmc);
        }
 
        String geng_xing_fsdm = entity.getGeng_xing_fsdm();
        if (geng_xing_fsdm != null) {
            stmt.bindString(64, geng_xing_fsdm);
        }
 
        String geng_xing_mj = entity.getGeng_xing_mj();
        if (geng_xing_mj != null) {
            stmt.bindString(65, geng_xing_mj);
        }
 
        String geng_xing_mjdw = entity.getGeng_xing_mjdw();
        if (geng_xing_mjdw != null) {
            stmt.bindString(66, geng_xing_mjdw);
        }
 
        String geng_xing_zs = entity.getGeng_xing_zs();
        if (geng_xing_zs != null) {
            stmt.bindString(67, geng_xing_zs);
        }
 
        String geng_xing_qx = entity.getGeng_xing_qx();
        if (geng_xing_qx != null) {
            stmt.bindString(68, geng_xing_qx);
        }
 
        String geng_xing_sz = entity.getGeng_xing_sz();
        if (geng_xing_sz != null) {
            stmt.bindString(69, geng_xing_sz);
        }
 
        String qi_ta_cfdm = entity.getQi_ta_cfdm();
        if (qi_ta_cfdm != null) {
            stmt.bindString(70, qi_ta_cfdm);
        }
 
        String qi_ta_cfmc = entity.getQi_ta_cfmc();
        if (qi_ta_cfmc != null) {
            stmt.bindString(71, qi_ta_cfmc);
        }
 
        String pingjunXj = entity.getPingjunXj();
        if (pingjunXj != null) {
            stmt.bindString(72, pingjunXj);
        }
 
        String shiXiangJbm = entity.getShiXiangJbm();
        if (shiXiangJbm != null) {
            stmt.bindString(73, shiXiangJbm);
        }
 
        String banshi_qingxing = entity.getBanshi_qingxing();
        if (banshi_qingxing != null) {
            stmt.bindString(74, banshi_qingxing);
        }
 
        String piWenWh = entity.getPiWenWh();
        if (piWenWh != null) {
            stmt.bindString(75, piWenWh);
        }
 
        String piWenWjm = entity.getPiWenWjm();
        if (piWenWjm != null) {
            stmt.bindString(76, piWenWjm);
        }
 
        String caiFaXj = entity.getCaiFaXj();
        if (caiFaXj != null) {
            stmt.bindString(77, caiFaXj);
        }
 
        String cai_fa_purpose = entity.getCai_fa_purpose();
        if (cai_fa_purpose != null) {
            stmt.bindString(78, cai_fa_purpose);
        }
 
        String lin_zheng_yi = entity.getLin_zheng_yi();
        if (lin_zheng_yi != null) {
            stmt.bindString(79, lin_zheng_yi);
        }
 
        String lin_ling = entity.getLin_ling();
        if (lin_ling != null) {
            stmt.bindString(80, lin_ling);
        }
 
        String mailing_method = entity.getMailing_method();
        if (mailing_method != null) {
            stmt.bindString(81, mailing_method);
        }
 
        String shoujian_ren_xm = entity.getShoujian_ren_xm();
        if (shoujian_ren_xm != null) {
            stmt.bindString(82, shoujian_ren_xm);
        }
 
        String shoujian_ren_sj = entity.getShoujian_ren_sj();
        if (shoujian_ren_sj != null) {
            stmt.bindString(83, shoujian_ren_sj);
        }
 
        String xingxi_dz = entity.getXingxi_dz();
        if (xingxi_dz != null) {
            stmt.bindString(84, xingxi_dz);
        }
 
        String postcode = entity.getPostcode();
        if (postcode != null) {
            stmt.bindString(85, postcode);
        }
 
        String xiaoe_undertake = entity.getXiaoe_undertake();
        if (xiaoe_undertake != null) {
            stmt.bindString(86, xiaoe_undertake);
        }
 
        String pingjunSg = entity.getPingjunSg();
        if (pingjunSg != null) {
            stmt.bindString(87, pingjunSg);
        }
 
        String commitmentSign = entity.getCommitmentSign();
        if (commitmentSign != null) {
            stmt.bindString(88, commitmentSign);
        }
 
        String notificationSign = entity.getNotificationSign();
        if (notificationSign != null) {
            stmt.bindString(89, notificationSign);
        }
 
        String xianBm = entity.getXianBm();
        if (xianBm != null) {
            stmt.bindString(90, xianBm);
        }
 
        String shiBm = entity.getShiBm();
        if (shiBm != null) {
            stmt.bindString(91, shiBm);
        }
 
        String xianName = entity.getXianName();
        if (xianName != null) {
            stmt.bindString(92, xianName);
        }
 
        String applyCode = entity.getApplyCode();
        if (applyCode != null) {
            stmt.bindString(93, applyCode);
        }
 
        String jobName = entity.getJobName();
        if (jobName != null) {
            stmt.bindString(94, jobName);
        }
 
        String jobNumber = entity.getJobNumber();
        if (jobNumber != null) {
            stmt.bindString(95, jobNumber);
        }
 
        String beiZhu = entity.getBeiZhu();
        if (beiZhu != null) {
            stmt.bindString(96, beiZhu);
        }
 
        // The final binding, index 97, matches the last column created by createTable; no field is
        // bound at a higher index.
        String shuzhongListStr = entity.getShuzhongListStr();
        if (shuzhongListStr != null) {
            stmt.bindString(97, shuzhongListStr);
        }
    }

    /**
     * Called by AbstractDao for entities it attaches. super.attachEntity runs first, then the
     * entity receives daoSession, which is null when the one-argument constructor was used, so an
     * entity attached through such a DAO has no session to work with.
     */
    @Override
    protected final void attachEntity(BaseInfoBean entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset + 0, without building an entity. Cursor.getLong
        // cannot return null, so the isNull check is what turns a NULL _id into a null Long; for
        // offset 0 and a stored _id of 12, the result is 12L.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public BaseInfoBean readEntity(Cursor cursor, int offset) {
        // Builds a new entity through BaseInfoBean's 97-argument constructor, reading columns
        // offset + 0 to offset + 96 in Property order. All arguments after the id are Strings, so
        // swapping two of them would still compile but put each value in the wrong field; the
        // order must follow both the constructor's parameters and the table's columns. Each NULL
        // column becomes a null field.
        BaseInfoBean entity = new BaseInfoBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // uuId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // bian_xian_dwdm
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // bian_xian_dwmc
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // gui_kou_dwdm
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // gui_kou_dwmc
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // tel_phone
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // shen_qing_ren
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // timber_type
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // system_type
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // is_xian_e
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // apply_card_number
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // cai_fa_qxq
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // cai_fa_qxz
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // gps_xnx
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // gps_xny
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // gps_dbx
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // gps_dby
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // gps_xbx
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // gps_xby
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // gps_dnx
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // gps_dny
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // lin_quan_zh
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // lin_chang
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // lin_ban
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // gong_zuo_qu
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // xiao_ban
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // xiao_di_ming
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // sbj_dong
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // sbj_xi
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // sbj_nan
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // sbj_bei
            cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // lin_quan_mc
            cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34), // lin_quan_dm
            cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35), // qi_yuan_mc
            cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36), // qi_yuan_dm
            cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37), // sen_lin_lbmc
            cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38), // sen_lin_lb_dm
            cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39), // lin_zhong_mc
            cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40), // lin_zhong_dm
            cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41), // shu_zhong_zmc
            cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42), // shu_zhong_zdm
            cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43), // shu_zhong_mc
            cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44), // shu_zhong_dm
            cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45), // cai_fa_lxmc
            cursor.isNull(offset + 46) ? null : cursor.getString(offset + 46), // cai_fa_lxdm
            cursor.isNull(offset + 47) ? null : cursor.getString(offset + 47), // cai_fa_fsmc
            cursor.isNull(offset + 48) ? null : cursor.getString(offset + 48), // cai_fa_fsdm
            cursor.isNull(offset + 49) ? null : cursor.getString(offset + 49), // shu_ling_mc
            cursor.isNull(offset + 50) ? null : cursor.getString(offset + 50), // shu_ling_dm
            cursor.isNull(offset + 51) ? null : cursor.getString(offset + 51), // xiao_ban_xj
            cursor.isNull(offset + 52) ? null : cursor.getString(offset + 52), // cai_fa_mj
            cursor.isNull(offset + 53) ? null : cursor.getString(offset + 53), // mian_ji_dw
            cursor.isNull(offset + 54) ? null : cursor.getString(offset + 54), // xu_ji_qd
            cursor.isNull(offset + 55) ? null : cursor.getString(offset + 55), // zhu_shu_qd
            cursor.isNull(offset + 56) ? null : cursor.getString(offset + 56), // yu_bi_du
            cursor.isNull(offset + 57) ? null : cursor.getString(offset + 57), // cai_fa_zs
            cursor.isNull(offset + 58) ? null : cursor.getString(offset + 58), // address
            cursor.isNull(offset + 59) ? null : cursor.getString(offset + 59), // zuo_ye_hao
            cursor.isNull(offset + 60) ? null : cursor.getString(offset + 60), // zong_di_hao
            cursor.isNull(offset + 61) ? null : cursor.getString(offset + 61), // mu_zhu
            cursor.isNull(offset + 62) ? null : cursor.getString(offset + 62), // geng_xing_fsmc
            cursor.isNull(offset + 63) ? null : cursor.getString(offset + 63), // geng_xing_fsdm
            cursor.isNull(offset + 64) ? null : cursor.getString(offset + 64), // geng_xing_mj
            cursor.isNull(offset + 65) ? null : cursor.getString(offset + 65), // geng_xing_mjdw
            cursor.isNull(offset + 66) ? null : cursor.getString(offset + 66), // geng_xing_zs
            cursor.isNull(offset + 67) ? null : cursor.getString(offset + 67), // geng_xing_qx
            cursor.isNull(offset + 68) ? null : cursor.getString(offset + 68), // geng_xing_sz
            cursor.isNull(offset + 69) ? null : cursor.getString(offset + 69), // qi_ta_cfdm
            cursor.isNull(offset + 70) ? null : cursor.getString(offset + 70), // qi_ta_cfmc
            cursor.isNull(offset + 71) ? null : cursor.getString(offset + 71), // pingjunXj
            cursor.isNull(offset + 72) ? null : cursor.getString(offset + 72), // shiXiangJbm
            cursor.isNull(offset + 73) ? null : cursor.getString(offset + 73), // banshi_qingxing
            cursor.isNull(offset + 74) ? null : cursor.getString(offset + 74), // piWenWh
            cursor.isNull(offset + 75) ? null : cursor.getString(offset + 75), // piWenWjm
            cursor.isNull(offset + 76) ? null : cursor.getString(offset + 76), // caiFaXj
            cursor.isNull(offset + 77) ? null : cursor.getString(offset + 77), // cai_fa_purpose
            cursor.isNull(offset + 78) ? null : cursor.getString(offset + 78), // lin_zheng_yi
            cursor.isNull(offset + 79) ? null : cursor.getString(offset + 79), // lin_ling
            cursor.isNull(offset + 80) ? null : cursor.getString(offset + 80), // mailing_method
            cursor.isNull(offset + 81) ? null : cursor.getString(offset + 81), // shoujian_ren_xm
            cursor.isNull(offset + 82) ? null : cursor.getString(offset + 82), // shoujian_ren_sj
            cursor.isNull(offset + 83) ? null : cursor.getString(offset + 83), // xingxi_dz
            cursor.isNull(offset + 84) ? null : cursor.getString(offset + 84), // postcode
            cursor.isNull(offset + 85) ? null : cursor.getString(offset + 85), // xiaoe_undertake
            cursor.isNull(offset + 86) ? null : cursor.getString(offset + 86), // pingjunSg
            cursor.isNull(offset + 87) ? null : cursor.getString(offset + 87), // commitmentSign
            cursor.isNull(offset + 88) ? null : cursor.getString(offset + 88), // notificationSign
            cursor.isNull(offset + 89) ? null : cursor.getString(offset + 89), // xianBm
            cursor.isNull(offset + 90) ? null : cursor.getString(offset + 90), // shiBm
            cursor.isNull(offset + 91) ? null : cursor.getString(offset + 91), // xianName
            cursor.isNull(offset + 92) ? null : cursor.getString(offset + 92), // applyCode
            cursor.isNull(offset + 93) ? null : cursor.getString(offset + 93), // jobName
            cursor.isNull(offset + 94) ? null : cursor.getString(offset + 94), // jobNumber
            cursor.isNull(offset + 95) ? null : cursor.getString(offset + 95), // beiZhu
            cursor.isNull(offset + 96) ? null : cursor.getString(offset + 96) // shuzhongListStr
        );
        // No session is set here; an entity gets daoSession only when attachEntity is called for
        // it.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, BaseInfoBean entity, int offset) {
        // Refills an existing entity instead of creating a new one. All 97 setters run, and a NULL
        // column sets its field to null, so no value the entity held before the call survives.
        // Positions are the same offset + ordinal as in the constructor-based overload.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUuId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setBian_xian_dwdm(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setBian_xian_dwmc(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setGui_kou_dwdm(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setGui_kou_dwmc(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setTel_phone(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setShen_qing_ren(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setTimber_type(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setSystem_type(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setIs_xian_e(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setApply_card_number(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setCai_fa_qxq(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setCai_fa_qxz(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setGps_xnx(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setGps_xny(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setGps_dbx(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setGps_dby(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setGps_xbx(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setGps_xby(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setGps_dnx(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setGps_dny(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setLin_quan_zh(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setLin_chang(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setLin_ban(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setGong_zuo_qu(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setXiao_ban(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setXiao_di_ming(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setSbj_dong(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setSbj_xi(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setSbj_nan(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setSbj_bei(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setLin_quan_mc(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        entity.setLin_quan_dm(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        entity.setQi_yuan_mc(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
        entity.setQi_yuan_dm(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
        entity.setSen_lin_lbmc(cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37));
        entity.setSen_lin_lb_dm(cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38));
        entity.setLin_zhong_mc(cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39));
        entity.setLin_zhong_dm(cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40));
        entity.setShu_zhong_zmc(cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41));
        entity.setShu_zhong_zdm(cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42));
        entity.setShu_zhong_mc(cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43));
        entity.setShu_zhong_dm(cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44));
        entity.setCai_fa_lxmc(cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45));
        entity.setCai_fa_lxdm(cursor.isNull(offset + 46) ? null : cursor.getString(offset + 46));
        entity.setCai_fa_fsmc(cursor.isNull(offset + 47) ? null : cursor.getString(offset + 47));
        entity.setCai_fa_fsdm(cursor.isNull(offset + 48) ? null : cursor.getString(offset + 48));
        entity.setShu_ling_mc(cursor.isNull(offset + 49) ? null : cursor.getString(offset + 49));
        entity.setShu_ling_dm(cursor.isNull(offset + 50) ? null : cursor.getString(offset + 50));
        entity.setXiao_ban_xj(cursor.isNull(offset + 51) ? null : cursor.getString(offset + 51));
        entity.setCai_fa_mj(cursor.isNull(offset + 52) ? null : cursor.getString(offset + 52));
        entity.setMian_ji_dw(cursor.isNull(offset + 53) ? null : cursor.getString(offset + 53));
        entity.setXu_ji_qd(cursor.isNull(offset + 54) ? null : cursor.getString(offset + 54));
        entity.setZhu_shu_qd(cursor.isNull(offset + 55) ? null : cursor.getString(offset + 55));
        entity.setYu_bi_du(cursor.isNull(offset + 56) ? null : cursor.getString(offset + 56));
        entity.setCai_fa_zs(cursor.isNull(offset + 57) ? null : cursor.getString(offset + 57));
        // address is read from column offset + 58, which is the column bound at index 59; with an
        // offset of 3, it would come from cursor column 61.
        entity.setAddress(cursor.isNull(offset + 58) ? null : cursor.getString(offset + 58));
        entity.setZuo_ye_hao(cursor.isNull(offset + 59) ? null : cursor.getString(offset + 59));
        entity.setZong_di_hao(cursor.isNull(offset + 60) ? null : cursor.getString(offset + 60));
        entity.setMu_zhu(cursor.isNull(offset + 61) ? null : cursor.getString(offset + 61));
        entity.setGeng_xing_fsmc(cursor.isNull(offset + 62) ? null : cursor.getString(offset + 62));
        entity.setGeng_xing_fsdm(cursor.isNull(offset + 63) ? null : cursor.getString(offset + 63));
        entity.setGeng_xing_mj(cursor.isNull(offset + 64) ? null : cursor.getString(offset + 64));
        entity.setGeng_xing_mjdw(cursor.isNull(offset + 65) ? null : cursor.getString(offset + 65));
        entity.setGeng_xing_zs(cursor.isNull(offset + 66) ? null : cursor.getString(offset + 66));
        entity.setGeng_xing_qx(cursor.isNull(offset + 67) ? null : cursor.getString(offset + 67));
        entity.setGeng_xing_sz(cursor.isNull(offset + 68) ? null : cursor.getString(offset + 68));
        entity.setQi_ta_cfdm(cursor.isNull(offset + 69) ? null : cursor.getString(offset + 69));
        entity.setQi_ta_cfmc(cursor.isNull(offset + 70) ? null : cursor.getString(offset + 70));
        entity.setPingjunXj(cursor.isNull(offset + 71) ? null : cursor.getString(offset + 71));
        entity.setShiXiangJbm(cursor.isNull(offset + 72) ? null : cursor.getString(offset + 72));
        entity.setBanshi_qingxing(cursor.isNull(offset + 73) ? null : cursor.getString(offset + 73));
        entity.setPiWenWh(cursor.isNull(offset + 74) ? null : cursor.getString(offset + 74));
        entity.setPiWenWjm(cursor.isNull(offset + 75) ? null : cursor.getString(offset + 75));
        entity.setCaiFaXj(cursor.isNull(offset + 76) ? null : cursor.getString(offset + 76));
        entity.setCai_fa_purpose(cursor.isNull(offset + 77) ? null : cursor.getString(offset + 77));
        entity.setLin_zheng_yi(cursor.isNull(offset + 78) ? null : cursor.getString(offset + 78));
        entity.setLin_ling(cursor.isNull(offset + 79) ? null : cursor.getString(offset + 79));
        entity.setMailing_method(cursor.isNull(offset + 80) ? null : cursor.getString(offset + 80));
        entity.setShoujian_ren_xm(cursor.isNull(offset + 81) ? null : cursor.getString(offset + 81));
        entity.setShoujian_ren_sj(cursor.isNull(offset + 82) ? null : cursor.getString(offset + 82));
        entity.setXingxi_dz(cursor.isNull(offset + 83) ? null : cursor.getString(offset + 83));
        entity.setPostcode(cursor.isNull(offset + 84) ? null : cursor.getString(offset + 84));
        entity.setXiaoe_undertake(cursor.isNull(offset + 85) ? null : cursor.getString(offset + 85));
        entity.setPingjunSg(cursor.isNull(offset + 86) ? null : cursor.getString(offset + 86));
        entity.setCommitmentSign(cursor.isNull(offset + 87) ? null : cursor.getString(offset + 87));
        entity.setNotificationSign(cursor.isNull(offset + 88) ? null : cursor.getString(offset + 88));
        entity.setXianBm(cursor.isNull(offset + 89) ? null : cursor.getString(offset + 89));
        entity.setShiBm(cursor.isNull(offset + 90) ? null : cursor.getString(offset + 90));
        entity.setXianName(cursor.isNull(offset + 91) ? null : cursor.getString(offset + 91));
        entity.setApplyCode(cursor.isNull(offset + 92) ? null : cursor.getString(offset + 92));
        entity.setJobName(cursor.isNull(offset + 93) ? null : cursor.getString(offset + 93));
        entity.setJobNumber(cursor.isNull(offset + 94) ? null : cursor.getString(offset + 94));
        entity.setBeiZhu(cursor.isNull(offset + 95) ? null : cursor.getString(offset + 95));
        // The last column, offset + 96; with an offset of 0 that is column 96, the
        // SHUZHONG_LIST_STR column created last in createTable.
        entity.setShuzhongListStr(cursor.isNull(offset + 96) ? null : cursor.getString(offset + 96));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(BaseInfoBean entity, long rowId) {
        // rowId is the row id SQLite returned for the insert. Writing it into the entity means
        // that an entity inserted with a null id comes back carrying its key; for example, a rowId
        // of 5 sets id to 5L and is also returned as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(BaseInfoBean entity) {
        // Returns null for a null entity instead of failing. Otherwise it returns the id, which is
        // still null for an entity that has neither been given an id nor inserted yet.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(BaseInfoBean entity) {
        // True once the entity carries an id, whether set by the caller or written back by
        // updateKeyAfterInsert after an insert.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Declares that entities of this type can be changed in place, which the setter-based
        // readEntity and updateKeyAfterInsert above both do.
        return true;
    }
    
}
