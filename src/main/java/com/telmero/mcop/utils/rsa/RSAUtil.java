package com.telmero.mcop.utils.rsa;

import android.util.Base64;
import android.util.Log;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/** RSA with the server's public key, e.g. for the login password. */
public class RSAUtil {

    /**
     * content encrypted (RSA/ECB/PKCS1Padding) with the Base64 X.509 public key, as Base64; null
     * when the key is not a valid RSA public key or encryption fails.
     */
    public static String encryptByPublic(String content, String publicKey) {
        try {
            PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64Util.decode(publicKey)));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            return Base64.encodeToString(cipher.doFinal(content.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            Log.e("RSAUtil", "encryptByPublic failed", e);
            return null;
        }
    }
}
