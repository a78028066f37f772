package com.telmero.mcop

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Not a test (Surefire's default includes skip it): `mvn test -Dtest=LaunchApp` starts the app and prints its screens. */
@RunWith(RobolectricTestRunner::class)
class LaunchApp {
    @Test
    fun launch() {
        var screen = AppRunner.launch()
        while (true) {
            println("== ${screen.javaClass.name}: ${AppRunner.visibleTexts(screen)}")
            screen = AppRunner.follow(screen, System.getProperty("launch.waitMs", "5000").toLong()) ?: break
        }
    }
}
