/*
 * Holds one felling licence application as a flat, mutable bean with 102 private fields, each read
 * and written only through its own getter and setter, with no logic, validation or derived values.
 * A new instance holds null in every String and list field and 0 in isXiaoe, and no field is
 * guaranteed to be set later. Nested data lives in two lists, one of ShuZhongApplyNetBean and one
 * of FuJianInfoBean, stored by reference. All other fields are independent strings, so keeping
 * related fields consistent is the caller's job.
 */
package com.lorvotro.gxlinmu.modle;

import java.util.List;

/**
 * Felling licence application: the body sent on submit and the data of the licence detail. Server
 * fields (flowState, state, isXiaoe, the PDFs) are only read.
 */
public class ApplyBean {

    /**
     * Neither created nor checked here; it stays null until something sets it, so code that tells
     * a new application from an existing one by id must handle null.
     */
    private String id;
    private String applyCode;
    /**
     * This field and the next, like the later ...Dm/...Mc and ...dm/...mc pairs, are separate
     * strings with no link kept between them. Setting one leaves its partner as it was, so a
     * caller that changes a code must also set the matching name itself.
     */
    private String bianXianDwdm;
    private String bianXianDwmc;
    private String guiKouDwdm;
    private String guiKouDwmc;
    /**
     * Kept as raw text with no format or length check, so whatever the caller set is what gets
     * read back.
     */
    private String telphone;
    private String shenQinRen;
    private String applyCardnumber;
    private String timberType;
    private String systemType;
    private String isXiane;
    private String shiXiangJbm;
    private String banShi;
    private String caiFaQxq;
    private String caiFaQxz;
    /**
     * The eight gps* fields from here on are plain strings. Nothing in this class parses them as
     * numbers or checks a range, so a malformed value passes through unchanged, and any arithmetic
     * on them needs parsing by the caller.
     */
    private String gpsXnx;
    private String gpsXny;
    private String gpsDbx;
    private String gpsDby;
    private String gpsXbx;
    private String gpsXby;
    private String gpsDnx;
    private String gpsDny;
    private String linQuanZh;
    private String linChang;
    private String linBan;
    private String gongZuoQu;
    private String xiaoBan;
    private String xiaoDiMing;
    /**
     * The four sbj* fields are independent free-text strings; none is filled from another.
     */
    private String sbjDong;
    private String sbjXi;
    private String sbjNan;
    private String sbjBei;
    private String linQuanMc;
    private String linQuanDm;
    private String qiYuanMc;
    private String qiYuanDm;
    private String linZhongMc;
    private String linZhongDm;
    private String senLinLbMc;
    private String senLinLbDm;
    /**
     * Independent of the shuZhong list at the end of the class: setting this string does not touch
     * the list, and changing the list does not update this string.
     */
    private String shuZhongMc;
    private String shuZhongDm;
    private String shuZhongZmc;
    private String shuZhongZdm;
    private String caiFaLxmc;
    private String caiFaLxdm;
    private String caiFaFsmc;
    private String caiFaFsdm;
    private String shuLingMc;
    private String shuLingDm;
    /**
     * The values from here to caiFaXj are all strings and none is computed from another or from
     * the shuZhong list. For example, setting caiFaMj leaves caiFaMjm unchanged, so both must be
     * set when both are needed.
     */
    private String xiaoBanXj;
    private String xiBanXj;
    private String pingjunXj;
    private String caiFaMj;
    private String caiFaMjm;
    private String mianJiDw;
    private String xuJiQd;
    private String zhuShuQd;
    private String yuBiDu;
    private String caiFaZs;
    private String caiFaXj;
    private String zuoYeHao;
    private String zongDihao;
    private String muZhu;
    private String qiTaCfdm;
    private String qiTaCfmc;
    private String gengXingFsmc;
    private String gengXingFsdm;
    private String gengXingMj;
    private String gengXingZs;
    private String gengXingQx;
    private String gengXingSz;
    /**
     * Free text stored as given; null and blank are both possible and are not told apart here.
     */
    private String beiZhu;
    private String linFenNl;
    private String piWenWh;
    private String piWenWjm;
    private String shiBm;
    private String xianBm;
    private String jobName;
    private String jobNumber;
    private String address;
    private String shoujianRenXm;
    private String shoujianRenSj;
    private String xingxiDz;
    private String postcode;
    private String mailingMethod;
    private String caiFaPurpose;
    private String linLing;
    private String linZhengYi;
    /**
     * This field and the next two are stored as plain strings with no check of what they hold; any
     * meaning given to their values is decided outside this class.
     */
    private String notificationSign;
    private String commitmentSign;
    private String xiaoeUndertake;
    private String pilotFlag;
    /**
     * Read together with state, as the getter's rule describes; both are strings, so a status
     * check compares text such as "1", not numbers.
     */
    private String flowState;
    private String state;
    /**
     * Primitive int, so it can never be null. When nothing sets it, it stays 0, and since 0 is not
     * 2 the getter's rule classes the licence as small-scale.
     */
    private int isXiaoe;
    /**
     * This field and the next are plain strings that nothing here fills; they stay null unless a
     * setter is called.
     */
    private String notificationPdf;
    private String commitmentPdf;
    /**
     * Null until set. A null list and an empty list are distinct states here, and only the setter
     * changes which list is held.
     */
    private List<ShuZhongApplyNetBean> shuZhong;
    /**
     * Same storage rule as shuZhong: a single list reference, null by default, replaced wholesale
     * by the setter.
     */
    private List<FuJianInfoBean> fuJianInfo;

