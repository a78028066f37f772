package com.telmero.mcop

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.telmero.libutils.SharedPreferencesUtils
import com.telmero.mcop.utils.App
import com.telmero.mcop.utils.SPConfigUtils
import standin.StandInServer

/** Starts the app the way a phone does: its manifest's launcher activity, then each activity the screen starts. */
object AppRunner {
    /** The stand-in server, one for the whole test run. */
    val server: StandInServer by lazy { StandInServer.start() }

    /** Points the app at the stand-in server, as the server-config screen does, with the deployment's IM settings. */
    fun useServer(): StandInServer {
        SharedPreferencesUtils.setParam(SPConfigUtils.SERVER_PATH, server.url())
        for (key in listOf("im_server_path", "im_nai_sever", "im_file_sever", "im_upload_server")) SharedPreferencesUtils.setParam(key, server.url())
        // the deployment's root organisation: the data's first company
        SharedPreferencesUtils.setParam("groupId", server.data.getAsJsonArray("companies")[0].asJsonObject["id"].asString)
        App.getInstance().initNetWork()
        return server
    }

    /** On the login screen the app's start leads to, logs in as [name]: the main screen that opens. */
    fun loginToMain(name: String): MainActivity {
        val login = follow(launch())!!
        login.findViewById<android.widget.EditText>(R.id.login_name).setText(name)
        login.findViewById<android.widget.EditText>(R.id.login_password).setText("secret")
        login.findViewById<android.widget.CheckBox>(R.id.cb_agreement).isChecked = true
        login.findViewById<View>(R.id.login_btn).performClick()
        return follow(login) as MainActivity
    }

    /** Runs the main looper until [done] holds or [maxMs] pass, letting the app's network threads work. */
    fun waitFor(maxMs: Long = 30_000, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + maxMs
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return true
            Thread.sleep(20)
            // the app's clock moves with the real one, so layout frames and timers run too
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
        }
        return false
    }

    fun launch(): Activity {
        val app = RuntimeEnvironment.getApplication()
        // ARouter keeps the first Application of the JVM in static fields; each test has a new one
        for (cls in listOf("com.alibaba.android.arouter.launcher._ARouter", "com.alibaba.android.arouter.core.LogisticsCenter").map { Class.forName(it) }) {
            cls.getDeclaredField("mContext").apply { isAccessible = true }.set(null, app)
        }
        // PictureSelector ignores an open within 600 ms of its last one (a static time), and each test's clock starts anew
        Class.forName("com.luck.picture.lib.utils.DoubleUtils").getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, -600)
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        return start(intent)
    }

    @Suppress("UNCHECKED_CAST")
    fun start(intent: Intent): Activity =
        Robolectric.buildActivity(Class.forName(intent.component?.className
            ?: RuntimeEnvironment.getApplication().packageManager.resolveActivity(intent, 0)!!.activityInfo.name) as Class<Activity>, intent).setup().also { controllers[it.get()] = it }.get()

    /** The controllers of the started screens: to stop and resume a screen as the system does. */
    val controllers = java.util.WeakHashMap<Activity, org.robolectric.android.controller.ActivityController<Activity>>()

    /** Runs the main looper until the screen starts another activity (or [maxMs] pass), and starts that one. */
    fun follow(from: Activity, maxMs: Long = 30_000): Activity? {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        val end = System.currentTimeMillis() + maxMs
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            val next = shadowOf(from).nextStartedActivity ?: app.nextStartedActivity
            if (next != null) return start(next)
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            Thread.sleep(20)
        }
        return null
    }

    /** The texts a person sees on the screen, in order. */
    fun visibleTexts(activity: Activity): List<String> {
        val out = ArrayList<String>()
        fun walk(v: View) {
            if (!v.isShown) return
            if (v is TextView && v.text.isNotBlank()) out.add(v.text.toString())
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(activity.window.decorView)
        return out
    }
}
