/*
 * Keeps a process-wide context and a background flag in static fields.
 */
package com.telmero.libutils;

import android.content.Context;

/**
 * Holds the application context for code that has none of its own, and whether the app has just
 * come back from the background. App.onCreate calls init first.
 */
public class ContextUtils {
    private static Context sContext;
    private static boolean isFromBackground;

    public static void init(Context context) {
        // The application context lives as long as the process, so the static field does not keep
        // an activity alive; until init runs, getContext returns null.
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Context getContext() {
        return sContext;
    }

    public static boolean isIsFromBackground() {
        return isFromBackground;
    }

    public static void setIsFromBackground(boolean fromBackground) {
        isFromBackground = fromBackground;
    }
}