    public String getId() {
        // Returns null for a new instance.
        return id;
    }

    public void setId(String id) {
        // Overwrites any earlier id without a check, so setting it on an existing application's
        // bean changes which application it refers to.
        this.id = id;
    }

    public String getApplyCode() {
        return applyCode;
    }

    public void setApplyCode(String applyCode) {
        this.applyCode = applyCode;
    }

    public String getBianXianDwdm() {
        return bianXianDwdm;
    }

    public void setBianXianDwdm(String bianXianDwdm) {
        this.bianXianDwdm = bianXianDwdm;
    }

    public String getBianXianDwmc() {
        return bianXianDwmc;
    }

    public void setBianXianDwmc(String bianXianDwmc) {
        this.bianXianDwmc = bianXianDwmc;
    }

    public String getGuiKouDwdm() {
        return guiKouDwdm;
    }

    public void setGuiKouDwdm(String guiKouDwdm) {
        this.guiKouDwdm = guiKouDwdm;
    }

    public String getGuiKouDwmc() {
        return guiKouDwmc;
    }

    public void setGuiKouDwmc(String guiKouDwmc) {
        this.guiKouDwmc = guiKouDwmc;
    }

    public String getTelphone() {
        return telphone;
    }

    public void setTelphone(String telphone) {
        // Stored as given; no trimming or phone-format check is done.
        this.telphone = telphone;
    }

    public String getShenQinRen() {
        return shenQinRen;
    }

    public void setShenQinRen(String shenQinRen) {
        this.shenQinRen = shenQinRen;
    }

    public String getApplyCardnumber() {
        return applyCardnumber;
    }

    public void setApplyCardnumber(String applyCardnumber) {
        this.applyCardnumber = applyCardnumber;
    }

    public String getTimberType() {
        return timberType;
    }

    public void setTimberType(String timberType) {
        this.timberType = timberType;
    }

    public String getSystemType() {
        return systemType;
    }

    public void setSystemType(String systemType) {
        this.systemType = systemType;
    }

    public String getIsXiane() {
        return isXiane;
    }

    public void setIsXiane(String isXiane) {
        // Stored as any string; unlike isXiaoe, this is text, so an absent value is null rather
        // than 0.
        this.isXiane = isXiane;
    }

    public String getShiXiangJbm() {
        return shiXiangJbm;
    }

    public void setShiXiangJbm(String shiXiangJbm) {
        this.shiXiangJbm = shiXiangJbm;
    }

    public String getBanShi() {
        return banShi;
    }

    public void setBanShi(String banShi) {
        this.banShi = banShi;
    }

    public String getCaiFaQxq() {
        return caiFaQxq;
    }

    public void setCaiFaQxq(String caiFaQxq) {
        // This setter and setCaiFaQxz are independent; nothing compares or orders the two values.
        this.caiFaQxq = caiFaQxq;
    }

