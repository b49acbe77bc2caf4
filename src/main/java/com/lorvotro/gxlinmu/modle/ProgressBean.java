/*
 * Holds one licence application row for the progress list. All five values are separate strings
 * that are never checked, so this class enforces no valid pairing of flowState and state.
 */
package com.lorvotro.gxlinmu.modle;

/**
 * Licence application in the progress list. flowState and state together give the status label.
 */
public class ProgressBean {

    private String id;
    private String applyCode;
    /**
     * Stored as raw text. No date parsing happens here.
     */
    private String createTime;
    /**
     * Read together with state for the status label. Neither setter checks or changes the other
     * field.
     */
    private String flowState;
    private String state;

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

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getFlowState() {
        return flowState;
    }

    public void setFlowState(String flowState) {
        this.flowState = flowState;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
