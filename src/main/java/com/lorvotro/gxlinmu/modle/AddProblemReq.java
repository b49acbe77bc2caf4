/*
 * Request body for an FAQ entry: question text, answer and an optional id.
 */
package com.lorvotro.gxlinmu.modle;

/**
 * FAQ entry to add, or to change when id is set.
 */
public class AddProblemReq {

    /**
     * Left null for a new entry; set to the id of an existing entry to change that entry.
     */
    private String id;
    private String problem;
    private String answer;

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
}
