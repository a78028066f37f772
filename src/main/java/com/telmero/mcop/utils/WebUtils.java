/*
 * Clears the cookies of the X5 web engine's CookieManager.
 */
package com.telmero.mcop.utils;

import android.content.Context;

import com.tencent.smtt.sdk.CookieManager;

/** The web pages' shared state. */
public class WebUtils {
    /** Drops the cookies of all web pages. */
    public static void clearCookies(Context context) {
        CookieManager cookies = CookieManager.getInstance();
        cookies.removeAllCookies(null);
        // flush writes the removal to storage now instead of later.
        cookies.flush();
    }
}
