package com.lorvotro.gxlinmu.modle;

import com.lorvotro.gxlinmu.greendaoDb.bean.BaseInfoBean;

/**
 * Application saved on the device while offline. Also a row of the local offline table: the
 * String fields are its columns and uuid is the key. baseInfoBean is not a column; it is filled
 * from applyContentStr (the BaseInfoBean as JSON) when the list is read.
 */
public class OfflineApplyBean {

    private String uuid;
    private String name;
    private String time;
    /**
     * Apply type, e.g. "yiBanLinMuCaiFa".
     */
    private String type;
    private String applyContentStr;
    private BaseInfoBean baseInfoBean;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getApplyContentStr() {
        return applyContentStr;
    }

    public void setApplyContentStr(String applyContentStr) {
        this.applyContentStr = applyContentStr;
    }

    public BaseInfoBean getBaseInfoBean() {
        return baseInfoBean;
    }

    public void setBaseInfoBean(BaseInfoBean baseInfoBean) {
        this.baseInfoBean = baseInfoBean;
    }
}
