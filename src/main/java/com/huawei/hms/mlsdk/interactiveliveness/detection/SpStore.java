/*
 * Caches one wrapper per SharedPreferences file name. The wrapper reads strings safely and writes
 * or clears with asynchronous apply. open creates a wrapper the first time a name is seen and
 * returns the cached one after that. An empty or null name maps to the default preferences.
 */
package com.huawei.hms.mlsdk.interactiveliveness.detection;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.huawei.hms.ml.common.utils.SmartLog;

import java.util.HashMap;
import java.util.Map;

/**
 * SharedPreferences utility class
 *
 */
public class SpStore {
    private static final String logTag = StringBuilderUtil.create("ML_BILL").append("l").toString();
    /**
     * Keyed by file name. HashMap accepts a null key, which open treats like an empty name.
     */
    private static volatile Map<String, SpStore> instances = new HashMap<>();
    private SharedPreferences.Editor editor;
    private SharedPreferences sp;

    /**
     * One editor is created per instance and reused for all writes.
     */
    private SpStore(String name, Context context) {
        if (TextUtils.isEmpty(name)) {
            sp = PreferenceManager.getDefaultSharedPreferences(context);
        } else {
            sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        }
        editor = sp.edit();
    }

    /**
     * getInstance
     *
     * @param path The name of the SharedPreferences file; the default preferences are used when it is empty
     * @param context The context of the host app
     * @return SpStore
     */
    public static SpStore open(String path, Context context) {
        // Double-checked creation under the class lock. The context from the first call for a name
        // is kept, and contexts passed later for that name are ignored.
        if (null == instances.get(path)) {
            synchronized (SpStore.class) {
                if (null == instances.get(path)) {
                    instances.put(path, new SpStore(path, context));
                }
            }
        }
        return instances.get(path);
    }

    public void putString(String key, String value) {
        // apply updates memory at once and writes to disk in the background, so it does not report
        // failure.
        editor.putString(key, value).apply();
    }

    public String getString(String key, String defaultValue) {
        try {
            return sp.getString(key, defaultValue);
        } catch (ClassCastException e) {
            SmartLog.e(logTag, "get string value failed, key=" + key);
            return defaultValue;
        }
    }

    public void clear() {
        // Removes every key in this preferences file, not only keys written through this wrapper.
        editor.clear().apply();
    }

}
