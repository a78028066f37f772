/*
 * Tests group administration from the group owner's side. GroupAdmin holds the shared steps:
 * looking up a group record on the server, reaching a group's settings through its chat, opening a
 * settings row, and delivering an activity result by reflection for screens whose result the
 * system never returns here. Each test class runs in its own Robolectric sandbox at a fixed screen
 * size. Each drives a UI flow from settings() or login and then checks the group record the server
 * stored.
 */
package com.telmero.mcop

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.EditText
import android.widget.ListView
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.huawei.hms.ml.scan.HmsScan
import com.telmero.mcop.Im.chats
import com.telmero.mcop.Im.click
import com.telmero.mcop.Im.dialogWith
import com.telmero.mcop.Im.imLogin
import com.telmero.mcop.Im.login
import com.telmero.mcop.Im.openChat
import com.telmero.mcop.Im.send
import com.telmero.mcop.Im.shows
import com.telmero.mcop.Im.views
import com.telmero.mcop.activity.rong.ChooseGroupOwnerActivity
import com.telmero.mcop.activity.rong.ConversationActivity
import com.telmero.mcop.activity.rong.GroupDetailActivity
import com.telmero.mcop.activity.rong.GroupManageActivity
import com.telmero.mcop.activity.rong.GroupNoticeActivity
import com.telmero.mcop.activity.rong.GroupQrcodeActivity
import com.telmero.mcop.constant.ImConstant
import io.rong.imkit.widget.TitleBar
import io.rong.imlib.RongIMClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import java.io.File

/** zhangsan (10001) owns g100 "Project Team"; lisi (10002) owns g200 "Old Team", open to join. */
object GroupAdmin {
    /**
     * A getter, so it always returns AppRunner's current server.
     */
    val server get() = AppRunner.server
    /**
     * Returns the stored record whose "id" matches, or null once it is gone, as the dismiss test
     * expects.
     */
    fun group(id: String) = server.find("groups", "id", id)

    /** The chat settings of g100, reached from the chat Li Si wrote in. */
    fun settings(): GroupDetailActivity {
        val main = login("zhangsan")
        val list = chats(main)
        // A message from another member over conversation type 3 makes the group chat appear in
        // the list, so openChat can find it.
        send(imLogin("lisi", "im-lisi"), 3, "g100", "RC:TxtMsg", """{"content":"hi team"}""")
        val chat = openChat(main, list, "Project Team")
        // The title bar's second child is the button that opens the group settings.
        views(chat.window.decorView).filterIsInstance<TitleBar>()[0].getChildAt(1).performClick()
        return AppRunner.follow(chat) as GroupDetailActivity
    }

    fun open(detail: GroupDetailActivity, row: Int): Activity {
        // The row must be visible first, so a hidden row fails here instead of the click silently
        // doing nothing.
        assertTrue(Social.shown(detail, row))
        detail.findViewById<View>(row).performClick()
        // The !! makes a click that starts no activity fail at once.
        return AppRunner.follow(detail)!!
    }

