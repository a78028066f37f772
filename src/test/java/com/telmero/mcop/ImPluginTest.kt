/*
 * Covers the chat's plugin panel, its file chooser, a group member notice, collecting several
 * messages and notification clicks, each in its own test class. Incoming messages come from a
 * second IM login through Im.send. What the app sends out is read back from the server's inbox for
 * user 10002 by sentToLisi. Uploaded files are fetched again from their fileUrl to show that the
 * upload kept their content. Views are reached by text or by their position in the view tree, so
 * the layout of the chat screen matters to openPlugin and the long-press steps.
 */
package com.telmero.mcop

import android.app.Activity
import android.app.NotificationManager
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.ImageButton
import android.widget.TextView
import com.telmero.mcop.Im.chats
import com.telmero.mcop.Im.imLogin
import com.telmero.mcop.Im.login
import com.telmero.mcop.Im.openChat
import com.telmero.mcop.Im.send
import com.telmero.mcop.Im.shows
import com.telmero.mcop.Im.views
import com.telmero.mcop.activity.rong.ConversationChooseFileActivity
import com.telmero.mcop.fragment.contact.ContactFragment
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import io.rong.imlib.RongIMClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import java.io.File
import java.net.URL

/** The chat's "+" panel opened and its entry [label] clicked. */
private fun openPlugin(chat: Activity, label: Int) {
    // Takes the second-to-last ImageButton in the chat window's view tree as the "+" button, so
    // the lookup depends on the order of those buttons.
    views(chat.window.decorView).filterIsInstance<ImageButton>().let { it[it.size - 2] }.performClick()
    // The plugin entry is the first view whose text equals the label string exactly.
    views(chat.window.decorView).first { it is TextView && it.text == chat.getString(label) }.performClick()
}

/** The last message in Li Si's (10002) inbox on the server, once one naming [name] has arrived there. */
private fun sentToLisi(name: String): com.google.gson.JsonObject {
    // The wait checks the inbox's whole JSON text for [name], so any entry naming it ends the
    // wait. The last entry is then returned.
    assertTrue(AppRunner.waitFor { AppRunner.server.data["inboxes"].asJsonObject["10002"]?.toString()?.contains(name) == true })
    return AppRunner.server.data["inboxes"].asJsonObject["10002"].asJsonArray.last().asJsonObject
}

/** The chat's "+" panel: File opens the chooser; a phone file picked there is uploaded and sent as a file message. */
@RunWith(RobolectricTestRunner::class)
class ImFilePluginTest {
    @Test
    fun pickedPhoneFileIsUploadedAndSent() {
        val main = login("zhangsan")
        val list = chats(main)
        send(imLogin("lisi", "im-lisi"), 1, "10001", "RC:TxtMsg", """{"content":"send me the report"}""")
        val chat = openChat(main, list, "Li Si")
        openPlugin(chat, R.string.plugin_file)
        val chooser = AppRunner.follow(chat) as ConversationChooseFileActivity
        assertTrue(AppRunner.waitFor { chooser.findViewById<View>(R.id.tv_select) != null })
        chooser.findViewById<View>(R.id.tv_select).performClick()
        // The chooser starts the system document picker for a result. The test answers that
        // request itself instead of running a picker.
        val picker = shadowOf(chooser).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.action)
        // A file in the app's cache dir is handed back as a file Uri, as a picked document would
        // be.
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "report.pdf").apply { writeText("quarterly figures") }
        shadowOf(chooser).receiveResult(picker, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        // Checked without waiting, because the chooser finishes as soon as the result arrives.
        assertTrue(chooser.isFinishing)
        val sent = sentToLisi("report.pdf")
        assertEquals("RC:FileMsg", sent["objectName"].asString)
        // The message content is a JSON string inside the inbox entry, so it is parsed again to
        // reach fileUrl.
        val url = org.json.JSONObject(sent["content"].asString).getString("fileUrl")
        assertEquals("quarterly figures", URL(url).readText())
    }
}

