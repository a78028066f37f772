/*
 * Starts a StringBuilder already holding the given text, ready for chained appends.
 */
package com.huawei.hms.mlsdk.interactiveliveness.detection;

public class StringBuilderUtil {
    public static StringBuilder create(String data) {
        return new StringBuilder().append(data);
    }
}
