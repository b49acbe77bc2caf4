/*
 * Request body made of plain string fields for a harvest record: county, town, forest farm,
 * compartment and sub-compartment numbers, four boundary markers, tree species, harvest type,
 * area, volume, purpose, intensity, and the species, size and term used for regeneration. All
 * values, numeric ones included, are held as text, so any parsing, unit handling or range checking
 * is done outside this class. Each field has a plain getter and setter with no checks.
 */
package com.lorvotro.gxlinmu.modle;

public class ChengnuoReq {
    /**
     * No comment or check explains this field; like the rest it takes any text, null included.
     */
    private String gengXingMj;
    private String xianName;//所属县名称
    /**
     * Held as text in whatever format the caller supplies; nothing here parses or checks it.
     */
    private String xuJiQd;//许可证填发日
    private String xzcodeMc;//所属乡(镇)名

    public String getGengXingMj() {
        return gengXingMj;
    }

    /**
     * Setters store the argument as given, null and empty text included, so the request carries
     * exactly what was set.
     */
    public void setGengXingMj(String gengXingMj) {
        this.gengXingMj = gengXingMj;
    }

    public String getXianName() {
        return xianName;
    }

    public void setXianName(String xianName) {
        this.xianName = xianName;
    }

    public String getXuJiQd() {
        return xuJiQd;
    }

    public void setXuJiQd(String xuJiQd) {
        this.xuJiQd = xuJiQd;
    }

    public String getXzcodeMc() {
        return xzcodeMc;
    }

    public void setXzcodeMc(String xzcodeMc) {
        this.xzcodeMc = xzcodeMc;
    }

    /**
     * These fields are declared after the first group of accessors, but they work the same way;
     * the order of declarations has no effect on behaviour.
     */
    private String linChang;//所属林场代码
    private String linBan;//所属林班号
    private String gongZuoQu;//所属工作区号
    private String xiaoBan;//小班号
    /**
     * Each marker side is a separate string set on its own; nothing requires that all four be
     * filled.
     */
    private String sbjDong;//四标示桩	东
    private String sbjXi;//四标示桩	西
    private String sbjNan;//四标示桩	南
    private String sbjBei;//四标示桩	北
    private String shuZhongMc;//采伐林小班_树种名称
    private String caiFaLxmc;//采伐类型：皆伐、渐伐、间伐等类型
    /**
     * The value is in mu per its comment, but it is stored as bare text with no unit attached.
     */
    private String caiFaMj;//采伐林小班_面积（亩）
    /**
     * Stored as text like the area; nothing here relates it to caiFaXj.
     */
    private String caiFaMjm;//采伐蓄积（立方米）
    private String caiFaPurpose;//采伐目的(主伐/中间伐)
    private String shuZhongZmc;//更新树种：树种代码对应名称
    private String caiFaZs;//采伐林小班_株数
    private String caiFaXj;//采伐林小班_蓄积(立木蓄积量)
    private String gengXingSz;//更新规格(胸径)
    private String gengXingQx;//更新期限
    /**
     * A percentage held as text, so a value such as "30" is not checked to lie between 0 and 100.
     */
    private String caiFaQxz;//采伐强度（%）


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

    public String getShuZhongMc() {
        return shuZhongMc;
    }

    public void setShuZhongMc(String shuZhongMc) {
        this.shuZhongMc = shuZhongMc;
    }

    public String getCaiFaLxmc() {
        return caiFaLxmc;
    }

    public void setCaiFaLxmc(String caiFaLxmc) {
        this.caiFaLxmc = caiFaLxmc;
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

    public String getCaiFaPurpose() {
        return caiFaPurpose;
    }

    public void setCaiFaPurpose(String caiFaPurpose) {
        this.caiFaPurpose = caiFaPurpose;
    }

    public String getShuZhongZmc() {
        return shuZhongZmc;
    }

    public void setShuZhongZmc(String shuZhongZmc) {
        this.shuZhongZmc = shuZhongZmc;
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
        this.caiFaXj = caiFaXj;
    }

    public String getGengXingSz() {
        return gengXingSz;
    }

    public void setGengXingSz(String gengXingSz) {
        this.gengXingSz = gengXingSz;
    }

    public String getGengXingQx() {
        return gengXingQx;
    }

    public void setGengXingQx(String gengXingQx) {
        this.gengXingQx = gengXingQx;
    }

    public String getCaiFaQxz() {
        return caiFaQxz;
    }

    public void setCaiFaQxz(String caiFaQxz) {
        this.caiFaQxz = caiFaQxz;
    }
}
