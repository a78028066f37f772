// Stand-in for the HMS secure-encrypt library (not served by any registry): only the members this app calls, done with javax.crypto.
package com.huawei.secure.android.common.encrypt.hash;

import java.security.GeneralSecurityException;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

public class PBKDF2 {
    public static byte[] pbkdf2SHA256(char[] password, byte[] salt, int iterations, int bits) { return derive("PBKDF2WithHmacSHA256", password, salt, iterations, bits); }
    public static byte[] pbkdf2(char[] password, byte[] salt, int iterations, int bits) { return derive("PBKDF2WithHmacSHA1", password, salt, iterations, bits); }

    private static byte[] derive(String alg, char[] password, byte[] salt, int iterations, int bits) {
        try {
            return SecretKeyFactory.getInstance(alg).generateSecret(new PBEKeySpec(password, salt, iterations, bits)).getEncoded();
        } catch (GeneralSecurityException e) {
            return null;
        }
    }
}
