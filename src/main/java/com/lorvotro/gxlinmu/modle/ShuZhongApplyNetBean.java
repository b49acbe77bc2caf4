/*
 * Plain holder of one record's values: mostly strings, chuCai as a BigDecimal and the four Spc and
 * Fspc figures as primitive doubles. Each field is read and written through a getter and setter
 * that neither converts nor checks, and several field names match those in SzdcBean although some
 * types differ.
 */
package com.lorvotro.gxlinmu.modle;

import java.math.BigDecimal;

public class ShuZhongApplyNetBean {
    private String id;
    private String applyCode;
    private String shuZhongZdm;
    private String shuZhongZmc;
    private String shuZhongMc;
    private String shuZhongDm;
    private String caiZhongMc;
    private String caiZhongDm;
    private String caiFaXj;
    private String caiFaZs;
    /**
     * chuCai is a BigDecimal, so it keeps exact decimal digits (0.1 stays 0.1 rather than a binary
     * approximation) and is null until set; other numeric-looking values such as caiFaXj and
     * caiFaZs are strings and are not parsed here.
     */
    private BigDecimal chuCai;
    private String shu;
    private String shuGao;
    private String xiongJing;
    /**
     * The four Spc and Fspc fields are primitive doubles, so they default to 0.0 and can never be
     * null; a missing value and a real zero are indistinguishable.
     */
    private double caiFaXjSpc;
    private double caiFaXjFspc;
    private double chuCaiSpc;
    private double chuCaiFspc;
    /**
     * sjcaiFaXjSpc is a String, unlike the double caiFaXjSpc, so it is kept as received text with
     * no numeric conversion.
     */
    private String sjcaiFaXjSpc;
    /**
     * creationTime is kept as plain text; no date parsing or format check happens here.
     */
    private String creationTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getApplyCode() {
        return applyCode;
    }

    public void setApplyCode(String applyCode) {
        this.applyCode = applyCode;
    }

    public String getShuZhongZdm() {
        return shuZhongZdm;
    }

    public void setShuZhongZdm(String shuZhongZdm) {
        this.shuZhongZdm = shuZhongZdm;
    }

    public String getShuZhongZmc() {
        return shuZhongZmc;
    }

    public void setShuZhongZmc(String shuZhongZmc) {
        this.shuZhongZmc = shuZhongZmc;
    }

    public String getShuZhongMc() {
        return shuZhongMc;
    }

    public void setShuZhongMc(String shuZhongMc) {
        this.shuZhongMc = shuZhongMc;
    }

    public String getShuZhongDm() {
        return shuZhongDm;
    }

    public void setShuZhongDm(String shuZhongDm) {
        this.shuZhongDm = shuZhongDm;
    }

    public String getCaiFaXj() {
        return caiFaXj;
    }

    public void setCaiFaXj(String caiFaXj) {
        this.caiFaXj = caiFaXj;
    }

    public String getCaiFaZs() {
        return caiFaZs;
    }

    public void setCaiFaZs(String caiFaZs) {
        this.caiFaZs = caiFaZs;
    }

    /**
     * Returns the stored BigDecimal reference, which may be null; BigDecimal is immutable, so
     * callers cannot change the stored value through it.
     */
    public BigDecimal getChuCai() {
        return chuCai;
    }

    public void setChuCai(BigDecimal chuCai) {
        this.chuCai = chuCai;
    }

    public String getCaiZhongMc() {
        return caiZhongMc;
    }

    public void setCaiZhongMc(String caiZhongMc) {
        this.caiZhongMc = caiZhongMc;
    }

    public String getCaiZhongDm() {
        return caiZhongDm;
    }

    public void setCaiZhongDm(String caiZhongDm) {
        this.caiZhongDm = caiZhongDm;
    }

    public double getCaiFaXjSpc() {
        return caiFaXjSpc;
    }

    public void setCaiFaXjSpc(double caiFaXjSpc) {
        this.caiFaXjSpc = caiFaXjSpc;
    }

    public double getCaiFaXjFspc() {
        return caiFaXjFspc;
    }

    public void setCaiFaXjFspc(double caiFaXjFspc) {
        this.caiFaXjFspc = caiFaXjFspc;
    }

    public double getChuCaiSpc() {
        return chuCaiSpc;
    }

    public void setChuCaiSpc(double chuCaiSpc) {
        this.chuCaiSpc = chuCaiSpc;
    }

    public double getChuCaiFspc() {
        return chuCaiFspc;
    }

    public void setChuCaiFspc(double chuCaiFspc) {
        this.chuCaiFspc = chuCaiFspc;
    }

    public String getSjcaiFaXjSpc() {
        return sjcaiFaXjSpc;
    }

    public void setSjcaiFaXjSpc(String sjcaiFaXjSpc) {
        this.sjcaiFaXjSpc = sjcaiFaXjSpc;
    }

    public String getCreationTime() {
        return creationTime;
    }

    public void setCreationTime(String creationTime) {
        this.creationTime = creationTime;
    }

    public String getShu() {
        return shu;
    }

    public void setShu(String shu) {
        this.shu = shu;
    }

    public String getShuGao() {
        return shuGao;
    }

    public void setShuGao(String shuGao) {
        this.shuGao = shuGao;
    }

    public String getXiongJing() {
        return xiongJing;
    }

    public void setXiongJing(String xiongJing) {
        this.xiongJing = xiongJing;
    }
}
