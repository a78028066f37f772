// Stand-in for the HMS secure-encrypt library (not served by any registry): only the members this app calls, done with javax.crypto.
package com.huawei.secure.android.common.encrypt.hash;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SHA {
    /** Hex SHA-256 of the text ("" for null). */
    public static String sha256Encrypt(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte x : MessageDigest.getInstance("SHA-256").digest(String.valueOf(text == null ? "" : text).getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02x", x));
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            return "";
        }
    }
}
