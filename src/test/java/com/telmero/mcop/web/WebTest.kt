/*
 * Drives the app's web screens end to end under Robolectric: each test logs in against AppRunner's
 * server, finds the Mine tab's X5 WebView, then acts as the page would, calling the GRGJ2A
 * JavaScript bridge or the WebChromeClient's file chooser. Results are read back from the shadows:
 * activities started, toasts, the URL loaded and the last JavaScript evaluated, which is how the
 * app answers the page. Activities the app starts are followed, or started by hand, and their
 * results fed back with receiveResult, so a request must be taken from the shadow before its
 * result is delivered. Loading and callbacks finish asynchronously, so checks poll through
 * AppRunner.waitFor.
 */
package com.telmero.mcop.web

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.provider.MediaStore
import android.provider.Settings
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.test.platform.app.InstrumentationRegistry
import com.fennotix.cpcn_cashier_sdk.CPCNPayCashierActivity
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import com.tencent.smtt.sdk.WebView
import com.telmero.mcop.AppRunner
import com.telmero.mcop.MainActivity
import com.telmero.mcop.R
import com.telmero.mcop.activity.login.LoginActivity
import com.telmero.mcop.activity.qrcode.CaptureActivity
import com.telmero.mcop.activity.webview.SimpleWebViewActivity
import com.telmero.mcop.activity.webview.WebFragment
import com.telmero.mcop.activity.webview.WebViewSimpleActivity
import com.telmero.mcop.wxapi.WXPayEntryActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.awt.image.BufferedImage
import java.io.File
import java.net.URLEncoder
import javax.imageio.ImageIO

@RunWith(RobolectricTestRunner::class)
class WebTest {
    /**
     * Shared with AppRunner; its log holds one entry per request, which the payment test matches
     * by how an entry ends.
     */
    private val server = AppRunner.server

    /**
     * Points AppRunner at its server before logging in; every test that needs the main screen
     * starts here.
     */
    private fun main(): MainActivity {
        AppRunner.useServer()
        return AppRunner.loginToMain("zhangsan")
    }

    /** The Mine tab's X5 WebView once the page from the navigation list is loaded. */
    private fun minePage(main: MainActivity): WebView {
        // single() fails the test if the main screen holds no WebFragment or more than one, so the
        // Mine tab must be the only such fragment.
        val mine = main.supportFragmentManager.fragments.filterIsInstance<WebFragment>().single()
        val web = mine.requireView().findViewById<WebView>(R.id.web_view_common)
        // waitFor yields a Boolean, which assertTrue turns into a failure; in tests where it
        // stands alone, a timeout only shows up in the assertion that follows.
        assertTrue(AppRunner.waitFor { web.url?.contains("/mh5/#/my?userId=10001") == true })
        return web
    }

    /** The platform WebView under an X5 WebView, or the platform WebView itself. */
    private fun platform(web: Any) = (web as? WebView)?.view as? android.webkit.WebView ?: web as android.webkit.WebView

    /**
     * Works for both kinds of screen: an X5 WebView is unwrapped to the platform view it shows,
     * while the login's plain screen already hands over a platform WebView; anything else fails
     * the cast.
     */
    private fun inner(web: Any) = shadowOf(platform(web))

    /** Calls the page's JS bridge GRGJ2A as the page's script would. */
    private fun js(web: Any, name: String, vararg args: String) {
        // The bridge object is looked up under the name the app registered for it, and its methods
        // are reached by reflection.
        val bridge = inner(web).getJavascriptInterface("GRGJ2A")
        // Every argument is a String, so the method is found by name and count alone; js(web,
        // "readOnline", url, "txt", name) looks up readOnline(String, String, String). A missing
        // overload throws NoSuchMethodException.
        bridge.javaClass.getMethod(name, *args.map { String::class.java }.toTypedArray()).invoke(bridge, *args)
    }

    /**
     * The Mine tab and both web screens use the id web_view_common; the View is left untyped so
     * callers cast to X5 or pass it on to inner.
     */
    private fun webOf(a: Activity) = a.findViewById<View>(R.id.web_view_common)

