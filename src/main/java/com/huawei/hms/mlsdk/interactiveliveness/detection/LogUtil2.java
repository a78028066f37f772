/*
 * Writes Android log lines prefixed with the calling code's file, line and method, taken from the
 * current thread's stack. The public level methods pass the android.util.Log priorities 3 to 6 to
 * printLog. printLog builds the message, splits long ones into 4000-character pieces and hands
 * each piece to writeLog for the matching Log call. Priority 8 selects a path that pretty-prints
 * JSON content between two border lines.
 */
package com.huawei.hms.mlsdk.interactiveliveness.detection;

import android.text.TextUtils;
import android.util.Log;

import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class LogUtil2 {
    private static final String LINE_SEPARATOR = System.getProperty("line.separator");

    public static void debug(String str, String str2) {
        printLog(3, str, str2);
    }

    public static void error(String str, String str2) {
        printLog(6, str, str2);
    }

    public static void info(String str, String str2) {
        printLog(4, str, str2);
    }

    public static void warn(String str, String str2) {
        printLog(5, str, str2);
    }

    /**
     * A null or empty tag falls back to a fixed default tag; content is turned into a string, with
     * null printed as the text null.
     */
    private static void printLog(int type, String tag, Object content) {
        Object[] objArr = new Object[]{content};
        String tagn = TextUtils.isEmpty(tag) ? "com.huawei.hms.mlsdk.interactiveliveness.l.x" : tag;
        // Reads a fixed stack depth, so the reported location is right only while the current
        // chain of wrappers sits between the caller and this line. Adding or removing a helper
        // call shifts it to another frame.
        StackTraceElement stackTraceElement = Thread.currentThread().getStackTrace()[5];
        String fileName = stackTraceElement.getFileName();
        String methodName = stackTraceElement.getMethodName();
        int lineNumber = stackTraceElement.getLineNumber();
        // StackTraceElement reports a negative line when none is known; that is clamped to 0 here.
        if (lineNumber < 0) {
            lineNumber = 0;
        }
        // Capitalizes the first letter, so a method named run gives a prefix like
        // [(Foo.java:42)#Run ] before the content.
        methodName = methodName.substring(0, 1).toUpperCase(Locale.ROOT) + methodName.substring(1);
        Object obj = objArr[0];
        String[] parts = new String[]{tagn, obj == null ? "null" : obj.toString(), "[(" + fileName + ":" + lineNumber + ")#" + methodName + " ] "};
        tagn = parts[0];
        String str = parts[1];
        String str2 = parts[2];
        // Priorities 2 to 7 follow the android.util.Log constants from VERBOSE to ASSERT; any
        // other value except 8 writes nothing.
        switch (type) {
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
                String message = str2 + str;
                if (TextUtils.isEmpty(tagn)) {
                    tagn = "com.huawei.hms.mlsdk.interactiveliveness.l.x";
                }
                // Split long messages into chunks of 4000 characters.
                int i = message.length() / 4000;
                // For example, a 9000-character message gives i = 2: pieces 0-4000 and 4000-8000
                // are written, then the 1000-character remainder. At exactly 8000 no remainder is
                // written, and under 4000 the whole message goes out once.
                if (i > 0) {
                    int i2 = 0;
                    for (int j = 0; j < i; j++) {
                        int length = i2 + 4000;
                        writeLog(type, tagn, message.substring(i2, length));
                        i2 = length;
                    }
                    if (i2 < message.length()) {
                        writeLog(type, tagn, message.substring(i2));
                    }
                    return;
                }
                writeLog(type, tagn, message);
                return;
            case 8:
                // Empty content is not printed; instead, a debug line saying so is logged through
                // this same method.
                if (TextUtils.isEmpty(str)) {
                    printLog(3, null, "Empty/Null json content");
                    return;
                }
                if (TextUtils.isEmpty(tagn)) {
                    tagn = "com.huawei.hms.mlsdk.interactiveliveness.l.x";
                }
                try {
                    if (str.startsWith("{")) {
                        // Parsed JSON is indented by four spaces; text that starts with neither a
                        // brace nor a bracket is left unchanged.
                        str = new JSONObject(str).toString(4);
                    } else if (str.startsWith("[")) {
                        str = new JSONArray(str).toString(4);
                    }
                } catch (JSONException unused) {
                    // Not valid JSON; the raw content is logged.
                }
                printBorder(tagn, true);
                // The location prefix becomes the first line. Every line, including each line of
                // the indented JSON, is written at debug level with a leading bar.
                String[] split = (str2 + LINE_SEPARATOR + str).split(LINE_SEPARATOR);
                int count = split.length;
                for (int i3 = 0; i3 < count; i3++) {
                    Log.d(tagn, "|" + split[i3]);
                }
                printBorder(tagn, false);
                return;
            default:
                return;
        }
    }

    private static void writeLog(int type, String tag, String content) {
        // A null tag falls back to x; priorities outside 2 to 7 are dropped without output.
        String tagn = tag == null ? "x" : tag;
        switch (type) {
            case 2:
                Log.v(tagn, content);
                return;
            case 3:
                Log.d(tagn, content);
                return;
            case 4:
                Log.i(tagn, content);
                return;
            case 5:
                Log.w(tagn, content);
                return;
            case 6:
                Log.e(tagn, content);
                return;
            case 7:
                Log.wtf(tagn, content);
                return;
            default:
                return;
        }
    }

    /**
     * printLog calls this with true before the JSON body and false after it, each time logging one
     * fixed border line at debug level.
     */
    public static void printBorder(String tagn, boolean start) {
        if (start) {
            Log.d(tagn, "\u2554\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550");
            return;
        }
        Log.d(tagn, "\u255a\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550");
    }
}
