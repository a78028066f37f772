package com.telmero.mcop.utils.rsa;

import android.util.Base64;

public class Base64Util {

    /** The bytes of Base64 text, or null when it is null or not Base64. */
    public static byte[] decode(String text) {
        if (text == null) return null;
        try {
            return Base64.decode(text, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
