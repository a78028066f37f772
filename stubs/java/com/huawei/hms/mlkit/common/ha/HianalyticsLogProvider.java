// Stand-in for HMS ML Kit analytics (not served; an analytics service): only the members this app calls, recording nothing.
package com.huawei.hms.mlkit.common.ha;

import android.content.Context;
import android.os.Bundle;

public class HianalyticsLogProvider {
    private static final HianalyticsLogProvider INSTANCE = new HianalyticsLogProvider();
    public static HianalyticsLogProvider getInstance() { return INSTANCE; }
    public HianalyticsLog logBegin(Context context, Bundle bundle) { return new HianalyticsLog(); }
    public void logEnd(HianalyticsLog log) { }
    public void reportAndCancelTimer(String module) { }
}
