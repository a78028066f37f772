/*
 * Tests the Chat tab's contact side: friends, friend requests, contact details and favourites.
 * Every test starts from Social.chatTab, which waits until the app has asked the server for
 * /api/friends and the contact tab is shown, then switches to that tab. Some tests change the
 * server's data first, which takes effect because chatTab's login comes after the change. shown
 * and texts are view helpers that the group tests use as well.
 */
package com.telmero.mcop

import android.app.Activity
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.telmero.libcommon.utils.DataBaseManager
import com.telmero.mcop.activity.login.LoginActivity
import androidx.fragment.app.DialogFragment
import com.telmero.mcop.activity.contact.ContactDetailActivity
import com.telmero.mcop.activity.rong.CheckFriendsActivity
import com.telmero.mcop.activity.rong.ConversationActivity
import com.telmero.mcop.activity.rong.CollectionActivity
import com.telmero.mcop.activity.rong.CollectionDetailActivity
import com.telmero.mcop.activity.rong.FriendsListActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Friends, friend requests and favourites of the Chat tab, against the stand-in server's IM REST.
 *  Each job is its own class (own JVM): the IM client and the server's data are process-wide. */
object Social {
    /** Logs in as zhangsan (IM user 10001) and opens the Chat tab once the IM connection is up. */
    fun chatTab(): MainActivity {
        val server = AppRunner.useServer()
        val main = AppRunner.loginToMain("zhangsan")
        // Two conditions are awaited: a request ending in /api/friends in the server's log, and
        // tv_contact shown.
        assertTrue(AppRunner.waitFor { server.log.any { it.endsWith("/api/friends") } && main.findViewById<View>(R.id.tv_contact).isShown })
        main.findViewById<View>(R.id.tv_contact).performClick()
        return main
    }

    /**
     * True once a view with this id exists and is shown; a missing view counts as not shown
     * instead of throwing.
     */
    fun shown(a: Activity, id: Int) = AppRunner.waitFor { a.findViewById<View>(id)?.isShown == true }

