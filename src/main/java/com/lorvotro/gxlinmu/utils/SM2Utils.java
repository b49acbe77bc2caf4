/*
 * Static SM2 helpers that share one Hutool SM2 instance, built when the class loads from the two
 * fixed key strings. Encryption uses the public key and returns Base64, and decryption uses the
 * private key.
 */
package com.lorvotro.gxlinmu.utils;

import cn.hutool.crypto.SmUtil;
import cn.hutool.crypto.asymmetric.KeyType;
import cn.hutool.crypto.asymmetric.SM2;

public class SM2Utils {
    private SM2Utils(){}

    private static final String privateKey = "YOUR_SM2_PRIVATE_KEY";
    private static final String publicKey = "YOUR_SM2_PUBLIC_KEY";
    private static final SM2 SM2 = SmUtil.sm2(privateKey, publicKey);

    public static String encryptBase64(String content){
        return SM2.encryptBase64(content.getBytes(), KeyType.PublicKey);
    }

    public static String decryptStr(String data){
        return SM2.decryptStr(data, KeyType.PrivateKey);
    }

    public static byte[] decrypt(String data){
        return SM2.decrypt(data, KeyType.PrivateKey);
    }

}
