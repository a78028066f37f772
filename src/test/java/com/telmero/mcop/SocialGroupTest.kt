/*
 * Walks through a group chat's settings screen as user 10001, with each step checked on screen and
 * in the server's group record. It covers the members shown there and on the all-members page,
 * renaming through a dialog, and quitting. The same GroupDetailActivity is then opened from a
 * private chat, where it must show the contact card and hide the group section. Messages to the
 * group and to 10001 are sent first so that both chats are listed for openChat.
 */
package com.telmero.mcop

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import com.telmero.mcop.Im.chats
import com.telmero.mcop.Im.click
import com.telmero.mcop.Im.dialogWith
import com.telmero.mcop.Im.imLogin
import com.telmero.mcop.Im.login
import com.telmero.mcop.Im.openChat
import com.telmero.mcop.Im.send
import com.telmero.mcop.Im.shows
import com.telmero.mcop.Im.views
import com.telmero.mcop.activity.rong.AllGroupMemberActivity
import com.telmero.mcop.activity.rong.GroupDetailActivity
import io.rong.imkit.widget.TitleBar
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Chat settings: a group's members, rename, quit; a private chat's contact card. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp")
class SocialGroupTest {
    @Test
    fun groupSettingsShowMembersRenameQuitAndPrivateCard() {
        val main = login("zhangsan")
        val list = chats(main)
        val lisi = imLogin("lisi", "im-lisi")
        send(lisi, 3, "g100", "RC:TxtMsg", """{"content":"hi team"}""")
        send(lisi, 1, "10001", "RC:TxtMsg", """{"content":"hi"}""")
        val chat = openChat(main, list, "Project Team")
        // Index 1 of the title bar's children opens the settings screen.
        views(chat.window.decorView).filterIsInstance<TitleBar>()[0].getChildAt(1).performClick()
        val detail = AppRunner.follow(chat) as GroupDetailActivity
        assertTrue(shows(detail, "Li Si"))
        assertTrue(shows(detail, "Zhao Liu"))
        detail.findViewById<View>(R.id.ll_all_group_member).performClick()
        val all = AppRunner.follow(detail) as AllGroupMemberActivity
        assertTrue(shows(all, "Zhang San"))
        // The all-members screen is finished by hand, so the settings screen is back on top for
        // the rename tap.
        all.finish()
        detail.findViewById<View>(R.id.ll_group_name).performClick()
        // The rename dialog is found by its title text; the !! fails if it did not open.
        val rename = dialogWith(detail.getString(R.string.edit_group_name))!!
        views(rename.window!!.decorView).filterIsInstance<EditText>()[0].setText("Launch Team")
        click(rename, detail.getString(R.string.sure))
        // The new name must reach the server record before the screen is checked for it.
        assertTrue(AppRunner.waitFor { AppRunner.server.find("groups", "id", "g100")["name"].asString == "Launch Team" })
        assertTrue(shows(detail, "Launch Team"))
        detail.findViewById<View>(R.id.profile_btn_group_quit).performClick()
        click(dialogWith(detail.getString(R.string.profile_confirm_quit_group))!!, detail.getString(R.string.sure))
        // Quitting leads back to MainActivity.
        assertTrue(AppRunner.follow(detail) is MainActivity)
        // A text check on member_ids: any quoted occurrence of 10001 counts.
        assertTrue("10001" !in AppRunner.server.find("groups", "id", "g100")["member_ids"].toString())
        // a private chat's settings show the contact's card instead
        val private = openChat(main, list, "Li Si")
        views(private.window.decorView).filterIsInstance<TitleBar>()[0].getChildAt(1).performClick()
        val card = AppRunner.follow(private) as GroupDetailActivity
        // Both conditions are awaited together: fl_contact_user shown and ll_group_part hidden.
        assertTrue(AppRunner.waitFor { card.findViewById<View>(R.id.fl_contact_user).isShown && !card.findViewById<View>(R.id.ll_group_part).isShown })
        assertTrue(shows(card, "Li Si"))
    }
}
