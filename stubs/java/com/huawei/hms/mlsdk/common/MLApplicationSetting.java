// Stand-in for HMS ML Kit (not served by any registry): only the members this app calls.
package com.huawei.hms.mlsdk.common;

public class MLApplicationSetting {
    private final String packageName;
    private String appId, apiKey, certFingerprint;

    MLApplicationSetting(String packageName) { this.packageName = packageName; }
    public String getAppId() { return appId; }
    public String getPackageName() { return packageName; }
    public String getCertFingerprint() { return certFingerprint; }
    public String getApiKey() { return apiKey; }
    public String getMLSdkVersion() { return "3.12.0.300"; }
}
