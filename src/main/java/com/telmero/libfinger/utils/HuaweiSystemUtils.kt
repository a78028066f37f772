/*
 * Detects HarmonyOS and EMUI and their versions by reflection, through a Huawei build class and
 * Android system properties. Each probe returns false, -1 or an empty string when the class,
 * method or property cannot be read.
 */
package com.telmero.libfinger.utils

import android.os.Build

object HuaweiSystemUtils {
    fun isHarmonyOS(): Boolean {
        return try {
            val buildExClass = Class.forName("com.huawei.system.BuildEx")
            // getOsBrand is invoked with the class as receiver, as for a static method. Any
            // failure, such as the class being absent, yields false.
            val osBrand = buildExClass.getMethod("getOsBrand").invoke(buildExClass)
            "Harmony".equals(osBrand?.toString(), ignoreCase = true)
        } catch (_: Throwable) {
            false
        }
    }

    fun getHarmonyMajorVersion(): Int {
        if (!isHarmonyOS()) {
            return -1
        }
        try {
            val platformVersion = getSystemProperty("hw_sc.build.platform.version", "")
            if (platformVersion.isNotEmpty()) {
                // Keeps the part before the first dot, so "3.0.0" gives 3. A non-numeric prefix
                // gives -1.
                val majorVersionStr = platformVersion.substringBefore('.')
                return majorVersionStr.toIntOrNull() ?: -1
            }
        } catch (_: Exception) {
        }

        return -1
    }

    fun isHarmonyOS2Plus(): Boolean {
        val majorVersion = getHarmonyMajorVersion()
        return majorVersion >= 2
    }

    fun isEMUI(): Boolean {
        val emuiVersion = getSystemProperty("ro.build.version.emui", "")
        return emuiVersion.isNotEmpty()
    }

    fun getEMUIVersion(): String {
        val emuiVersion = getSystemProperty("ro.build.version.emui", "")
        // Strips the prefix, so "EmotionUI_9.1.0" becomes "9.1.0". Other values come back
        // unchanged.
        return if (emuiVersion.startsWith("EmotionUI_")) {
            emuiVersion.substring("EmotionUI_".length)
        } else {
            emuiVersion
        }
    }

    fun isEMUI4Plus(): Boolean {
        if (!isEMUI()) {
            return false
        }
        // Any EMUI device on API 23 or later counts as EMUI 4 or newer without parsing its
        // version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return true
        }
        val version = getEMUIVersion()
        try {
            val majorVersionStr = version.substringBefore('.')
            val majorVersion = majorVersionStr.toIntOrNull() ?: 0
            return majorVersion >= 4
        } catch (_: Exception) {
        }
        return false
    }

    private fun getSystemProperty(key: String, defaultValue: String): String {
        return try {
            val clazz = Class.forName("android.os.SystemProperties")
            val getMethod = clazz.getMethod("get", String::class.java, String::class.java)
            getMethod.invoke(clazz, key, defaultValue) as String
        } catch (_: Exception) {
            defaultValue
        }
    }
}
