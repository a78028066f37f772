/*
 * Keeps one Toast and reuses it for every message, setting its text and duration before each show.
 * init builds it from the given Context; if init was never called, the first show builds it from
 * ContextUtils.getContext().
 */
package com.telmero.mcop.utils;

import android.content.Context;
import android.widget.Toast;

import com.telmero.libutils.ContextUtils;

public final class ToastUtil {

    /**
     * Toast
     */
    private static Toast toast;

    public static void init(Context context) {
        toast = Toast.makeText(context, "", Toast.LENGTH_SHORT);
    }

    private ToastUtil() {

    }

    public static void shortShow(CharSequence content) {
        toastShow(content, Toast.LENGTH_SHORT);
    }

    public static void longShow(CharSequence content) {
        toastShow(content, Toast.LENGTH_LONG);
    }

    private static void toastShow(CharSequence content, int duration) {
        if (toast == null) {
            toast = Toast.makeText(ContextUtils.getContext(), "", Toast.LENGTH_SHORT);
        }
        toast.setText(content);
        toast.setDuration(duration);
        toast.show();

    }

}
