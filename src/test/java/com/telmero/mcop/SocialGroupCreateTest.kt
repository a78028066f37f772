/*
 * Covers group chats: creating a group with a camera portrait, adding and removing members from
 * the chat settings, a group's files and pictures, and searching and forwarding favourites.
 * GroupSteps holds the shared steps: the popup shown last, ticking a named row in a contact
 * picker, a logged-in chat list that already has a chat and synced staff, and picking two
 * colleagues for a new group. The tests move from screen to screen with AppRunner.follow or start,
 * and they hand each picker's result back to the screen that asked with receiveResult, since
 * nothing else delivers it. Every class fixes the screen at 360 x 760 dp. They share AppRunner's
 * server data, and the paging test puts back the favourites it adds.
 */
package com.telmero.mcop

import android.app.Activity
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.widget.EditText
import android.widget.ListView
import androidx.recyclerview.widget.RecyclerView
import com.allen.library.SuperTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.telmero.libcommon.utils.DataBaseManager
import com.telmero.mcop.Im.chats
import com.telmero.mcop.Im.imLogin
import com.telmero.mcop.Im.login
import com.telmero.mcop.Im.rowTexts
import com.telmero.mcop.Im.send
import com.telmero.mcop.Im.shows
import com.telmero.mcop.activity.rong.CollectionDetailActivity
import com.telmero.mcop.activity.rong.CollectionSearchActivity
import com.telmero.mcop.activity.rong.ConversationActivity
import com.telmero.mcop.activity.rong.CreateGroupActivity
import com.telmero.mcop.activity.rong.EditNewGroupActivity
import com.telmero.mcop.activity.rong.GroupAllFileActivity
import com.telmero.mcop.activity.rong.GroupAllPictureActivity
import com.telmero.mcop.activity.rong.GroupDetailActivity
import io.rong.imkit.activity.ForwardSelectConversationActivity
import io.rong.imkit.widget.TitleBar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** Creating a group, adding and removing members; a group's files and pictures; favourites search. */
object GroupSteps {
    /**
     * The content of the latest popup window anywhere in the app, so callers read it right after
     * the tap that opens it.
     */
    fun popup() = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView

    /** Ticks the row of [name] in a contact picker list. */
    fun tick(rows: RecyclerView, name: String) {
        // Only rows laid out as children are searched, so the name must be on screen; the wait
        // covers rows that arrive from a background load.
        assertTrue(AppRunner.waitFor { (0 until rows.childCount).any { name in Social.texts(rows.getChildAt(it)) } })
        (0 until rows.childCount).map { rows.getChildAt(it) }.first { name in Social.texts(it) }.findViewById<View>(R.id.cb_checked).performClick()
    }

    /** zhangsan's Chat tab once Li Si has written to him and the staff are synced. */
    fun chatWithLiSi(): MainActivity {
        // Signs in as zhangsan and opens the chat list before the message is sent.
        val main = login("zhangsan")
        val list = chats(main)
        send(imLogin("lisi", "im-lisi"), 1, "10001", "RC:TxtMsg", """{"content":"hi"}""")
        // Callers go on to pick colleagues from the staff table by name, so the wait needs both a
        // chat row and at least one staff entry.
        assertTrue(AppRunner.waitFor { rowTexts(list).isNotEmpty() && DataBaseManager.mDaoSession.imStaffEntityDao.count() > 0 })
        return main
    }

