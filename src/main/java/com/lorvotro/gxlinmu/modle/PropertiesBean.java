/*
 * Plain property holder with numeric OBJECTID, XBMJ, Shape_Leng and Shape_Area plus string fields
 * for every other property. Each field has a matching getter and setter that store and return the
 * value with no conversion, rounding or validation, so the object only ever holds what was last
 * set.
 */
package com.lorvotro.gxlinmu.modle;

public class PropertiesBean {
    /**
     * OBJECTID is a primitive double; like XBMJ, Shape_Leng and Shape_Area it defaults to 0.0, so
     * an unset value looks the same as a real zero, while unset string fields stay null instead.
     */
    private double OBJECTID;
    /**
     * Every String field and getter passes values through untouched, so a getter returns null when
     * its field was never set; callers that display or compare these values must check for null
     * first.
     */
    private String SHENG;
    private String XIAN;
    private String XIANG;
    private String CUN;
    private String LIN_YE_JU;
    private String LD_QS;
    private String TDSYQS;

    private String XIAO_BAN;
    private String LIN_BAN;
    private double XBMJ;
    private String DI_LEI;
    private  String YOU_SHI_SZ;
    private String QI_YUAN;
    private String LING_ZU;
    private String LMSYQS;
    private String LMQS;
    private String SEN_LIN_LB;
    private String LIN_ZHONG;
    private String GJGYL_BHDJ;
    private String SHI_QUAN_D;
    private String XIANG_C;
    private String CUN_C;

    /**
     * Shape_Leng and Shape_Area are doubles with no unit conversion or rounding applied, so a
     * stored 1234.5 reads back as exactly 1234.5.
     */
    private double Shape_Leng;
    private double Shape_Area;
    /**
     * Returns the id as a double, so an id of 12 reads back as 12.0; cast or format it before
     * using it as a key or in text.
     */
    public double getOBJECTID() {
        return OBJECTID;
    }

    public void setOBJECTID(double OBJECTID) {
        this.OBJECTID = OBJECTID;
    }

    public String getSHENG() {
        return SHENG;
    }

    public void setSHENG(String SHENG) {
        this.SHENG = SHENG;
    }

    public String getXIAN() {
        return XIAN;
    }

    public void setXIAN(String XIAN) {
        this.XIAN = XIAN;
    }

    public String getXIANG() {
        return XIANG;
    }

    public void setXIANG(String XIANG) {
        this.XIANG = XIANG;
    }

    public String getCUN() {
        return CUN;
    }

    public void setCUN(String CUN) {
        this.CUN = CUN;
    }

    public String getLIN_YE_JU() {
        return LIN_YE_JU;
    }

    public void setLIN_YE_JU(String LIN_YE_JU) {
        this.LIN_YE_JU = LIN_YE_JU;
    }

    public String getLD_QS() {
        return LD_QS;
    }

    public void setLD_QS(String LD_QS) {
        this.LD_QS = LD_QS;
    }

    public String getTDSYQS() {
        return TDSYQS;
    }

    public void setTDSYQS(String TDSYQS) {
        this.TDSYQS = TDSYQS;
    }

    public String getLIN_BAN() {
        return LIN_BAN;
    }

    public void setLIN_BAN(String LIN_BAN) {
        this.LIN_BAN = LIN_BAN;
    }

    public String getXIAO_BAN() {
        return XIAO_BAN;
    }

    public void setXIAO_BAN(String XIAO_BAN) {
        this.XIAO_BAN = XIAO_BAN;
    }

    public double getXBMJ() {
        return XBMJ;
    }

    public void setXBMJ(double XBMJ) {
        this.XBMJ = XBMJ;
    }

    public String getDI_LEI() {
        return DI_LEI;
    }

    public void setDI_LEI(String DI_LEI) {
        this.DI_LEI = DI_LEI;
    }

    public String getYOU_SHI_SZ() {
        return YOU_SHI_SZ;
    }

    public void setYOU_SHI_SZ(String YOU_SHI_SZ) {
        this.YOU_SHI_SZ = YOU_SHI_SZ;
    }

    public String getQI_YUAN() {
        return QI_YUAN;
    }

    public void setQI_YUAN(String QI_YUAN) {
        this.QI_YUAN = QI_YUAN;
    }

    public String getLING_ZU() {
        return LING_ZU;
    }

    public void setLING_ZU(String LING_ZU) {
        this.LING_ZU = LING_ZU;
    }

    public String getLMSYQS() {
        return LMSYQS;
    }

    public void setLMSYQS(String LMSYQS) {
        this.LMSYQS = LMSYQS;
    }

    public String getLMQS() {
        return LMQS;
    }

    public void setLMQS(String LMQS) {
        this.LMQS = LMQS;
    }

    public String getSEN_LIN_LB() {
        return SEN_LIN_LB;
    }

    public void setSEN_LIN_LB(String SEN_LIN_LB) {
        this.SEN_LIN_LB = SEN_LIN_LB;
    }

    public String getLIN_ZHONG() {
        return LIN_ZHONG;
    }

    public void setLIN_ZHONG(String LIN_ZHONG) {
        this.LIN_ZHONG = LIN_ZHONG;
    }

    public String getGJGYL_BHDJ() {
        return GJGYL_BHDJ;
    }

    public void setGJGYL_BHDJ(String GJGYL_BHDJ) {
        this.GJGYL_BHDJ = GJGYL_BHDJ;
    }

    public String getSHI_QUAN_D() {
        return SHI_QUAN_D;
    }

    public void setSHI_QUAN_D(String SHI_QUAN_D) {
        this.SHI_QUAN_D = SHI_QUAN_D;
    }

    public String getXIANG_C() {
        return XIANG_C;
    }

    public void setXIANG_C(String XIANG_C) {
        this.XIANG_C = XIANG_C;
    }

    public String getCUN_C() {
        return CUN_C;
    }

    public void setCUN_C(String CUN_C) {
        this.CUN_C = CUN_C;
    }

    public double getShape_Leng() {
        return Shape_Leng;
    }

    /**
     * The parameter shape_Leng differs from the field Shape_Leng only in the case of its first
     * letter, so the plain assignment reaches the field without a this prefix; giving the
     * parameter the same spelling as the field would make the line assign the parameter to itself
     * and leave the field unchanged.
     */
    public void setShape_Leng(double shape_Leng) {
        Shape_Leng = shape_Leng;
    }

    public double getShape_Area() {
        return Shape_Area;
    }

    /**
     * Same case-only difference as setShape_Leng: shape_Area is the parameter and Shape_Area the
     * field.
     */
    public void setShape_Area(double shape_Area) {
        Shape_Area = shape_Area;
    }
}
