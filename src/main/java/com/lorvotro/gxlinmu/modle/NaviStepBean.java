/*
 * Value holder for one navigation step, filled through the two-argument constructor or the
 * setters; nothing is validated, so either field can be null.
 */
package com.lorvotro.gxlinmu.modle;

public class NaviStepBean {

    /**
     * 动作名称
     */
    private String actionName;
    /**
     * 步骤中文描述
     */
    private String instruction;

    /**
     * Leaves both fields null until the setters run.
     */
    public NaviStepBean() {
    }

    public NaviStepBean(String actionName, String instruction) {
        this.actionName = actionName;
        this.instruction = instruction;
    }

    public String getActionName() {
        return actionName;
    }

    public void setActionName(String actionName) {
        this.actionName = actionName;
    }

    public String getInstruction() {
        return instruction;
    }

    public void setInstruction(String instruction) {
        this.instruction = instruction;
    }
}
