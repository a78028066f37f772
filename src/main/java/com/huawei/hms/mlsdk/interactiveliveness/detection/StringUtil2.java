/*
 * Takes a substring with bounds checks, returning an empty string instead of throwing for bad
 * input.
 */
package com.huawei.hms.mlsdk.interactiveliveness.detection;

import android.text.TextUtils;

import com.huawei.hms.ml.common.utils.SmartLog;

public class StringUtil2 {
    private static final String logTag = StringBuilderUtil.create("ML_BILL").append("m").toString();

    /**
     * substring
     *
     */
    public static String substring(String str, int top, int bottom) {
        // Example: ("abcdef", 2, 4) gives "cd". ("abcdef", 3, 2) or an end index past the length
        // gives "". Null or empty input also gives "".
        if (TextUtils.isEmpty(str) || top < 0 || bottom > str.length() || bottom < top) {
            return "";
        }
        String temp;
        try {
            // The catch is only a fallback after the checks above have passed.
            temp = str.substring(top, bottom);
        } catch (StringIndexOutOfBoundsException e) {
            SmartLog.e(logTag, "substring exception", e);
            temp = "";
        }
        return temp;
    }

}
