/*
 * Drives the app's chat screens end to end against the shared test server: a picture holding a QR
 * code, a file preview, the '@' member picker and forwarding a message to a group. chatWithMessage
 * logs in, opens the chat list, has a second IM login send one message and opens that chat,
 * returning it with its message list. media stores bytes in the server data so that messages can
 * point at them. openQrCode builds on both: it draws a QR picture, sends it, opens the picture
 * pager and returns the address that a long press leads to. Each test class gets its own
 * Robolectric runner, but every class shares the one AppRunner server and the data it changes.
 */
package com.telmero.mcop

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.telmero.mcop.Im.chats
import com.telmero.mcop.Im.imLogin
import com.telmero.mcop.Im.login
import com.telmero.mcop.Im.openChat
import com.telmero.mcop.Im.rowTexts
import com.telmero.mcop.Im.send
import com.telmero.mcop.Im.views
import com.telmero.mcop.activity.contact.ContactRecentSearchActivity
import com.telmero.mcop.activity.rong.MyFilePreviewActivity
import com.telmero.mcop.activity.rong.MyForwardSelectConversationActivity
import com.telmero.mcop.activity.rong.MyMentionMemberSelectActivity
import com.telmero.mcop.activity.rong.MyPicturePagerActivity
import com.telmero.mcop.activity.rong.ConversationActivity
import org.json.JSONObject
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.Base64
import javax.imageio.ImageIO

/** Li Si's message to Zhang San, opened in Zhang San's chat with him: the message list and the chat. */
private fun chatWithMessage(objectName: String, content: String): Pair<ConversationActivity, ListView> {
    val main = login("zhangsan")
    val list = chats(main)
    // The sender logs in on its own with its own IM credentials, and the message is addressed to
    // "10001", which MainTest's portal links show as zhangsan's token prefix.
    send(imLogin("lisi", "im-lisi"), 1, "10001", objectName, content)
    val chat = openChat(main, list, "Li Si")
    val messages = views(chat.window.decorView).filterIsInstance<ListView>()[0]
    // Callers tap child 0 of the list, so they rely on the new message being its only row.
    assertTrue(AppRunner.waitFor { messages.childCount == 1 })
    return chat to messages
}

private fun media(name: String, bytes: ByteArray): String {
    // Gson's addProperty replaces an existing key, so a second call with the same name overwrites
    // the stored bytes.
    AppRunner.server.data["mediaFiles"].asJsonObject.addProperty(name, Base64.getEncoder().encodeToString(bytes))
    // The returned address is the server URL followed by /media/ and the name, for example
    // "<url>/media/qr.png".
    return AppRunner.server.url() + "/media/" + name
}

/** Long-presses a picture of a QR code of [link] in a chat: the address the web screen opens. */
private fun openQrCode(link: String): String {
    // Produces a 200 x 200 module matrix for the link, one cell per pixel of the picture below.
    val matrix = QRCodeWriter().encode(link, BarcodeFormat.QR_CODE, 200, 200)
    val png = BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB)
    // Set modules become black (0) and the rest white (0xFFFFFF), so the picture has the plain
    // contrast a reader expects.
    for (x in 0 until 200) for (y in 0 until 200) png.setRGB(x, y, if (matrix[x, y]) 0 else 0xFFFFFF)
    val bytes = ByteArrayOutputStream().also { ImageIO.write(png, "png", it) }.toByteArray()
    // The image message's JSON carries only imageUri, which points at the PNG just stored on the
    // server.
    val (chat, messages) = chatWithMessage("RC:ImgMsg", JSONObject().put("imageUri", media("qr.png", bytes)).toString())
    messages.performItemClick(messages.getChildAt(0), 0, 0)
    val pager = AppRunner.follow(chat) as MyPicturePagerActivity
    val image = views(pager.window.decorView).filterIsInstance<ImageView>()[0]
    // The long press comes only after the ImageView has a drawable, so there is a loaded picture
    // for it to act on.
    assertTrue(AppRunner.waitFor { image.drawable != null })
    image.performLongClick()
    // Both !! fail the test if the long press starts no activity or if the started intent has no
    // redirectUrl extra.
    return AppRunner.follow(pager)!!.intent.getStringExtra("redirectUrl")!!
}

/** A picture with a QR code: a long press reads it; a link to the portal opens with the user's token. */
@RunWith(RobolectricTestRunner::class)
class ImPictureTest {
    @Test
    fun longPressReadsQrCodeInPictureAndOpensPortalLinkWithToken() {
        AppRunner.useServer()
        val link = AppRunner.server.url() + "/mnsv/notice"
        // The link is escaped so that its dots and colon match literally, and ".+" requires a
        // token value, for example "<url>/mnsv/notice?token=10001@...".
        assertTrue(openQrCode(link).matches(Regex(Regex.escape(link) + "\\?token=.+")))
    }
}

/** A QR code of a portal path on another host: its link opens without the user's token. */
@RunWith(RobolectricTestRunner::class)
class ImPictureOtherHostTest {
    @Test
    fun portalPathOnAnotherHostOpensWithoutToken() {
        AppRunner.useServer()
        // localhost still reaches the same loopback server, but the host text no longer matches
        // the server URL, so the address must come back unchanged.
        val link = AppRunner.server.url().replace("127.0.0.1", "localhost") + "/mnsv/notice"
        assertEquals(link, openQrCode(link))
    }
}

