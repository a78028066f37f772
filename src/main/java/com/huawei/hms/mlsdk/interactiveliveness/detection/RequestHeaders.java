/*
 * Builds the HTTP header map for a request from the application settings. It includes a fresh
 * random request ID, the device country code and a bearer authorization header. Each call returns
 * a new map.
 */
package com.huawei.hms.mlsdk.interactiveliveness.detection;

import com.huawei.hms.ml.common.utils.CountryCodeBean;
import com.huawei.hms.mlsdk.common.MLApplication;
import com.huawei.hms.mlsdk.common.MLApplicationSetting;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Set request headers
 *
 */
public class RequestHeaders {

    private RequestHeaders() {
    }

    private static final String logTag = StringBuilderUtil.create("ML_BILL").append("i").toString();

    /**
     * BuildHeaders
     *
     * @param applicationSetting applicationSetting
     * @return Headers Map
     */
    public static Map<String, String> build(MLApplicationSetting applicationSetting) {
        Map<String, String> headers = new HashMap<String, String>();
        // A new UUID is drawn on every call, so each request gets its own X-Request-ID.
        UUID uuid = UUID.randomUUID();
        headers.put("Content-Type", "application/json");
        headers.put("X-User-Agent", "X-User-Agent");
        headers.put("Accept", "application/json");
        headers.put("X-Request-ID", String.valueOf(uuid));
        headers.put("HMS-APPLICATION-ID", applicationSetting.getAppId());
        headers.put("X-Package-Name", applicationSetting.getPackageName());
        // The country code is looked up from the application context on every call.
        CountryCodeBean countryCodeBean = new CountryCodeBean(MLApplication.getInstance().getAppContext(), false);
        String countryCode = countryCodeBean.getCountryCode();
        headers.put("X-Country-Code", countryCode);
        headers.put("certFingerprint", applicationSetting.getCertFingerprint());
        // String concatenation turns a null API key into "Bearer null". Other null settings are
        // stored as null values, which HashMap allows.
        headers.put("Authorization", "Bearer " + applicationSetting.getApiKey());
        headers.put("X-Mlkit-Version", applicationSetting.getMLSdkVersion());
        return headers;
    }
}
