/*
 * Runs the app against AppRunner's server and walks from screen to screen, printing each
 * activity's class and visible texts, until no new screen opens within the wait time.
 */
package com.telmero.mcop

import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import com.telmero.mcop.activity.login.LoginActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Not a test (Surefire's default includes skip it): `mvn test -Dtest=LaunchApp` starts the stand-in server and
 * the app, and prints each screen the app opens. -Dlaunch.user=NAME signs in as NAME on the login screen.
 */
@RunWith(RobolectricTestRunner::class)
class LaunchApp {
    @Test
    fun launch() {
        AppRunner.useServer()
        var screen = AppRunner.launch()
        while (true) {
            println("== ${screen.javaClass.name}: ${AppRunner.visibleTexts(screen)}")
            val user = System.getProperty("launch.user")
            // With a user given, the login screen is filled with the fixed password, the agreement
            // box is ticked and login is tapped; every other screen is only printed.
            if (screen is LoginActivity && user != null) {
                screen.findViewById<EditText>(R.id.login_name).setText(user)
                screen.findViewById<EditText>(R.id.login_password).setText("password")
                screen.findViewById<CheckBox>(R.id.cb_agreement).isChecked = true
                screen.findViewById<View>(R.id.login_btn).performClick()
            }
            // launch.waitMs sets how long follow waits for the next screen, 5000 ms by default; a
            // null result ends the loop.
            screen = AppRunner.follow(screen, System.getProperty("launch.waitMs", "5000").toLong()) ?: break
        }
    }
}
