/*
 * String tests that accept null, plus digit extraction.
 */
package com.telmero.mcop.utils;

public class StringUtil {

    /** True for null and "". */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /** True for a non-empty string of digits only. */
    public static boolean isNumber(String str) {
        return !isEmpty(str) && str.matches("\\d+");
    }

    /** The digits of str as a number ("G8" gives 8); 0 when it has none. */
    public static int getIntFromString(String str) {
        // All digits anywhere in the text are joined, so "a1b2" gives 12. Digits worth more than
        // Integer.MAX_VALUE make parseInt throw NumberFormatException.
        String digits = str == null ? "" : str.replaceAll("\\D", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }
}
