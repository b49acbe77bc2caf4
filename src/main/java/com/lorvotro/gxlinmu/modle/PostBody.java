/*
 * Request wrapper that serializes any body to JSON with Constants.GSON, encrypts it through
 * SM2Utils.encryptBase64 and keeps only the resulting string in secretData.
 */
package com.lorvotro.gxlinmu.modle;

import com.lorvotro.gxlinmu.utils.Constants;
import com.lorvotro.gxlinmu.utils.SM2Utils;

public class PostBody<T> {
    private String secretData;

    public PostBody(T body) {
        this.secretData = SM2Utils.encryptBase64(Constants.GSON.toJson(body));
    }

    public String getSecretData() {
        return secretData;
    }

    public void setSecretData(String secretData) {
        this.secretData = secretData;
    }
}
