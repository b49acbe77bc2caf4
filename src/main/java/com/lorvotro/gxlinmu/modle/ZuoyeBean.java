/*
 * Serializable data holder for one job record: plain string fields for codes, names, identifiers
 * and measured values, a longitude and latitude pair, an upload type, and a list of SzdcBean
 * entries. Each field is read and written through its own getter and setter, with no validation
 * and no link kept between a code field and its matching name field. Four getters change what they
 * return: getXianBm and getShiBm turn null into an empty string, and getXuJiQd and getZhuShuQd
 * pass the stored text through Utils.conductDecimal with 2 as the second argument.
 */
package com.lorvotro.gxlinmu.modle;

import com.lorvotro.gxlinmu.utils.Utils;

import java.io.Serializable;
import java.util.List;

public class ZuoyeBean implements Serializable {

    /**
     * Record identifier kept as a string; nothing here checks it for null or uniqueness.
     */
    private String id;
    /**
     * These three code fields read differently: getXianBm and getShiBm return an empty string when
     * unset, while getShengBm returns null, so callers that concatenate or compare them must treat
     * them apart.
     */
    private String xianBm;
    private String shiBm;
    private String shengBm;
    /**
     * Kept as text exactly as set; no date parsing or formatting happens in this class.
     */
    private String createTime;
    /**
     * Each Dm field has a matching Mc field, but the two are set separately, so changing one never
     * updates the other and they can disagree.
     */
    private String caiFaLxdm;
    private String caiFaLxmc;
    private String caiFaFsdm;
    private String caiFaFsmc;
    private String linZhongDm;
    private String linZhongMc;
    private String linQuanMc;
    private String linQuanDm;
    private String jobName;
    private String gisGeom;
    private String jobNumber;
    private String senLinLbDm;//森林类别代码
    private String senLinLbMc;//森林类别名称

    private String gengXingFsmc;//更新方式
    private String gengXingFsdm;//更新方式代码
    private String gongZuoQu;//工作区
    private String linBan;
    private String linQuanZh;//权属证号
    private String qiYuanDm;//起源代码
    private String qiYuanMc;//起源名称
    private String shuLingDm;//树龄代码
    private String shuLingMc;//树龄名称
    private String linChang;
    /**
     * Both intensity values are stored as the raw text given to the setter and are only reshaped
     * on read, by their getters.
     */
    private String xuJiQd;//蓄积强度
    private String zhuShuQd;//株数强度
    private String gengXingSz;
    private String gengXingZs;
    private String gengXingQx;
    private String caiFaMj;
    private String xiaoBan;
    private String xiaoDiMing;
    /**
     * Primitive doubles, so a bean whose position was never set reports 0.0 for both, which cannot
     * be told apart from a real zero coordinate.
     */
    private double lon,lat;
    public String getUseFlag() {
        return useFlag;
    }

    public void setUseFlag(String useFlag) {
        this.useFlag = useFlag;
    }

    /**
     * Free text with no meaning given to it in this class; it stays null until setUseFlag is
     * called.
     */
    private String useFlag;//  是否使用标志
    /**
     * Starts at 0 for every new bean; other values only arrive through setUploadType.
     */
    private int uploadType = 0;

    public int getUploadType() {
        return uploadType;
    }