    public String getCaiFaQxz() {
        return caiFaQxz;
    }

    public void setCaiFaQxz(String caiFaQxz) {
        this.caiFaQxz = caiFaQxz;
    }

    public String getGpsXnx() {
        return gpsXnx;
    }

    public void setGpsXnx(String gpsXnx) {
        // Takes the text exactly as passed; for example a value with surrounding spaces is kept
        // with them.
        this.gpsXnx = gpsXnx;
    }

    public String getGpsXny() {
        return gpsXny;
    }

    public void setGpsXny(String gpsXny) {
        this.gpsXny = gpsXny;
    }

    public String getGpsDbx() {
        return gpsDbx;
    }

    public void setGpsDbx(String gpsDbx) {
        this.gpsDbx = gpsDbx;
    }

    public String getGpsDby() {
        return gpsDby;
    }

    public void setGpsDby(String gpsDby) {
        this.gpsDby = gpsDby;
    }

    public String getGpsXbx() {
        return gpsXbx;
    }

    public void setGpsXbx(String gpsXbx) {
        this.gpsXbx = gpsXbx;
    }

    public String getGpsXby() {
        return gpsXby;
    }

    public void setGpsXby(String gpsXby) {
        this.gpsXby = gpsXby;
    }

    public String getGpsDnx() {
        return gpsDnx;
    }

    public void setGpsDnx(String gpsDnx) {
        this.gpsDnx = gpsDnx;
    }

    public String getGpsDny() {
        return gpsDny;
    }

    public void setGpsDny(String gpsDny) {
        this.gpsDny = gpsDny;
    }

    public String getLinQuanZh() {
        return linQuanZh;
    }

    public void setLinQuanZh(String linQuanZh) {
        this.linQuanZh = linQuanZh;
    }

    public String getLinChang() {
        return linChang;
    }

    public void setLinChang(String linChang) {
        this.linChang = linChang;
    }

    public String getLinBan() {
        return linBan;
    }

    public void setLinBan(String linBan) {
        this.linBan = linBan;
    }

    public String getGongZuoQu() {
        return gongZuoQu;
    }

    public void setGongZuoQu(String gongZuoQu) {
        this.gongZuoQu = gongZuoQu;
    }

    public String getXiaoBan() {
        return xiaoBan;
    }

    public void setXiaoBan(String xiaoBan) {
        this.xiaoBan = xiaoBan;
    }

    public String getXiaoDiMing() {
        return xiaoDiMing;
    }

    public void setXiaoDiMing(String xiaoDiMing) {
        this.xiaoDiMing = xiaoDiMing;
    }

    public String getSbjDong() {
        return sbjDong;
    }

    public void setSbjDong(String sbjDong) {
        this.sbjDong = sbjDong;
    }

    public String getSbjXi() {
        return sbjXi;
    }

    public void setSbjXi(String sbjXi) {
        this.sbjXi = sbjXi;
    }

    public String getSbjNan() {
        return sbjNan;
    }

    public void setSbjNan(String sbjNan) {
        this.sbjNan = sbjNan;
    }

    public String getSbjBei() {
        return sbjBei;
    }

    public void setSbjBei(String sbjBei) {
        this.sbjBei = sbjBei;
    }

    public String getLinQuanMc() {
        return linQuanMc;
    }

    public void setLinQuanMc(String linQuanMc) {
        this.linQuanMc = linQuanMc;
    }

    public String getLinQuanDm() {
        return linQuanDm;
    }

    public void setLinQuanDm(String linQuanDm) {
        // Changes only the code; the matching name in linQuanMc keeps its old value until set too.
        this.linQuanDm = linQuanDm;
    }

    public String getQiYuanMc() {
        return qiYuanMc;
    }

    public void setQiYuanMc(String qiYuanMc) {
        this.qiYuanMc = qiYuanMc;
    }

    public String getQiYuanDm() {
        return qiYuanDm;
    }

    public void setQiYuanDm(String qiYuanDm) {
        this.qiYuanDm = qiYuanDm;
    }

    public String getLinZhongMc() {
        return linZhongMc;
    }

