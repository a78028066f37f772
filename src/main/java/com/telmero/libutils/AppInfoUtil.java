/*
 * Answers version, hardware and identity questions from the package manager, build constants,
 * secure settings and telephony. Each method stands alone. Those given a null context, or no
 * context at all, fall back to ContextUtils, which must be initialised first.
 */
package com.telmero.libutils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.telmero.mcop.utils.SecurityUtils;

/** App version and device facts sent with logins, logs and H5 pages. */
public class AppInfoUtil {

    public static String getVersionName(Context context) {
        Context ctx = context != null ? context : ContextUtils.getContext();
        try {
            // Flags 0 asks for the basic package info only, which includes versionName.
            return ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getManufacturers() {
        return Build.MANUFACTURER;
    }

    public static String getPhoneModel() {
        return Build.MODEL;
    }

    public static String getSysVersion() {
        return Build.VERSION.RELEASE;
    }

    @SuppressLint("HardwareIds")
    public static String getAndroidId() {
        return Settings.Secure.getString(ContextUtils.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /** MD5 of the Android id with the maker and model, so one device always gives the same id. */
    public static String getDeviceMd5Id() {
        // The three strings are joined with no separator before hashing, so a null Android id
        // enters as the text "null".
        return SecurityUtils.getMD5(getAndroidId() + Build.MANUFACTURER + Build.MODEL);
    }

    /** The IMEI, or "" where the system does not give it to apps (no READ_PHONE_STATE, Android 10+). */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getIMEI(Context context) {
        Context ctx = context != null ? context : ContextUtils.getContext();
        try {
            TelephonyManager tm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
            // A device without a telephony service yields a null manager, and a null id is mapped
            // to "" as well, so callers never receive null.
            String imei = tm == null ? null : tm.getImei();
            return imei == null ? "" : imei;
        } catch (SecurityException | UnsupportedOperationException e) {
            return "";
        }
    }
}
