/*
 * Tests the two chat search screens: the global search reached from the Chat tab and the
 * chat-history search reached from one group's settings. Each test first has a second IM client
 * send messages to group g100 and to user 10001. It then waits until the chat list shows them, so
 * the IM client holds the messages being searched. Search boxes are driven by setText alone and
 * results are read as visible texts. Rows are opened with clickRow, and each opened chat is
 * checked by its targetId extra.
 */
package com.telmero.mcop

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.telmero.mcop.Im.chats
import com.telmero.mcop.Im.imLogin
import com.telmero.mcop.Im.login
import com.telmero.mcop.Im.openChat
import com.telmero.mcop.Im.rowTexts
import com.telmero.mcop.Im.send
import com.telmero.mcop.Im.shows
import com.telmero.mcop.Im.views
import com.telmero.mcop.activity.contact.ContactRecentSearchActivity
import com.telmero.mcop.activity.contact.ContactRecentSearchContentActivity
import com.telmero.mcop.activity.contact.ContactSearchActivity
import com.telmero.mcop.activity.rong.GroupDetailActivity
import com.telmero.mcop.activity.searchchat.SearchChatActivity
import io.rong.imkit.widget.TitleBar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The row of a search list that shows [text], clicked. */
private fun RecyclerView.clickRow(text: String) = (0 until childCount).map { getChildAt(it) }
    .first { row -> views(row).any { it is android.widget.TextView && it.text.toString() == text } }.performClick()

/** Global search from the Chat tab: staff (org database), groups, and messages through the IM client. */
@RunWith(RobolectricTestRunner::class)
class ImGlobalSearchTest {
    @Test
    fun findsStaffGroupsAndMessagesAndOpensTheMatches() {
        val main = login("zhangsan")
        val list = chats(main)
        val lisi = imLogin("lisi", "im-lisi")
        send(lisi, 3, "g100", "RC:TxtMsg", """{"content":"team lunch"}""")
        send(lisi, 3, "g100", "RC:TxtMsg", """{"content":"lunch at noon"}""")
        send(lisi, 1, "10001", "RC:TxtMsg", """{"content":"lunch?"}""")
        // Both the group's last message and the direct one must arrive before searching.
        assertTrue(AppRunner.waitFor { rowTexts(list).any { it.contains("lunch?") } && rowTexts(list).any { it.contains("lunch at noon") } })
        main.findViewById<View>(R.id.contact_search).performClick()
        val search = AppRunner.follow(main) as ContactRecentSearchActivity
        val box = search.findViewById<EditText>(R.id.contact_search)
        // staff come from the org database once it is synced
        assertTrue(AppRunner.waitFor { box.setText("Li"); AppRunner.visibleTexts(search).containsAll(listOf("Li Si", "Accountant")) })
        // more than three staff match: three rows and a link to the staff search with the words
        box.setText("138")
        // "138" matches more than three staff, so only three rows appear, plus the More contacts
        // link.
        assertTrue(shows(search, "More contacts"))
        assertEquals(3, search.findViewById<RecyclerView>(R.id.rv_org).adapter!!.itemCount)
        search.findViewById<View>(R.id.tv_more_contacts).performClick()
        // The link passes the typed words on as the keyWord extra.
        assertEquals("138", (AppRunner.follow(search) as ContactSearchActivity).intent.getStringExtra("keyWord"))
        box.setText("Project")
        assertTrue(shows(search, "Project Team"))
        box.setText("lunch")
        // Two group messages contain "lunch", so the group row shows a count. The direct chat has
        // one match and shows that message itself.
        assertTrue(shows(search, "2 related chat records"))
        assertTrue(AppRunner.visibleTexts(search).containsAll(listOf("Project Team", "Li Si", "lunch?")))
        // No staff name matches "lunch", so the staff section is gone.
        assertFalse(AppRunner.visibleTexts(search).contains("Accountant"))
        // one match opens the chat; several open the list of matches, whose row opens the chat
        val results = search.findViewById<RecyclerView>(R.id.rv_content)
        // clickRow sees only the laid-out children of the RecyclerView, so the target row must be
        // on screen.
        results.clickRow("Li Si")
        // A single match opens the chat directly, keyed by the other user's id.
        assertEquals("10002", shadowOf(search).nextStartedActivity.getStringExtra("targetId"))
        results.clickRow("Project Team")
        // Two matches open the list of matches instead of the chat.
        val matches = AppRunner.follow(search) as ContactRecentSearchContentActivity
        assertTrue(shows(matches, "lunch at noon"))
        assertTrue(AppRunner.visibleTexts(matches).contains("team lunch"))
        matches.findViewById<RecyclerView>(R.id.rv_content).clickRow("team lunch")
        assertEquals("g100", shadowOf(matches).nextStartedActivity.getStringExtra("targetId"))
    }
}

/** Chat-history search of one conversation, from its chat settings. */
@RunWith(RobolectricTestRunner::class)
class ImChatHistorySearchTest {
    @Test
    fun searchesOneConversationsMessages() {
        val main = login("zhangsan")
        val list = chats(main)
        val lisi = imLogin("lisi", "im-lisi")
        send(lisi, 3, "g100", "RC:TxtMsg", """{"content":"team lunch"}""")
        send(lisi, 3, "g100", "RC:TxtMsg", """{"content":"hi team"}""")
        send(lisi, 1, "10001", "RC:TxtMsg", """{"content":"lunch?"}""")
        assertTrue(AppRunner.waitFor { rowTexts(list).any { it.contains("hi team") } && rowTexts(list).any { it.contains("lunch?") } })
        val chat = openChat(main, list, "Project Team")
        // The second child of the chat's TitleBar is the button that opens the group's details.
        views(chat.window.decorView).filterIsInstance<TitleBar>()[0].getChildAt(1).performClick()
        val detail = AppRunner.follow(chat) as GroupDetailActivity
        detail.findViewById<View>(R.id.ll_chat_history).performClick()
        val search = AppRunner.follow(detail) as SearchChatActivity
        val box = search.findViewById<EditText>(R.id.edt_search)
        box.setText("lunch")
        assertTrue(shows(search, "team lunch"))
        // The search is limited to this conversation, so the direct "lunch?" is absent, and "hi
        // team" does not contain the word.
        assertFalse(AppRunner.visibleTexts(search).any { it == "hi team" || it == "lunch?" })
        box.setText("dinner")
        // A word with no match shows a message that repeats the word.
        assertTrue(shows(search, "No chat records containing dinner were found"))
        box.setText("hi")
        assertTrue(shows(search, "hi team"))
        search.findViewById<RecyclerView>(R.id.rv_chat_message).clickRow("hi team")
        assertEquals("g100", shadowOf(search).nextStartedActivity.getStringExtra("targetId"))
    }
}