    /** What the system does with a finished screen's result. */
    fun result(to: Activity, requestCode: Int, code: Int, data: Intent?) = ReflectionHelpers.callInstanceMethod<Unit>(to, "onActivityResult",
        ClassParameter.from(Int::class.java, requestCode), ClassParameter.from(Int::class.java, code), ClassParameter.from(Intent::class.java, data))
}

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp")
class SocialGroupNoticeTest {
    @Test
    fun ownerPublishesReadsAndClearsNotice() {
        val detail = GroupAdmin.settings()
        var notice = GroupAdmin.open(detail, R.id.ll_group_notice) as GroupNoticeActivity
        val done = notice.getString(R.string.common_done)
        // The right title text reads Done once the screen opens for editing, which is the state
        // for a group with no notice.
        assertTrue(AppRunner.waitFor { notice.tvSuperText!!.rightTextView.text == done })
        notice.findViewById<EditText>(R.id.profile_et_group_notice).setText("Kick-off at 9")
        notice.tvSuperText!!.rightTextView.performClick()
        click(dialogWith(notice.getString(R.string.profile_group_notice_post_confirm))!!, notice.getString(R.string.sure))
        assertTrue(AppRunner.waitFor { notice.isFinishing })
        // The server stores the notice with the owner's id as its creator.
        assertEquals("10001", GroupAdmin.group("g100")["notice"].asJsonObject["creator_id"].asString)
        // read again: shown read-only until Edit; emptied, it is cleared
        notice = GroupAdmin.open(detail, R.id.ll_group_notice) as GroupNoticeActivity
        val input = notice.findViewById<EditText>(R.id.profile_et_group_notice)
        // An existing notice opens read-only; the first tap on the right text enables editing, and
        // the second submits.
        assertTrue(AppRunner.waitFor { input.text.toString() == "Kick-off at 9" && !input.isEnabled })
        notice.tvSuperText!!.rightTextView.performClick()
        input.setText("")
        notice.tvSuperText!!.rightTextView.performClick()
        click(dialogWith(notice.getString(R.string.profile_group_notice_clear_confirm))!!, notice.getString(R.string.sure))
        // Submitting empty text asks for the clear confirmation, after which the record no longer
        // has a "notice" key.
        assertTrue(AppRunner.waitFor { notice.isFinishing && !GroupAdmin.group("g100").has("notice") })
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp")
class SocialGroupManageTest {
    @Test
    fun ownerLimitsPermissionsAndTransfersOwnership() {
        val manage = GroupAdmin.open(GroupAdmin.settings(), R.id.ll_group_manage) as GroupManageActivity
        manage.findViewById<View>(R.id.cb_top).performClick()
        // The single checkbox sets both invite_member and publish_group_notice to 1 on the server.
        assertTrue(AppRunner.waitFor { GroupAdmin.group("g100").let { it["invite_member"].asInt == 1 && it["publish_group_notice"].asInt == 1 } })
        manage.findViewById<View>(R.id.ll_transfer_group_owner).performClick()
        val choose = AppRunner.follow(manage) as ChooseGroupOwnerActivity
        val list = views(choose.window.decorView).filterIsInstance<ListView>()[0]
        // Three members are listed as candidates for the new owner.
        assertTrue(AppRunner.waitFor { list.adapter.count == 3 })
        // The index is found from the adapter item's text, so the test does not depend on list
        // order; no row view is needed.
        list.performItemClick(null, (0 until 3).first { list.adapter.getItem(it).toString() == "Li Si" }, 0)
        click(dialogWith("Li Si")!!, choose.getString(R.string.sure))
        // Both the picker and the management screen finish once the transfer succeeds.
        assertTrue(AppRunner.waitFor { choose.isFinishing && manage.isFinishing })
        assertEquals("10002", GroupAdmin.group("g100")["manager_id"].asString)
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp")
class SocialGroupDismissTest {
    @Test
    fun ownerDismissesGroup() {
        val manage = GroupAdmin.open(GroupAdmin.settings(), R.id.ll_group_manage) as GroupManageActivity
        manage.findViewById<View>(R.id.ll_dismiss_group).performClick()
        click(dialogWith(manage.getString(R.string.profile_confirm_dismiss_group))!!, manage.getString(R.string.sure))
        // Dismissing the group returns to MainActivity and removes the record from the server.
        assertTrue(AppRunner.follow(manage) is MainActivity)
        assertNull(GroupAdmin.group("g100"))
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp")
class SocialGroupQrTest {
    @Test
    fun groupQrShowsSavesSharesAndForwards() {
        val qr = GroupAdmin.open(GroupAdmin.settings(), R.id.ll_group_qrcode) as GroupQrcodeActivity
        assertTrue(shows(qr, "Project Team"))
        val bitmap = (qr.ivQrcode!!.drawable as BitmapDrawable).bitmap
        val pixels = IntArray(bitmap.width * bitmap.height).also { bitmap.getPixels(it, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height) }
        // The drawn bitmap is read back with a QR reader, so the test checks the encoded join
        // text, with the group id and owner id, rather than just the presence of an image.
        assertEquals("undefined?key=rce://group/join?code&g100&10001",
            QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels)))).text)
        qr.tvSavePicture!!.performClick()
        // Saving is asynchronous; the file is named after the group id, and a non-zero length
        // means it was written.
        assertTrue(AppRunner.waitFor { File(ImConstant.GALLERY_PATH, "GROUP_QRCODE_g100.jpg").length() > 0 })
        qr.shareToWechat!!.performClick() // no WeChat client here: ShareSDK tells the (silent) listener it failed
        // Idling lets the last click's guard lapse so the next button accepts its click.
        shadowOf(qr.mainLooper).idle() // the buttons take one click at a time
        qr.tvShareOtherGroup!!.performClick()
        val picker = AppRunner.follow(qr)!!
        val list = picker.findViewById<ListView>(io.rong.imkit.R.id.rc_list)
        // Only one conversation is offered as a forward target.
        assertTrue(AppRunner.waitFor { list.adapter.count == 1 }) // the group's own chat
        list.performItemClick(null, 0, 0)
        picker.findViewById<View>(io.rong.imkit.R.id.rc_btn_ok).performClick()
        // Request code 104 is passed along with the picker's own result code and intent, as the
        // system would deliver them to the QR screen.
        GroupAdmin.result(qr, 104, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        // The forward sends an image message that lands in member 10002's inbox on the server.
        assertTrue(AppRunner.waitFor { GroupAdmin.server.data.getAsJsonObject("inboxes")["10002"]?.toString().orEmpty().contains("RC:ImgMsg") })
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp")
class SocialGroupJoinTest {
    @Test
    fun scannedGroupQrJoinsGroup() {
        val main = login("zhangsan")
        assertTrue(AppRunner.waitFor { RongIMClient.getInstance().currentUserId == "10001" })
        // the scanner's answer: the code lisi's group shows
        GroupAdmin.result(main, 2, Activity.RESULT_OK, Intent().putExtra("SCAN_RESULT", HmsScan(HmsScan.QRCODE_SCAN_TYPE, "undefined?key=rce://group/join?code&g200&10002")))
        assertTrue(AppRunner.waitFor { dialogWith("Old Team") != null })
        click(dialogWith("Old Team")!!, main.getString(R.string.sure))
        // Confirming opens the group's conversation, and the server adds the user to the group's
        // member list.
        assertTrue(AppRunner.follow(main) is ConversationActivity)
        assertTrue("10001" in GroupAdmin.group("g200")["member_ids"].toString())
    }
}
