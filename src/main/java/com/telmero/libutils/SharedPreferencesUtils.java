/*
 * Forwards every call unchanged to SPConfigUtils and returns its result, so defaults, accepted
 * value types and the storage location are all decided there.
 */
package com.telmero.libutils;

import android.content.Context;

import com.telmero.mcop.utils.SPConfigUtils;

/**
 * The same store as SPConfigUtils (file share_date): server_path, local_user and the other keys
 * kept through ClearCacheUtil live in one file under both names, so each call hands on to it.
 */
public class SharedPreferencesUtils {

    /**
     * The context-free overloads pass no context on, so they depend on SPConfigUtils having one of
     * its own.
     */
    public static void setParam(String key, Object value) {
        SPConfigUtils.setParam(key, value);
    }

    public static void setParam(Context context, String key, Object value) {
        SPConfigUtils.setParam(context, key, value);
    }

    public static Object getParam(String key, Object defaultValue) {
        return SPConfigUtils.getParam(key, defaultValue);
    }

    public static Object getParam(Context context, String key, Object defaultValue) {
        return SPConfigUtils.getParam(context, key, defaultValue);
    }

    public static boolean clearAll(Context context) {
        return SPConfigUtils.clearAll(context);
    }

    public static void putString(Context context, String name, String value) {
        SPConfigUtils.putString(context, name, value);
    }

    public static String getString(Context context, String name) {
        return SPConfigUtils.getString(context, name);
    }
}
