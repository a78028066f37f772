// Stand-in for HMS ML Kit (not served by any registry): only the members this app calls.
package com.huawei.hms.mlsdk.common;

import android.content.Context;
import android.os.Bundle;

/** The ML Kit's app-wide setting: the context and the app's ids (no API key is set in this app). */
public class MLApplication {
    private static MLApplication instance;
    private final Context context;
    private final MLApplicationSetting setting;

    private MLApplication(Context context) {
        this.context = context;
        this.setting = new MLApplicationSetting(context.getPackageName());
    }

    public static synchronized MLApplication initialize(Context context) {
        if (instance == null) instance = new MLApplication(context.getApplicationContext());
        return instance;
    }

    public static MLApplication getInstance() { return instance; }
    public Context getAppContext() { return context; }
    public MLApplicationSetting getAppSetting() { return setting; }
    public String getUniqueKey() { return context.getPackageName(); }

    public Bundle toBundle() {
        Bundle b = new Bundle();
        b.putString("packageName", setting.getPackageName());
        b.putString("mlSdkVersion", setting.getMLSdkVersion());
        return b;
    }
}
