/*
 * Public-field request model; all six values are strings set directly without accessors.
 */
package com.lorvotro.gxlinmu.modle;

public class RegisterRequestBody {
    public String idCardNumber;
    public String password;
    public String realName;
    public String telephone;
    public String username;
    public String smsCode;
}
