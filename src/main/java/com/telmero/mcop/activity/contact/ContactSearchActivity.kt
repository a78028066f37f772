/*
 * Searches the local staff table for typed text and shows the matches in a paged list. Editing the
 * text, the keyboard search action, tapping the left icon and swipe-to-refresh all set page to 1
 * and call searchUser; load-more calls it without resetting the page. searchUser fills mStaffData,
 * the same list the adapter displays, so every query is followed by notifyDataSetChanged. When the
 * isSendNews extra is true, tapping a row returns the staff id, leader flag and friend status to
 * the caller instead of opening a chat or the detail page.
 */
package com.telmero.mcop.activity.contact

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import butterknife.BindView
import com.alibaba.android.arouter.facade.annotation.Route
import butterknife.ButterKnife

import com.allen.library.SuperTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.ethanhua.skeleton.Skeleton
import com.ethanhua.skeleton.SkeletonScreen
import com.telmero.libcommon.dao.FriendEntityDao
import com.telmero.libcommon.dao.IMStaffEntityDao
import com.telmero.libcommon.model.DaoEntity.IMStaffEntity
import com.telmero.libcommon.utils.DataBaseManager
import com.telmero.libcommon.utils.UserUtils
import com.telmero.libwidget.watermark.WaterMask
import com.telmero.mcop.R
import com.telmero.mcop.utils.ActivityIntentUtils
import com.telmero.mcop.utils.DrawableUtil
import com.telmero.mcop.utils.StringUtil
import com.telmero.mcop.utils.rongyun.RongyunSdkUtil

import io.rong.imlib.model.Conversation

@Route(path = "/im/contactsearchactivity")
class ContactSearchActivity : AppCompatActivity() {

    @BindView(R.id.tv_super_text)
    @JvmField
    var tvSuperText: SuperTextView? = null

    @BindView(R.id.contact_search)
    @JvmField
    var etContactSearch: EditText? = null

    @BindView(R.id.rv_org)
    @JvmField
    var recyclerView: RecyclerView? = null

    @BindView(R.id.refresh_loadMore)
    @JvmField
    var swpieRefreshLayout: SwipeRefreshLayout? = null

    /**
     * Built in initView over mStaffData, so the adapter shows that list directly and only needs a
     * notify after each change.
     */
    private var mSearchUserAdapter: ContactSearchAdapter? = null

    /**
     * Cleared by searchUser on page 1 and by an empty query; each query appends its rows here.
     */
    private val mStaffData: MutableList<IMStaffEntity> = ArrayList()

    @BindView(R.id.v_water)
    @JvmField
    var vWater: View? = null
    /**
     * Shown only while the box holds non-blank text; tapping it clears the box through
     * DrawableUtil.onRight.
     */
    var drawableRight: Drawable? = null
    var drawableLeft: Drawable? = null
    /**
     * One-based page number; the query offset is (page - 1) * PAGE_SIZE, so page 3 skips 40 rows.
     */
    private var page = 1
    /**
     * The trimmed current query, reused by refresh and load-more so they repeat the last search.
     */
    var searchWords = ""
    private var skeletonScreen: SkeletonScreen? = null

