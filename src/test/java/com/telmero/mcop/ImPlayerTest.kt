/*
 * Follows a video file sent by a second IM client from the chat list into the player and through
 * its save action. The message is posted to the test server with send, and its fileUrl points back
 * at the same server, so the player's download appears in server.log. The saved file is compared
 * byte for byte with the Base64 data the server holds for clip.mp4. That shows the player wrote
 * exactly the content the server served.
 */
package com.telmero.mcop

import android.os.Environment
import android.view.View
import android.widget.ListView
import com.telmero.mcop.Im.chats
import com.telmero.mcop.Im.imLogin
import com.telmero.mcop.Im.login
import com.telmero.mcop.Im.openChat
import com.telmero.mcop.Im.send
import com.telmero.mcop.Im.views
import com.telmero.mcop.activity.player.PlayerActivity
import io.rong.imlib.RongIMClient
import org.json.JSONObject
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.util.Base64

/** A video file received in a chat opens the player, which loads it from its URL; More -> save puts it in Movies. */
@RunWith(RobolectricTestRunner::class)
class ImPlayerTest {
    @Test
    fun videoMessageOpensPlayerThatLoadsAndSavesTheMedia() {
        val main = login("zhangsan")
        val list = chats(main)
        // Waits until the IM client is connected as user 10001, so the message sent next reaches
        // this device.
        assertTrue(AppRunner.waitFor { RongIMClient.getInstance().currentUserId == "10001" })
        send(imLogin("lisi", "im-lisi"), 1, "10001", "RC:FileMsg",
            JSONObject().put("name", "clip.mp4").put("type", "mp4").put("fileUrl", AppRunner.server.url() + "/media/clip.mp4").toString())
        val chat = openChat(main, list, "Li Si")
        val messages = views(chat.window.decorView).filterIsInstance<ListView>()[0]
        assertTrue(AppRunner.waitFor { messages.childCount == 1 })
        // Clicking the only message, the file, opens the player.
        messages.performItemClick(messages.getChildAt(0), 0, 0)
        val player = AppRunner.follow(chat) as PlayerActivity
        assertTrue(AppRunner.waitFor { AppRunner.server.log.contains("GET /media/clip.mp4") })
        player.findViewById<View>(R.id.v_more).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.ctl_save).performClick()
        val saved = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), "clip.mp4")
        assertTrue(AppRunner.waitFor { saved.length() > 0 })
        assertArrayEquals(Base64.getDecoder().decode(AppRunner.server.data["mediaFiles"].asJsonObject["clip.mp4"].asString), saved.readBytes())
    }
}
