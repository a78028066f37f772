/*
 * Turns the saved language choice into a language code, reading the system locale only when that
 * choice is 0.
 */
package com.telmero.libcommon.utils

import com.telmero.libutils.ContextUtils

object AppCommonInfoUtils {
    private const val LANGUAGE_zh_CN = "zh_CN"
    private const val LANGUAGE_en_US = "en_US"

    fun getLang(): String {
        val selectLanguage = SPUtil.getInstance(ContextUtils.getContext()).selectLanguage
        // 0 follows the system locale, 1 is Chinese, 2 is English
        when (selectLanguage) {
            2 -> {
                return LANGUAGE_en_US
            }
            1 -> {
                return LANGUAGE_zh_CN
            }
            0 -> {
                val language = LocalManageUtil.getSystemLocale(ContextUtils.getContext()).language
                // This is a substring test on the locale's language, so "en" gives en_US, while
                // "fr" or "ja" falls back to zh_CN.
                return if (language.contains("en")) {
                    LANGUAGE_en_US
                } else {
                    LANGUAGE_zh_CN
                }
            }
        }
        // Reached by any stored value other than 0, 1 or 2.
        return LANGUAGE_zh_CN
    }
}