    /** Picks a recent chat, then a colleague found by name, and confirms. */
    fun pickTwo(create: CreateGroupActivity) {
        // Li Si is ticked from the unfiltered list; typing "Wang" then narrows it so that Wang
        // Wu's row is laid out.
        tick(create.findViewById(R.id.rv_org), "Li Si")
        create.findViewById<EditText>(R.id.contact_search).setText("Wang")
        tick(create.findViewById(R.id.rv_org), "Wang Wu")
        // The right-hand text of the title bar confirms the picks and moves on to the group
        // details screen.
        create.findViewById<SuperTextView>(R.id.tv_super_text).rightTextView.performClick()
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp")
class SocialGroupCreateTest {
    @Test
    fun createsGroupWithCameraPortraitThenOpensItsChat() {
        val main = GroupSteps.chatWithLiSi()
        // The more button opens a popup whose entry starts the group picker.
        main.findViewById<View>(R.id.btn_more).performClick()
        GroupSteps.popup().findViewById<View>(R.id.btn_create_group).performClick()
        val create = AppRunner.follow(main) as CreateGroupActivity
        GroupSteps.pickTwo(create)
        val edit = AppRunner.follow(create) as EditNewGroupActivity
        edit.findViewById<EditText>(R.id.et_group_name).setText("Launch Crew")
        edit.findViewById<View>(R.id.contact_image).performClick()
        GroupSteps.popup().findViewById<View>(R.id.tv_take_photo).performClick()
        // the camera app writes its picture where it is asked to
        val camera = shadowOf(edit).nextStartedActivity
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.action)
        // Writes an 8 x 8 JPEG to the EXTRA_OUTPUT Uri, as a camera app does with its picture.
        edit.contentResolver.openOutputStream(camera.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!)!!.use {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it)
        }
        // The result carries no data, because the picture is already at the Uri the app chose.
        shadowOf(edit).receiveResult(camera, Activity.RESULT_OK, null)
        // mPortraitUrl is private, so it is read reflectively; it becomes non-empty once the
        // portrait has been uploaded.
        val portrait = EditNewGroupActivity::class.java.getDeclaredField("mPortraitUrl").apply { isAccessible = true }
        assertTrue(AppRunner.waitFor { (portrait.get(edit) as String).isNotEmpty() })
        edit.findViewById<View>(R.id.bt_create).performClick()
        // Creating the group opens its chat, and the picker behind it is finished.
        val chat = AppRunner.follow(edit) as ConversationActivity
        assertTrue(create.isFinishing)
        val group = AppRunner.server.find("groups", "name", "Launch Crew")
        // the chat is titled with the typed name and the member count
        assertEquals(group["id"].asString, chat.intent.getStringExtra("targetId"))
        assertTrue(shows(chat, "Launch Crew(3)"))
        // The creator 10001 plus the two colleagues picked, in the order the server stores them.
        assertEquals("""["10001","10002","10005"]""", group["member_ids"].toString())
        // The portrait address ends in /media/<name>, and that name must be a key in the server's
        // mediaFiles.
        val uploaded = group["portrait_url"].asString.substringAfterLast("/media/")
        assertTrue(AppRunner.server.data["mediaFiles"].asJsonObject.has(uploaded))
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp")
class SocialGroupMembersTest {
    /** Taps the grid tile at [tile] of the chat settings, picks [name] in the picker it opens, and hands its result back. */
    private fun pick(detail: GroupDetailActivity, tile: Int, name: String, search: Boolean) {
        // The tile is an adapter position in the member grid, so tiles past the members are the
        // owner's action tiles.
        detail.findViewById<RecyclerView>(R.id.rv_group_member).findViewHolderForAdapterPosition(tile)!!.itemView.performClick()
        val picker = AppRunner.follow(detail) as CreateGroupActivity
        if (search) picker.findViewById<EditText>(R.id.contact_search).setText(name)
        GroupSteps.tick(picker.findViewById(R.id.rv_org), name)
        picker.findViewById<SuperTextView>(R.id.tv_super_text).rightTextView.performClick()
        assertTrue(AppRunner.waitFor { picker.isFinishing })
        // The picker's request intent, result code and data are given back to the settings screen.
        shadowOf(detail).receiveResult(picker.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
    }

    @Test
    fun ownerAddsAndRemovesMembersFromChatSettings() {
        val main = login("zhangsan")
        val list = chats(main)
        send(imLogin("lisi", "im-lisi"), 3, "g100", "RC:TxtMsg", """{"content":"hi team"}""")
        val chat = Im.openChat(main, list, "Project Team")
        Im.views(chat.window.decorView).filterIsInstance<TitleBar>()[0].getChildAt(1).performClick()
        val detail = AppRunner.follow(chat) as GroupDetailActivity
        val grid = detail.findViewById<RecyclerView>(R.id.rv_group_member)
        // three members, then the owner's add and remove tiles
        assertTrue(AppRunner.waitFor { grid.adapter!!.itemCount == 5 && DataBaseManager.mDaoSession.imStaffEntityDao.count() > 0 })
        // With three members at positions 0 to 2, position 3 is the add tile; the name is searched
        // to bring its row into view.
        pick(detail, 3, "Wang Wu", true)
        // The group grows from three to four members on the server.
        assertEquals("""["10001","10002","10004","10005"]""", AppRunner.server.find("groups", "id", "g100")["member_ids"].toString())
        assertTrue(AppRunner.waitFor { grid.adapter!!.itemCount == 6 })
        // With four members at 0 to 3 and the add tile at 4, position 5 is the remove tile, and
        // ticking Li Si removes 10002.
        pick(detail, 5, "Li Si", false)
        assertEquals("""["10001","10004","10005"]""", AppRunner.server.find("groups", "id", "g100")["member_ids"].toString())
        assertTrue(AppRunner.waitFor { grid.adapter!!.itemCount == 5 })
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp")
class SocialGroupFilesTest {
    @Test
    fun groupFilesOpenAndPicturesDownloadForwardAndDelete() {
        val main = login("zhangsan")
        // Read permission is granted before the picture screen reads shared storage.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE)
        val list = chats(main)
        val lisi = imLogin("lisi", "im-lisi")
        val media = AppRunner.server.url() + "/media/"
        send(lisi, 3, "g100", "RC:FileMsg", """{"name":"plan.pdf","size":2048,"type":"pdf","fileUrl":"${media}plan.pdf"}""")
        // Two pictures, each with base64 of "thumb1" or "thumb2" as its thumbnail and an address
        // under /media/.
        for (n in 1..2) send(lisi, 3, "g100", "RC:ImgMsg", """{"content":"${java.util.Base64.getEncoder().encodeToString("thumb$n".toByteArray())}","imageUri":"${media}photo$n.jpg"}""")
        // A direct message gives the forward picker a second chat, which it lists next to the
        // group.
        send(lisi, 1, "10001", "RC:TxtMsg", """{"content":"hi"}""")
        val chat = Im.openChat(main, list, "Project Team")
        Im.views(chat.window.decorView).filterIsInstance<TitleBar>()[0].getChildAt(1).performClick()
        val detail = AppRunner.follow(chat) as GroupDetailActivity
        detail.findViewById<View>(R.id.ll_group_file).performClick()
        val files = AppRunner.follow(detail) as GroupAllFileActivity
        assertTrue(shows(files, "plan.pdf"))
        files.findViewById<RecyclerView>(R.id.rv_group_member).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Only the class of the started preview is checked; it is not run.
        assertTrue(shadowOf(files).nextStartedActivity.component!!.className.endsWith("MyFilePreviewActivity"))
        detail.findViewById<View>(R.id.ll_group_picture).performClick()
        val pictures = AppRunner.follow(detail) as GroupAllPictureActivity
        val grid = pictures.findViewById<RecyclerView>(R.id.rv_group_member)
        assertTrue(AppRunner.waitFor { grid.adapter!!.itemCount == 2 })
        // The right title text switches the grid into selection mode, which shows the check boxes.
        pictures.findViewById<SuperTextView>(R.id.tv_super_text).rightTextView.performClick()
        assertTrue(Social.shown(pictures, R.id.iv_check_box))
        // Position 0 holds the later picture: the saved file reads thumb2 and the forward below
        // carries photo2.jpg.
        grid.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.iv_check_box).performClick()
        // download saves the picture's thumbnail to the public Pictures folder
        pictures.findViewById<View>(R.id.iv_download).performClick()
        assertTrue(AppRunner.waitFor { ShadowToast.getTextOfLatestToast() == pictures.getString(R.string.rc_save_picture_at) })
        // The Pictures folder must hold exactly one file, the saved thumbnail.
        assertEquals("thumb2", Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles()!!.single().readText())
        // forward to a chosen chat
        pictures.findViewById<View>(R.id.iv_send).performClick()
        val request = shadowOf(pictures).nextStartedActivity
        // Starts a copy of the request intent, so the original stays usable for receiveResult
        // below.
        val picker = AppRunner.start(android.content.Intent(request)) as ForwardSelectConversationActivity
        val chats = picker.findViewById<ListView>(io.rong.imkit.R.id.rc_list)
        // Two chats are listed: the group and the direct chat with Li Si.
        assertTrue(AppRunner.waitFor { chats.count == 2 })
        val row = (0..1).first { chats.adapter.getItem(it) == "Li Si" }
        chats.performItemClick(chats.getChildAt(row), row, 0)
        picker.findViewById<View>(io.rong.imkit.R.id.rc_btn_ok).performClick()
        // The picker's choice is handed back to the pictures screen, which then sends the picture.
        shadowOf(pictures).receiveResult(request, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        assertTrue(AppRunner.waitFor { AppRunner.server.data["inboxes"]?.asJsonObject?.get("10002").toString().contains("photo2.jpg") })
        // delete, once confirmed, both pictures, picked against the grid's order
        for (row in listOf(0, 1, 0)) {
            assertTrue(AppRunner.waitFor { grid.findViewHolderForAdapterPosition(row) != null })
            grid.findViewHolderForAdapterPosition(row)!!.itemView.findViewById<View>(R.id.iv_check_box).performClick()
        }
        pictures.findViewById<View>(R.id.iv_delete).performClick()
        // Deletion needs the confirm dialog, clicked through its "sure" text.
        Im.click(Im.dialogWith(pictures.getString(R.string.confirm_to_delete_images))!!, pictures.getString(R.string.sure))
        assertTrue(AppRunner.waitFor { grid.adapter!!.itemCount == 0 })
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp")
class SocialFavouritesSearchTest {
    @Test
    fun favouritesSearchOpensDetailAndForwardsIntoNewGroup() {
        val main = GroupSteps.chatWithLiSi()
        main.findViewById<View>(R.id.v_to_search).performClick()
        val search = AppRunner.follow(main) as CollectionSearchActivity
        // "Meeting" must match exactly one favourite in the server data.
        search.findViewById<EditText>(R.id.edt_collection_search).setText("Meeting")
        val found = search.findViewById<RecyclerView>(R.id.rv_collection)
        assertTrue(AppRunner.waitFor { found.adapter!!.itemCount == 1 && found.findViewHolderForAdapterPosition(0) != null })
        found.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val detail = AppRunner.follow(search) as CollectionDetailActivity
        // The detail screen shows the favourite's text and its sender.
        assertTrue(shows(detail, "Meeting at ten") && shows(detail, "Li Si"))
        // a long press forwards the favourite, here into a group made for it from the picker
        found.findViewHolderForAdapterPosition(0)!!.itemView.performLongClick()
        GroupSteps.popup().findViewById<View>(R.id.tv_transmit).performClick()
        val request = shadowOf(search).nextStartedActivity
        // A copy of the forward request is started, so that request can be used for receiveResult
        // at the end.
        val picker = AppRunner.start(android.content.Intent(request)) as ForwardSelectConversationActivity
        // From the forward picker the user makes a new group, using the same picking steps as the
        // create test.
        picker.findViewById<View>(R.id.ll_create_new_group).performClick()
        val create = AppRunner.follow(picker) as CreateGroupActivity
        GroupSteps.pickTwo(create)
        val edit = AppRunner.follow(create) as EditNewGroupActivity
        edit.findViewById<EditText>(R.id.et_group_name).setText("Minutes")
        edit.findViewById<View>(R.id.bt_create).performClick()
        // Creating the group finishes both the picker and the group editor.
        assertTrue(AppRunner.waitFor { picker.isFinishing && edit.isFinishing })
        shadowOf(search).receiveResult(request, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        // The forwarded favourite must reach the inbox under "10002".
        assertTrue(AppRunner.waitFor { AppRunner.server.data["inboxes"]?.asJsonObject?.get("10002").toString().contains("Meeting at ten") })
    }
}

/** A favourites search whose first page is full: the next page adds only what is new. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp")
class SocialFavouritesSearchPagingTest {
    @Test
    fun favouritesSearchLoadsTheNextPageWithoutRepeatingTheFirst() {
        val favourites = AppRunner.server.list("favourites")
        // Twenty deep copies of the first favourite, with uid n1 to n20 and text "Note 1" to "Note
        // 20"; deepCopy leaves the original entry unchanged.
        val notes = (1..20).map { n -> favourites[0].deepCopy().asJsonObject.apply { addProperty("uid", "n$n"); addProperty("search_content", "Note $n") } }
        notes.forEach { favourites.add(it) }
        try {
            val main = GroupSteps.chatWithLiSi()
            main.findViewById<View>(R.id.v_to_search).performClick()
            val search = AppRunner.follow(main) as CollectionSearchActivity
            search.findViewById<EditText>(R.id.edt_collection_search).setText("Note")
            val found = search.findViewById<RecyclerView>(R.id.rv_collection)
            // Holds the adapter's own data list, so its size follows every page the search loads.
            val rows = (found.adapter as BaseQuickAdapter<*, *>).data
            // Twenty rows is a full first page, which makes scrolling to the end ask for another.
            assertTrue(AppRunner.waitFor { rows.size == 20 })
            // a full page: the end of the list asks for the next one, which holds nothing more
            val asked = AppRunner.server.log.size
            found.scrollToPosition(found.adapter!!.itemCount - 1)
            assertTrue(AppRunner.waitFor { AppRunner.server.log.drop(asked).any { it.endsWith("/api/fav/search") } })
            // The condition never holds, so this runs the looper for one second, letting any reply
            // to the second request be applied first.
            AppRunner.waitFor(1000) { false }
            // Still 20 rows: the second page added nothing new and repeated nothing from the
            // first.
            assertEquals(20, rows.size)
        } finally {
            // Takes the added notes back out of the shared favourites list so later tests see the
            // original data.
            notes.forEach { favourites.remove(it) }
        }
    }
}
