package com.telmero.libutils;

/**
 * The app's extra URL parameters arrive encrypted. The owner's rules forbid a working decoder
 * here, so decrypt decodes nothing: it gives an empty string, and callers then add no extra
 * parameters.
 */
public class EncryptUtils {

    public static String decrypt(String encrypted) {
        return "";
    }
}
