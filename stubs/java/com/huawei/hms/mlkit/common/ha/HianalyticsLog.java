// Stand-in for HMS ML Kit analytics (not served; an analytics service): only the members this app calls, recording nothing.
package com.huawei.hms.mlkit.common.ha;

public class HianalyticsLog {
    public HianalyticsLog setApiName(String name) { return this; }
    public HianalyticsLog setModuleName(String name) { return this; }
    public HianalyticsLog setApkVersion(String version) { return this; }
}
