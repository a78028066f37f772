/*
 * Groups stateless device helpers: emulator heuristics, clipboard, screen brightness, soft
 * keyboard and GPS checks. isSimulator combines the EasyProtectorLib check with isVisual. isVisual
 * ORs several Build string tests, a dialer lookup and the ABI test built on getCpuInfo.
 * clipSimulatorCheckInfo runs the same tests one by one and copies their results to the clipboard
 * as a JSON-like string. The keyboard and GPS helpers get their Context from ContextUtils, while
 * the others receive one from the caller.
 */
package com.telmero.libutils

import android.app.Activity
import android.app.Service
import android.bluetooth.BluetoothAdapter
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.lahm.library.EasyProtectorLib
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.util.Locale

object AppUtils {

    /**
     * 是否为模拟器
     */
    fun isSimulator(context: Context): Boolean {
        // An exception from either check counts as a real device, so this returns false rather
        // than throwing.
        return try {
            EasyProtectorLib.checkIsRunningInEmulator(context, null) || isVisual(context)
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Builds one string in which each key is followed by the result of one check that isVisual
     * also uses, then puts it on the clipboard. Values are appended as they are, without quotes.
     */
    fun clipSimulatorCheckInfo(context: Context) {
        try {
            val sb1 = "{\"manufacturers\":" + AppInfoUtil.getManufacturers() +
                    ", \"phoneModel\":" + AppInfoUtil.getPhoneModel() +
                    ", \"sysVersion\":" + AppInfoUtil.getSysVersion() +
                    ", \"EasyProtectorLib.checkIsRunningInEmulator\":" + EasyProtectorLib.checkIsRunningInEmulator(
                context,
                null
            ) +
                    ", \"isVisual\":" + isVisual(context)
            // The whole lowercased fingerprint is included, not just a boolean, so the output
            // shows the text that the contains tests below examine.
            val sb5 = ", \"fingerprint\":" + Build.FINGERPRINT.lowercase(Locale.getDefault())
            val sb6 = ", \"generic\":" + Build.FINGERPRINT.startsWith("generic")

            val sb7 = ", \"vbox\":" + Build.FINGERPRINT.lowercase(Locale.getDefault()).contains("vbox")

            val sb8 = ",\"google_sdk\":" + Build.MODEL.contains("google_sdk")

            val sb9 = ",\"test-keys\":" + Build.FINGERPRINT.lowercase(Locale.getDefault()).contains("test-keys")

            val sb10 = ", \"Emulator\":" + Build.MODEL.contains("Emulator")

            val sb11 = ", \"Android SDK built for x86\":" + Build.MODEL.contains("Android SDK built for x86")

            val sb12 = ", \"Genymotion\":" + Build.MANUFACTURER.contains("Genymotion")

            val sb13 = ", \"generic\":" + (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
            val sb14 = ", \"google_sdk==product\":" + ("google_sdk" == Build.PRODUCT)
            val sb15 = ", \"canNotCallPhone\":" + canNotCallPhone(context)

            val sb17 = ", \"checkIsNotRealPhoneCpu2\":" + checkIsNotRealPhoneCpu2()
            // The concatenation order fixes the key order in the output, and the closing brace
            // ends the object opened in sb1.
            val json = "$sb1$sb5$sb6$sb7$sb8$sb9$sb10$sb11$sb12$sb13$sb14$sb15$sb17}"
            clipText(context, json)
        } catch (e: Exception) {
            // Any failure in the checks or in the AppInfoUtil calls puts a fixed error message on
            // the clipboard instead of a partial result.
            clipText(context, "信息检测异常")
        }
    }


    /**
     * 是否为虚拟机
     */
    fun isVisual(context: Context): Boolean {
        // The || chain stops at the first true test, so canNotCallPhone and the ABI check run only
        // when every Build string test is false. Example: a fingerprint starting with generic
        // returns true without querying the package manager.
        return try {
            (Build.FINGERPRINT.startsWith("generic")
                    || Build.FINGERPRINT.lowercase(Locale.getDefault()).contains("vbox")
                    || Build.FINGERPRINT.lowercase(Locale.getDefault()).contains("test-keys")
                    || Build.MODEL.contains("google_sdk")
                    || Build.MODEL.contains("Emulator")
                    || Build.MODEL.contains("Android SDK built for x86")
                    || Build.MANUFACTURER.contains("Genymotion")
                    || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
                    || "google_sdk" == Build.PRODUCT
                    || canNotCallPhone(context)
                    || checkIsNotRealPhoneCpu2())
        } catch (e: Exception) {
            false
        }
    }

    /**
     * 不能打电话
     */
    fun canNotCallPhone(context: Context): Boolean {
        // Asks whether any activity handles ACTION_DIAL for a tel: URI; the number only makes the
        // URI valid. With no handler, resolveActivity returns null and the device counts as unable
        // to call.
        val intent = Intent()
        intent.data = Uri.parse("tel:123456")
        intent.action = Intent.ACTION_DIAL
        val pm: PackageManager = context.packageManager
        return (intent.resolveActivity(pm) == null)
    }

    /**
     * True when there is no default adapter or its name is empty. isVisual does not use this
     * check.
     */
    fun notHasBlueTooth(): Boolean {
        val defaultAdapter = BluetoothAdapter.getDefaultAdapter()
        return if (defaultAdapter == null) {
            true
        } else TextUtils.isEmpty(defaultAdapter.name)
    }

    /**
     * 通过读取CPU信息，来判断是否不是实机
     */

    fun checkIsNotRealPhoneCpu(): Boolean {
        // Looks for intel or amd anywhere in the lowercased /proc/cpuinfo text. A read failure
        // gives an empty string and therefore false.
        val cpuInfo = readCpuInfo()
        return ((cpuInfo != null && cpuInfo.contains("intel")) || (cpuInfo != null && cpuInfo.contains(
            "amd"
        )))
    }


    /**
     * 通过CPU的 abi，来判断是否不是实机
     */

    fun checkIsNotRealPhoneCpu2(): Boolean {
        // True only when the ABI list holds both an x86 entry and an arm entry. Example:
        // x86_64,x86,arm64-v8a, gives true, while arm64-v8a,armeabi-v7a,armeabi, gives false.
        // contains is a substring test, so x86 also matches inside x86_64 and armeabi matches
        // inside armeabi-v7a.
        val cpuInfo = getCpuInfo()
        if (cpuInfo != null && cpuInfo.isNotEmpty()) {
            return ((cpuInfo.contains("x86_64") ||
                    cpuInfo.contains("x86")) && (cpuInfo.contains("armeabi") || cpuInfo.contains("armeabi-v7a")
                    || cpuInfo.contains("arm64-v8a")))
        }
        return false
    }

    /**
     * 获取cpu的 abi 的信息
     */

    fun getCpuInfo(): String {
        val model = ArrayList<String>()
        // From API 21 every supported ABI is read in preference order; older releases expose only
        // CPU_ABI and CPU_ABI2.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            for (item in Build.SUPPORTED_ABIS) {
                model.add(item)
            }

        } else {
            model.add(Build.CPU_ABI)
            model.add(Build.CPU_ABI2)
        }
        // Every entry, including the last, is followed by a comma, as in arm64-v8a,armeabi-v7a,
        // and an empty ABI array gives an empty string.
        val sb = StringBuilder()
        for (i in model) {
            sb.append(i)
            sb.append(',')
        }
        return sb.toString()
    }

    /**
     * 读取CPU信息
     */
    @Suppress("unused")
    fun readCpuInfo(): String? {
        var result = ""
        try {
            // Runs cat as a child process and reads its standard output. readLine drops line
            // breaks, so all lines are joined into one string before lowercasing.
            val args = arrayOf("/system/bin/cat", "/proc/cpuinfo")
            val cmd = ProcessBuilder(*args)
            val process = cmd.start()
            val sb = StringBuffer()
            var readLine: String?
            val responseReader = BufferedReader(InputStreamReader(process.inputStream, "utf-8"))
            while (responseReader.readLine().also { readLine = it } != null) //做空指针判断
            {
                sb.append(readLine)
            }
            responseReader.close()
            result = sb.toString().lowercase(Locale.getDefault())
        } catch (e: IOException) {
            // An IOException while starting the process or reading its output yields an empty
            // string, never null.
            return ""
        }
        return result
    }

    /**
     * 快捷输入内容到剪贴板
     */
    fun clipText(context: Context, content: String?) {
        // Replaces the current primary clip with a plain-text clip that has no label.
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText(null, content)
        clipboard.setPrimaryClip(clip)
    }

    /**
     * 调节屏幕明暗程度
     */
    @Suppress("DEPRECATION")
    fun setScreenBrightness(context: Activity, newBrightness: Int) {
        try {
            val mWindow = context.window
            val mLayoutParams = mWindow.attributes
            // Maps a level from 0 to 255 onto the window range from 0.0 to 1.0; for example, 128
            // gives 128 / 255.0, about 0.502. It affects only this activity's window, and any
            // exception is swallowed.
            mLayoutParams.screenBrightness = newBrightness / 255.0f
            mWindow.attributes = mLayoutParams
        } catch (ignored: Exception) {
        }
    }


    /**
     * 控制软键盘的显示与隐藏
     * @param needShow  true ：显示 ； false ：隐藏
     */
    fun showSoftInput(needShow: Boolean, view: View) {
        //获取InputMethodManager系统服务
        val service =
            ContextUtils.getContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        //需要显示软键盘
        if (needShow) {
            //强制 显示软件盘
            service.showSoftInput(view, InputMethodManager.SHOW_FORCED)
        } else { //需要隐藏软键盘
            //隐藏软键盘
            service
                .hideSoftInputFromWindow(view.windowToken, 0)

        }
    }


    /**
     * 判断gps是否打开
     *
     */
    fun isGpsOpen(): Boolean {
        // Reads only the GPS provider state, so having network location switched on does not make
        // this true.
        val lm =
            ContextUtils.getContext().getSystemService(Service.LOCATION_SERVICE) as LocationManager
        return lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
    }


    /**
     * 去设置GPS
     */
    fun toOpenGps(activity: Activity, requestCode: Int) {
        // Opens the system location settings screen. The caller gets control back in
        // onActivityResult with requestCode and should call isGpsOpen again there.
        val openGpsIntent = Intent().apply {
            action = Settings.ACTION_LOCATION_SOURCE_SETTINGS
        }
        activity.startActivityForResult(openGpsIntent, requestCode)
    }
}
