/*
 * Reports the system locale.
 */
package com.telmero.libcommon.utils

import android.content.Context
import android.content.res.Resources
import java.util.Locale

object LocalManageUtil {
    /** The device's locale, whatever language the app itself shows. */
    fun getSystemLocale(context: Context): Locale {
        // Resources.getSystem ignores locales set on the app's own resources; index 0 is the
        // user's first choice.
        return Resources.getSystem().configuration.locales[0]
    }
}
