package com.telmero.mcop

import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.telmero.f_home.ui.activity.NoticeActivity
import com.telmero.libcommon.model.DaoEntity.NoticeListDTO
import com.telmero.libcommon.utils.DataBaseManager
import com.telmero.mcop.activity.login.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HomeTest {
    private val server = AppRunner.server

    private fun mainScreen(): MainActivity {
        AppRunner.useServer()
        val main = AppRunner.loginToMain("zhangsan")
        assertTrue(AppRunner.waitFor { AppRunner.visibleTexts(main).contains("Leave") })
        return main
    }

    private fun find(v: View, text: String): View? =
        if (v is TextView && v.text.toString() == text) v
        else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), text) } }

    /** Taps the list row (or tab) showing [text]: the nearest ancestor that takes clicks. */
    private fun tap(root: View, text: String) {
        var v: View = find(root, text)!!
        while (!v.hasOnClickListeners()) v = v.parent as View
        v.performClick()
    }

    private fun pullToRefresh(main: MainActivity) {
        val refresh = main.findViewById<SwipeRefreshLayout>(R.id.sw_refresh)
        refresh.isRefreshing = true
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(refresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    }

    private fun nextWebUrl(): String? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.getStringExtra("redirectUrl")

    @Test
    fun homeShowsGreetingSectionsAndBadges() {
        val main = mainScreen()
        assertTrue(AppRunner.waitFor { AppRunner.visibleTexts(main).containsAll(listOf("Zhang San", "Common apps", "Notices", "Media", "Office", "Training", "3")) })
        assertTrue(AppRunner.visibleTexts(main).any { it in listOf("Good morning, have a fine day", "Every step counts") })
    }

    @Test
    fun tileOpensItsWebPageAndDisabledTileOnlyWarns() {
        val main = mainScreen()
        tap(main.window.decorView, "Canteen")
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity())
        tap(main.window.decorView, "Leave")
        val web = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val url = web.getStringExtra("redirectUrl")!!
        assertTrue(url, url.startsWith(server.url() + "/mh5/#/app/leave?") && url.contains("token=10001@") && url.contains("&from=home"))
        // a custom app asks the server for its address first
        tap(main.window.decorView, "Mail")
        assertTrue(AppRunner.waitFor { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null })
        assertEquals(server.url() + "/mh5/#/app/mail?session=web", shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.getStringExtra("redirectUrl"))
    }

    @Test
    fun noticeCenterListsSearchesAndMarksRead() {
        val main = mainScreen()
        tap(main.window.decorView, "More")
        val notices = AppRunner.follow(main) as NoticeActivity
        val list = notices.findViewById<RecyclerView>(R.id.rv_notice_list)
        @Suppress("UNCHECKED_CAST")
        fun titles() = ((list.adapter as? com.chad.library.adapter.base.BaseQuickAdapter<NoticeListDTO?, *>)?.data ?: emptyList()).map { it?.title }
        assertTrue(AppRunner.waitFor { titles() == listOf("Annual meeting", "Holiday schedule", "Security training") })
        val search = notices.findViewById<EditText>(R.id.edt_search)
        search.setText("Holiday")
        search.onEditorAction(0)
        assertTrue(AppRunner.waitFor { titles() == listOf("Holiday schedule") })
        val adapter = list.adapter as com.chad.library.adapter.base.BaseQuickAdapter<*, *>
        adapter.onItemClickListener.onItemClick(adapter, list, 0)
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.getStringExtra("redirectUrl")!!.startsWith(server.url() + "/mh5/#/notice/c2"))
        // from a start date on, reset, then the second sub-tab
        search.setText("")
        notices.findViewById<View>(R.id.tv_date_start).performClick()
        val picker = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog() as android.app.AlertDialog
        fun pickerOf(v: View): android.widget.DatePicker? = v as? android.widget.DatePicker ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { pickerOf(g.getChildAt(it)) } }
        pickerOf(picker.window!!.decorView)!!.updateDate(2026, 11, 2)
        picker.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(AppRunner.waitFor { titles() == listOf("Security training") })
        notices.findViewById<View>(R.id.tv_reset).performClick()
        assertTrue(AppRunner.waitFor { titles().size == 3 })
        tap(notices.window.decorView, "Department")
        assertTrue(AppRunner.waitFor { titles() == listOf("Team lunch") })
        // the media tab lists the news
        notices.findViewById<androidx.viewpager.widget.ViewPager>(R.id.vp_notice).currentItem = 1
        val media = notices.supportFragmentManager.fragments.filterIsInstance<com.telmero.f_home.ui.fragment.mediacenterfragment.MediaCenterFragment>()[0].requireView().findViewById<RecyclerView>(R.id.rv_media_list)
        assertTrue(AppRunner.waitFor { (media.adapter as? com.chad.library.adapter.base.BaseQuickAdapter<*, *>)?.data?.size == 2 })
        // back on the home tab, its notice lists load afresh
        val asked = server.log.count { it.endsWith("/notice/list") }
        shadowOf(main).receiveResult(notices.intent, android.app.Activity.RESULT_CANCELED, null)
        assertTrue(AppRunner.waitFor { server.log.count { it.endsWith("/notice/list") } > asked })
    }

    @Test
    fun pullToRefreshShowsNoticeTipsThatOpenTheirPage() {
        val main = mainScreen()
        server.data.getAsJsonObject("homeNotice").addProperty("show", true)
        pullToRefresh(main)
        val dialog = { org.robolectric.shadows.ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        assertTrue(AppRunner.waitFor { dialog()?.findViewById<TextView>(R.id.tv_title)?.text == "Maintenance" })
        dialog()!!.findViewById<View>(R.id.tv_confirm).performClick()
        assertEquals(server.url() + "/mh5/#/notice/1", nextWebUrl())
        server.data.getAsJsonObject("homeNotice").addProperty("show", false)
    }

    @Test
    fun customAppsEditPageThenRefresh() {
        val main = mainScreen()
        tap(main.window.decorView, "Manage")
        val edit = shadowOf(main).nextStartedActivityForResult
        assertTrue(edit.intent.getStringExtra("redirectUrl")!!.contains("/mh5/#/home/AddCommonAppNew"))
        // the edit page keeps the user's choice on the server
        server.data.getAsJsonObject("customApps").add("10001", com.google.gson.JsonParser.parseString("[\"a5\"]"))
        shadowOf(main).receiveResult(edit.intent, android.app.Activity.RESULT_CANCELED, null)
        assertTrue(AppRunner.waitFor { !AppRunner.visibleTexts(main).contains("Expenses") })
        server.data.getAsJsonObject("customApps").add("10001", com.google.gson.JsonParser.parseString("[\"a1\", \"a2\", \"a3\", \"a4\"]"))
    }

    @Test
    fun scanButtonStartsTheScannerOnceAllowed() {
        val main = mainScreen()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        main.findViewById<View>(R.id.v_scan).performClick()
        assertTrue(AppRunner.waitFor { shadowOf(main).peekNextStartedActivityForResult() != null })
        val scan = shadowOf(main).nextStartedActivityForResult
        assertEquals(com.huawei.hms.hmsscankit.ScanUtil.ACTION_SCAN to 2, scan.intent.action to scan.requestCode)
    }

    @Test
    fun lotteryIconOpensTheLotteryPage() {
        val main = mainScreen()
        server.data.getAsJsonObject("lottery").addProperty("showLotteryIcon", true)
        pullToRefresh(main)
        assertTrue(AppRunner.waitFor { shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200)); main.findViewById<View>(R.id.v_drag)?.isShown == true })
        server.data.getAsJsonObject("lottery").addProperty("showLotteryIcon", false)
        main.findViewById<View>(R.id.v_drag).performClick()
        assertTrue(nextWebUrl()!!.startsWith(server.url() + "/mh5/#/lottery?parkCode="))
    }

    @Test
    fun appsTabListsGroupsIntoTheDatabase() {
        val main = mainScreen()
        main.findViewById<View>(R.id.tv_new).performClick()
        assertTrue(AppRunner.waitFor { server.log.contains("POST /cop/api/newMcop/appMenuList") && AppRunner.visibleTexts(main).contains("Training") })
        assertTrue(AppRunner.waitFor { DataBaseManager.mDaoSession.appListDTODao.loadAll().map { it.id }.containsAll(listOf("a1", "a2", "a5", "a3", "a4")) })
    }

    @Test
    fun expiredTokenOnRefreshLogsOut() {
        val main = mainScreen()
        server.sessions.clear()
        pullToRefresh(main)
        assertEquals(LoginActivity::class.java, AppRunner.follow(main)!!.javaClass)
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "h1200dp") // a tall phone: the list gets room below the search rows
    fun noticeListLoadsTheNextPageAtItsEnd() {
        val notices = server.list("notices")
        val added = (1..20).map { com.google.gson.JsonParser.parseString("""{"id":"m$it","category":"company","title":"Circular $it","url":"/mh5/#/notice/m$it","releasetime":"2026-10-01 08:00"}""") }
        added.forEach(notices::add)
        try {
            val main = mainScreen()
            tap(main.window.decorView, "More")
            val list = (AppRunner.follow(main) as NoticeActivity).findViewById<RecyclerView>(R.id.rv_notice_list)
            val shown = { (list.adapter as? com.chad.library.adapter.base.BaseQuickAdapter<*, *>)?.data?.size }
            assertTrue(AppRunner.waitFor { shown() == 20 })
            list.scrollToPosition(20) // the end of the first page
            assertTrue(AppRunner.waitFor { shown() == 23 })
        } finally {
            added.forEach(notices::remove)
        }
    }
}