/** The chat's "+" panel: Video opens the gallery; the video picked there is uploaded and sent as a file message. */
@RunWith(RobolectricTestRunner::class)
class ImVideoPluginTest {
    @Test
    fun pickedVideoIsUploadedAndSent() {
        val main = login("zhangsan")
        val list = chats(main)
        send(imLogin("lisi", "im-lisi"), 1, "10001", "RC:TxtMsg", """{"content":"send me the clip"}""")
        val chat = openChat(main, list, "Li Si")
        openPlugin(chat, R.string.plugin_video)
        // Only the gallery's start is checked; its screen is not run.
        assertEquals(PictureSelectorSupporterActivity::class.java.name, shadowOf(chat).nextStartedActivity.component!!.className)
        // the gallery hands the picked video to the listener the plugin gave it
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "clip.mp4").apply { writeText("video frames") }
        // Calls the listener stored in the selector's shared config directly. It passes one
        // LocalMedia whose realPath is the test file, as the gallery would on a pick.
        SelectorProviders.getInstance().selectorConfig.onResultCallListener.onResult(arrayListOf(LocalMedia.create().apply { realPath = file.path }))
        val sent = sentToLisi("clip.mp4")
        assertEquals("RC:FileMsg", sent["objectName"].asString)
        assertEquals("video frames", URL(org.json.JSONObject(sent["content"].asString).getString("fileUrl")).readText())
    }
}

/** The chooser's Chat files tab lists the file messages of the chats; the checked one is sent into the open chat. */
@RunWith(RobolectricTestRunner::class)
class ImChatFilesTest {
    @Test
    fun checkedChatFileIsForwarded() {
        val main = login("zhangsan")
        val list = chats(main)
        val lisi = imLogin("lisi", "im-lisi")
        // The file goes to user 10001 directly, while the question goes to the group g100, the
        // chat opened below.
        send(lisi, 1, "10001", "RC:FileMsg", """{"name":"plan.pdf","size":12,"type":"pdf","fileUrl":"${AppRunner.server.url()}/media/plan.pdf"}""")
        send(lisi, 3, "g100", "RC:TxtMsg", """{"content":"who has the plan?"}""")
        // Waiting for the file name in the chat list makes sure the file message has arrived
        // before the chooser collects file messages.
        assertTrue(AppRunner.waitFor { Im.rowTexts(list).any { it.contains("plan.pdf") } })
        val chat = openChat(main, list, "Project Team")
        openPlugin(chat, R.string.plugin_file)
        val chooser = AppRunner.follow(chat) as ConversationChooseFileActivity
        assertTrue(AppRunner.waitFor { chooser.findViewById<View>(R.id.cb_checked) != null })
        // The file came from the other chat, so this shows the chooser reads file messages across
        // chats.
        assertTrue(shows(chooser, "plan.pdf"))
        chooser.findViewById<View>(R.id.cb_checked).performClick()
        chooser.findViewById<View>(R.id.tv_confirm).performClick()
        val sent = sentToLisi("plan.pdf")
        // The forwarded file goes into group g100 as sent by user 10001, and it reaches 10002's
        // inbox as a group member.
        assertEquals(listOf("RC:FileMsg", "g100", "10001"), listOf(sent["objectName"].asString, sent["targetId"].asString, sent["senderUserId"].asString))
        // Here finishing follows the send, so it is awaited.
        assertTrue(AppRunner.waitFor { chooser.isFinishing })
    }
}

/** A group member change received in a group chat shows through its provider. */
@RunWith(RobolectricTestRunner::class)
class ImMessageProviderTest {
    @Test
    fun memberChangeShowsAsNotice() {
        val main = login("zhangsan")
        val list = chats(main)
        // The payload names an operator, the group, action 1 and one target user. The text checked
        // below joins the operator's name, the invitation string, the target's name and the join
        // string.
        send(imLogin("lisi", "im-lisi"), 3, "g100", "RCE:GrpMemChanged",
            """{"operatorUser":{"id":"10002","name":"Li Si"},"targetGroup":{"id":"g100","name":"Project Team"},"action":1,"targetUsers":[{"id":"10005","name":"Wang Wu"}]}""")
        val chat = openChat(main, list, "Project Team")
        assertTrue(shows(chat, "Li Si${chat.getString(R.string.rc_item_invitation)} Wang Wu ${chat.getString(R.string.rc_join_group)}"))
    }
}