    public void setLinZhongMc(String linZhongMc) {
        this.linZhongMc = linZhongMc;
    }

    public String getLinZhongDm() {
        return linZhongDm;
    }

    public void setLinZhongDm(String linZhongDm) {
        this.linZhongDm = linZhongDm;
    }

    public String getSenLinLbMc() {
        return senLinLbMc;
    }

    public void setSenLinLbMc(String senLinLbMc) {
        this.senLinLbMc = senLinLbMc;
    }

    public String getSenLinLbDm() {
        return senLinLbDm;
    }

    public void setSenLinLbDm(String senLinLbDm) {
        this.senLinLbDm = senLinLbDm;
    }

    public String getShuZhongMc() {
        return shuZhongMc;
    }

    public void setShuZhongMc(String shuZhongMc) {
        // Updates only this string; the shuZhong list is untouched.
        this.shuZhongMc = shuZhongMc;
    }

    public String getShuZhongDm() {
        return shuZhongDm;
    }

    public void setShuZhongDm(String shuZhongDm) {
        this.shuZhongDm = shuZhongDm;
    }

    public String getShuZhongZmc() {
        return shuZhongZmc;
    }

    public void setShuZhongZmc(String shuZhongZmc) {
        this.shuZhongZmc = shuZhongZmc;
    }

    public String getShuZhongZdm() {
        return shuZhongZdm;
    }

    public void setShuZhongZdm(String shuZhongZdm) {
        this.shuZhongZdm = shuZhongZdm;
    }

    public String getCaiFaLxmc() {
        return caiFaLxmc;
    }

    public void setCaiFaLxmc(String caiFaLxmc) {
        this.caiFaLxmc = caiFaLxmc;
    }

    public String getCaiFaLxdm() {
        return caiFaLxdm;
    }

    public void setCaiFaLxdm(String caiFaLxdm) {
        this.caiFaLxdm = caiFaLxdm;
    }

    public String getCaiFaFsmc() {
        return caiFaFsmc;
    }

    public void setCaiFaFsmc(String caiFaFsmc) {
        this.caiFaFsmc = caiFaFsmc;
    }

    public String getCaiFaFsdm() {
        return caiFaFsdm;
    }

    public void setCaiFaFsdm(String caiFaFsdm) {
        this.caiFaFsdm = caiFaFsdm;
    }

    public String getShuLingMc() {
        return shuLingMc;
    }

    public void setShuLingMc(String shuLingMc) {
        this.shuLingMc = shuLingMc;
    }

    public String getShuLingDm() {
        return shuLingDm;
    }

    public void setShuLingDm(String shuLingDm) {
        this.shuLingDm = shuLingDm;
    }

    public String getXiaoBanXj() {
        return xiaoBanXj;
    }

    public void setXiaoBanXj(String xiaoBanXj) {
        this.xiaoBanXj = xiaoBanXj;
    }

    public String getXiBanXj() {
        return xiBanXj;
    }

    public void setXiBanXj(String xiBanXj) {
        this.xiBanXj = xiBanXj;
    }

    public String getPingjunXj() {
        return pingjunXj;
    }

    public void setPingjunXj(String pingjunXj) {
        this.pingjunXj = pingjunXj;
    }

    public String getCaiFaMj() {
        return caiFaMj;
    }

    public void setCaiFaMj(String caiFaMj) {
        this.caiFaMj = caiFaMj;
    }

    public String getCaiFaMjm() {
        return caiFaMjm;
    }

    public void setCaiFaMjm(String caiFaMjm) {
        this.caiFaMjm = caiFaMjm;
    }

    public String getMianJiDw() {
        return mianJiDw;
    }

    public void setMianJiDw(String mianJiDw) {
        this.mianJiDw = mianJiDw;
    }

    public String getXuJiQd() {
        return xuJiQd;
    }

    public void setXuJiQd(String xuJiQd) {
        this.xuJiQd = xuJiQd;
    }

    public String getZhuShuQd() {
        return zhuShuQd;
    }

    public void setZhuShuQd(String zhuShuQd) {
        this.zhuShuQd = zhuShuQd;
    }

    public String getYuBiDu() {
        return yuBiDu;
    }

    public void setYuBiDu(String yuBiDu) {
        this.yuBiDu = yuBiDu;
    }

