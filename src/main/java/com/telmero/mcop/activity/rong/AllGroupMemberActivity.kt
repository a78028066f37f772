/*
 * Shows one group's members in a list and filters them by name as the user types. Members come
 * from a serialized extra on the launching intent or, if there is none, from a network request.
 * refreshMemberAdapter copies them into both a cache and the displayed list. A search rebuilds the
 * displayed list from the cache. The adapter holds the displayed list instance itself, so both
 * lists are only cleared and refilled, never reassigned.
 */
package com.telmero.mcop.activity.rong

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import butterknife.BindView
import com.allen.library.SuperTextView
import com.telmero.libutils.JsonUtils
import com.telmero.mcop.R
import com.telmero.mcop.activity.BaseActivity
import com.telmero.mcop.activity.rong.entity.GroupMemberEntity
import com.telmero.mcop.adapter.contact.rong.AllGroupMemberAdapter
import com.telmero.mcop.network.restful.RestFulResponseCallBack
import com.telmero.mcop.utils.ActivityIntentUtils
import com.telmero.mcop.utils.DrawableUtil
import com.telmero.mcop.utils.RongyunNetworkUtil
import com.telmero.mcop.utils.StringUtil
import com.telmero.mcop.utils.ToastUtil
import org.json.JSONObject

class AllGroupMemberActivity : BaseActivity() {
    @JvmField
    @BindView(R.id.rv_org)
    var recyclerView: RecyclerView? = null

    @JvmField
    @BindView(R.id.refresh_loadMore)
    var swpieRefreshLayout: SwipeRefreshLayout? = null

    @JvmField
    @BindView(R.id.tv_super_text)
    var tvSuperText: SuperTextView? = null

    @JvmField
    @BindView(R.id.contact_search)
    var etContactSearch: EditText? = null
    /**
     * Displayed (possibly filtered) members; the adapter reads this very list, and click positions
     * index into it.
     */
    private val mListMembers: MutableList<GroupMemberEntity.DataBean> = ArrayList()
    /**
     * Full member set; every search filters from here, so it must be filled before searching gives
     * results.
     */
    private val mListMembersCache: MutableList<GroupMemberEntity.DataBean> = ArrayList()
    private var mSearchUserAdapter: AllGroupMemberAdapter? = null
    private var mGroupMemberEntity: GroupMemberEntity? = null
    private var mTargetId: String? = null
    private var mMasterId: String? = null
    /**
     * Last trimmed query, kept so pull-to-refresh can rerun the same filter.
     */
    var mSearchWords = ""
    var mDrawableLeft: Drawable? = null
    var mDrawableRight: Drawable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * initData must run first: initView ends with refreshMemberAdapter(true), which only shows
     * data if the intent already supplied the entity; otherwise the list fills when the network
     * callback succeeds.
     */
    override fun init(savedInstanceState: Bundle?) {
        initData()
        initView()
    }

    fun initData() {
        //群成员信息
        mTargetId = intent.getStringExtra("target_id")
        mMasterId = intent.getStringExtra("master_id")
        if (intent.hasExtra(ConversationActivity.GROUP_MEMBER_INFO)) {
            val serializableExtra = intent.getSerializableExtra(ConversationActivity.GROUP_MEMBER_INFO)
            mGroupMemberEntity = serializableExtra as GroupMemberEntity?
        }

        // The network is asked only when the intent carried no member entity.
        if (mGroupMemberEntity == null) {
            getGroupMembers()
        }
    }

