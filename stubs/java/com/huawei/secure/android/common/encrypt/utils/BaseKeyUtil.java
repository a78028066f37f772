// Stand-in for the HMS secure-encrypt library (not served by any registry): only the members this app calls, done with javax.crypto.
package com.huawei.secure.android.common.encrypt.utils;

import com.huawei.secure.android.common.encrypt.hash.PBKDF2;

public class BaseKeyUtil {
    /** A root key of len bytes from three key parts and a salt. */
    public static byte[] exportRootKey(String part1, String part2, String part3, byte[] salt, int len, boolean sha256) {
        char[] password = (part1 + part2 + part3).toCharArray();
        return sha256 ? PBKDF2.pbkdf2SHA256(password, salt, 10000, len * 8) : PBKDF2.pbkdf2(password, salt, 10000, len * 8);
    }
}
