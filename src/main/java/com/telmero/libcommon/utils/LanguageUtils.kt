/*
 * Wraps the MultiLanguages library for the app language. init registers the Application, and the
 * setters either store a fixed locale or clear it so the app follows the system. getLang and
 * isChinese reduce the current locale to one of two codes.
 */
package com.telmero.libcommon.utils

import android.app.Application
import android.content.Context

import com.telmero.libutils.ContextUtils
import com.hjq.language.LocaleContract
import com.hjq.language.MultiLanguages

object LanguageUtils {
    const val LANGUAGE_en_US = "en_US"
    const val LANGUAGE_zh_CN = "zh_CN"

    /**
     * 多语言初始化
     */
    fun init(application: Application) {
        MultiLanguages.init(application)
    }

    /**
     * 绑定语言
     */
    fun attachContext(context: Context?): Context {
        return MultiLanguages.attach(context)
    }

    /**
     * 跟随系统
     */
    fun setAuto(): Boolean {
        return MultiLanguages.clearAppLanguage(ContextUtils.getContext())
    }

    /**
     * 简体中文
     */
    fun setChinese(): Boolean {
        return MultiLanguages.setAppLanguage(ContextUtils.getContext(), LocaleContract.getSimplifiedChineseLocale())
    }

    /**
     * 美国英语
     */
    fun setEnglish(): Boolean {
        return MultiLanguages.setAppLanguage(ContextUtils.getContext(), LocaleContract.getEnglishLocale())
    }

    fun getLang(): String {
        // Any language code containing en maps to en_US, and every other code, such as fr, maps to
        // zh_CN; isChinese below is the exact negation.
        return if (MultiLanguages.getAppLanguage(ContextUtils.getContext()).language.contains("en")) {
            LANGUAGE_en_US
        } else {
            LANGUAGE_zh_CN
        }
    }

    fun isChinese(): Boolean {
        return !MultiLanguages.getAppLanguage(ContextUtils.getContext()).language.contains("en")
    }
}