/** A file message: the preview downloads the file and opens the copy. */
@RunWith(RobolectricTestRunner::class)
class ImFilePreviewTest {
    @Test
    fun filePreviewDownloadsAndOpensTheFile() {
        AppRunner.useServer()
        val bytes = "quarterly figures".toByteArray()
        // The message's size field is the length of the bytes actually served, so the download and
        // its declared size agree.
        val (chat, messages) = chatWithMessage("RC:FileMsg",
            JSONObject().put("name", "report.pdf").put("type", "pdf").put("size", bytes.size).put("fileUrl", media("report.pdf", bytes)).toString())
        messages.performItemClick(messages.getChildAt(0), 0, 0)
        val preview = AppRunner.follow(chat) as MyFilePreviewActivity
        assertTrue(Im.shows(preview, "report.pdf"))
        // The first Button on the preview screen starts the download.
        views(preview.window.decorView).filterIsInstance<android.widget.Button>()[0].performClick()
        // no viewer for PDF on this device: the app names the downloaded copy it tried to open
        val prefix = preview.getString(R.string.file_can_not_open)
        assertTrue(AppRunner.waitFor { ShadowToast.getTextOfLatestToast()?.startsWith(prefix) == true })
        // The toast text after the prefix is read as the path of the downloaded copy, and that
        // file must hold exactly the served bytes.
        assertArrayEquals(bytes, File(ShadowToast.getTextOfLatestToast().removePrefix(prefix)).readBytes())
    }
}

/** '@' typed in a group chat opens the member picker; the member chosen is put in the input. */
@RunWith(RobolectricTestRunner::class)
class ImMentionTest {
    @Test
    fun atInGroupChatPicksMemberIntoInput() {
        val main = login("zhangsan")
        val list = chats(main)
        send(imLogin("lisi", "im-lisi"), 3, "g100", "RC:TxtMsg", """{"content":"team meeting at 3"}""")
        val chat = openChat(main, list, "Project Team")
        val input = views(chat.window.decorView).filterIsInstance<EditText>()[0]
        // Only "@" is appended; the expected input "@Li Si " shows that the picker fills in the
        // name and a trailing space.
        input.text.append("@")
        val picker = AppRunner.follow(chat) as MyMentionMemberSelectActivity
        val members = views(picker.window.decorView).filterIsInstance<ListView>()[0]
        assertTrue(AppRunner.waitFor { rowTexts(members).contains("Li Si") })
        // The same index is used as the child index and as the list position, which holds only
        // while the list shows its rows from the top.
        val i = rowTexts(members).indexOf("Li Si")
        members.performItemClick(members.getChildAt(i), i, 0)
        // The picker finishes on the click itself, before the looper runs again.
        assertTrue(picker.isFinishing)
        assertEquals("@Li Si ", input.text.toString())
    }
}

/** Long press -> Forward -> choose a group: the group gets the message through the IM server. */
@RunWith(RobolectricTestRunner::class)
class ImForwardTest {
    @Test
    fun longPressForwardsMessageToChosenGroup() {
        // A group message is sent first; the group picker later has to show "Project Team".
        send(imLogin("lisi", "im-lisi"), 3, "g100", "RC:TxtMsg", """{"content":"hi team"}""")
        val (chat, messages) = chatWithMessage("RC:TxtMsg", """{"content":"budget approved"}""")
        // Calls the list's long-click listener directly with row 0 rather than going through a
        // touch event.
        messages.onItemLongClickListener.onItemLongClick(messages, messages.getChildAt(0), 0, 0)
        // Item 0 of the dialog that the long press opens is the Forward entry.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0)
        // peek leaves the request queued, so follow on the next line can still take and start it;
        // its request code is needed later.
        val request = shadowOf(chat).peekNextStartedActivityForResult()
        val picker = AppRunner.follow(chat) as MyForwardSelectConversationActivity
        picker.findViewById<View>(R.id.ll_choose_one_group).performClick()
        val groups = AppRunner.follow(picker) as ContactRecentSearchActivity
        assertTrue(Im.shows(groups, "Project Team"))
        val rows = groups.findViewById<RecyclerView>(R.id.rv_name)
        (0 until rows.childCount).map { rows.getChildAt(it) }.first { r -> views(r).any { it is TextView && it.text.toString() == "Project Team" } }.performClick()
        Im.click(Im.dialogWith(groups.getString(R.string.confirm_to_forward))!!, groups.getString(R.string.sure))
        assertTrue(picker.isFinishing && groups.isFinishing)
        // what the system does with the picker's result
        ReflectionHelpers.callInstanceMethod<Unit>(chat, "onActivityResult", ClassParameter.from(Int::class.java, request.requestCode),
            ClassParameter.from(Int::class.java, shadowOf(picker).resultCode), ClassParameter.from(android.content.Intent::class.java, shadowOf(picker).resultIntent))
        // Done once the server's inbox under "10004" contains the forwarded text.
        assertTrue(AppRunner.waitFor { AppRunner.server.data["inboxes"].asJsonObject["10004"]?.toString()?.contains("budget approved") == true })
    }
}
