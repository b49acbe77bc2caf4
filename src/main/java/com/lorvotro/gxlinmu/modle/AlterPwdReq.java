/*
 * Request body carrying four password-change strings. Nothing here requires any of them or checks
 * them against each other.
 */
package com.lorvotro.gxlinmu.modle;

/**
 * Change-password request. messageCode is used in SMS mode, oldPassword in password mode.
 */
public class AlterPwdReq {

    /**
     * Filled in SMS mode and left unused in password mode.
     */
    private String messageCode;
    /**
     * Filled in password mode and left unused in SMS mode.
     */
    private String oldPassword;
    private String newPassword;
    /**
     * Sent next to newPassword; no comparison between the two is made in this class.
     */
    private String againPassword;

    public String getMessageCode() {
        return messageCode;
    }

    public void setMessageCode(String messageCode) {
        this.messageCode = messageCode;
    }

    public String getOldPassword() {
        return oldPassword;
    }

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }

    public String getNewPassword() {
        return newPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    public String getAgainPassword() {
        return againPassword;
    }

    public void setAgainPassword(String againPassword) {
        this.againPassword = againPassword;
    }
}
