/*
 * Plain holder for one locally stored row: a Long id, a userId and the application's uuId.
 */
package com.lorvotro.gxlinmu.greendaoDb.bean;

/**
 * 采伐作业（本地数据库）: row of the application uuId of user userId.
 */
public class CfzyBean {

    /**
     * Stays null until the row is stored and gets its key.
     */
    private Long id;
    private String userId;
    private String uuId;

    /**
     * Sets all three fields in the order id, userId, uuId.
     */
    public CfzyBean(Long id, String userId, String uuId) {
        this.id = id;
        this.userId = userId;
        this.uuId = uuId;
    }

    /**
     * Leaves every field null.
     */
    public CfzyBean() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUuId() {
        return this.uuId;
    }

    public void setUuId(String uuId) {
        this.uuId = uuId;
    }
}
