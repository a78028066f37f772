/*
 * Thin wrappers on android.util.Log. String.valueOf turns a null message into the text "null"
 * before it reaches Log.
 */
package com.telmero.mcop.utils;

import android.util.Log;

/** android.util.Log with null messages allowed. */
public class LogUtil {

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    /**
     * Log.e appends the stack trace of tr to the message.
     */
    public static void e(String tag, String msg, Throwable tr) {
        Log.e(tag, String.valueOf(msg), tr);
    }
}
