/*
 * Holds the fields shared by every response, which subclasses such as DeleteNoticeResp extend with
 * their own data field. It only stores values; deciding success from them is left to callers.
 */
package com.lorvotro.gxlinmu.modle;

/**
 * Common response envelope {code, success, message}. Subclasses add their own "data" field.
 */
public class MBaseResponse {

    /**
     * Primitives, so an unset code reads as 0 and an unset success reads as false.
     */
    private int code;
    private boolean success;
    private String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
