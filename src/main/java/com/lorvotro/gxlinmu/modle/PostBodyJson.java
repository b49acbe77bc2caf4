/*
 * Works like PostBody but takes JSON text that is already serialized, encrypting it directly with
 * SM2Utils.encryptBase64 into secretData.
 */
package com.lorvotro.gxlinmu.modle;

import com.lorvotro.gxlinmu.utils.SM2Utils;

public class PostBodyJson {
    private String secretData;

    public PostBodyJson(String json) {
        this.secretData = SM2Utils.encryptBase64(json);
    }

    public String getSecretData() {
        return secretData;
    }

    public void setSecretData(String secretData) {
        this.secretData = secretData;
    }
}
