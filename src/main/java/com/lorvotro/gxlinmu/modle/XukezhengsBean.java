package com.lorvotro.gxlinmu.modle;

/**
 * Issued felling licence in the licence list; licenseUrl is the page that shows it.
 */
public class XukezhengsBean {

    private String applyCode;
    private String issueTime;
    private String licenseUrl;
    /**
     * 1 for a small-volume licence, 2 for a general one (as ApplyBean.isXiaoe).
     */
    private int isXiaoe;

    public String getApplyCode() {
        return applyCode;
    }

    public void setApplyCode(String applyCode) {
        this.applyCode = applyCode;
    }

    public String getIssueTime() {
        return issueTime;
    }

    public void setIssueTime(String issueTime) {
        this.issueTime = issueTime;
    }

    public String getLicenseUrl() {
        return licenseUrl;
    }

    public void setLicenseUrl(String licenseUrl) {
        this.licenseUrl = licenseUrl;
    }

    public int getIsXiaoe() {
        return isXiaoe;
    }
}
