// Stand-in for the RongCloud IMKit fork's utils (not served by any registry): only the members this app calls.
package io.rong.imkit.utils;

import android.content.res.Resources;

public class ConvertUtils {
    public static int dpToPx(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
