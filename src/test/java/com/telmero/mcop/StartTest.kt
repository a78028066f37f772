/*
 * Checks a first launch with no saved user: the splash is the launched screen, its application is
 * the App singleton, and it moves on to the login screen with the login button shown.
 */
package com.telmero.mcop

import com.telmero.mcop.activity.login.LoginActivity
import com.telmero.mcop.activity.welcome.SplashActivity
import com.telmero.mcop.utils.App
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun firstStartGoesFromSplashToLogin() {
        val splash = AppRunner.launch()
        assertTrue(splash is SplashActivity)
        // assertSame requires App.getInstance to be the very Application object the activity runs
        // in.
        assertSame(splash.application, App.getInstance())
        val login = AppRunner.follow(splash)
        assertEquals(LoginActivity::class.java, login!!.javaClass)
        assertTrue(login.findViewById<android.view.View>(R.id.login_btn).isShown)
    }
}
