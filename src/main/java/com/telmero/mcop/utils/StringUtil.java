package com.telmero.mcop.utils;

public class StringUtil {

    /** True for null and "". */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
