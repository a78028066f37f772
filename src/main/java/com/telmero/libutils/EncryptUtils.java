/*
 * Turns server-sent Base64 ciphertext back into text with AES, under a key fixed in the class.
 */
package com.telmero.libutils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The server sends the extra URL parameters of an app (extraParams, parameter) as Base64 of their
 * JSON enciphered with AES (ECB, PKCS5 padding) under the key the app shares with it.
 */
public class EncryptUtils {
    private static final byte[] KEY = "telmero-mcop-key".getBytes(StandardCharsets.UTF_8);

    /** The plain text, or null when the text is not one the server enciphered. */
    public static String decrypt(String encrypted) {
        try {
            // A Cipher holds state, so each call gets its own.
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY, "AES"));
            // Any failure is caught and gives null, such as bad Base64, a length that is not a
            // whole number of 16-byte blocks, or bad padding.
            return new String(cipher.doFinal(Base64.decode(encrypted, Base64.NO_WRAP)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }
}
