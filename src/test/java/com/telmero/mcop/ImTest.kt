/*
 * Holds Im, the shared steps of the IM tests, followed by test classes for connecting, a user
 * without IM, a locked account, kick-out and group chat. Im logs a user into the app's main
 * screen. imLogin and send act as a second device, straight against the test server's HTTP API, so
 * messages reach the app the way another user's would. The view helpers walk view trees and match
 * visible text, and all waits go through AppRunner.waitFor.
 */
package com.telmero.mcop

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import com.telmero.mcop.Im.login
import com.telmero.mcop.Im.http
import com.telmero.mcop.Im.imLogin
import com.telmero.mcop.Im.send
import com.telmero.mcop.Im.shows
import com.telmero.mcop.Im.views
import com.telmero.mcop.Im.chats
import com.telmero.mcop.Im.rowTexts
import com.telmero.mcop.Im.openChat
import com.telmero.mcop.Im.dialogWith
import com.telmero.mcop.Im.click
import com.telmero.mcop.activity.login.LoginActivity
import com.telmero.mcop.activity.rong.ConversationActivity
import com.telmero.mcop.fragment.contact.ContactFragment
import io.rong.imkit.userinfo.RongUserInfoManager
import io.rong.imlib.RongIMClient
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.ImApi
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

/** Steps of the IM jobs, as a person (or another IM client) takes them. Each job is its own class: the IM client is process-wide. */
object Im {
    fun login(name: String): MainActivity {
        // Points AppRunner at the test server before logging in.
        AppRunner.useServer()
        // the avatar generation asks for these; a person grants them
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        return AppRunner.loginToMain(name)
    }

    fun http(method: String, path: String, body: String? = null): JSONObject {
        val c = URL(AppRunner.server.url() + path).openConnection() as HttpURLConnection
        c.requestMethod = method
        // doOutput must be set before the body is written.
        if (body != null) { c.doOutput = true; c.outputStream.use { it.write(body.toByteArray()) } }
        // Replies with status 400 and up come on errorStream. Reading that stream keeps a refused
        // request returning its JSON body instead of throwing.
        return JSONObject((if (c.responseCode < 400) c.inputStream else c.errorStream).readBytes().toString(Charsets.UTF_8))
    }

    /** Another device signs in to IM (as the app does: RSA-encrypted password); gives its token. */
    fun imLogin(name: String, password: String) = http("POST", "/api/user/security_login",
        JSONObject().put("username", name).put("password", ImApi.encrypt(password))
            .put("agent", JSONObject().put("platform", "Android").put("device_id", "second-phone")).toString()).getJSONObject("result").getString("token")

    /**
     * Posts as the token's owner. conversationType and targetId pick the chat, objectName sets the
     * message type and content holds its JSON text.
     */
    fun send(token: String, type: Int, targetId: String, objectName: String, content: String) =
        http("POST", "/im/send?token=$token", JSONObject().put("conversationType", type).put("targetId", targetId)
            .put("objectName", objectName).put("content", content).toString())

    /**
     * Matches substrings, unlike click and clickRow, which need the whole text.
     */
    fun shows(activity: Activity, text: String) = AppRunner.waitFor { AppRunner.visibleTexts(activity).any { it.contains(text) } }

    /**
     * A pre-order list of v and every descendant, so the first view of a type is the one earliest
     * in the tree.
     */
    fun views(v: View): List<View> = listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()

    /** The recent-chats list of the Chat tab, opened as a person does. */
    fun chats(main: MainActivity): ListView {
        main.findViewById<View>(R.id.tv_contact).performClick()
        // The wait's result is not asserted; if the list fragment never appears, the next line
        // fails instead.
        AppRunner.waitFor { main.getmFragments()!!.filterIsInstance<ContactFragment>().firstOrNull()?.recentContactRongFragment?.conversationListFragment?.view != null }
        return views(main.getmFragments()!!.filterIsInstance<ContactFragment>()[0].recentContactRongFragment!!.conversationListFragment!!.requireView()).filterIsInstance<ListView>()[0]
    }

    /**
     * Gives one string per laid-out row, its TextViews' texts joined with "|", so a row can be
     * matched by name or by last message.
     */
    fun rowTexts(list: ListView) = (0 until list.childCount).map { i -> views(list.getChildAt(i)).filterIsInstance<TextView>().joinToString("|") { it.text } }

