package com.lorvotro.gxlinmu.modle;

/**
 * "tokenInfo" of the login response: header name and token value for the logged-in id.
 */
public class TokenInfoBean {

    private String tokenName;
    private String tokenValue;
    private String loginId;

    public String getTokenName() {
        return tokenName;
    }

    public void setTokenName(String tokenName) {
        this.tokenName = tokenName;
    }

    public String getTokenValue() {
        return tokenValue;
    }

    public void setTokenValue(String tokenValue) {
        this.tokenValue = tokenValue;
    }

    public String getLoginId() {
        return loginId;
    }

    public void setLoginId(String loginId) {
        this.loginId = loginId;
    }
}
