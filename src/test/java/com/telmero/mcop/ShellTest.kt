/*
 * Tests behaviour outside the tabs themselves. importance() sets what ActivityManager reports for
 * the app's process, and must be called before the lifecycle step whose check should see it. The
 * first test receives an IM message, backgrounds the main screen through its stored controller,
 * and reads the badge notification. The second test reads the registered push listener out of
 * RongPushClient by reflection and calls it as a notification tap would, then ends the server
 * session to force the login screen.
 */
package com.telmero.mcop

import android.app.ActivityManager
import android.app.NotificationManager
import android.content.Intent
import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.telmero.f_home.ui.view.itemapplistview.ItemAppListView
import com.telmero.mcop.Im.imLogin
import com.telmero.mcop.Im.send
import com.telmero.mcop.Im.views
import com.telmero.mcop.activity.login.LoginActivity
import io.rong.imlib.RongIMClient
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

/** The shell around the tabs: the launcher badge and the return from the background, notification taps. */
@RunWith(RobolectricTestRunner::class)
class ShellTest {
    /**
     * A getter, so every use reads the application of the current test rather than one captured
     * when the class was built.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** What the system reports of the app's process: in front or in the background. */
    private fun importance(value: Int) = shadowOf(app.getSystemService(ActivityManager::class.java)).setProcesses(listOf(
        ActivityManager.RunningAppProcessInfo().apply { processName = app.packageName; importance = value }))

    @Test
    fun unreadCountGoesOnTheIconInTheBackgroundAndFoldedAppsReopen() {
        val main = Im.login("zhangsan")
        // The "Leave" text appearing means the app list has loaded, so ItemAppListView can be
        // found below.
        assertTrue(AppRunner.waitFor { AppRunner.visibleTexts(main).contains("Leave") })
        val apps = views(main.window.decorView).filterIsInstance<ItemAppListView>()[0]
        val grid = apps.findViewById<View>(R.id.rv_app_list)
        // Folds the app grid; the rest of the test expects it to open again after the app returns
        // to the front.
        apps.findViewById<View>(R.id.tv_expand).performClick()
        assertEquals(View.GONE, grid.visibility)
        // A message can reach the app only after the IM client is connected as user 10001.
        assertTrue(AppRunner.waitFor { RongIMClient.getInstance().currentUserId == "10001" })
        // Another user sends a text over conversation type 1 to user 10001, which should raise the
        // unread count to 1.
        send(imLogin("lisi", "im-lisi"), 1, "10001", "RC:TxtMsg", """{"content":"hello"}""")
        assertTrue(AppRunner.waitFor { main.tvNum!!.text == "1" })
        // the user leaves the app: its icon shows the unread count
        importance(ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED)
        val screen = AppRunner.controllers[main]!!.pause().stop()
        // The badge is read from the notification posted under id 32154; its number field carries
        // the unread count.
        assertEquals(1, shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(32154).number)
        // and comes back: the folded apps open again
        importance(ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND)
        // Foreground importance is already set, so resume sees the app in front and reopens the
        // folded grid.
        screen.restart().resume()
        assertTrue(AppRunner.waitFor { grid.isShown })
    }

    @Test
    fun pushClickOpensItsWebPageAndMainWithoutTokenGoesToLogin() {
        AppRunner.useServer()
        val main = AppRunner.loginToMain("zhangsan")
        // A private static field read with get(null); it holds the listener the app registered
        // during login.
        val listener = RongPushClient::class.java.getDeclaredField("pushEventListener").apply { isAccessible = true }.get(null) as PushEventListener
        fun tap(extra: String): Intent {
            listener.onNotificationMessageClicked(app, PushType.RONG, PushNotificationMessage(extra, null))
            // nextStartedActivity returns and consumes the intent that the tap started.
            return shadowOf(app).nextStartedActivity
        }
        // With needParam set to Y, the page URL gets a query string appended that includes a token
        // beginning with the user id.
        val url = tap("""{"clickEvent":"https://corp.example/news/5","needParam":"Y"}""").getStringExtra("redirectUrl")!!
        assertTrue(url, url.startsWith("https://corp.example/news/5?") && url.contains("token=10001@"))
        // the session ends (a refresh meets the expired token), then a notification is tapped
        AppRunner.server.sessions.clear()
        val refresh = main.findViewById<SwipeRefreshLayout>(R.id.sw_refresh)
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(refresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        assertTrue(AppRunner.follow(main) is LoginActivity)
        // A fresh activity is started from the tap's intent; without a valid token it too ends on
        // the login screen.
        val again = AppRunner.start(tap("""{"clickEvent":"1"}"""))
        assertTrue(AppRunner.follow(again) is LoginActivity)
    }
}