    /**
     * Collects text depth-first from a view tree. A TextView (EditText and Button included) gives
     * its one text, a ViewGroup gives the texts of all its children in order, and any other view
     * gives nothing; e.g. a row holding a name label and an empty TextView gives the name and "".
     */
    fun texts(v: View): List<String> = if (v is android.widget.TextView) listOf(v.text.toString())
        else if (v is android.view.ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) } else emptyList()
}

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp")
class SocialTest {
    @Test
    fun friendRequestShowsRedDotAndIsAcceptedFromContactDetail() {
        val main = Social.chatTab()
        // only both-way friends are kept: 10002 is one, 10004 only asked
        assertTrue(AppRunner.waitFor { DataBaseManager.mDaoSession.friendEntityDao.loadAll().map { it.id } == listOf("10002") })
        // The red dot is shown while a request is unread.
        assertTrue(Social.shown(main, R.id.v_friend_apply_new))
        main.findViewById<View>(R.id.cl_check_friend).performClick()
        val requests = AppRunner.follow(main) as CheckFriendsActivity
        assertTrue(AppRunner.waitFor { "Zhao Liu" in AppRunner.visibleTexts(requests) })
        // Opening the request list is what sets read_state to 1 on the server.
        assertTrue(AppRunner.waitFor { AppRunner.server.find("friendRequests", "requestId", "q1").get("read_state").asInt == 1 })
        // Row 0 is the request from the name awaited above, as the detail screen's check confirms.
        requests.findViewById<RecyclerView>(R.id.rv_friends_apply).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val detail = AppRunner.follow(requests) as ContactDetailActivity
        assertTrue(AppRunner.waitFor { AppRunner.visibleTexts(detail).containsAll(listOf("Zhao Liu", "Accept")) })
        detail.findViewById<View>(R.id.btn_friend_tips).performClick()
        // The confirm dialog is a DialogFragment and is found among the fragments after the wait.
        assertTrue(AppRunner.waitFor { detail.supportFragmentManager.fragments.any { it is DialogFragment } })
        (detail.supportFragmentManager.fragments.first { it is DialogFragment } as DialogFragment).requireView().findViewById<View>(R.id.tv_confirm).performClick()
        assertTrue(AppRunner.follow(detail) is ConversationActivity)
        // Accepting stores a friends row from 10001 to 10004.
        assertTrue(AppRunner.server.list("friends").map { it.asJsonObject }.any { it["user_id"].asString == "10001" && it["friend_id"].asString == "10004" })
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp")
class SocialContactTest {
    /**
     * SocialContactWithoutAvatarTest runs the same steps after changing the server data.
     */
    companion object {
        /** From the Chat tab's friends list, Li Si's contact detail once it shows his card. */
        fun liSiDetail(): ContactDetailActivity {
            val main = Social.chatTab()
            assertTrue(Social.shown(main, R.id.tv_friends))
            main.findViewById<View>(R.id.tv_friends).performClick()
            val friends = AppRunner.follow(main) as FriendsListActivity
            assertTrue(AppRunner.waitFor { "Li Si" in AppRunner.visibleTexts(friends) })
            // The click goes to v_staff_bg inside row 0, not to the row view itself.
            friends.findViewById<RecyclerView>(R.id.rv_friends).findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.v_staff_bg).performClick()
            val detail = AppRunner.follow(friends) as ContactDetailActivity
            // Name, phone number and the Delete friend action together show a loaded card for a
            // current friend.
            assertTrue(AppRunner.waitFor { AppRunner.visibleTexts(detail).containsAll(listOf("Li Si", "13800000002", "Delete friend")) })
            return detail
        }
    }

    @Test
    fun friendsListOpensContactDetailWithFriendStateAndCall() {
        val detail = liSiDetail()
        detail.findViewById<View>(R.id.tv_call_mobile).performClick()
        // The call button starts an intent whose data is tel: followed by the card's number.
        assertEquals("tel:13800000002", shadowOf(detail).nextStartedActivity.dataString)
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp")
class SocialContactWithoutAvatarTest {
    @Test
    fun contactWithoutAvatarShowsItsCard() {
        // The avatar field is removed from user 10002's server record before chatTab logs in, so
        // the app loads the contact without one.
        AppRunner.server.find("users", "id", "10002").remove("avatar")
        // Passing means the detail showed its card and is not closing.
        assertTrue(!SocialContactTest.liSiDetail().isFinishing)
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp")
class SocialFavouritesTest {
    @Test
    fun favouritesListAndDeleteByLongPress() {
        val main = Social.chatTab()
        val list = main.findViewById<RecyclerView>(R.id.rv_collection)
        assertTrue(AppRunner.waitFor { list.adapter!!.itemCount >= 2 && "Meeting at ten" in Social.texts(list) })
        // The long press opens a popup whose tv_delete removes favourite f2 on the server. The
        // list must then hold exactly one item, so it held exactly two before.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performLongClick()
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<View>(R.id.tv_delete).performClick()
        assertTrue(AppRunner.waitFor { AppRunner.server.find("favourites", "uid", "f2") == null })
        assertTrue(AppRunner.waitFor { list.adapter!!.itemCount == 1 })
        // the text favourites page asks for RC:TxtMsg only
        main.findViewById<View>(R.id.tv_text).performClick()
        val texts = AppRunner.follow(main) as CollectionActivity
        assertTrue(AppRunner.waitFor { "Meeting at ten" in Social.texts(texts.findViewById(R.id.rv_collection)) })
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp")
class SocialFavouriteOfAFormerColleagueTest {
    @Test
    fun favouriteWhoseSenderLeftTheAddressBookOpensItsDetail() {
        // f1's sender is changed to 19999 before login, an id the test treats as no longer in the
        // address book.
        AppRunner.server.find("favourites", "uid", "f1").getAsJsonObject("fav_content").addProperty("sender_id", "19999")
        val main = Social.chatTab()
        val list = main.findViewById<RecyclerView>(R.id.rv_collection)
        assertTrue(AppRunner.waitFor { "Meeting at ten" in Social.texts(list) })
        // The row is found by its text, not assumed to be at position 0; each holder up to it must
        // be laid out for the !! to pass.
        val row = (0 until list.adapter!!.itemCount).first { "Meeting at ten" in Social.texts(list.findViewHolderForAdapterPosition(it)!!.itemView) }
        list.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
        val detail = AppRunner.follow(main) as CollectionDetailActivity
        assertTrue(AppRunner.waitFor { "Meeting at ten" in AppRunner.visibleTexts(detail) })
    }
}
