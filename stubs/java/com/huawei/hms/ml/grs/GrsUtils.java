// Stand-in for HMS GRS routing (not served by any registry): routes the ML Kit's cloud calls to the server the app is set to (setting server_path).
package com.huawei.hms.ml.grs;

import android.content.Context;

import com.telmero.mcop.constant.UrlConst;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GrsUtils {
    public static Object initGrsVisionSearchClientWithCountry(Context context, String countryCode) { return context; }
    public static List<String> getVisionSearchUrls(Object client) { return getUrls((Context) client, false); }

    public static List<String> getUrls(Context context, boolean vision) {
        return Collections.singletonList(UrlConst.getSeverPath() + "/");
    }

    public static List<String> addHttpsHeaders(List<String> urls) {
        List<String> out = new ArrayList<>();
        for (String u : urls) out.add(u.contains("://") ? u : "https://" + u);
        return out;
    }
}
