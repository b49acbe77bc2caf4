package com.lorvotro.gxlinmu.modle;

/**
 * Logged-in user ("loginUser" of the login response). Also the row of the local user table, so
 * it holds only String fields (TableHelper makes one column per field) and loginId is the key.
 */
public class UserInfoBean {

    private String loginId;
    private String username;
    private String realName;
    private String idCardNumber;
    private String telephone;
    private String roleSign;
    private String xzCode;
    private String tokenValue;

    public String getLoginId() {
        return loginId;
    }

    public void setLoginId(String loginId) {
        this.loginId = loginId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getIdCardNumber() {
        return idCardNumber;
    }

    public void setIdCardNumber(String idCardNumber) {
        this.idCardNumber = idCardNumber;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    /**
     * Contains "admin" for administrators.
     */
    public String getRoleSign() {
        return roleSign;
    }

    public void setRoleSign(String roleSign) {
        this.roleSign = roleSign;
    }

    public String getXzCode() {
        return xzCode;
    }

    public void setXzCode(String xzCode) {
        this.xzCode = xzCode;
    }

    /**
     * Token sent in the "Token" header. The login response has it in tokenInfo; it is copied here
     * so it is stored with the user.
     */
    public String getTokenValue() {
        return tokenValue;
    }

    public void setTokenValue(String tokenValue) {
        this.tokenValue = tokenValue;
    }
}
