/*
 * Serializable holder of string values, read and written through plain getters and setters, except
 * getCaiFaZs, which reformats its value on the way out through Utils.conductDecimal.
 */
package com.lorvotro.gxlinmu.modle;

import android.text.TextUtils;

import com.lorvotro.gxlinmu.utils.Utils;

import java.io.Serializable;

public class SzdcBean  implements Serializable {
    private String id;
    private String shuZhongZdm;
    private String shuZhongZmc;
    private String shuZhongMc;
    private String shuZhongDm;
    private String caiFaXj;
    private String caiFaZs;
    /**
     * chuCai is a String here, unlike the BigDecimal field of the same name in
     * ShuZhongApplyNetBean.
     */
    private String chuCai;
    private String xiongJing;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCaiFaXj() {
        return caiFaXj;
    }

    public void setCaiFaXj(String caiFaXj) {
        this.caiFaXj = caiFaXj;
    }


    /**
     * When caiFaZs holds text, returns Utils.conductDecimal(caiFaZs, 0) instead of the raw field;
     * null or empty values skip the call and come back unchanged, since TextUtils.isEmpty treats
     * both as empty. The stored field itself is never changed, so setCaiFaZs followed by
     * getCaiFaZs can return different text than was set.
     */
    public String getCaiFaZs() {
        if (!TextUtils.isEmpty(caiFaZs)) {
            return Utils.conductDecimal(caiFaZs, 0);
        }
        return caiFaZs;
    }

    public void setCaiFaZs(String caiFaZs) {
        this.caiFaZs = caiFaZs;
    }

    public String getChuCai() {
        return chuCai;
    }

    public void setChuCai(String chuCai) {
        this.chuCai = chuCai;
    }

    public String getShuZhongDm() {
        return shuZhongDm;
    }

    public void setShuZhongDm(String shuZhongDm) {
        this.shuZhongDm = shuZhongDm;
    }

    public String getShuZhongMc() {
        return shuZhongMc;
    }

    public void setShuZhongMc(String shuZhongMc) {
        this.shuZhongMc = shuZhongMc;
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

    public String getXiongJing() {
        return xiongJing;
    }

    public void setXiongJing(String xiongJing) {
        this.xiongJing = xiongJing;
    }
}