    public String getCaiFaZs() {
        return caiFaZs;
    }

    public void setCaiFaZs(String caiFaZs) {
        this.caiFaZs = caiFaZs;
    }

    public String getCaiFaXj() {
        return caiFaXj;
    }

    public void setCaiFaXj(String caiFaXj) {
        // Stored as given; not recomputed when the shuZhong list changes.
        this.caiFaXj = caiFaXj;
    }

    public String getZuoYeHao() {
        return zuoYeHao;
    }

    public void setZuoYeHao(String zuoYeHao) {
        this.zuoYeHao = zuoYeHao;
    }

    public String getZongDihao() {
        return zongDihao;
    }

    public void setZongDihao(String zongDihao) {
        this.zongDihao = zongDihao;
    }

    public String getMuZhu() {
        return muZhu;
    }

    public void setMuZhu(String muZhu) {
        this.muZhu = muZhu;
    }

    public String getQiTaCfdm() {
        return qiTaCfdm;
    }

    public void setQiTaCfdm(String qiTaCfdm) {
        this.qiTaCfdm = qiTaCfdm;
    }

    public String getQiTaCfmc() {
        return qiTaCfmc;
    }

    public void setQiTaCfmc(String qiTaCfmc) {
        this.qiTaCfmc = qiTaCfmc;
    }

    public String getGengXingFsmc() {
        return gengXingFsmc;
    }

    public void setGengXingFsmc(String gengXingFsmc) {
        this.gengXingFsmc = gengXingFsmc;
    }

    public String getGengXingFsdm() {
        return gengXingFsdm;
    }

    public void setGengXingFsdm(String gengXingFsdm) {
        this.gengXingFsdm = gengXingFsdm;
    }

    public String getGengXingMj() {
        return gengXingMj;
    }

    public void setGengXingMj(String gengXingMj) {
        this.gengXingMj = gengXingMj;
    }

    public String getGengXingZs() {
        return gengXingZs;
    }

    public void setGengXingZs(String gengXingZs) {
        this.gengXingZs = gengXingZs;
    }

    public String getGengXingQx() {
        return gengXingQx;
    }

    public void setGengXingQx(String gengXingQx) {
        this.gengXingQx = gengXingQx;
    }

    public String getGengXingSz() {
        return gengXingSz;
    }

    public void setGengXingSz(String gengXingSz) {
        this.gengXingSz = gengXingSz;
    }

    public String getBeiZhu() {
        return beiZhu;
    }

    public void setBeiZhu(String beiZhu) {
        this.beiZhu = beiZhu;
    }

    public String getLinFenNl() {
        return linFenNl;
    }

    public void setLinFenNl(String linFenNl) {
        this.linFenNl = linFenNl;
    }

    public String getPiWenWh() {
        return piWenWh;
    }

    public void setPiWenWh(String piWenWh) {
        this.piWenWh = piWenWh;
    }

    public String getPiWenWjm() {
        return piWenWjm;
    }

    public void setPiWenWjm(String piWenWjm) {
        this.piWenWjm = piWenWjm;
    }

    public String getShiBm() {
        return shiBm;
    }

    public void setShiBm(String shiBm) {
        this.shiBm = shiBm;
    }

    public String getXianBm() {
        return xianBm;
    }

    public void setXianBm(String xianBm) {
        // Set independently of shiBm; nothing here checks that the two belong together.
        this.xianBm = xianBm;
    }

    public String getJobName() {
        return jobName;
    }

    public void setJobName(String jobName) {
        this.jobName = jobName;
    }

    public String getJobNumber() {
        return jobNumber;
    }