    fun openChat(main: MainActivity, list: ListView, title: String): ConversationActivity {
        assertTrue(AppRunner.waitFor { rowTexts(list).any { it.contains(title) } })
        // i serves as both the child index and the item position passed to the click; the two
        // agree only while the list is scrolled to the top.
        val i = rowTexts(list).indexOfFirst { it.contains(title) }
        list.performItemClick(list.getChildAt(i), i, 0)
        return AppRunner.follow(main) as ConversationActivity
    }

    /**
     * Returns the last shown dialog that is still showing and contains [text] anywhere, or null.
     */
    fun dialogWith(text: String): Dialog? = ShadowDialog.getShownDialogs().lastOrNull { d ->
        d.isShowing && views(d.window!!.decorView).any { it is TextView && it.text.contains(text) } }

    /**
     * Picks the last TextView with exactly [text], so a button is chosen over an earlier title
     * with the same words.
     */
    fun click(dialog: Dialog, text: String) = views(dialog.window!!.decorView).last { it is TextView && it.text == text }.performClick()

}

/** Connect after login, info providers, relayed chats in the Chat tab, unread badge. */
@RunWith(RobolectricTestRunner::class)
class ImConnectTest {
    @Test
    fun connectsAndRelaysChatsWithUnreadBadge() {
        val main = login("zhangsan")
        // Waits for the IM client to connect as 10001 before the other device sends.
        assertTrue(AppRunner.waitFor { RongIMClient.getInstance().currentUserId == "10001" })
        send(imLogin("lisi", "im-lisi"), 1, "10001", "RC:TxtMsg", """{"content":"hello from Li Si"}""")
        val badge = main.tvNum!!
        // tvNum is the Chat tab's unread count; one message gives "1".
        assertTrue(AppRunner.waitFor { badge.visibility == View.VISIBLE && badge.text == "1" })
        main.findViewById<View>(R.id.tv_contact).performClick()
        // The expected text holds the sender's name and the message, separated by a newline.
        assertTrue(shows(main, "Li Si\nhello from Li Si"))
        // no portrait on the server: a letter avatar is drawn and saved for the user
        assertTrue(AppRunner.waitFor { RongUserInfoManager.getInstance().getUserInfo("10002")?.portraitUri?.scheme == "file" })
    }
}

/** A user without IM loses the Chat tab. */
@RunWith(RobolectricTestRunner::class)
class ImNoAccountTest {
    @Test
    fun userWithoutImLosesChatTab() {
        val main = login("wangwu")
        // The Chat tab is hidden only after the talk token request, so both are awaited together.
        assertTrue(AppRunner.waitFor { AppRunner.server.log.contains("POST /cop/api/mcop/getTalkToken") && main.findViewById<View>(R.id.tv_contact).visibility == View.GONE })
        // Without the Chat tab, main keeps three fragments.
        assertEquals(3, main.getmFragments()!!.size)
    }
}

/** A locked IM account: countdown, then retry. */
@RunWith(RobolectricTestRunner::class)
class ImLockTest {
    @Test
    fun lockedAccountCountsDownThenRetryConnects() {
        // Five wrong passwords, sent before the app logs in, lock the account on the server.
        repeat(5) { http("POST", "/api/user/security_login", JSONObject().put("username", "zhaoliu").put("password", ImApi.encrypt("wrong")).toString()) }
        val main = login("zhaoliu")
        // the lock reply reaches the Chat tab, which shows it once opened
        assertTrue(AppRunner.waitFor(30_000) { main.getmFragments()?.filterIsInstance<ContactFragment>()?.firstOrNull()?.message?.what == 10128 })
        chats(main)
        assertTrue(shows(main, main.getString(R.string.account_locked)))
        // the app counts the lock down, then offers a retry; once the server unlocks, a retry connects
        assertTrue(AppRunner.waitFor(60_000) {
            // Advancing the looper lets the app's countdown run, and the real sleep lets
            // wall-clock time pass as well.
            shadowOf(main.mainLooper).idleFor(Duration.ofSeconds(1))
            Thread.sleep(1000)
            // Clicks Try again only when it is on screen, so polls before the countdown ends do
            // nothing.
            views(main.window.decorView).firstOrNull { it is TextView && it.text == "Try again" && it.isShown }?.performClick()
            // Success means the IM client is connected as 10004.
            RongIMClient.getInstance().currentUserId == "10004"
        })
    }
}

