/*
 * Request model carrying one string, signPath, through a getter and setter.
 */
package com.lorvotro.gxlinmu.modle;

public class UserSignReq {
    private String signPath;

    public String getSignPath() {
        return signPath;
    }

    public void setSignPath(String signPath) {
        this.signPath = signPath;
    }
}
