// Stand-in for the HMS secure-encrypt library (not served by any registry): only the members this app calls, done with javax.crypto.
package com.huawei.secure.android.common.encrypt.utils;

import java.security.SecureRandom;

public class EncryptUtil {
    private static final SecureRandom RANDOM = new SecureRandom();

    public static byte[] generateSecureRandom(int len) {
        byte[] b = new byte[len];
        RANDOM.nextBytes(b);
        return b;
    }

    /** len random hex digits. */
    public static String generateSecureRandomStr(int len) {
        StringBuilder sb = new StringBuilder();
        for (byte x : generateSecureRandom((len + 1) / 2)) sb.append(String.format("%02x", x));
        return sb.substring(0, len);
    }
}