/** Kick-out by a login on another device. */
@RunWith(RobolectricTestRunner::class)
class ImKickTest {
    @Test
    fun loginOnAnotherDeviceKicksOut() {
        val main = login("zhangsan")
        chats(main)
        assertTrue(AppRunner.waitFor { RongIMClient.getInstance().currentUserId == "10001" })
        // A new IM login for the same user from another device causes the kick-out.
        imLogin("zhangsan", "im-zhangsan")
        var dialog: Dialog? = null
        assertTrue(AppRunner.waitFor { dialogWith(main.getString(R.string.dialog_user_has_logged_in_other_device)).also { dialog = it } != null })
        // Confirming the dialog logs the user out to LoginActivity.
        dialog!!.findViewById<View>(R.id.tv_confirm).performClick()
        assertEquals(LoginActivity::class.java, AppRunner.follow(main)!!.javaClass)
    }
}

/** Recent chats pin sync and pin, and a group conversation: title, collect, removed from the group. */
@RunWith(RobolectricTestRunner::class)
class ImChatTest {
    @Test
    fun groupChatShowsMembersCollectsAndClosesWhenRemoved() {
        val main = login("zhangsan")
        val list = chats(main)
        val lisi = imLogin("lisi", "im-lisi")
        send(lisi, 3, "g100", "RC:TxtMsg", """{"content":"team meeting at 3"}""")
        send(lisi, 1, "10001", "RC:TxtMsg", """{"content":"see you"}""")
        // With two chats, the newest one, the direct chat, is on top before any pinning.
        assertTrue(AppRunner.waitFor { rowTexts(list).size == 2 && rowTexts(list)[0].startsWith("Li Si") })
        // a status message makes the app sync pins from the server: the group is pinned there
        send(lisi, 1, "10001", "RCE:UpdateStatus", "{}")
        // The group, pinned on the server, moves above the newer direct chat.
        assertTrue(AppRunner.waitFor { rowTexts(list)[0].startsWith("Project Team") })
        // a long-press pins Li Si's chat: the server keeps it, and of the two pinned chats the newer comes first
        list.onItemLongClickListener.onItemLongClick(list, list.getChildAt(1), 1, 0)
        shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0)
        // The pin is stored in conversationSettings for user 10001 and target 10002 with top set
        // to true.
        assertTrue(AppRunner.waitFor { rowTexts(list)[0].startsWith("Li Si") && AppRunner.server.list("conversationSettings")
            .any { it.asJsonObject["user_id"].asString == "10001" && it.asJsonObject["target_id"].asString == "10002" && it.asJsonObject["top"].asBoolean } })
        val chat = openChat(main, list, "Project Team")
        // The title shows the member count, 3.
        assertTrue(shows(chat, "Project Team(3)"))
        val messages = views(chat.window.decorView).filterIsInstance<ListView>()[0]
        assertTrue(AppRunner.waitFor { messages.childCount == 1 })
        messages.onItemLongClickListener.onItemLongClick(messages, messages.getChildAt(0), 0, 0)
        shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1) // Collect
        assertTrue(AppRunner.waitFor { AppRunner.server.list("favourites").any { it.asJsonObject["search_content"].asString == "team meeting at 3" } })
        views(chat.window.decorView).filterIsInstance<EditText>()[0].setText("on my way")
        // The last ImageButton in the chat is the send button.
        views(chat.window.decorView).filterIsInstance<android.widget.ImageButton>().last().performClick()
        assertTrue(AppRunner.waitFor { AppRunner.server.data["inboxes"].asJsonObject["10002"].toString().contains("on my way") })
        // The chat is closed, so opening it again below starts a new ConversationActivity.
        chat.finish()
        // Removes the first member id of g100 on the server. On the next open, the app finds the
        // user is no longer in the group.
        AppRunner.server.find("groups", "id", "g100").getAsJsonArray("member_ids").remove(0)
        val again = openChat(main, list, "Project Team")
        var dialog: Dialog? = null
        assertTrue(AppRunner.waitFor { dialogWith(again.getString(R.string.rc_info_not_in_group)).also { dialog = it } != null })
        // Confirming closes the chat and removes it from the list; click matches the button text
        // exactly.
        click(dialog!!, again.getString(R.string.sure))
        assertTrue(again.isFinishing)
        assertTrue(AppRunner.waitFor { rowTexts(list).none { it.contains("Project Team") } })
    }
}
