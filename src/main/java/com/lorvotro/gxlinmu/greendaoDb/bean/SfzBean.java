/*
 * Plain holder for one locally stored attachment row with eight nullable fields. The row is tied
 * to an application by uuId, and to an area and an xzdwCode. It keeps two file names
 * (displayFilename and filename) and a guid. Only getters and setters act on the fields, and
 * nothing here checks or links their values.
 */
package com.lorvotro.gxlinmu.greendaoDb.bean;

/**
 * 上传的附件材料（本地数据库）: one uploaded attachment of the application uuId, for the
 * material guid.
 */
public class SfzBean {

    /**
     * Null until the row is stored and given a key.
     */
    private Long id;
    private String name;
    /**
     * Links the attachment to its application.
     */
    private String uuId;
    private String areaCode;
    private String xzdwCode;
    /**
     * Kept apart from filename, so the two may differ.
     */
    private String displayFilename;
    private String filename;
    private String guid;

    /**
     * Arguments follow the field order: id, name, uuId, areaCode, xzdwCode, displayFilename,
     * filename, guid.
     */
    public SfzBean(Long id, String name, String uuId, String areaCode, String xzdwCode, String displayFilename, String filename, String guid) {
        this.id = id;
        this.name = name;
        this.uuId = uuId;
        this.areaCode = areaCode;
        this.xzdwCode = xzdwCode;
        this.displayFilename = displayFilename;
        this.filename = filename;
        this.guid = guid;
    }

    /**
     * Leaves all eight fields null.
     */
    public SfzBean() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUuId() {
        return this.uuId;
    }

    public void setUuId(String uuId) {
        this.uuId = uuId;
    }

    public String getAreaCode() {
        return this.areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getXzdwCode() {
        return this.xzdwCode;
    }

    public void setXzdwCode(String xzdwCode) {
        this.xzdwCode = xzdwCode;
    }

    public String getDisplayFilename() {
        return this.displayFilename;
    }

    public void setDisplayFilename(String displayFilename) {
        this.displayFilename = displayFilename;
    }

    public String getFilename() {
        return this.filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public String getGuid() {
        return this.guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }
}
