/*
 * Record of one step, with its name, user id and display name, date, opinion and type, all held as
 * strings with plain accessors and no checks.
 */
package com.lorvotro.gxlinmu.modle;

public class FlowInfoBean {

    private String stepName;
    private String stepUser;
    private String stepUserName;
    /**
     * The date is held as text in whatever format it arrives; nothing here parses, validates or
     * orders it.
     */
    private String stepDate;
    private String stepOpinion;
    /**
     * Free text; nothing here limits which values it may take.
     */
    private String stepType;

    public String getStepName() {
        return stepName;
    }

    public void setStepName(String stepName) {
        this.stepName = stepName;
    }

    public String getStepUser() {
        return stepUser;
    }

    public void setStepUser(String stepUser) {
        this.stepUser = stepUser;
    }

    public String getStepUserName() {
        return stepUserName;
    }

    public void setStepUserName(String stepUserName) {
        this.stepUserName = stepUserName;
    }

    public String getStepDate() {
        return stepDate;
    }

    public void setStepDate(String stepDate) {
        this.stepDate = stepDate;
    }

    public String getStepOpinion() {
        return stepOpinion;
    }

    public void setStepOpinion(String stepOpinion) {
        this.stepOpinion = stepOpinion;
    }

    public String getStepType() {
        return stepType;
    }

    public void setStepType(String stepType) {
        this.stepType = stepType;
    }
}