    /** What the WebView does for the page's <input type=file accept=...>; the answers go to [got]. */
    private fun input(web: Any, accept: String, got: MutableList<Array<Uri>?> = ArrayList()) =
        inner(web).webChromeClient!!.onShowFileChooser(platform(web),
            { got.add(it) }, object : android.webkit.WebChromeClient.FileChooserParams() {
                override fun getMode() = MODE_OPEN
                override fun getAcceptTypes() = arrayOf(accept)
                override fun isCaptureEnabled() = false
                override fun getTitle() = null
                override fun getFilenameHint() = null
                override fun createIntent() = Intent(Intent.ACTION_GET_CONTENT).setType(accept)
            })

    /**
     * Waits on peekNextStartedActivity so polling consumes nothing, then takes the intent with
     * nextStartedActivity, so two calls in a row return two different starts.
     */
    private fun started(host: Activity): Intent { AppRunner.waitFor { shadowOf(host).peekNextStartedActivity() != null }; return shadowOf(host).nextStartedActivity }

    /** The page's take-photo input, with the camera allowed: the camera's request. */
    private fun takePhoto(host: Activity, web: Any, got: MutableList<Array<Uri>?> = ArrayList()): Intent {
        // Granted before the input is shown so the app can start the camera without a permission
        // prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        input(web, "takePhoto/*", got)
        return started(host)
    }

    @Test
    fun mineTabLoadsItsPageWithWatermarkAndSettingsIcon() {
        val main = main()
        val web = minePage(main)
        // A non-null background on the watermark view is taken as the watermark having been set.
        assertTrue(main.findViewById<View>(R.id.v_wartermark).background != null)
        main.findViewById<View>(R.id.v_setting).performClick()
        // follow returns the activity the given one started; !! fails the test if there was none.
        val settings = AppRunner.follow(main)!!
        assertEquals("SettingActivity", settings.javaClass.simpleName)
        // Settings' privacy policy opens the X5 web screen
        settings.findViewById<View>(R.id.ll_privacy_policy).performClick()
        val privacy = AppRunner.follow(settings) as WebViewSimpleActivity
        assertEquals("https://app.example/privacy.html", (webOf(privacy) as WebView).url)
    }

    @Test
    fun bridgeShowsMessagesAndOpensPagesInTheWebScreen() {
        val main = main()
        val web = minePage(main)
        // clickAction shows its argument as a toast, so the latest toast's text is the check.
        js(web, "clickAction", "hello")
        AppRunner.waitFor { ShadowToast.getTextOfLatestToast() == "hello" }
        assertEquals("hello", ShadowToast.getTextOfLatestToast())
        // With a URL alone, readOnline opens the X5 web screen on it; with a type and a file name,
        // as in the files test, it downloads instead.
        js(web, "readOnline", server.url() + "/mh5/#/news/w1")
        val page = AppRunner.follow(main) as WebViewSimpleActivity
        assertEquals(server.url() + "/mh5/#/news/w1", (webOf(page) as WebView).url)
        // Finding GRGJ2A on the web screen's WebView shows that screen registers the same bridge
        // as the Mine tab.
        js(webOf(page), "clickAction", "from the web screen")
        AppRunner.waitFor { ShadowToast.getTextOfLatestToast() == "from the web screen" }
        assertEquals("from the web screen", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun loginPrivacyLinkOpensThePlainWebPage() {
        AppRunner.useServer()
        // Without loginToMain the user stays logged out, so the launched app goes on to
        // LoginActivity.
        val login = AppRunner.follow(AppRunner.launch()) as LoginActivity
        // The span held in clickableSpanService is clicked directly; the decor view is only the
        // argument onClick needs.
        login.clickableSpanService.onClick(login.window.decorView)
        val page = AppRunner.follow(login) as SimpleWebViewActivity
        // lastLoadedUrl comes from the platform shadow, as this screen uses the platform WebView
        // rather than X5.
        assertEquals("https://portal.example/privacy.html", inner(webOf(page)).lastLoadedUrl)
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.iv_back).visibility)
        // The plain screen's file input also gives the camera a content: URI, checked by its
        // scheme.
        assertEquals("content", takePhoto(page, webOf(page)).getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!.scheme)
    }

