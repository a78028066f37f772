/*
 * Tests the settings screen reached through the Mine tab. It covers switches saved to shared
 * preferences, the restart tip dialog, cache clearing and logout, the network check page uploading
 * its log, the fingerprint switch with a shadowed biometric prompt, and the URLs the account rows
 * open. Preferences that the screens read must be set before settings() is called, as the network
 * test does. Dialogs are looked up by type among the activity's fragments, so their number and
 * order matter to the lookups.
 */
package com.telmero.mcop

import android.Manifest
import android.hardware.biometrics.BiometricManager
import android.view.MotionEvent
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import com.google.android.material.switchmaterial.SwitchMaterial
import com.telmero.libcommon.utils.UserUtils
import com.telmero.libutils.SharedPreferencesUtils
import com.telmero.mcop.activity.login.LoginActivity
import com.telmero.mcop.activity.setting.CheckNetActivity
import com.telmero.mcop.activity.setting.SettingActivity
import com.telmero.mcop.view.dialog.CommonTipsDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowBiometricPrompt
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    /**
     * This is the same server AppRunner points the app at, so its URL and stored lists are what
     * the app sees.
     */
    private val server = AppRunner.server

    /** Log in as zhangsan, open the Mine tab and its settings button. */
    private fun settings(): SettingActivity {
        AppRunner.useServer()
        val main = AppRunner.loginToMain("zhangsan")
        main.findViewById<View>(R.id.tv_mine).performClick()
        // The wait's result is not asserted; if the button never shows, the click below fails
        // instead.
        AppRunner.waitFor { main.findViewById<View>(R.id.v_setting)?.isShown == true }
        main.findViewById<View>(R.id.v_setting).performClick()
        return AppRunner.follow(main) as SettingActivity
    }

    @Test
    fun settingsSwitchClearCacheAndLogOut() {
        val settings = settings()
        val mix = settings.findViewById<SwitchMaterial>(R.id.sw_mix)
        assertTrue(mix.isChecked)
        mix.performClick() // mixed pages off: the web pages use the system kernel
        // Unchecking the switch stores webMix as true, so the stored flag reads the opposite way
        // to the switch.
        assertEquals(true, SharedPreferencesUtils.getParam("webMix", false))
        // the tip that a restart is needed is not closed by the back key
        shadowOf(Looper.getMainLooper()).idle()
        // single throws on zero or several matches, so this also proves exactly one tip dialog
        // appeared.
        val tip = settings.supportFragmentManager.fragments.single { it is CommonTipsDialog } as CommonTipsDialog
        tip.requireDialog().onBackPressed()
        assertTrue(tip.requireDialog().isShowing)
        // A 4096-byte file in the cache directory gives the clear action something observable to
        // delete.
        val cached = File(settings.cacheDir, "page.bin").apply { writeBytes(ByteArray(4096)) }
        settings.findViewById<View>(R.id.clear_cache).performClick()
        assertEquals(settings.getString(R.string.clear_cache_success), ShadowToast.getTextOfLatestToast())
        assertTrue(!cached.exists())
        shadowOf(Looper.getMainLooper()).idle() // a tap's debouncing ends on the next loop
        settings.findViewById<View>(R.id.logout_bnt).performClick()
        // The restart tip is still showing, so the logout confirmation is the second
        // CommonTipsDialog, and last picks it.
        AppRunner.waitFor { settings.supportFragmentManager.fragments.count { it is CommonTipsDialog } == 2 }
        val confirm = settings.supportFragmentManager.fragments.last { it is CommonTipsDialog } as CommonTipsDialog
        confirm.requireDialog().findViewById<View>(R.id.tv_confirm).performClick()
        assertTrue(AppRunner.follow(settings) is LoginActivity)
        // orEmpty treats a missing local user the same as an empty token.
        assertEquals("", UserUtils.getLocalUser()?.token.orEmpty())
    }

    @Test
    fun networkCheckShowsAddressesAndUploadsItsLog() {
        // This must be set before settings() opens the check page, so its public-IP lookup goes to
        // the test server's /ip path.
        SharedPreferencesUtils.setParam("ip_lookup_url", server.url() + "/ip")
        val settings = settings()
        settings.findViewById<View>(R.id.ll_check_net).performClick()
        val check = AppRunner.follow(settings) as CheckNetActivity
        // The public IP comes back as the loopback address because the lookup goes to the local
        // test server.
        assertTrue(AppRunner.waitFor { check.findViewById<TextView>(R.id.tv_public_ip).text.contains("127.0.0.1") })
        // Route output begins with the hop number followed by two spaces, so this waits for the
        // first hop line.
        assertTrue(AppRunner.waitFor { check.findViewById<TextView>(R.id.tv_route_content).text.startsWith("1  ") })
        shadowOf(check.application).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        check.findViewById<View>(R.id.tv_upload_data).performClick()
        // The upload is asynchronous; this polls the server's stored errorFiles list until one
        // entry arrives.
        assertTrue(AppRunner.waitFor { server.list("errorFiles").size() > 0 })
        val upload = server.list("errorFiles")[0].asJsonObject
        assertEquals("178447", upload.get("userId").asString)
        // The uploaded file contains the public IP shown earlier, tying the upload to this page's
        // results.
        assertTrue(upload.get("file").asString.contains("127.0.0.1"))
    }

    @Test
    fun fingerprintSwitchAndAccountRows() {
        // the phone has an enrolled fingerprint
        Shadow.extract<ShadowBiometricManager>(RuntimeEnvironment.getApplication().getSystemService(BiometricManager::class.java)).apply {
            // Both the authenticate result and a strong authenticator type are set, which is the
            // state in which the switch is expected to show.
            setCanAuthenticate(true)
            setAuthenticatorType(BiometricManager.Authenticators.BIOMETRIC_STRONG)
        }
        val settings = settings()
        val finger = settings.findViewById<SwitchMaterial>(R.id.sw_finger)
        assertTrue(finger.isShown && !finger.isChecked)
        // Only an ACTION_UP at (0,0) is sent, so the test depends on the switch reacting to this
        // touch rather than to performClick.
        finger.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, 0f, 0))
        assertTrue(AppRunner.waitFor { ShadowBiometricPrompt.getCurrentPrompt() != null })
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        // The switch turns checked only after the prompt succeeds, and only then is fingerVerify2
        // expected to be stored as true.
        assertTrue(AppRunner.waitFor { finger.isChecked })
        assertEquals(true, SharedPreferencesUtils.getParam("fingerVerify2", false))
        // the account rows open their pages, closing an account is left to the administrator
        fun opens(row: Int): String? {
            settings.findViewById<View>(row).performClick()
            shadowOf(Looper.getMainLooper()).idle() // ends the tap's debouncing, which outlives the test
            // nextStartedActivity consumes the intent, so each call sees only what its own row
            // started, or null if it started nothing.
            return shadowOf(settings.application).nextStartedActivity?.getStringExtra("redirectUrl")
        }
        assertTrue(opens(R.id.ll_bind_phone)!!.startsWith(server.url() + "/mh5/#/my/bindingPhone?"))
        val password = opens(R.id.ll_edit_password)!!
        // The URL itself is the failure message; it must end with the user's phone and email as
        // query parameters.
        assertTrue(password, password.startsWith(server.url() + "/mh5/#/my/updatePassword?") && password.endsWith("&mobilePhone=13800000001&email=zhangsan@corp.example"))
        assertEquals("https://app.example/privacy.html", opens(R.id.ll_privacy_policy))
        // The unsubscribe row starts nothing and shows a tip toast instead.
        assertEquals(null, opens(R.id.ll_unsubscribe_user))
        assertEquals(settings.getString(R.string.unsubscribe_user_tips), ShadowToast.getTextOfLatestToast())
    }
}
