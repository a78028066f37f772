/*
 * Runs the address book end to end under Robolectric against the in-process test server.
 * addressBook logs in and selects the organisation tab, and every test must call it first. loaded
 * advances the main looper and reads a private flag. settle alternates real sleeps with looper
 * time so both background threads and layout can finish. rowNamed searches the departments list's
 * view tree for a row. The first test checks the sync requests, stored sync time, row order and
 * filtering, the red dot and FLAG_SECURE; the second checks staff search and the intents a result
 * row starts.
 */
package com.telmero.mcop

import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.telmero.libutils.SharedPreferencesUtils
import com.telmero.mcop.activity.contact.ContactSearchActivity
import com.telmero.mcop.activity.login.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class OrgTest {
    /** Logs zhangsan in and opens Chat > address book. */
    private fun addressBook(): MainActivity {
        // useServer must run before loginToMain so that the login and every later sync request go
        // to the server whose log the tests read.
        AppRunner.useServer()
        val main = AppRunner.loginToMain("zhangsan")
        // The contact tab is polled until it is shown rather than clicked at once, because the
        // main layout is not guaranteed to be ready right after login.
        assertTrue(AppRunner.waitFor { main.findViewById<View>(R.id.tv_contact).isShown })
        main.findViewById<View>(R.id.tv_contact).performClick()
        // getTabAt would return null on a layout that has fewer than three tabs, so the wait
        // guards the !! below; index 1 is the tab whose content the tests check, and index 0 is
        // used later to leave it.
        assertTrue(AppRunner.waitFor { main.findViewById<TabLayout?>(R.id.contact_navigation)?.tabCount == 3 })
        main.findViewById<TabLayout>(R.id.contact_navigation).getTabAt(1)!!.select()
        return main
    }

    /** MainActivity is told (after its 500 ms delay) that the local database is loaded. */
    private fun loaded(main: MainActivity): Boolean {
        // Each poll moves the main looper on by 100 ms, so a waitFor keeps adding time until the
        // delayed callback sets the flag; the private field is read by reflection because no view
        // reflects it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        return MainActivity::class.java.getDeclaredField("mIsLoadDBDataCompleted").apply { isAccessible = true }.getBoolean(main)
    }

    /** Lets the app's threads finish and the main looper's clock run on, so lists are laid out. */
    private fun settle() = repeat(5) { Thread.sleep(30); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }

    /**
     * Depth-first search for a shown TextView whose text equals name exactly; hidden views are
     * skipped, so a collapsed duplicate cannot match, and the result is null if nothing matches.
     */
    private fun rowNamed(main: MainActivity, name: String): View? {
        fun find(v: View): View? {
            if (v is TextView && v.text == name && v.isShown) return v
            // The early return inside let stops at the first matching subtree, so earlier children
            // win over later ones.
            if (v is android.view.ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i))?.let { return it }
            return null
        }
        return find(main.findViewById(R.id.rl_departments))
    }

    @Test
    fun connectionSyncsOrganisationIntoTheAddressBook() {
        val main = addressBook()
        // The server log is the failure message, so a load that never completes shows which
        // requests were actually made.
        assertTrue(AppRunner.server.log.toString(), AppRunner.waitFor { loaded(main) })
        settle()
        // all four diffs were asked from the start (-1), and each saved its time
        for (part in listOf("organization", "companies", "departments", "staffs")) assertTrue(AppRunner.server.log.any { it.endsWith("/api/$part/diff/-1") })
        // getParam returns Any; the default of -1 makes a missing key fail the greater-than-zero
        // check.
        assertTrue(SharedPreferencesUtils.getParam("changeStaffsTime", -1L) as Long > 0)
        // the root company's children: departments in order, its own staff; a closed company is left out
        val texts = AppRunner.visibleTexts(main)
        assertTrue(texts.containsAll(listOf("Telmero", "R&D", "Finance", "Zhao Liu")))
        assertFalse(texts.contains("Closed Branch"))
        // indexOf would give -1 for a missing text, but containsAll above already proves both are
        // present, so this compares real positions.
        assertTrue(texts.indexOf("R&D") < texts.indexOf("Finance"))
        // an unread friend request shows the red dot
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.v_friend_apply_new).visibility)
        // opening a department lists its staff from the local database
        generateSequence(rowNamed(main, "R&D")) { it.parent as? View }.firstNotNullOf { it.findViewById<View>(R.id.v_department_bg) }.performClick()
        settle()
        assertTrue(AppRunner.visibleTexts(main).containsAll(listOf("Zhang San", "Li Si")))
        // the address book keeps screenshots out while it shows, and only then
        val secure = { main.window.attributes.flags and android.view.WindowManager.LayoutParams.FLAG_SECURE != 0 }
        assertTrue(secure())
        main.findViewById<TabLayout>(R.id.contact_navigation).getTabAt(0)!!.select()
        settle()
        assertFalse(secure())
    }

    @Test
    fun staffSearchMatchesNameMobileAndDuty() {
        val main = addressBook()
        assertTrue(AppRunner.server.log.toString(), AppRunner.waitFor { loaded(main) })
        // The search page opens from the address book only after the local data is loaded, so the
        // staff to filter already exist.
        main.findViewById<View>(R.id.v_search).performClick()
        val search = AppRunner.follow(main) as ContactSearchActivity
        val box = search.findViewById<EditText>(R.id.contact_search)
        val list = search.findViewById<RecyclerView>(R.id.rv_org)
        // Settles before reading so the filter has run, and keeps only the four staff names in
        // screen order, so headers and the typed query are ignored.
        fun names(): List<String> { settle(); return AppRunner.visibleTexts(search).filter { it in listOf("Zhang San", "Li Si", "Zhao Liu", "Wang Wu") } }
        box.setText("Driver")
        assertEquals(listOf("Wang Wu"), names())
        box.setText("1380000000")
        // A prefix common to every staff mobile number matches all four.
        assertEquals(4, names().size)
        // A lowercase query with a space still narrows the list to exactly one staff member.
        box.setText("li s")
        assertEquals(listOf("Li Si"), names())
        // the row opens the contact's detail, the icon a private chat
        list.getChildAt(0).findViewById<View>(R.id.v_staff_bg).performClick()
        val detail = shadowOf(search).nextStartedActivity
        assertEquals("com.telmero.mcop.activity.contact.ContactDetailActivity", detail.component!!.className)
        // The staff id travels as "param" to the detail page and, below, as "targetId" to the
        // chat.
        assertEquals("10002", detail.getStringExtra("param"))
        list.getChildAt(0).findViewById<View>(R.id.iv_call).performClick()
        val chat = shadowOf(search).nextStartedActivity
        assertEquals("10002", chat.getStringExtra("targetId"))
    }
}