    /**
     * Initial query from the intent; written into the box at the end of initView.
     */
    private var searchWord: String? = null
    /**
     * Pick mode: changes the title, hides call icons in the adapter and makes row taps return a
     * result.
     */
    private var isSendNew = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_contact)
        ButterKnife.bind(this)
        // initData must run first because initView reads isSendNew and searchWord.
        initData()
        initView()
    }

    /**
     * Puts 10 placeholder rows over recyclerView until searchUser calls skeletonScreen.hide()
     * after a query.
     */
    fun showSkeletonView() {
        skeletonScreen = Skeleton.bind(recyclerView)
                .adapter(mSearchUserAdapter)
                .load(R.layout.contact_list_item_skeleton)
                .shimmer(false)
                .count(10)
                .show()
    }

    fun initView() {
        WaterMask.getInstance().show(vWater, UserUtils.getLocalUser()?.userName, UserUtils.getLocalUser()?.userCode)

        tvSuperText?.getLeftIconIV()?.setOnClickListener {
            finish()
        }
        tvSuperText?.getCenterTextView()?.text = getString(if (isSendNew) R.string.rc_choose_members else R.string.search_contact)

        drawableLeft = resources.getDrawable(R.mipmap.icon_search)
        drawableRight = resources.getDrawable(R.drawable.ic_edit_delete)
        // setCompoundDrawables draws a drawable only within bounds already set, so both icons get
        // their natural size here.
        if (drawableLeft?.minimumWidth != null && drawableLeft?.minimumHeight != null) {
            drawableLeft?.setBounds(0, 0, drawableLeft!!.minimumWidth, drawableLeft!!.minimumHeight)
            drawableRight?.setBounds(0, 0, drawableRight!!.minimumWidth, drawableRight!!.minimumHeight)
        }
        etContactSearch?.setCompoundDrawables(drawableLeft, null, null, null)
        mSearchUserAdapter = ContactSearchAdapter(R.layout.item_contact_staffs2, mStaffData, isSendNew)
        recyclerView?.layoutManager = LinearLayoutManager(this)
        recyclerView?.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))
        recyclerView?.overScrollMode = View.OVER_SCROLL_NEVER
        recyclerView?.adapter = mSearchUserAdapter
        swpieRefreshLayout?.setOnRefreshListener {
            page = 1
            searchUser(searchWords)
        }

        // Both v_staff_bg and iv_call are registered as child-click targets by the adapter, so
        // this runs for either view.
        mSearchUserAdapter?.setOnItemChildClickListener { adapter, view, position ->
            if (mStaffData == null) return@setOnItemChildClickListener
            // In pick mode any tap ends the activity with RESULT_OK; isLeader is true when
            // is_executive == 1, isFriend when the friend table has a row with that id.
            if (isSendNew) {
                val staffId = mStaffData?.get(position)?.id
                val friendEntity = DataBaseManager.mDaoSession.friendEntityDao.queryBuilder()
                        .where(FriendEntityDao.Properties.Id.eq(staffId))
                        .unique()
                val intent = Intent()
                intent.putExtra("targetId", staffId)
                intent.putExtra("isLeader", mStaffData?.get(position)?.is_executive == 1)
                intent.putExtra("isFriend", friendEntity != null)
                setResult(RESULT_OK, intent)
                finish()
                return@setOnItemChildClickListener
            }
            // Normal mode: the call icon opens a private Rongyun conversation keyed by the id as a
            // string; the row background opens contact details.
            when (view.id) {
                R.id.iv_call -> {
                    RongyunSdkUtil.toConversationActivity(this, mStaffData?.get(position)?.id.toString() + "",
                            mStaffData?.get(position)?.name, Conversation.ConversationType.PRIVATE)
                }
                R.id.v_staff_bg -> {
                    ActivityIntentUtils.toContactDetailActivity(this, mStaffData?.get(position)?.id)
                }
            }
        }

        // page is not reset here; searchUser already advanced it after the last full page.
        mSearchUserAdapter?.setOnLoadMoreListener(object : BaseQuickAdapter.RequestLoadMoreListener {
            override fun onLoadMoreRequested() {
                searchUser(searchWords)
            }
        }, recyclerView)
        // Tapping the left search icon acts like the keyboard search action.
        DrawableUtil(etContactSearch, object : DrawableUtil.OnDrawableListener {
            override fun onLeft(v: View, left: Drawable) {
                searchWords = etContactSearch?.text.toString().trim { it <= ' ' }
                page = 1
                searchUser(searchWords)
                hidePan()
            }

            override fun onRight(v: View, right: Drawable) {
                etContactSearch?.setText("")
            }
        })
        // Returning false lets the editor's default action handling run as well.
        etContactSearch?.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                searchWords = v.text.toString().trim { it <= ' ' }
                page = 1
                searchUser(searchWords)
                hidePan()
            }
            false
        }
        etContactSearch?.addTextChangedListener(object : TextWatcher {
            override
            // Every edit starts a fresh search from page 1; blank text instead empties the list
            // and hides the clear icon.
            fun afterTextChanged(s: Editable) {
                searchWords = s.toString().trim { it <= ' ' }
                if (!StringUtil.isEmpty(searchWords)) {
                    etContactSearch?.setCompoundDrawables(drawableLeft, null, drawableRight, null)
                    page = 1
                    searchUser(searchWords)
                } else {
                    etContactSearch?.setCompoundDrawables(drawableLeft, null, null, null)
                    mStaffData?.clear()
                    mSearchUserAdapter?.notifyDataSetChanged()
                }
            }
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })
        // This fires afterTextChanged, so a keyword passed in the intent runs the first search at
        // once; a missing extra leaves the box empty and the list cleared.
        etContactSearch?.setText(searchWord)
    }

    companion object{
        /**
         * Rows per query, and the count below which the list is treated as finished.
         */
        private const val PAGE_SIZE:Int = 20
        const val SEARCH_WORD:String = "keyWord"
        val TYPE_REFRESH:Int = 0
        val TYPE_LOAD_MORE = 1
    }

    private fun initData() {
        searchWord = intent.getStringExtra(SEARCH_WORD)
        isSendNew = intent.getBooleanExtra("isSendNews", false)
    }


    /**
     * Shows the keyboard and then hides it from the box's window, so the keyboard ends up hidden.
     */
    private fun hidePan() {
        val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.showSoftInput(etContactSearch, InputMethodManager.SHOW_FORCED)
        inputMethodManager.hideSoftInputFromWindow(etContactSearch?.windowToken, 0)
    }

    fun searchUser(keyWord: String) {
        // the first page replaces the list, later pages are appended
        if (page == 1) {
            mStaffData?.clear()
        }
        // Matches name or mobile against keyWord and duty name against the searchWords field (the
        // same text when callers pass searchWords), and keeps only State 0 rows; page 2 means
        // limit 20, offset 20.
        val list = DataBaseManager.mDaoSession.getIMStaffEntityDao().queryBuilder()
                .whereOr(IMStaffEntityDao.Properties.Name.like("%$keyWord%"),
                        IMStaffEntityDao.Properties.Mobile.like("%$keyWord%"),
                        IMStaffEntityDao.Properties.Duty_name.like("%$searchWords%"))
                .where(IMStaffEntityDao.Properties.State.eq(0))
                .limit(PAGE_SIZE)
                .offset((page - 1) * PAGE_SIZE)
                .list()
        // Clears the placeholder rows and the refresh spinner whichever path started the query.
        skeletonScreen?.hide()
        swpieRefreshLayout?.isRefreshing = false
        mStaffData?.addAll(list)
        mSearchUserAdapter?.notifyDataSetChanged()
        if (mSearchUserAdapter != null) {
            // A short page means no more rows: with 45 matches, pages 1 and 2 return 20 each and
            // leave page at 3, then page 3 returns 5 and load-more ends. With exactly 20 matches,
            // a further request returns 0 before ending.
            if (list.size < PAGE_SIZE) mSearchUserAdapter?.loadMoreEnd() else {
                mSearchUserAdapter?.loadMoreComplete()
                page++
            }
        }
    }
}