    @Test
    fun alipayRealNameReturnLoadsTheRealNamePage() {
        val main = main()
        js(minePage(main), "readOnline", server.url() + "/mh5/#/realname")
        val page = AppRunner.follow(main) as WebViewSimpleActivity
        val web = webOf(page) as WebView
        // true means the WebView leaves the alipays: URL unloaded; the app starts an activity with
        // that URI instead, as the next line checks.
        assertTrue(web.webViewClient.shouldOverrideUrlLoading(web, "alipays://platformapi/startapp?appId=20000067"))
        assertEquals("alipays", shadowOf(page).nextStartedActivity.data!!.scheme)
        val back = server.url() + "/mh5/#/realname/done?certifyId=7"
        // The return arrives as a new intent on the open screen; realnameUrl is URL-encoded
        // because it holds '#', '?' and '=' that would otherwise break up the outer query.
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(page,
            Intent(Intent.ACTION_VIEW, Uri.parse("mcop://realname?realnameUrl=" + URLEncoder.encode(back, "utf-8"))))
        // The screen loads the decoded URL, so it must equal back exactly.
        assertEquals(back, web.url)
    }

    @Test
    fun attendanceSheetShowsItsPdfThenTheSignPage() {
        val main = main()
        main.findViewById<View>(R.id.tv_new).performClick()
        // The page's entries are found by their visible text once the list has loaded.
        AppRunner.waitFor { AppRunner.visibleTexts(main).contains("Attendance sign") }
        var v: View = findText(main.window.decorView, "Attendance sign")!!
        // The label itself may have no click listener, so the walk climbs to the first ancestor
        // that has one; reaching the root without one throws ClassCastException.
        while (!v.hasOnClickListeners()) v = v.parent as View
        v.performClick()
        val page = AppRunner.follow(main) as WebViewSimpleActivity
        val web = webOf(page) as WebView
        // The sheet's PDF shows first; its name carries the user code E10001 that the sign page's
        // URL also carries.
        assertTrue(AppRunner.waitFor { web.url?.contains("/files/sheet-E10001.pdf") == true })
        val right = page.findViewById<TextView>(R.id.tv_right)
        assertEquals(View.VISIBLE, right.visibility)
        // The title bar's right button moves the same WebView on to the sign page.
        right.performClick()
        assertTrue(AppRunner.waitFor { web.url?.contains("/mh5/#/checkConfirm/sign?userCode=E10001") == true })
    }