    public void setUploadType(int uploadType) {
        this.uploadType = uploadType;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public String getShengBm() {
        return shengBm;
    }

    public void setShengBm(String shengBm) {
        this.shengBm = shengBm;
    }

    public String getShengName() {
        return shengName;
    }

    public void setShengName(String shengName) {
        this.shengName = shengName;
    }

    public String getShiName() {
        return shiName;
    }

    public void setShiName(String shiName) {
        this.shiName = shiName;
    }

    public String getXianName() {
        return xianName;
    }

    public void setXianName(String xianName) {
        this.xianName = xianName;
    }

    /**
     * Names are held apart from the code fields and are not derived from them, so a bean can carry
     * a code with a null name or the reverse.
     */
    private String shengName;
    private String shiName;
    private String xianName;

    /**
     * Because the bean is Serializable, Java serialization of a bean with a non-null list needs
     * the list implementation and each SzdcBean element to be serializable too, or it fails with
     * NotSerializableException.
     */
    private List<SzdcBean> shuZhong; //树种调查

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getXianBm() {
        // Null is mapped to "" so concatenation or equals calls on the result never see null; any
        // other stored value, blanks included, comes back unchanged.
        if(null == xianBm){
            return "";
        }
        return xianBm;
    }

    public void setXianBm(String xianBm) {
        this.xianBm = xianBm;
    }

    public String getShiBm() {
        // Same null-to-empty rule as getXianBm.
        if(null == shiBm){
            return "";
        }
        return shiBm;
    }

    public void setShiBm(String shiBm) {
        this.shiBm = shiBm;
    }

    public String getJobName() {
        return jobName;
    }

    public void setJobName(String jobName) {
        this.jobName = jobName;
    }

    public String getGisGeom() {
        return gisGeom;
    }

    public void setGisGeom(String gisGeom) {
        this.gisGeom = gisGeom;
    }

    public String getJobNumber() {
        return jobNumber;
    }

    public void setJobNumber(String jobNumber) {
        this.jobNumber = jobNumber;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCaiFaLxdm() {
        return caiFaLxdm;
    }

    public void setCaiFaLxdm(String caiFaLxdm) {
        this.caiFaLxdm = caiFaLxdm;
    }

    public String getCaiFaLxmc() {
        return caiFaLxmc;
    }

    public void setCaiFaLxmc(String caiFaLxmc) {
        this.caiFaLxmc = caiFaLxmc;
    }

    public String getCaiFaFsdm() {
        return caiFaFsdm;
    }

    public void setCaiFaFsdm(String caiFaFsdm) {
        this.caiFaFsdm = caiFaFsdm;
    }

    public String getCaiFaFsmc() {
        return caiFaFsmc;
    }

    public void setCaiFaFsmc(String caiFaFsmc) {
        this.caiFaFsmc = caiFaFsmc;
    }

    public String getSenLinLbDm() {
        return senLinLbDm;
    }

    public void setSenLinLbDm(String senLinLbDm) {
        this.senLinLbDm = senLinLbDm;
    }

    public String getSenLinLbMc() {
        return senLinLbMc;
    }

    public void setSenLinLbMc(String senLinLbMc) {
        this.senLinLbMc = senLinLbMc;
    }

    public String getLinZhongDm() {
        return linZhongDm;
    }

    public void setLinZhongDm(String linZhongDm) {
        this.linZhongDm = linZhongDm;
    }

    public String getLinZhongMc() {
        return linZhongMc;
    }

    public void setLinZhongMc(String linZhongMc) {
        this.linZhongMc = linZhongMc;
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

    public String getLinQuanZh() {
        return linQuanZh;
    }

    public void setLinQuanZh(String linQuanZh) {
        this.linQuanZh = linQuanZh;
    }

    public String getCaiFaMj() {
        return caiFaMj;
    }

    public void setCaiFaMj(String caiFaMj) {
        this.caiFaMj = caiFaMj;
    }

    public String getXuJiQd() {
        // Returns the stored text as processed by Utils.conductDecimal with 2 as its second
        // argument, recomputed on every call; the raw field itself is never overwritten.
        return Utils.conductDecimal(xuJiQd, 2);
    }

    public void setXuJiQd(String xuJiQd) {
        this.xuJiQd = xuJiQd;
    }

    public String getZhuShuQd() {
        // Same read-time processing as getXuJiQd, applied to the stored zhuShuQd text.
        return Utils.conductDecimal(zhuShuQd, 2);
    }

    public void setZhuShuQd(String zhuShuQd) {
        this.zhuShuQd = zhuShuQd;
    }

    public String getGengXingSz() {
        return gengXingSz;
    }

    public void setGengXingSz(String gengXingSz) {
        this.gengXingSz = gengXingSz;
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

    public List<SzdcBean> getShuZhong() {
        // Returns the held list itself, not a copy, so edits made through the result change this
        // bean; null until setShuZhong is called.
        return shuZhong;
    }

    public void setShuZhong(List<SzdcBean> shuZhong) {
        // Keeps the caller's list reference, so later changes by the caller show through
        // getShuZhong.
        this.shuZhong = shuZhong;
    }
}
