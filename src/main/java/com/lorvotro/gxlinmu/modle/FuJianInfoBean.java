/*
 * Describes one attachment of a licence application as five independent strings with getters and
 * setters. The same type carries the upload directory in xzdwCode on the way out and in filePath
 * on the way back, so which field holds it depends on the direction.
 */
package com.lorvotro.gxlinmu.modle;

/**
 * Attachment of a licence application. Sent with xzdwCode (the upload directory); the detail
 * returns that directory as filePath.
 */
public class FuJianInfoBean {

    private String materialGuid;
    /**
     * A bean read from the detail may leave this null while filePath holds the directory, so
     * resending it needs the value copied here explicitly.
     */
    private String xzdwCode;
    private String filePath;
    private String displayFilename;
    private String filename;

    public String getMaterialGuid() {
        return materialGuid;
    }

    public void setMaterialGuid(String materialGuid) {
        this.materialGuid = materialGuid;
    }

    public String getXzdwCode() {
        return xzdwCode;
    }

    public void setXzdwCode(String xzdwCode) {
        this.xzdwCode = xzdwCode;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getDisplayFilename() {
        return displayFilename;
    }

    public void setDisplayFilename(String displayFilename) {
        this.displayFilename = displayFilename;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }
}
