/*
 * Tests the login screen end to end. Each test starts the app against AppRunner's server and
 * follows it to LoginActivity. It then drives the form, the dialogs and the links, and checks the
 * next screen, the stored settings and the server's records. Helper extensions fill the form, wait
 * for a dialog fragment, and tap with a looper idle after each tap so repeated taps go through.
 * The server's data and request log are read directly to get SMS codes, captcha fail counts and
 * request paths.
 */
package com.telmero.mcop

import android.app.Activity
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.telmero.libcommon.utils.LanguageUtils
import com.telmero.libcommon.utils.SPUtil
import com.telmero.libcommon.utils.UserUtils
import com.telmero.libutils.SharedPreferencesUtils
import com.telmero.mcop.activity.config.CustomConfigActivity
import com.telmero.mcop.activity.login.LoginActivity
import com.telmero.mcop.utils.SDKInitUtils
import com.telmero.mcop.view.dialog.AgreementDialog
import com.telmero.mcop.view.dialog.AuthenticationDialog2
import com.telmero.mcop.view.dialog.PrivacyDialog
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.StandInServer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LoginTest {
    /**
     * A getter, so each use reads AppRunner.server at that moment.
     */
    private val server get() = AppRunner.server

    private fun loginScreen(): LoginActivity {
        // With no user in memory the app starts logged out, so follow ends on LoginActivity and
        // the cast holds.
        UserUtils.setLocalUser(null) // a new process: no user in memory
        AppRunner.useServer()
        return AppRunner.follow(AppRunner.launch()) as LoginActivity
    }

    private inline fun <reified T : DialogFragment> FragmentActivity.shown(): T {
        // The wait's result is ignored; if the fragment never appears, first() throws
        // NoSuchElementException.
        AppRunner.waitFor { supportFragmentManager.fragments.any { it is T } }
        return supportFragmentManager.fragments.filterIsInstance<T>().first()
    }

    private fun LoginActivity.fill(name: String, password: String = "secret") {
        findViewById<EditText>(R.id.login_name).setText(name)
        findViewById<EditText>(R.id.login_password).setText(password)
        // The ticked agreement box lets login proceed without the privacy dialog, which appears
        // only when it is unticked.
        findViewById<CheckBox>(R.id.cb_agreement).isChecked = true
    }

    /** A tap, then the main looper runs (ButterKnife lets the next tap through only then). */
    private fun Activity.click(id: Int) {
        findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun nameAndPasswordLogInToMain() {
        // hasInitSdk is reset so the test can show the SDKs are initialised only once the privacy
        // dialog is confirmed.
        SDKInitUtils.hasInitSdk = false
        val login = loginScreen()
        // first start: agreeing to the user agreement ticks the box
        login.shown<AgreementDialog>().dialog!!.findViewById<View>(R.id.bt_agree).performClick()
        assertTrue(login.findViewById<CheckBox>(R.id.cb_agreement).isChecked)
        login.fill("zhangsan")
        // with the box unticked the privacy dialog asks first; confirming logs in
        login.findViewById<CheckBox>(R.id.cb_agreement).isChecked = false
        login.click(R.id.login_btn)
        // A login tap with the box unticked must leave the SDKs uninitialised; confirming the
        // privacy dialog then logs in and sets hasInitSdk.
        assertFalse(SDKInitUtils.hasInitSdk)
        login.shown<PrivacyDialog>().requireView().findViewById<View>(R.id.tv_confirm).performClick()
        val main = AppRunner.follow(login)
        assertEquals(MainActivity::class.java, main!!.javaClass)
        assertEquals("zhangsan", UserUtils.getLocalUser()!!.loginName)
        assertTrue(SDKInitUtils.hasInitSdk)
    }

    @Test
    fun phoneAndSmsCodeLogIn() {
        val login = loginScreen()
        // The wait lets the phone-login link become visible before it is tapped.
        assertTrue(AppRunner.waitFor { login.findViewById<View>(R.id.tv_phone_login).isShown })
        login.click(R.id.tv_phone_login)
        // The name is filled with an empty password; the phone number and SMS code carry this
        // login.
        login.fill("zhangsan", "")
        login.findViewById<EditText>(R.id.edt_phone).setText("13800000001")
        login.click(R.id.tv_request_code)
        val button = login.findViewById<TextView>(R.id.tv_request_code)
        // While counting down, the button shows seconds ending in 's' and is disabled; idling the
        // looper for 61 seconds runs the countdown out and restores the request text and enabled
        // state.
        assertTrue(AppRunner.waitFor { button.text.endsWith("s") && !button.isEnabled })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        assertEquals(login.getString(R.string.request_verify_code_tips), button.text.toString())
        assertTrue(button.isEnabled)
        // The code the server generated for this number is read from its smsCodes object.
        login.findViewById<EditText>(R.id.edt_verify_code).setText(server.data.getAsJsonObject("smsCodes").get("13800000001").asString)
        login.click(R.id.login_btn)
        assertEquals(MainActivity::class.java, AppRunner.follow(login)!!.javaClass)
        assertEquals(LoginActivity.TYPE_PHONE_LOGIN, SPUtil.getInstance(login).loginType)
    }

    @Test
    fun imageCaptchaBeforeLogin() {
        val login = loginScreen()
        login.fill("lisi")
        login.click(R.id.login_btn)
        // Logging in with this account brings up the image captcha dialog.
        val captcha = login.shown<AuthenticationDialog2>()
        // the picture to find is the sixth one shown; the person taps one of the five
        fun tap(right: Boolean) {
            // tap reads the dialog's private image list by reflection. Position 5 is the target
            // and 0 to 4 are the choices. right picks a matching choice, otherwise a differing
            // one, and first throws if there is none.
            @Suppress("UNCHECKED_CAST")
            val shown = AuthenticationDialog2::class.java.getDeclaredField("mImageAllList").apply { isAccessible = true }.get(captcha) as List<Int>
            val index = (0..4).first { (shown[it] == shown[5]) == right }
            captcha.dialog!!.findViewById<View>(listOf(R.id.iv_verify1, R.id.iv_verify2, R.id.iv_verify3, R.id.iv_verify4, R.id.iv_verify5)[index]).performClick()
        }
        // A wrong tap shows the error text and the server records one failure; a right tap logs in
        // and resets the count to 0.
        tap(false)
        assertTrue(AppRunner.waitFor { captcha.dialog!!.findViewById<View>(R.id.tv_error_tips).isShown })
        assertEquals(1, server.find("users", "loginName", "lisi").get("failCount").asInt)
        tap(true)
        assertEquals(MainActivity::class.java, AppRunner.follow(login)!!.javaClass)
        assertEquals(0, server.find("users", "loginName", "lisi").get("failCount").asInt)
    }

    @Test
    fun chosenLanguageRestartsTheLoginScreen() {
        /** Chooses [language] in [screen]'s language dialog: the login screen it restarts. */
        fun choose(screen: LoginActivity, language: String): LoginActivity {
            // Tapping the language view opens a QMUIDialog; find searches its view tree
            // depth-first for the TextView with exactly that text, and the click goes to its
            // parent row.
            screen.click(R.id.tv_choose_language)
            val dialog = ShadowDialog.getLatestDialog() as QMUIDialog
            fun find(v: View): View? = if (v is TextView && v.text == language) v
                else (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
            (find(dialog.window!!.decorView)!!.parent as View).performClick()
            // Idling runs the click so the restart is queued; the next started activity is started
            // through AppRunner and returned as the new login screen.
            shadowOf(Looper.getMainLooper()).idle()
            return AppRunner.start(shadowOf(screen).nextStartedActivity) as LoginActivity
        }
        val login = loginScreen()
        val chinese = choose(login, "简体中文")
        // The first choice stores 1 and sets zh_CN, and the restarted screen's button text changes
        // with it; the second choice stores 2 and shows English text again.
        assertEquals(1, SPUtil.getInstance(login).selectLanguage)
        assertEquals("zh_CN", LanguageUtils.getLang())
        assertEquals("登录", chinese.findViewById<TextView>(R.id.login_btn).text.toString())
        val english = choose(chinese, "English")
        assertEquals(2, SPUtil.getInstance(login).selectLanguage)
        assertEquals("Log in", english.findViewById<TextView>(R.id.login_btn).text.toString())
    }

    @Test
    fun forgotPasswordAndPrivacyLinksOpenWebPages() {
        val login = loginScreen()
        login.findViewById<EditText>(R.id.login_name).setText("zhangsan")
        login.click(R.id.forget_password)
        // The forgot-password page gets the typed login name as currentLoginName in its URL.
        assertTrue(shadowOf(login).nextStartedActivity.getStringExtra("redirectUrl")!!.contains("/my/forgetPassword?currentLoginName=zhangsan"))
        val terms = login.findViewById<TextView>(R.id.tv_content)
        (terms.text as Spanned).getSpans(0, terms.text.length, ClickableSpan::class.java)[0].onClick(terms)
        assertEquals("https://portal.example/privacy.html", shadowOf(login).nextStartedActivity.getStringExtra("redirectUrl"))
    }

    @Test
    fun fiveQuickLogoTapsOpenTheServerChoice() {
        val login = loginScreen() // its first requests go to the test's server
        // This request shows the screen's first calls reached AppRunner's server before the
        // address is changed.
        assertTrue(AppRunner.waitFor { server.log.contains("POST /cop/api/mcop/checkVerifyVisible") })
        // A second server is started and stopped in finally, so it does not outlive the test even
        // when an assertion fails.
        val chosen = StandInServer.start()
        try {
            // Five logo taps, each followed by a looper idle, open CustomConfigActivity.
            repeat(5) { login.click(R.id.iv_logo) }
            val config = AppRunner.follow(login) as CustomConfigActivity
            config.click(R.id.rb_customize)
            config.findViewById<EditText>(R.id.et_server_path).setText(chosen.url() + "/")
            config.click(R.id.bt_customize)
            // The stored server_path equals the second server's URL without the trailing slash
            // that was typed.
            assertEquals(chosen.url(), SharedPreferencesUtils.getParam("server_path", ""))
            assertTrue(config.isFinishing)
            // the login and the main screen's requests all reach the chosen server, which keeps the user signed in
            login.fill("zhangsan")
            login.click(R.id.login_btn)
            val main = AppRunner.follow(login) as MainActivity
            assertTrue(AppRunner.waitFor { chosen.log.containsAll(listOf("POST /cop/api/mcop/getNavigationList", "POST /cop/api/mcop/updateLoginLog")) })
            assertTrue(chosen.log.any { it.endsWith("/api/newMcop/appLogin") })
            // Any screen other than LoginActivity within 2 seconds, or none, passes, showing the
            // second server keeps the session valid.
            assertFalse(AppRunner.follow(main, 2_000) is LoginActivity)
        } finally {
            chosen.stop()
        }
    }

    @Test
    fun expiredTokenGoesBackToLogin() {
        val login = loginScreen()
        login.fill("zhangsan")
        login.click(R.id.login_btn)
        val main = AppRunner.follow(login)!!
        // Clearing the server's sessions invalidates the token; the recreated main screen's
        // requests then send the app back to login, with the local token emptied.
        server.sessions.clear()
        main.recreate()
        assertEquals(LoginActivity::class.java, AppRunner.follow(main)!!.javaClass)
        assertEquals("", UserUtils.getLocalUser()!!.token.orEmpty())
    }
}
