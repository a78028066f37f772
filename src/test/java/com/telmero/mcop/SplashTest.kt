/*
 * Covers app starts for a user whose login was kept from before. savedUser resets the in-memory
 * user and writes the kept credentials, AppRunner.launch starts the splash, and follow steps to
 * whatever screen it opens. One test puts guide images on the server and checks that the guide
 * appears once and is then skipped. The other turns fingerprint sign-in on and drives the
 * biometric prompt after the agreement dialog. Both set server data and preferences before
 * launching.
 */
package com.telmero.mcop

import android.view.View
import android.widget.Button
import com.telmero.mcop.view.dialog.AgreementDialog
import com.google.gson.JsonArray
import com.telmero.libcommon.utils.UserUtils
import com.telmero.libutils.SharedPreferencesUtils
import com.telmero.mcop.activity.guide.GuideActivity
import com.telmero.mcop.activity.login.LoginActivity
import android.hardware.biometrics.BiometricManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowBiometricPrompt
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SplashTest {
    /** A user who logged in before (name and password kept, as the login screen keeps them). */
    private fun savedUser() {
        UserUtils.setLocalUser(null) // a new process: no user in memory
        // The user is stored as JSON under local_user with an empty token, so the app has to sign
        // in again with the name and password.
        SharedPreferencesUtils.setParam("local_user", """{"loginName":"zhangsan","pwd":"secret","token":""}""")
    }

    @Test
    fun savedUserSignsInAgainWithTheGuideOncePerVersion() {
        val server = AppRunner.useServer()
        // Two guide images make a two-page guide.
        server.data.getAsJsonObject("guide").add("imgPath", JsonArray().apply { add(server.url() + "/guide/1.png"); add(server.url() + "/guide/2.png") })
        savedUser()
        val guide = AppRunner.follow(AppRunner.launch())
        assertEquals(GuideActivity::class.java, guide!!.javaClass)
        // The experience button stays hidden on page 0 and must show once page 1 is current.
        guide.findViewById<Button>(R.id.bt_experience).also { assertEquals(false, it.isShown) }
        (guide.findViewById<androidx.viewpager.widget.ViewPager>(R.id.banner_guide_content)).currentItem = 1
        guide.findViewById<Button>(R.id.bt_experience).also { assertTrue(it.isShown) }.performClick()
        assertEquals(MainActivity::class.java, AppRunner.follow(guide)!!.javaClass)
        // the next start of the same version goes straight to Main
        assertEquals(MainActivity::class.java, AppRunner.follow(AppRunner.launch())!!.javaClass)
        // Clears the guide images again, because the server's data is shared by everything in the
        // same process.
        server.data.getAsJsonObject("guide").add("imgPath", JsonArray())
    }

    @Test
    fun fingerprintTurnedOnSignsInWithTheFingerprint() {
        AppRunner.useServer()
        savedUser()
        // fingerVerify2 set to true in preferences turns on fingerprint sign-in for the saved
        // user.
        SharedPreferencesUtils.setParam("fingerVerify2", true)
        // the phone has an enrolled fingerprint
        Shadow.extract<ShadowBiometricManager>(RuntimeEnvironment.getApplication().getSystemService(BiometricManager::class.java)).apply {
            setCanAuthenticate(true)
            setAuthenticatorType(BiometricManager.Authenticators.BIOMETRIC_STRONG)
        }
        val login = AppRunner.follow(AppRunner.launch())!!
        assertEquals(LoginActivity::class.java, login.javaClass)
        // The prompt is requested before the agreement is answered.
        assertTrue(AppRunner.waitFor { ShadowBiometricPrompt.getCurrentPrompt() != null })
        // the agreement comes first on this install; agreeing ticks the box, then the finger touches the sensor
        val fm = (login as LoginActivity).supportFragmentManager
        assertTrue(AppRunner.waitFor { fm.fragments.any { it is AgreementDialog } })
        // The agree button ticks the agreement; the successful authentication that follows leads
        // on to Main.
        fm.fragments.filterIsInstance<AgreementDialog>()[0].dialog!!.findViewById<View>(R.id.bt_agree).performClick()
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        assertEquals(MainActivity::class.java, AppRunner.follow(login)!!.javaClass)
    }
}
