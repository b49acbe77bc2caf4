/*
 * Holds one FAQ entry as plain getters and setters with no checks, so any text field can be null
 * if it was never set. The check flag starts false, as a Java boolean does, so every new entry
 * begins unselected.
 */
package com.lorvotro.gxlinmu.modle;

import java.io.Serializable;

/**
 * FAQ entry. check is the local selection state in the delete list.
 */
public class ProblemBean implements Serializable {

    private String id;
    private String problem;
    private String answer;
    /**
     * Kept as the server's text. Nothing here parses or formats it.
     */
    private String updateTime;
    private boolean check;

    /**
     * Fields are independent, so setting one never changes another.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProblem() {
        return problem;
    }

    public void setProblem(String problem) {
        this.problem = problem;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
