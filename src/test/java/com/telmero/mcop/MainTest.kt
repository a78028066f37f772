/*
 * Exercises the main screen reached by logging in as zhangsan: tab switching and back-to-exit, the
 * version-update and notice dialogs, the lottery dialog triggered by location, downloaded icon
 * packs, the scan white list and login log, QR-code scanning and push clicks. Every test logs in
 * through AppRunner against the server, which is started once for the whole run and shared with
 * the other test classes. Tests that need other server data change it before logging in and
 * restore it in a finally block, so that later tests see the defaults. What Android would deliver
 * back to an activity (results, new intents) is handed over by calling onActivityResult or
 * onNewIntent reflectively, and most checks poll with AppRunner.waitFor while the app's threads
 * talk to the server.
 */
package com.telmero.mcop

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.google.gson.JsonObject
import com.huawei.hms.hmsscankit.ScanUtil
import com.huawei.hms.ml.scan.HmsScan
import com.telmero.f_home.ui.fragment.AppListFragment
import com.telmero.f_home.ui.fragment.HomeNewFragment
import com.telmero.libcommon.utils.PathHelper
import com.telmero.libcommon.utils.SPUtil
import com.telmero.libcommon.view.dialog.NoticeTipsDialog
import com.telmero.libutils.SharedPreferencesUtils
import com.telmero.mcop.activity.qrcode.CaptureActivity
import com.telmero.mcop.activity.webview.WebFragment
import com.telmero.mcop.fragment.contact.ContactFragment
import com.telmero.mcop.view.dialog.LotteryDialog
import com.telmero.mcop.view.dialog.VersionUpdateDialog
import io.rong.push.PushEventListener
import io.rong.push.PushType
import io.rong.push.RongPushClient
import io.rong.push.notification.PushNotificationMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MainTest {
    /**
     * The one server of the run, so the edits made through data() outlive this test unless they
     * are undone.
     */
    private val server = AppRunner.server
    /**
     * A getter, because each test runs with a new Application and a stored value would point at an
     * earlier test's one.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** Starts the app and logs in as zhangsan: the main screen. */
    private fun mainScreen(): MainActivity {
        AppRunner.useServer()
        SharedPreferencesUtils.setParam("im_server_path", server.url())
        return AppRunner.loginToMain("zhangsan")
    }

    /**
     * Returns the live object in the server data, so addProperty on it changes what the server
     * answers from then on.
     */
    private fun data(name: String): JsonObject = server.data.getAsJsonObject(name)

    /**
     * Collects the text of every TextView, depth-first and regardless of visibility, unlike
     * AppRunner.visibleTexts, which skips hidden views.
     */
    private fun texts(v: View): List<String> =
        if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else listOfNotNull((v as? TextView)?.text?.toString())

    /**
     * Depth-first; any stops at the first TextView whose text matches exactly, and the result is
     * that view's performClick result, or false when nothing matches.
     */
    private fun click(v: View, text: String): Boolean =
        if (v is TextView && v.text.toString() == text) v.performClick()
        else v is ViewGroup && (0 until v.childCount).any { click(v.getChildAt(it), text) }

    /** What the system does with a started activity's result. */
    private fun result(main: Activity, requestCode: Int, resultCode: Int, data: Intent?) = ReflectionHelpers.callInstanceMethod<Unit>(main, "onActivityResult",
        ReflectionHelpers.ClassParameter.from(Int::class.java, requestCode), ReflectionHelpers.ClassParameter.from(Int::class.java, resultCode),
        ReflectionHelpers.ClassParameter.from(Intent::class.java, data))

    /**
     * Advances the main looper's clock by 200 ms and runs what falls due, without any real
     * waiting.
     */
    private fun later() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))

    /**
     * Only the latest dialog counts, and only while it is still showing, so a dismissed one yields
     * null.
     */
    private fun dialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    @Test
    fun tabsOpenAndNavigationSetsPagesAndDoubleBackExits() {
        val main = mainScreen()
        val pager = main.findViewById<ViewPager>(R.id.vp)
        // The list order is the pager order: the i-th tab must bring the pager to index i.
        val tabs = listOf(R.id.tv_home to HomeNewFragment::class, R.id.tv_new to AppListFragment::class,
            R.id.tv_contact to ContactFragment::class, R.id.tv_mine to WebFragment::class)
        for ((i, tab) in tabs.withIndex()) {
            main.findViewById<View>(tab.first).performClick()
            // The result is not checked here; the fragment class assertion below catches a tab
            // that did not switch.
            AppRunner.waitFor { pager.currentItem == i }
            // mFragments is indexed by pager position, so the current item picks the fragment on
            // screen.
            val shown = main.mFragments!![pager.currentItem]
            assertEquals(tab.second, shown::class)
            assertTrue(shown.isAdded && shown.view != null)
        }
        // the navigation list names the AI page and the Mine page
        assertTrue(AppRunner.waitFor { server.log.contains("POST /cop/api/mcop/getNavigationList") })
        main.findViewById<View>(R.id.lt_animation_view).performClick()
        val ai = shadowOf(app).nextStartedActivity
        // Any extra may carry the address; the assertion message prints all extras, and the value
        // must begin with the AI page URL and the token prefix 10001@.
        assertTrue(ai.extras.toString(), ai.extras!!.keySet().any { ai.extras!!.get(it).toString().startsWith(server.url() + "/mh5/#/ai?token=10001@") })
        // back once warns, back twice ends the process
        val sm = System.getSecurityManager()
        var exit: Int? = null
        // The manager allows every permission check and only intercepts System.exit, recording its
        // status and throwing so the JVM keeps running.
        System.setSecurityManager(object : SecurityManager() {
            override fun checkPermission(perm: java.security.Permission?) {}
            override fun checkExit(status: Int) { exit = status; throw SecurityException("exit") }
        })
        try {
            main.onBackPressed()
            assertEquals(main.getString(R.string.press_again_to_exit), ShadowToast.getTextOfLatestToast())
            assertEquals(null, exit)
            // runCatching swallows the SecurityException thrown by checkExit on the second press.
            runCatching { main.onBackPressed() }
            assertEquals(0, exit)
        } finally {
            // Restored in finally, so an assertion failure above cannot leave exits blocked for
            // later tests.
            System.setSecurityManager(sm)
        }
    }

    @Test
    fun newerVersionForcesUpdate() {
        // 1.2.0 is newer than the server's default 1.0.0, which the finally block puts back.
        data("appVersion").addProperty("version", "1.2.0")
        data("appVersion").addProperty("isForceUpdate", true)
        try {
            val main = mainScreen()
            assertTrue(AppRunner.waitFor { ShadowDialog.getShownDialogs().any { it is VersionUpdateDialog } })
            val d = ShadowDialog.getShownDialogs().last { it is VersionUpdateDialog }
            assertTrue(texts(d.window!!.decorView).any { it.contains("1.2.0") })
            // The update dot on the main screen shows as well as the dialog.
            assertEquals(View.VISIBLE, main.findViewById<View>(R.id.v_update_circle).visibility)
            d.onBackPressed() // a forced update cannot be put off: the app closes
            assertTrue(AppRunner.waitFor { main.isFinishing })
        } finally {
            data("appVersion").addProperty("version", "1.0.0")
            data("appVersion").addProperty("isForceUpdate", false)
        }
    }

    @Test
    fun longerVersionWithoutNotesOffersTheUpdate() {
        // A fourth part on top of the current 1.0.0 still counts as newer, and the empty notes
        // must not stop the dialog.
        data("appVersion").addProperty("version", "1.0.0.1")
        data("appVersion").addProperty("content", "")
        try {
            mainScreen()
            assertTrue(AppRunner.waitFor { ShadowDialog.getShownDialogs().any { it is VersionUpdateDialog } })
        } finally {
            data("appVersion").addProperty("version", "1.0.0")
            data("appVersion").addProperty("content", "Fixes and improvements")
        }
    }

    @Test
    fun noticeTipsShowAfterTheVersionCheck() {
        data("homeNotice").addProperty("show", true)
        try {
            val main = mainScreen()
            // The notice is a fragment dialog, so the check looks in the fragment manager rather
            // than in ShadowDialog.
            assertTrue(AppRunner.waitFor { main.supportFragmentManager.fragments.any { it is NoticeTipsDialog } })
            val notice = main.supportFragmentManager.fragments.first { it is NoticeTipsDialog }
            assertEquals("Maintenance", notice.requireArguments().getString("title"))
            // The notice's address is built on the server URL, for example "<url>/mh5/#/notice/1".
            assertEquals(server.url() + "/mh5/#/notice/1", notice.requireArguments().getString("url"))
        } finally {
            data("homeNotice").addProperty("show", false)
        }
    }

    @Test
    fun lotteryDialogOnceWhenLocatedInAPark() {
        data("lottery").addProperty("needLocate", true)
        try {
            // Permissions and the GPS provider are set up before the main screen starts, so its
            // location request finds both.
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            val lm = app.getSystemService(LocationManager::class.java)
            shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
            val main = mainScreen()
            assertTrue(AppRunner.waitFor { server.log.contains("POST /cop/api/mcop/checkLotteryGps") })
            // The condition never holds, so this simply runs the looper for one second before the
            // location is simulated.
            AppRunner.waitFor(1000) { false }
            // A fix at longitude 113.96, latitude 22.55, which the checkLotteryGps request above
            // leads the app to report on.
            shadowOf(lm).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { longitude = 113.96; latitude = 22.55 })
            assertTrue(AppRunner.waitFor { main.supportFragmentManager.fragments.any { it is LotteryDialog } })
            // The app records for zhangsan that the lottery dialog has been shown.
            assertTrue(SPUtil.getInstance(main).getLotteryShow("zhangsan"))
        } finally {
            data("lottery").addProperty("needLocate", false)
        }
    }

    @Test
    fun iconAndCaptchaPacksAreDownloadedAndUnpacked() {
        mainScreen()
        // verifySwitch is set after login on the live user record and reset in finally.
        server.find("users", "loginName", "zhangsan").addProperty("verifySwitch", true)
        try {
            // the home tab asks for the icons a second after its menu: let the clock run
            assertTrue(AppRunner.waitFor(15_000) { later(); File(PathHelper.externalVerifyIcons(), "verify_1.png").exists() })
            // The unpacked icon file holds the server's text "mail icon", which proves the pack
            // was unzipped into place.
            assertEquals("mail icon", File(PathHelper.externalIcons(), "app_mail.png").readText())
            // The pack's value from the server is kept under iconZipId2 once the icons are stored.
            assertEquals("7", SharedPreferencesUtils.getParam("iconZipId2", ""))
            assertTrue(AppRunner.waitFor { SharedPreferencesUtils.getParam("verifyIconZipId2", "") == "3" })
        } finally {
            server.find("users", "loginName", "zhangsan").addProperty("verifySwitch", false)
        }
    }

    @Test
    fun whiteListIsKeptAndLoginIsLogged() {
        mainScreen()
        // The white list from the server is kept in shared preferences and must contain
        // corp.example.
        assertTrue(AppRunner.waitFor { SharedPreferencesUtils.getString(app, "scanWhiteList")?.contains("corp.example") == true })
        // The server's loginLogs must gain an entry whose userId is 10001.
        assertTrue(AppRunner.waitFor { server.list("loginLogs").any { it.asJsonObject.get("userId")?.asString == "10001" } })
    }

    @Test
    fun scannedPcLoginIsVerifiedAndConfirmed() {
        val main = mainScreen()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        main.findViewById<View>(R.id.v_scan).performClick()
        val scanner = AppRunner.follow(main) as CaptureActivity
        // Feeds the text as if the camera had read it, with no camera involved.
        scanner.onScanQRCodeSuccess("RCE_LOGIN@pc-7f3a@web") // what the camera reads
        val request = shadowOf(main).nextStartedActivityForResult
        // The scanner was started for a result, and its intent action must be
        // ScanUtil.ACTION_SCAN.
        assertEquals(ScanUtil.ACTION_SCAN, request.intent.action)
        // Hands the scanner's own result code and intent back to the main screen under the
        // request's code.
        result(main, request.requestCode, shadowOf(scanner).resultCode, shadowOf(scanner).resultIntent)
        assertTrue(AppRunner.waitFor { dialog() != null })
        // assertTrue checks that a TextView reading "sure" was found and clicked in the confirm
        // dialog.
        assertTrue(click(dialog()!!.window!!.decorView, main.getString(R.string.sure)))
        // The server's record for code pc-7f3a must move to state confirmed.
        assertTrue(AppRunner.waitFor { server.find("qrLogins", "code", "pc-7f3a").get("state").asString == "confirmed" })
    }

    @Test
    fun scannedPortalLoginAndLinksAreDispatched() {
        val main = mainScreen()
        // The link checks below depend on the white list, so the test waits until it is stored.
        assertTrue(AppRunner.waitFor { SharedPreferencesUtils.getString(app, "scanWhiteList")?.contains("corp.example") == true })
        fun scanned(text: String): String? {
            // Delivers an HmsScan holding the text as an OK result under request code 2, then
            // returns the redirectUrl of whatever activity that starts, or null.
            result(main, 2, Activity.RESULT_OK, Intent().putExtra("SCAN_RESULT", HmsScan(HmsScan.QRCODE_SCAN_TYPE, text)))
            return shadowOf(app).nextStartedActivity?.getStringExtra("redirectUrl")
        }
        // A COP_LOGIN code is confirmed at once, with no dialog, and the server records zhangsan
        // as the user.
        scanned("COP_LOGIN:pc-9b21")
        assertTrue(AppRunner.waitFor { server.find("qrLogins", "code", "pc-9b21").get("state").asString == "confirmed" })
        assertEquals("zhangsan", server.find("qrLogins", "code", "pc-9b21").get("loginName").asString)
        // a WeChat sign-in page sends the user on to its redirect_uri, with the user's names for a white-listed host
        assertEquals("https://hr.corp.example/wx?userCode=E10001&loginName=zhangsan",
            scanned("https://open.weixin.qq.com/connect/oauth2/authorize?appid=wx1&redirect_uri=https%3A%2F%2Fhr.corp.example%2Fwx&response_type=code"))
        // A host outside the white list is opened exactly as scanned.
        assertEquals("https://docs.other.example/a", scanned("https://docs.other.example/a"))
        // A white-listed host itself gets the user's token added.
        assertTrue(scanned("https://corp.example/page")!!.contains("token=10001@"))
    }

    @Test
    fun pushClickOpensMainOnItsTab() {
        val main = mainScreen()
        // The listener is read from RongPushClient's static field, where the app's setup leaves
        // it.
        val listener = RongPushClient::class.java.getDeclaredField("pushEventListener").apply { isAccessible = true }.get(null) as PushEventListener
        // The payload's clickEvent of 1 must end with the pager on index 1 in both cases below.
        val push = PushNotificationMessage("{\"clickEvent\":\"1\"}", null)
        listener.onNotificationMessageClicked(app, PushType.RONG, push)
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, intent.component!!.className)
        // Main is single-top and on top: the intent reaches it as a new intent
        ReflectionHelpers.callInstanceMethod<Unit>(main, "onNewIntent", ReflectionHelpers.ClassParameter.from(Intent::class.java, intent))
        assertTrue(AppRunner.waitFor { main.findViewById<ViewPager>(R.id.vp).currentItem == 1 })
        // a Main that the push starts anew opens on that tab too
        val started = AppRunner.start(intent)
        assertTrue(AppRunner.waitFor { started.findViewById<ViewPager>(R.id.vp).currentItem == 1 })
    }
}
