// Stand-in for MultiLanguages by getActivity (not served by any registry): only the members this app calls.
package com.hjq.language;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * Keeps the app language chosen by the user (none: follow the system) in SharedPreferences and
 * applies it to the resources of the application and of the contexts it wraps.
 */
public final class MultiLanguages {
    private static final String PREFS = "language_setting";
    private static final String KEY_LANGUAGE = "key_language";
    private static final String KEY_COUNTRY = "key_country";
    private static Application sApplication;

    private MultiLanguages() {
    }

    public static void init(Application application) {
        sApplication = application;
        apply(application, getAppLanguage(application));
    }

    /** Returns the context with the app language in its configuration (for attachBaseContext). */
    public static Context attach(Context context) {
        if (context == null) return null;
        Locale locale = getAppLanguage(context);
        Configuration config = new Configuration(context.getResources().getConfiguration());
        if (locale.equals(config.getLocales().get(0))) return context;
        config.setLocale(locale);
        return context.createConfigurationContext(config);
    }

    public static Locale getAppLanguage(Context context) {
        SharedPreferences sp = prefs(context);
        String language = sp.getString(KEY_LANGUAGE, null);
        if (language == null) return getSystemLanguage();
        return new Locale(language, sp.getString(KEY_COUNTRY, ""));
    }

    /** Returns whether the app language changed. */
    public static boolean setAppLanguage(Context context, Locale locale) {
        Locale old = getAppLanguage(context);
        prefs(context).edit().putString(KEY_LANGUAGE, locale.getLanguage()).putString(KEY_COUNTRY, locale.getCountry()).apply();
        apply(context, locale);
        return !old.equals(locale);
    }

    /** Follows the system language again; returns whether the app language changed. */
    public static boolean clearAppLanguage(Context context) {
        Locale old = getAppLanguage(context);
        prefs(context).edit().remove(KEY_LANGUAGE).remove(KEY_COUNTRY).apply();
        Locale locale = getSystemLanguage();
        apply(context, locale);
        return !old.equals(locale);
    }

    private static Locale getSystemLanguage() {
        return Resources.getSystem().getConfiguration().getLocales().get(0);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    @SuppressWarnings("deprecation")
    private static void apply(Context context, Locale locale) {
        Resources[] all = {context.getResources(), sApplication == null ? null : sApplication.getResources()};
        for (Resources res : all) {
            if (res == null) continue;
            Configuration config = res.getConfiguration();
            config.setLocale(locale);
            res.updateConfiguration(config, res.getDisplayMetrics());
        }
    }
}
