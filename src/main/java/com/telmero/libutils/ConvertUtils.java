/*
 * Converts dp and sp to whole pixels using the display metrics of the stored application context.
 */
package com.telmero.libutils;

import android.util.TypedValue;

/** dp and sp to pixels on the current display. */
public class ConvertUtils {

    public static int dpToPx(float dp) {
        // Both casts drop the fraction: 10dp at density 2.75 gives 27.5, returned as 27.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                ContextUtils.getContext().getResources().getDisplayMetrics());
    }

    public static int spToPx(float sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                ContextUtils.getContext().getResources().getDisplayMetrics());
    }
}
