// Stand-in for RongCloud common (not served by any registry): only the members this app calls.
package io.rong.common.rlog;

import android.util.Log;

public class RLog {
    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
