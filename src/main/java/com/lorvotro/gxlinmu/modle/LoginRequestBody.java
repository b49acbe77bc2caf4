package com.lorvotro.gxlinmu.modle;

/**
 * Login request. In password mode (mmModel true) it carries username and password for "login";
 * in SMS-code mode it carries telephone and smsCode for "login/byCode".
 */
public class LoginRequestBody {

    private String username;
    private String password;
    private String telephone;
    private String smsCode;
    private boolean mmModel;

    public LoginRequestBody() {
    }

    /**
     * @param username  user name in password mode, phone number in SMS-code mode
     * @param password  password in password mode, SMS code in SMS-code mode
     * @param isMmModel true for password mode
     */
    public LoginRequestBody(String username, String password, boolean isMmModel) {
        this.mmModel = isMmModel;
        if (isMmModel) {
            this.username = username;
            this.password = password;
        } else {
            this.telephone = username;
            this.smsCode = password;
        }
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getSmsCode() {
        return smsCode;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }

    public boolean isMmModel() {
        return mmModel;
    }

    public void setMmModel(boolean mmModel) {
        this.mmModel = mmModel;
    }
}