/** Several messages selected in a chat ("More" on a long press) are collected at once. */
@RunWith(RobolectricTestRunner::class)
class ImCollectManyTest {
    @Test
    fun selectedMessagesAreCollectedTogether() {
        val main = login("zhangsan")
        val list = chats(main)
        val lisi = imLogin("lisi", "im-lisi")
        send(lisi, 1, "10001", "RC:TxtMsg", """{"content":"first point"}""")
        send(lisi, 1, "10001", "RC:TxtMsg", """{"content":"second point"}""")
        // The chat row shows the latest message, so "second point" picks this chat.
        val chat = openChat(main, list, "second point")
        val messages = views(chat.window.decorView).filterIsInstance<ListView>()[0]
        assertTrue(AppRunner.waitFor { messages.childCount == 2 })
        // Calls the long-press listener directly on the first message.
        messages.onItemLongClickListener.onItemLongClick(messages, messages.getChildAt(0), 0, 0)
        // Item 2 of the long-press menu enters multi-select with the pressed message already
        // chosen.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2) // More
        // Clicking the second row adds it to the selection.
        messages.performItemClick(messages.getChildAt(1), 1, 1)
        // The multi-select action bar is the view right after the messages list in the same
        // parent, and its first child is the collect action.
        val actions = messages.parent as ViewGroup
        (actions.getChildAt(actions.indexOfChild(messages) + 1) as ViewGroup).getChildAt(0).performClick()
        assertTrue(AppRunner.waitFor { AppRunner.server.log.contains("POST /api/fav/batch") })
        // One batch request saves both messages in message order, as the last two favourites.
        assertEquals(listOf("first point", "second point"), AppRunner.server.list("favourites").toList().takeLast(2).map { it.asJsonObject["search_content"].asString })
    }
}

/** In the background a message gives a notification whose click opens the Chat tab; so does a push click. */
@RunWith(RobolectricTestRunner::class)
class ImPushTest {
    @Test
    fun backgroundMessageNotifiesAndClickOpensChats() {
        val main = login("zhangsan")
        assertTrue(AppRunner.waitFor { RongIMClient.getInstance().currentUserId == "10001" })
        // the home button: every started screen stops
        AppRunner.controllers.values.toList().forEach { it.pause().stop() }
        send(imLogin("lisi", "im-lisi"), 1, "10001", "RC:TxtMsg", """{"content":"are you there?"}""")
        val notifications = shadowOf(main.getSystemService(NotificationManager::class.java))
        assertTrue(AppRunner.waitFor { notifications.allNotifications.isNotEmpty() })
        val notification = notifications.allNotifications[0]
        assertEquals("are you there?", shadowOf(notification).contentText)
        // The saved Intent of the notification's PendingIntent is what a tap would deliver.
        val click = shadowOf(notification.contentIntent).savedIntent
        // Delivers that intent to the existing main activity and brings it back to the foreground.
        AppRunner.controllers[main]!!.newIntent(click).restart().resume()
        assertTrue(AppRunner.waitFor { main.getmFragments()!!.filterIsInstance<ContactFragment>().firstOrNull()?.isVisible == true })
    }

    @Test
    fun xiaomiPushClickOpensChats() {
        val app = RuntimeEnvironment.getApplication()
        login("zhangsan")
        // Sends the IM library's push-click broadcast with a pushType extra, as a tap on a push
        // would.
        app.sendBroadcast(Intent("io.rong.push.intent.MESSAGE_CLICKED").setPackage(app.packageName).putExtra("pushType", "XIAOMI"))
        var next: Intent? = null
        // Keeps the started intent for the next step. It must carry index 2, and starting it below
        // must show the Chat tab.
        assertTrue(AppRunner.waitFor { shadowOf(app).nextStartedActivity?.also { next = it }?.getIntExtra("index", 0) == 2 })
        val main = AppRunner.start(next!!) as MainActivity
        assertTrue(AppRunner.waitFor { main.getmFragments()!!.filterIsInstance<ContactFragment>().firstOrNull()?.isVisible == true })
    }
}
