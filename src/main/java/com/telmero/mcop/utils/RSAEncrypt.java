/*
 * Encrypts a string with an RSA public key given as Base64 X.509 bytes, using PKCS#1 v1.5 padding,
 * and returns the ciphertext in Base64.
 */
package com.telmero.mcop.utils;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * rsa加密工具类
 */
public class RSAEncrypt {
    //返回base64编码的加密数据,失败时返回空串

    public static String rsaEncode(String message, String rsaPublicKey) {
        String rsaStr = "";
        try {
            byte[] raw = Base64.decode(rsaPublicKey, Base64.DEFAULT);
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            RSAPublicKey pbk = (RSAPublicKey) keyFactory.generatePublic(new X509EncodedKeySpec(raw));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, pbk);
            // One doFinal handles the whole UTF-8 text, so it must fit the key size less 11
            // padding bytes, e.g. 245 bytes for a 2048-bit key; longer text throws.
            byte[] result = cipher.doFinal(message.getBytes("UTF-8"));
            rsaStr =  Base64.encodeToString(result, Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rsaStr;
    }
}
