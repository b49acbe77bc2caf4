/*
 * Adds a single UserNoticeBean data field to MBaseResponse; it stays null until set.
 */
package com.lorvotro.gxlinmu.modle;

public class UserNoticeDetailResq extends MBaseResponse {
    private UserNoticeBean data;

    public UserNoticeBean getData() {
        return data;
    }

    public void setData(UserNoticeBean data) {
        this.data = data;
    }

}