    @Test
    fun scanFromThePageReturnsTheCodeToIt() {
        val main = main()
        val web = minePage(main)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA)
        js(web, "scanQRCode")
        // The scanner is started for a result, so the test takes that request and starts
        // CaptureActivity itself from its intent.
        AppRunner.waitFor { shadowOf(main).peekNextStartedActivityForResult() != null }
        val scan = shadowOf(main).nextStartedActivityForResult
        val capture = AppRunner.start(scan.intent) as CaptureActivity
        // the scanner's gallery icon: the picture picked there holds a QR code
        val bits = QRCodeWriter().encode("ASSET-1001", BarcodeFormat.QR_CODE, 300, 300)
        // A set module in the BitMatrix is drawn as 0 (black), every other pixel as 0xFFFFFF
        // (white).
        val image = BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB).apply { for (x in 0 until 300) for (y in 0 until 300) setRGB(x, y, if (bits[x, y]) 0 else 0xFFFFFF) }
        val file = File(capture.cacheDir, "asset.png").apply { ImageIO.write(image, "png", this) }
        capture.findViewById<View>(R.id.iv_picture).performClick()
        // Delivers the picker's answer by calling the selector's shared result listener with one
        // LocalMedia pointing at the saved file.
        SelectorProviders.getInstance().selectorConfig.onResultCallListener.onResult(arrayListOf(LocalMedia.create().apply { realPath = file.path; mimeType = "image/png" }))
        assertTrue(AppRunner.waitFor { capture.isFinishing })
        // The scanner's result goes back to the main screen under the original request; the app
        // then hands the code to the page by evaluating returnAssetNo with it quoted.
        shadowOf(main).receiveResult(scan.intent, shadowOf(capture).resultCode, shadowOf(capture).resultIntent)
        assertTrue(AppRunner.waitFor { inner(web).lastEvaluatedJavascript == "javascript:returnAssetNo(\"ASSET-1001\")" })
    }

    @Test
    fun pageOpensServerFilesSharesAndGetsDeviceData() {
        val main = main()
        val web = minePage(main)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_PHONE_STATE)
        // With a type and a file name, readOnline downloads the file and saves its local path in
        // shared preferences under that file name, which the next lines read.
        js(web, "readOnline", server.url() + "/files/handbook.txt", "txt", "handbook.txt")
        // downloaded, kept for the next time, then handed to a viewer (none here: the app says so)
        assertTrue(AppRunner.waitFor { !com.telmero.libutils.SharedPreferencesUtils.getString(main, "handbook.txt").isNullOrEmpty() })
        val file = java.io.File(com.telmero.libutils.SharedPreferencesUtils.getString(main, "handbook.txt"))
        assertEquals("Staff handbook", file.readText())
        // openShareWeb takes one JSON string; only the adding of the BottomShareDialog fragment is
        // checked.
        js(web, "openShareWeb", """{"img":"","title":"Annual meeting","content":"See you there","link":"${server.url()}/mh5/#/notice/c1"}""")
        assertTrue(AppRunner.waitFor { main.supportFragmentManager.fragments.any { it.javaClass.simpleName == "BottomShareDialog" } })
        js(web, "getPhoneInfo")
        // The phone info comes back as JSON in single quotes passed to returnPhoneInfo; only its
        // opening field is checked.
        assertTrue(AppRunner.waitFor { inner(web).lastEvaluatedJavascript?.startsWith("javascript:returnPhoneInfo('{\"clientType\":\"android\"") == true })
        js(web, "saveUserPageList", """[{"id":"p1","name":"Payslip","redirectUrl":"/mh5/#/payslip"}]""")
        // Read straight away, with no wait, so the list must already be in the database when
        // saveUserPageList returns.
        assertTrue(com.telmero.libcommon.utils.DataBaseManager.mDaoSession.appListDTODao.loadAll().any { it.id == "p1" && it.name == "Payslip" })
    }

    @Test
    fun cpcnPaymentAsksTheServerForAnOrderAndThePageChecksIt() {
        val main = main()
        val web = minePage(main)
        // Order number and amount are both strings; the cashier shows the amount unchanged.
        js(web, "openCPCNPayment", "F2024", "0.01")
        val cashier = AppRunner.follow(main) as CPCNPayCashierActivity
        // The cashier was started for a result; its request is kept so the cashier's result can be
        // handed back to main at the end.
        val payRequest = shadowOf(main).nextStartedActivityForResult.intent
        assertEquals("0.01", cashier.findViewById<TextView>(R.id.tv_amount).text.toString())
        cashier.findViewById<View>(R.id.btn_pay).performClick() // WeChat, the default: not installed here
        // With the default choice, paying sends no order request to the server.
        assertTrue(server.log.none { it.endsWith("/spb/api/cpcnPay/createFeeOrder") })
        // Choosing UnionPay makes the pay button ask createFeeOrder for an order.
        cashier.findViewById<View>(R.id.ll_unionpay).performClick()
        cashier.findViewById<View>(R.id.btn_pay).performClick()
        assertTrue(AppRunner.waitFor { server.log.any { it.endsWith("/spb/api/cpcnPay/createFeeOrder") } })
        // a pay client's answer without a pay result leaves the cashier open
        val client = Intent()
        cashier.startActivityForResult(client, 1)
        shadowOf(cashier).receiveResult(client, Activity.RESULT_CANCELED, Intent())
        assertTrue(!cashier.isFinishing)
        cashier.finish()
        // Whatever result the cashier holds on finishing goes back to main, and the page is then
        // asked to check a payment whose number starts with T.
        shadowOf(main).receiveResult(payRequest, shadowOf(cashier).resultCode, shadowOf(cashier).resultIntent)
        assertTrue(AppRunner.waitFor { inner(web).lastEvaluatedJavascript?.contains("checkPayState('T") == true })
    }

    @Test
    fun checkInLocationGoesBackToThePage() {
        val main = main()
        val web = minePage(main)
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val gps = shadowOf(app.getSystemService(LocationManager::class.java))
        // With GPS off, the first request must end in the toast and the settings screen, not in a
        // location.
        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        js(web, "checkLocation", "[]")
        // GPS off: the app says so and opens the location settings
        assertTrue(AppRunner.waitFor { ShadowToast.getTextOfLatestToast() == "Location is off" })
        // The location settings are started for a result; only their action is checked.
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(main).nextStartedActivityForResult.intent.action)
        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        js(web, "checkLocation", "[]")
        // The second request registers a GPS listener; the test waits for it before simulating a
        // fix, as a fix with no listener reaches nothing.
        assertTrue(AppRunner.waitFor { gps.getLocationUpdateListeners(LocationManager.GPS_PROVIDER).isNotEmpty() })
        gps.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 22.54; longitude = 113.95 })
        // The fix's coordinates reach the page unrounded, inside the JSON passed to
        // returnLocation.
        assertTrue(AppRunner.waitFor { inner(web).lastEvaluatedJavascript?.contains("\"latitude\":22.54,\"longitude\":113.95") == true })
        assertTrue(inner(web).lastEvaluatedJavascript!!.startsWith("javascript:returnLocation('{\"success\":true"))
    }

    @Test
    fun wechatPayEndsUnpaidWithoutWechat() {
        val main = main()
        val web = minePage(main)
        val order = """{"partnerid":"1900000109","prepayid":"wx2014102720093955","noncestr":"5K8264ILTKCH16CQ","timestamp":"1412000000","package":"Sign=WXPay","sign":"C380BEC2"}"""
        // Without that package installed, the app only shows the toast.
        js(web, "openWechatPayment", order)
        assertTrue(AppRunner.waitFor { ShadowToast.getTextOfLatestToast() == "Cannot open WeChat" })
        // a package under WeChat's name that is not WeChat: the pay screen opens, WeChat's SDK can't hand the order over
        shadowOf(main.packageManager).installPackage(PackageInfo().apply { packageName = "com.tencent.mm"; signatures = arrayOf(Signature("3082")) })
        // Reset so the toast check below can only pass on a toast shown during the second try.
        ShadowToast.reset()
        js(web, "openWechatPayment", order)
        val pay = AppRunner.follow(main)!!
        assertEquals(WXPayEntryActivity::class.java, pay.javaClass)
        assertTrue(pay.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(pay).resultCode)
        assertEquals("Cannot open WeChat", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun fileInputTakesAPhotoOpensThePictureSelectorOrChoosesAFile() {
        val main = main()
        val web = minePage(main)
        val got = ArrayList<Array<Uri>?>()
        // got collects, in order, every answer the app sends back to the page's file callback.
        val camera = takePhoto(main, web, got)
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.action)
        // the camera app gets the file through the app's provider, as Android 7 and later require
        assertEquals("content", camera.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!.scheme)
        // RESULT_OK with no data: the app answers the page with the output URI it gave the camera.
        shadowOf(main).receiveResult(camera, Activity.RESULT_OK, null)
        assertEquals(camera.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT), got.single()!!.single())
        input(web, "image/*", got)
        // Image types go to the picture selector, whose activities live in that library's package.
        assertTrue(started(main).component!!.className.startsWith("com.luck.picture.lib."))
        input(web, "application/pdf", got)
        // Other types start a system chooser that carries the accept type as its MIME type.
        val chooser = started(main)
        assertEquals("application/pdf", chooser.type)
        // every input is answered: the photo, the picker's (dropped as the next one opens), the chooser's
        // (parsed by the phone's WebView engine, which Robolectric lacks: none)
        shadowOf(main).receiveResult(chooser, Activity.RESULT_OK, Intent().setData(Uri.parse("content://downloads/7")))
        assertEquals(3, got.size)
        // the web screen's camera too
        js(web, "readOnline", server.url() + "/mh5/#/news/w1")
        val page = AppRunner.follow(main) as WebViewSimpleActivity
        // The web screen's file input is checked the same way as the tab's, by the camera URI's
        // scheme.
        assertEquals("content", takePhoto(page, webOf(page)).getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!.scheme)
    }

    /**
     * Depth-first search from v for the first TextView whose text equals text exactly; null when
     * none matches, which the caller turns into a failure with !!.
     */
    private fun findText(v: View, text: String): View? =
        if (v is TextView && v.text.toString() == text) v
        else (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { findText(g.getChildAt(it), text) } }
}
