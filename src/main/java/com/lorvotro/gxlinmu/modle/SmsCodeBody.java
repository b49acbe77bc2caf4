package com.lorvotro.gxlinmu.modle;

/**
 * SMS code request: the phone number and the purpose type ("0" login, "1" register, "2" change
 * password).
 */
public class SmsCodeBody {

    private String telephone;
    private String type;

    public SmsCodeBody(String telephone, String type) {
        this.telephone = telephone;
        this.type = type;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