    public void setJobNumber(String jobNumber) {
        this.jobNumber = jobNumber;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getShoujianRenXm() {
        return shoujianRenXm;
    }

    public void setShoujianRenXm(String shoujianRenXm) {
        this.shoujianRenXm = shoujianRenXm;
    }

    public String getShoujianRenSj() {
        return shoujianRenSj;
    }

    public void setShoujianRenSj(String shoujianRenSj) {
        this.shoujianRenSj = shoujianRenSj;
    }

    public String getXingxiDz() {
        return xingxiDz;
    }

    public void setXingxiDz(String xingxiDz) {
        // One of several address strings kept side by side (address, xingxiDz, postcode); setting
        // one leaves the others as they were.
        this.xingxiDz = xingxiDz;
    }

    public String getPostcode() {
        return postcode;
    }

    public void setPostcode(String postcode) {
        this.postcode = postcode;
    }

    public String getMailingMethod() {
        return mailingMethod;
    }

    public void setMailingMethod(String mailingMethod) {
        this.mailingMethod = mailingMethod;
    }

    public String getCaiFaPurpose() {
        return caiFaPurpose;
    }

    public void setCaiFaPurpose(String caiFaPurpose) {
        this.caiFaPurpose = caiFaPurpose;
    }

    public String getLinLing() {
        return linLing;
    }

    public void setLinLing(String linLing) {
        this.linLing = linLing;
    }

    public String getLinZhengYi() {
        return linZhengYi;
    }

    public void setLinZhengYi(String linZhengYi) {
        this.linZhengYi = linZhengYi;
    }

    public String getNotificationSign() {
        return notificationSign;
    }

    public void setNotificationSign(String notificationSign) {
        this.notificationSign = notificationSign;
    }

    public String getCommitmentSign() {
        return commitmentSign;
    }

    public void setCommitmentSign(String commitmentSign) {
        this.commitmentSign = commitmentSign;
    }

    public String getXiaoeUndertake() {
        return xiaoeUndertake;
    }

    public void setXiaoeUndertake(String xiaoeUndertake) {
        // Stored as any string; no relation to isXiaoe is enforced, so the two can disagree.
        this.xiaoeUndertake = xiaoeUndertake;
    }

    /**
     * "0" for linNongXiaoE, otherwise linNongXiaoE12.
     */
    public String getPilotFlag() {
        return pilotFlag;
    }

    /**
     * Accepts any string; by the getter's rule any value other than "0", including null, selects
     * linNongXiaoE12.
     */
    public void setPilotFlag(String pilotFlag) {
        this.pilotFlag = pilotFlag;
    }

    /**
     * Together with state gives the status, e.g. flowState "1" and state "0" = 待受理.
     */
    public String getFlowState() {
        return flowState;
    }

    /**
     * Update together with setState; changing only one can leave the pair naming a different
     * status. For example, flowState "1" with state "0" reads as 待受理, but changing state alone
     * moves it off that status.
     */
    public void setFlowState(String flowState) {
        this.flowState = flowState;
    }

    public String getState() {
        return state;
    }

    /**
     * Stores any text with no check against flowState.
     */
    public void setState(String state) {
        this.state = state;
    }

    /**
     * 2 for a general licence, any other value (1) for a small-scale one.
     */
    public int getIsXiaoe() {
        return isXiaoe;
    }

    /**
     * Accepts any int. For example, 2 marks a general licence, while 0, 1 and 3 all fall into the
     * small-scale case.
     */
    public void setIsXiaoe(int isXiaoe) {
        this.isXiaoe = isXiaoe;
    }

    public String getNotificationPdf() {
        return notificationPdf;
    }

    public void setNotificationPdf(String notificationPdf) {
        this.notificationPdf = notificationPdf;
    }

    public String getCommitmentPdf() {
        return commitmentPdf;
    }

    public void setCommitmentPdf(String commitmentPdf) {
        this.commitmentPdf = commitmentPdf;
    }

    public List<ShuZhongApplyNetBean> getShuZhong() {
        // Returns the stored list itself, which may be null, so check before iterating. Changes
        // made through the returned list change this bean.
        return shuZhong;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later edits to that list show up in
     * this bean; passing null clears it.
     */
    public void setShuZhong(List<ShuZhongApplyNetBean> shuZhong) {
        this.shuZhong = shuZhong;
    }

    public List<FuJianInfoBean> getFuJianInfo() {
        // Same as getShuZhong: the held reference or null, never a copy.
        return fuJianInfo;
    }

    public void setFuJianInfo(List<FuJianInfoBean> fuJianInfo) {
        // Replaces the whole list by reference; to add one attachment, read the list, append, and
        // make sure it is not null first.
        this.fuJianInfo = fuJianInfo;
    }
}
