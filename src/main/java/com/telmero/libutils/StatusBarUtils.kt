/*
 * Switches an activity between drawing under a transparent status bar and normal layout, and sets
 * whether the status bar text and icons are dark. The text-color path applies the standard API 23
 * flag and then, for each vendor detected through system properties or the manufacturer name, a
 * vendor call made by reflection; several of these can run on one device. setFullScreen and
 * setNotFullScreen replace the whole visibility value, so they clear an earlier dark-text setting
 * and belong before the text-color call.
 */
package com.telmero.libutils

import android.app.Activity
import android.graphics.Color
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import java.lang.reflect.Field

object StatusBarUtils {
    /**
     * LAYOUT_STABLE with LAYOUT_FULLSCREEN lets content extend under a still-visible status bar,
     * which the transparent color then shows through. Below API 21 nothing changes.
     */
    fun setFullScreen(mActivity: Activity, hideNavigation: Boolean = false) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val decorView = mActivity.window
                .decorView
            var option = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
            if (hideNavigation) {
                option = option or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            }
            decorView.systemUiVisibility = option
            mActivity.window.statusBarColor = Color.TRANSPARENT
        }
    }

    /**
     * Writing 0 drops every system UI flag, including the light status bar bit set by
     * setStatusBarTextColor.
     */
    fun setNotFullScreen(mActivity: Activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mActivity.window
                .decorView.systemUiVisibility = 0
        }
    }

    /**
     * 6.0以后直接提供更改状态栏字体颜色的方案，但厂商也可能会改动；
     * 6.0之前需要分别调用厂商自己的方法；
     * @param activity
     * @param dark 状态栏字体是否为暗色
     */
    fun setStatusBarTextColorCompat(activity: Activity, dark: Boolean) {
        // The checks are independent, not exclusive. On a Samsung device with API 23 or later,
        // both the standard call and the Samsung call run, and the Samsung call, being last, sets
        // the final visibility value.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            setStatusBarTextColor(activity, dark)
        }
        if (isMIUI()) {
            setMIUIStatusBarTextColor(activity, dark)
        }
        if (isEMUI()) {
            setEMUIStatusBarTextColor(activity, dark)
        }
        if (isOPPO()) {
            setOPPOStatusBarTextColor(activity, dark)
        }
        if (isSamsung()) {
            setSamsungStatusBarTextColor(activity, dark)
        }
    }

    /**
     * Only the light status bar bit changes, and other bits such as the fullscreen layout flags
     * are kept. dark = true sets the bit, and false clears it with the inverted mask.
     */
    private fun setStatusBarTextColor(activity: Activity, dark: Boolean) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val decorView = activity.window.decorView
            val vis = decorView.systemUiVisibility
            decorView.systemUiVisibility = if (dark) {
                vis or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            } else {
                vis and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            }
        }
    }

    private fun isMIUI(): Boolean {
        return !TextUtils.isEmpty(getSystemProperty("ro.miui.ui.version.name"))
    }

    private fun isEMUI(): Boolean {
        return !TextUtils.isEmpty(getSystemProperty("ro.build.version.emui"))
    }

    private fun isOPPO(): Boolean {
        return !TextUtils.isEmpty(getSystemProperty("ro.build.version.opporom"))
    }

    private fun isSamsung(): Boolean {
        return Build.MANUFACTURER.equals("samsung", ignoreCase = true)
    }

    /**
     * Reads the hidden SystemProperties.get through reflection. The method is static, so the
     * receiver passed to invoke is not used. Any failure yields an empty string, which makes the
     * vendor checks false.
     */
    private fun getSystemProperty(key: String): String? {
        val prop: String
        prop = try {
            val c = Class.forName("android.os.SystemProperties")
            val get = c.getMethod("get", String::class.java)
            get.invoke(c, key) as String
        } catch (ignore: Exception) {
            ""
        }
        return prop
    }

    /**
     * setExtraFlags takes a value and a mask. Passing the dark flag as the mask means only that
     * bit changes: it is set when dark is true and cleared otherwise.
     */
    private fun setMIUIStatusBarTextColor(activity: Activity, dark: Boolean) {
        try {
            val window = activity.window
            val clazz: Class<*> = window.javaClass
            val layoutParams = Class.forName("android.view.MiuiWindowManager\$LayoutParams")
            val field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE")
            val darkModeFlag = field.getInt(layoutParams)
            val extraFlagField = clazz.getMethod("setExtraFlags", Integer.TYPE, Integer.TYPE)
            extraFlagField.invoke(window, if (dark) darkModeFlag else 0, darkModeFlag)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun setEMUIStatusBarTextColor(activity: Activity, dark: Boolean) {
        try {
            val winPara = activity.window.attributes
            val layoutParamsExCls = Class.forName("com.huawei.android.view.ViewEx\$WindowLayoutParamsEx")
            val field = layoutParamsExCls.getField("FLAG_STATUS_BAR_DARK_ICON")
            val darkModeFlag = field.getInt(layoutParamsExCls)
            val extraFlagField = WindowManager.LayoutParams::class.java.getMethod("setHwFlags",
                Integer.TYPE, Integer.TYPE)
            extraFlagField.invoke(winPara, if (dark) darkModeFlag else 0, darkModeFlag)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun setOPPOStatusBarTextColor(activity: Activity, dark: Boolean) {
        try {
            val window = activity.window
            val lp = window.attributes
            // Both fields come from the framework LayoutParams class by reflection. The mode
            // constant is static, hence getInt(null), while the flags field is read per instance.
            // Reassigning window.attributes afterwards makes the window apply the changed params.
            val darkModeFlag: Field = WindowManager.LayoutParams::class.java.getDeclaredField("OP_STATUS_BAR_DARK_MODE")
            val flags: Field = WindowManager.LayoutParams::class.java.getDeclaredField("meizuFlags")
            darkModeFlag.isAccessible = true // 可访问
            flags.isAccessible = true // 可访问
            val bit = darkModeFlag.getInt(null)
            var value = flags.getInt(lp)
            value = if (dark) {
                value or bit
            } else {
                value and bit.inv()
            }
            flags.setInt(lp, value)
            window.attributes = lp
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun setSamsungStatusBarTextColor(activity: Activity, dark: Boolean) {
        try {
            val window = activity.window
            val decorView = window.decorView
            // Unlike setStatusBarTextColor, this replaces the whole visibility value, so any flags
            // set earlier by setFullScreen are dropped.
            decorView.systemUiVisibility = if (dark) 0x2000 else 0
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
