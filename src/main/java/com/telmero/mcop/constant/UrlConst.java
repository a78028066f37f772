/*
 * Builds full addresses from the stored server setting, which is read again on each call, so a
 * changed server applies at once. Relative image and download paths are resolved under it, and
 * absolute ones pass through unchanged.
 */
package com.telmero.mcop.constant;

import android.content.Context;
import android.net.Uri;

import com.telmero.libutils.SharedPreferencesUtils;
import com.telmero.mcop.utils.SPConfigUtils;

/**
 * Server addresses. The server comes from the setting server_path (no trailing slash); the
 * address below is only its default.
 */
public class UrlConst {
    private static final String DEFAULT_SERVER_PATH = "https://server.example";

    public static String getSeverPath() {
        return (String) SharedPreferencesUtils.getParam(SPConfigUtils.SERVER_PATH, DEFAULT_SERVER_PATH);
    }

    /** Base of the legacy API paths ("api/mcop/..."), ending in a slash. */
    public static String getBasePath() {
        return getSeverPath() + "/cop/";
    }

    /** Host name the configured server is known by. */
    public static String getAlias(Context context) {
        // Null when the stored value parses without a host.
        return Uri.parse(getSeverPath()).getHost();
    }

    /** An image address as is when absolute, else under the configured server. */
    public static String getWholeImageUrl2(String url) {
        if (url == null || url.startsWith("http")) return url;
        return getSeverPath() + (url.startsWith("/") ? url : "/" + url);
    }

    /** appUrl as is when absolute, else resolved under the legacy API base. */
    public static String getApkDownloadUrl(String appUrl) {
        if (appUrl == null || appUrl.startsWith("http")) return appUrl;
        return getBasePath() + (appUrl.startsWith("/") ? appUrl.substring(1) : appUrl);
    }
}
