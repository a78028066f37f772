/*
 * Phone model, Android release and app version name, read from Build and AppInfoUtil.
 */
package com.telmero.mcop.utils;

import android.content.Context;
import android.os.Build;

import com.telmero.libutils.AppInfoUtil;

/** The phone and app facts that name a log file. */
public class SystemUtil {
    public static String getAppVersionName(Context context) {
        return AppInfoUtil.getVersionName(context);
    }

    public static String getSystemModel() {
        return Build.MODEL;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }
}
