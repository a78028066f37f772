/*
 * Converts dp to pixels and gives screen width and height in pixels, all read from the display
 * metrics of App.mContext, which must be set before any call.
 */
package com.telmero.mcop.utils;

import android.util.DisplayMetrics;
import android.util.TypedValue;

public class PixUtils {
    public static int dp2px(float dp) {
        DisplayMetrics metrics = App.mContext.getResources().getDisplayMetrics();
        // The int cast truncates: 10.3dp at density 1.5 is 15.45 and returns 15.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics);
    }

    public static int getScreenWidth() {
        DisplayMetrics outMetrics = App.mContext.getResources().getDisplayMetrics();
        return outMetrics.widthPixels;
    }

    public static int getScreenHeight() {
        DisplayMetrics outMetrics = App.mContext.getResources().getDisplayMetrics();
        return outMetrics.heightPixels ;
    }
}
