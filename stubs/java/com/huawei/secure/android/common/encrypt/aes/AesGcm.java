// Stand-in for the HMS secure-encrypt library (not served by any registry): only the members this app calls, done with javax.crypto.
package com.huawei.secure.android.common.encrypt.aes;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesGcm {
    /** Hex of the AES-GCM encryption of text ("" on failure). */
    public static String encrypt(String text, byte[] key, byte[] iv) {
        byte[] out = crypt(true, text.getBytes(StandardCharsets.UTF_8), key, iv);
        return out.length == 0 ? "" : String.format("%0" + out.length * 2 + "x", new BigInteger(1, out));
    }

    /** Text of the hex AES-GCM data ("" on failure). */
    public static String decrypt(String hex, byte[] key, byte[] iv) {
        byte[] in = new byte[hex.length() / 2];
        for (int i = 0; i < in.length; i++) in[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        return new String(crypt(false, in, key, iv), StandardCharsets.UTF_8);
    }

    public static byte[] crypt(boolean encrypt, byte[] data, byte[] key, byte[] iv) {
        try {
            Cipher c = Cipher.getInstance("AES/GCM/NoPadding");
            c.init(encrypt ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new GCMParameterSpec(128, iv));
            return c.doFinal(data);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return new byte[0];
        }
    }
}
