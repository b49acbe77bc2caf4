package com.lorvotro.gxlinmu.greendaoDb.bean;

/**
 * 申请项目（本地数据库）: the uuid of the application a user is filling in for an apply type
 * and area.
 */
public class ProjectBean {

    private Long id;
    private String uuid;
    private String userId;
    private String applyType;
    private String areaCode;

    public ProjectBean(Long id, String uuid, String userId, String applyType, String areaCode) {
        this.id = id;
        this.uuid = uuid;
        this.userId = userId;
        this.applyType = applyType;
        this.areaCode = areaCode;
    }

    public ProjectBean() {
    }

    /**
     * New project of the user for an apply type and area; the id is set on insert.
     */
    public ProjectBean(String uuid, String userId, String applyType, String areaCode) {
        this.uuid = uuid;
        this.userId = userId;
        this.applyType = applyType;
        this.areaCode = areaCode;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUuid() {
        return this.uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getApplyType() {
        return this.applyType;
    }

    public void setApplyType(String applyType) {
        this.applyType = applyType;
    }

    public String getAreaCode() {
        return this.areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }
}