    fun initView() {
        swpieRefreshLayout?.setRefreshing(false)

        tvSuperText?.setCenterString(resources.getString(R.string.group_member))

        tvSuperText?.getLeftIconIV()?.setOnClickListener { finish() }

        //设置搜索图标
        mDrawableLeft = resources.getDrawable(R.mipmap.icon_search)
        //设置删除图标
        mDrawableRight = resources.getDrawable(R.drawable.ic_edit_delete)
        mDrawableLeft?.setBounds(0, 0, mDrawableLeft!!.getMinimumWidth(), mDrawableLeft!!.getMinimumHeight())
        mDrawableRight?.setBounds(0, 0, mDrawableRight!!.getMinimumWidth(), mDrawableRight!!.getMinimumHeight())
        etContactSearch?.setCompoundDrawables(mDrawableLeft, null, null, null)

        // With an empty or missing master_id no adapter is created, so the list gets no adapter
        // and every later adapter call through ?. is skipped.
        if (!TextUtils.isEmpty(mMasterId)){
            mSearchUserAdapter =
                AllGroupMemberAdapter(mListMembers, this, mMasterId!!)
        }
        mSearchUserAdapter?.setEnableLoadMore(false)
        mSearchUserAdapter?.setOnItemClickListener { adapter, view, position ->
            val bean = mListMembers[position]
            ActivityIntentUtils.toContactDetailActivity(this, bean?.id)
        }

        recyclerView?.setLayoutManager(LinearLayoutManager(this))
        recyclerView?.setOverScrollMode(View.OVER_SCROLL_NEVER)
        recyclerView?.setAdapter(mSearchUserAdapter)
        refreshMemberAdapter(true)

        // Refreshing does not fetch again; it reruns the current query against the cached members.
        swpieRefreshLayout?.setOnRefreshListener { searchUser(mSearchWords) }

        DrawableUtil(etContactSearch, object : DrawableUtil.OnDrawableListener {
            // Tapping the left search icon applies the typed text at once and closes the keyboard.
            override fun onLeft(v: View, left: Drawable) {
                mSearchWords = etContactSearch?.getText().toString().trim { it <= ' ' }
                searchUser(mSearchWords)
                hidePan()
            }

            override fun onRight(v: View, right: Drawable) {
                // Clearing the text fires afterTextChanged with an empty string, which restores
                // the full list and removes this clear icon.
                etContactSearch?.setText("")
            }
        })

        etContactSearch?.setOnEditorActionListener(
            TextView.OnEditorActionListener { v, actionId, event ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    mSearchWords = v.getText().toString().trim { it <= ' ' }
                    searchUser(mSearchWords)
                    hidePan()
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs after the search.
                false
            })
        etContactSearch?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            // Every edit refilters, so the list follows typing without pressing search.
            override fun afterTextChanged(s: Editable) {
                mSearchWords = s.toString().trim { it <= ' ' }
                searchUser(mSearchWords)
            }
        })
    }

    private fun hidePan() {
        val inputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.showSoftInput(etContactSearch, 2)
        inputMethodManager.hideSoftInputFromWindow(etContactSearch?.getWindowToken(), 0)
    }

    /***
     * 搜索群成员信息
     * @param search
     */
    fun searchUser(search: String) {
        // Empty query shows only the search icon and restores the whole cache; a non-empty query
        // adds the clear icon on the right and filters.
        if (StringUtil.isEmpty(search)) {
            etContactSearch?.setCompoundDrawables(mDrawableLeft, null, null, null)
            mListMembers.clear()
            mListMembers.addAll(mListMembersCache)
            mSearchUserAdapter?.notifyDataSetChanged()
        } else {
            etContactSearch?.setCompoundDrawables(mDrawableLeft, null, mDrawableRight, null)
            searchInGroupMembers(search)
        }
        swpieRefreshLayout?.setRefreshing(false)
    }

    /***
     * 在群成员中搜索
     * @param search
     */
    private fun searchInGroupMembers(search: String) {
        // Filtering is a case-sensitive substring match on the name; e.g. cached "Li Ming" and
        // "Wang Li" with query "Li" keep both, "Ming" keeps only the first. With an empty cache
        // the list is cleared but the adapter is not notified.
        mListMembers.clear()
        if (mListMembersCache.size > 0) {
            for (bean in mListMembersCache) {
                if (bean != null && bean.getName()?.contains(search) == true) {
                    mListMembers.add(bean)
                }
            }
            swpieRefreshLayout?.setRefreshing(false)
            mSearchUserAdapter?.loadMoreEnd()
            mSearchUserAdapter?.notifyDataSetChanged()
        }
    }

    private fun getGroupMembers() {
        // Only a "code" equal to the string "10000" loads members; any other code, or none,
        // changes nothing and shows no message.
        RongyunNetworkUtil.getGroupMembers(mTargetId, object : RestFulResponseCallBack(){
            override fun success(json: String) {
                val jsonObject = JSONObject(json)
                if (jsonObject.has("code")) {
                    val resultCode = jsonObject.getString("code")
                    if (resultCode == "10000") {
                        jsonObject.getJSONObject("result")
                        // The "result" object is read back as text and parsed by JsonUtils into
                        // the member entity.
                        val data =  jsonObject.getString("result")
                        mGroupMemberEntity = JsonUtils.fromJson(data, GroupMemberEntity::class.java)
                        refreshMemberAdapter(false)
                    }
                }
            }
            // Failures stop the refresh spinner, end load-more and show the error text in a toast.
            override fun error(json: String) {
                swpieRefreshLayout?.setRefreshing(false)
                if (mSearchUserAdapter != null) {
                    mSearchUserAdapter?.loadMoreEnd()
                }
                ToastUtil.shortShow("获取群成员信息失败$json")
            }
        })
    }

    /**
     * isPost is true for intent data, kept in order, and false for network data, which is
     * reversed: [A, B, C] from the server is shown as [C, B, A]. The new order is written back
     * into the entity, and the title gains the count, e.g. "（3）".
     */
    private fun refreshMemberAdapter(isPost: Boolean) {
        if (mGroupMemberEntity != null && mGroupMemberEntity?.data != null) {
            var listFromNetwork: MutableList<GroupMemberEntity.DataBean> = ArrayList()
            listFromNetwork.addAll(mGroupMemberEntity!!.data)
            if (!isPost) {
                listFromNetwork.reverse()
            }
            mGroupMemberEntity?.setData(listFromNetwork)

            tvSuperText?.setCenterString(resources.getString(R.string.group_member) + "（" + listFromNetwork.size + "）")
            // Both lists are refilled from the same copy, so the cache and the display agree until
            // the next search.
            mListMembers.clear()
            mListMembersCache.clear()
            mListMembers.addAll(listFromNetwork)
            mListMembersCache.addAll(listFromNetwork)
            swpieRefreshLayout?.setRefreshing(false)
            mSearchUserAdapter?.loadMoreEnd()
            mSearchUserAdapter?.notifyDataSetChanged()
        }
    }

    override fun getContentViewResId(): Int {
        return R.layout.activity_search_contact
    }

    companion object{
        val TYPE_REFRESH = 0
        val TYPE_LOAD_MORE = 1
        val PARAM = "param"
    }
}
