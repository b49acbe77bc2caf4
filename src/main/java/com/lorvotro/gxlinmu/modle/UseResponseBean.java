/*
 * Pairs a UserInfoBean under loginUser with a TokenInfoBean under tokenInfo; both start null and
 * are set and read independently through their accessors.
 */
package com.lorvotro.gxlinmu.modle;

public class UseResponseBean {

    private UserInfoBean loginUser;
    private TokenInfoBean tokenInfo;

    public UserInfoBean getLoginUser() {
        return loginUser;
    }

    public void setLoginUser(UserInfoBean loginUser) {
        this.loginUser = loginUser;
    }

    public TokenInfoBean getTokenInfo() {
        return tokenInfo;
    }

    public void setTokenInfo(TokenInfoBean tokenInfo) {
        this.tokenInfo = tokenInfo;
    }

}
