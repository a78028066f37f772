/*
 * Searches three sources from one query: staff records in the local database, group conversations
 * matched by group name, and message content through RongIMClient. With no "type" extra all three
 * run, and each section shows at most three rows plus a "more" link that reopens this activity
 * with a type so that only one source runs and every match is listed. The query lives in
 * searchWords, and each search clears its backing list, refills it in place and then notifies its
 * adapter. Callbacks from the IM client arrive after searchUser returns. With the "isSendNews"
 * extra, tapping an item returns a result instead of opening a chat. With the "forward" extra,
 * tapping an item asks for confirmation before forwarding.
 */
package com.telmero.mcop.activity.contact

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.allen.library.SuperTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.telmero.libcommon.dao.FriendEntityDao
import com.telmero.libcommon.dao.IMStaffEntityDao
import com.telmero.libcommon.model.DaoEntity.IMStaffEntity
import com.telmero.libcommon.model.LocalUserEntity
import com.telmero.libcommon.utils.DataBaseManager
import com.telmero.libcommon.utils.UserUtils
import com.telmero.librouter.RouterUtils
import com.telmero.libutils.AppUtils
import com.telmero.libutils.JsonUtils
import com.telmero.libutils.SharedPreferencesUtils
import com.telmero.libwidget.watermark.WaterMask
import com.telmero.mcop.R
import com.telmero.mcop.activity.rong.MyForwardSelectConversationActivity
import com.telmero.mcop.adapter.contact.RecentContactUserAdapter
import com.telmero.mcop.adapter.contact.SearchUserRecentAdapter
import com.telmero.mcop.utils.ActivityIntentUtils
import com.telmero.mcop.utils.DrawableUtil
import com.telmero.mcop.utils.StringUtil
import com.telmero.mcop.utils.rongyun.RongyunSdkUtil
import com.telmero.mcop.utils.rongyun.RongyunValueUtil
import com.qmuiteam.qmui.widget.dialog.QMUIDialog

import io.rong.imkit.feature.forward.ForwardManager
import io.rong.imkit.userinfo.RongUserInfoManager
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.SearchConversationResult

class ContactRecentSearchActivity : AppCompatActivity() {

    @JvmField
    @BindView(R.id.tv_super_text)
    var tvSuperText: SuperTextView? = null

    /**
     * Pulling to refresh runs searchUser again with the current searchWords.
     */
    @JvmField
    @BindView(R.id.refresh_loadMore)
    var swpieRefreshLayout: SwipeRefreshLayout? = null

    @JvmField
    @BindView(R.id.contact_search)
    var etContactSearch: EditText? = null

    /**
     * Shows staff matches backed by listName.
     */
    @JvmField
    @BindView(R.id.rv_org)
    var rvStaffList: RecyclerView? = null

    /**
     * Shows group conversations whose cached group name matches, backed by listGroup.
     */
    @JvmField
    @BindView(R.id.rv_name)
    var rvGroup: RecyclerView? = null

    /**
     * Shows conversations whose messages match, backed by listContent.
     */
    @JvmField
    @BindView(R.id.rv_content)
    var rvContent: RecyclerView? = null

    @JvmField
    @BindView(R.id.ll_et)
    var llEt: LinearLayout? = null

    /**
     * llName, llGroup and llContent wrap the three result sections. searchUser hides all three
     * first, and each search shows its own section again only when it finds something.
     */
    @JvmField
    @BindView(R.id.ll_name)
    var llName: LinearLayout? = null

    @JvmField
    @BindView(R.id.ll_group)
    var llGroup: LinearLayout? = null

    @JvmField
    @BindView(R.id.ll_content)
    var llContent: LinearLayout? = null

    @JvmField
    @BindView(R.id.tv_text_contact)
    var tvTextContact: TextView? = null

    /**
     * The "more" links are shown only in combined mode (type empty) when a source has more than
     * three matches.
     */
    @JvmField
    @BindView(R.id.tv_more_contacts)
    var tvMoreContacts: TextView? = null

    @JvmField
    @BindView(R.id.tv_text_group)
    var tvTextGroup: TextView? = null

    @JvmField
    @BindView(R.id.tv_more_groups)
    var tvMoreGroups: TextView? = null

    @JvmField
    @BindView(R.id.tv_text_content)
    var tvTextContent: TextView? = null

    @JvmField
    @BindView(R.id.tv_more_contents)
    var tvMoreContents: TextView? = null

    @JvmField
    @BindView(R.id.v_water)
    var vWater: View? = null

    /**
     * groupAdapter and contentAdapter share one adapter class. The type constant passed to each
     * constructor sets the mode.
     */
    private var staffAdapter: RecentContactUserAdapter? = null
    private var groupAdapter: SearchUserRecentAdapter? = null
    private var contentAdapter: SearchUserRecentAdapter? = null

    var drawableLeft: Drawable? = null
    var drawableRight: Drawable? = null
    /**
     * Holds the trimmed current query. The content-search callback compares its own query against
     * this field so that it can drop results for an older query.
     */
    var searchWords: String? = null
    /**
     * Null or empty means combined mode. Otherwise it is TYPE_NAME, TYPE_GROUP or TYPE_CONTENT,
     * and searchUser runs only that one search.
     */
    var type: String? = null

    /**
     * These lists are handed to the adapters when they are built. The code only changes them in
     * place with clear and addAll and then calls notifyDataSetChanged.
     */
    private val listName: MutableList<IMStaffEntity> = ArrayList()
    private val listGroup: MutableList<SearchConversationResult> = ArrayList()
    private val listContent: MutableList<SearchConversationResult> = ArrayList()
    /**
     * Group conversations wrapped as search results on the first group search. While this list is
     * non-empty, later group searches filter it locally and do not call the IM client.
     */
    var cacheList : MutableList<SearchConversationResult> = ArrayList()

    /**
     * Set from the "isSendNews" extra. When true, tapping a staff row or group row returns that
     * choice to the caller and closes this screen.
     */
    var isSendNew :Boolean = false
    /**
     * Loaded from shared preferences the first time a call icon is tapped, then reused.
     */
    var localUser: LocalUserEntity? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_recent_contact)
        ButterKnife.bind(this)
        initData()
        initView()
        // Example: type TYPE_NAME with searchWords "li" runs searchUser("li"). Type TYPE_GROUP
        // with the SHOW_DEFAULT_GROUP extra is skipped, because initData already called
        // searchUserByName. With no "type" extra, searchWords stays null and nothing runs.
        if (intent.hasExtra("type") && !(TYPE_GROUP == type && intent.hasExtra(SHOW_DEFAULT_GROUP)) && !StringUtil.isEmpty(searchWords)) {
            searchUser(searchWords!!)
        }
    }

    /**
     * Reads the extras. It must run before initView, because initView reads isSendNew to pick the
     * title and the staff adapter mode.
     */
    fun initData() {
        llName?.visibility = View.GONE
        llGroup?.visibility = View.GONE
        llContent?.visibility = View.GONE

        if (intent.hasExtra("type")) {
            type = intent.getStringExtra("type")
            searchWords = intent.getStringExtra("searchWords")

            if (TextUtils.isEmpty(searchWords)) {
                searchWords = ""
            }

            // Default-group mode uses the constant itself as the query. searchUserByName treats
            // that value as "match every group", so all group conversations are listed and the
            // search box stays empty. The group adapter does not exist yet at this point, so only
            // the IM callback later fills the list.
            if (TYPE_GROUP == type && intent.hasExtra(SHOW_DEFAULT_GROUP)) {
                searchWords = SHOW_DEFAULT_GROUP
                searchUserByName(searchWords!!)
            } else {
                etContactSearch?.setText(searchWords)
            }
        }

        isSendNew = intent.getBooleanExtra("isSendNews",false)
    }

    /**
     * Sets up the title, the search field, the three lists, and every listener that leads into
     * searchUser.
     */
    fun initView() {
        WaterMask.getInstance().show(vWater, UserUtils.getLocalUser()?.userName, UserUtils.getLocalUser()?.userCode)

        // Opens the keyboard on the search field so the user can type at once.
        AppUtils.showSoftInput(true, etContactSearch!!)
        etContactSearch?.requestFocus()

        if (isSendNew){
            tvSuperText?.setCenterString("选择联系人")
        }
        // Runs after setCenterString, so this text is the title that stays on screen in both
        // modes.
        tvSuperText?.centerTextView?.text = getString(if (isSendNew) R.string.rc_choose_members else R.string.search_recent_contact)

        tvSuperText?.leftIconIV?.setOnClickListener { finish() }
        etContactSearch?.hint = getString(R.string.edit_view_search)

        // setCompoundDrawables draws nothing until a drawable has bounds, so both icons are sized
        // to their minimum width and height. The delete icon is attached only while the field
        // holds text.
        drawableLeft = resources.getDrawable(R.mipmap.icon_search)
        drawableRight = resources.getDrawable(R.drawable.ic_edit_delete)
        if (drawableLeft?.minimumWidth != null && drawableLeft?.minimumHeight != null) {
            drawableLeft?.setBounds(0, 0, drawableLeft!!.minimumWidth, drawableLeft?.minimumHeight!!)
            drawableRight?.setBounds(
                0,
                0,
                drawableRight!!.minimumWidth,
                drawableRight?.minimumHeight!!
            )
        }
        etContactSearch?.setCompoundDrawables(drawableLeft, null, null, null)

        // isSendNew is passed to the staff adapter so that it can render picker mode.
        staffAdapter = RecentContactUserAdapter(listName, this,isSendNew)
        rvStaffList?.apply {
            layoutManager = LinearLayoutManager(this@ContactRecentSearchActivity)
            addItemDecoration(
                DividerItemDecoration(
                    this@ContactRecentSearchActivity,
                    DividerItemDecoration.VERTICAL
                )
            )
            overScrollMode = View.OVER_SCROLL_NEVER
            adapter = staffAdapter
        }

        groupAdapter = SearchUserRecentAdapter(listGroup, this, TYPE_GROUP)
        rvGroup?.apply {
            layoutManager = LinearLayoutManager(this@ContactRecentSearchActivity)
            addItemDecoration(
                DividerItemDecoration(
                    this@ContactRecentSearchActivity,
                    DividerItemDecoration.VERTICAL
                )
            )
            overScrollMode = View.OVER_SCROLL_NEVER
            adapter = groupAdapter
        }

        contentAdapter = SearchUserRecentAdapter(listContent, this,TYPE_CONTENT)
        rvContent?.apply {
            layoutManager = LinearLayoutManager(this@ContactRecentSearchActivity)
            addItemDecoration(
                DividerItemDecoration(
                    this@ContactRecentSearchActivity,
                    DividerItemDecoration.VERTICAL
                )
            )
            overScrollMode = View.OVER_SCROLL_NEVER
            adapter = contentAdapter
        }

        // With an empty query the spinner stops at once. Otherwise searchUser runs, and it clears
        // the spinner when it returns, while IM results may still be on the way.
        swpieRefreshLayout?.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                if (StringUtil.isEmpty(searchWords)) {
                    swpieRefreshLayout?.isRefreshing = false
                } else {
                    searchUser(searchWords!!)
                }
            }
        })

        // Load-more does not fetch a next page. It runs the whole search again for searchWords. In
        // combined mode searchStaffs then calls loadMoreEnd(true) on this adapter.
        staffAdapter?.setOnLoadMoreListener(object : BaseQuickAdapter.RequestLoadMoreListener {
            override fun onLoadMoreRequested() {
                searchUser(searchWords!!)
            }
        }, rvStaffList)
        staffAdapter?.disableLoadMoreIfNotFullPage()
        staffAdapter?.isLoadMoreEnable()
        // In picker mode the tapped staff member is returned as targetId. isLeader is true when
        // is_executive equals 1, and isFriend is true when the id exists in the friend table.
        staffAdapter?.setOnItemChildClickListener { adapter1: BaseQuickAdapter<*, *>, view: View?, position: Int ->
            val contactStaffEntity = adapter1.data[position] as IMStaffEntity
            if (isSendNew) {
                val userId = contactStaffEntity.id
                val is_executive = contactStaffEntity.is_executive
                val dbFriend = DataBaseManager.mDaoSession.friendEntityDao.queryBuilder()
                    .where(FriendEntityDao.Properties.Id.eq(userId))
                    .unique()
                val data = Intent()
                data.putExtra("targetId", userId)
                data.putExtra("isLeader",is_executive ==1)
                data.putExtra("isFriend",dbFriend != null)
                setResult(RESULT_OK,data)
                finish()
                return@setOnItemChildClickListener
            }

            // Outside picker mode, the background view opens the contact detail screen. The call
            // icon forwards to the contact when "forward" is present, and otherwise opens a
            // private chat.
            when (view!!.id) {
                R.id.v_staff_bg -> ActivityIntentUtils.toContactDetailActivity(this, contactStaffEntity.id)
                R.id.iv_call -> {
                    if (this.intent.hasExtra("forward")) {
                        showForwardDialog(
                            contactStaffEntity.id.toString() + "",
                            Conversation.ConversationType.PRIVATE,
                            contactStaffEntity.name
                        )
                    } else {
                        // The fallback passed to getParam is the toString of a new
                        // LocalUserEntity. Whatever string comes back is parsed as JSON unless
                        // StringUtil reports it empty.
                        if (localUser == null) {
                            val localUserJson = SharedPreferencesUtils.getParam(
                                this,
                                "local_user",
                                LocalUserEntity().toString()
                            ).toString()
                            if (!StringUtil.isEmpty(localUserJson)) {
                                localUser = JsonUtils.fromJson(localUserJson, LocalUserEntity::class.java)
                            }
                        }
                        if (localUser != null) {
                            // The chat is blocked only when the target is an executive and the
                            // local user is not a leader. Trace: local leader 1 opens any chat.
                            // Local 0 with target is_executive 1 returns. Both 0 skips the check
                            // and opens. If localUser is still null, nothing happens.
                            if ((localUser != null && localUser!!.leader == IS_LEADER) || contactStaffEntity.is_executive == IS_LEADER) {
                                if (localUser == null || localUser!!.leader != IS_LEADER) {
                                    return@setOnItemChildClickListener
                                }
                            }
                            RongyunSdkUtil.toConversationActivity(this,contactStaffEntity.id.toString() + "",contactStaffEntity.name,Conversation.ConversationType.PRIVATE)
                        }
                    }
                }
            }
        }
        // Group row taps work the same way. Picker mode returns the Conversation as a Parcelable.
        // Forward mode looks up a display name and asks for confirmation. Otherwise it opens the
        // group chat with an empty title.
        groupAdapter?.setOnItemClickListener { adapter, view, position ->
            val data = adapter.data[position] as SearchConversationResult

            if (isSendNew) {
                val intent = Intent().apply {
                    putExtra("conversation", data.conversation as Parcelable)
                }
                setResult(Activity.RESULT_OK,intent)
                finish()
                return@setOnItemClickListener
            }

            if (this.intent.hasExtra("forward")) {
                val targetName: String = RongyunValueUtil.getNameByConversationType(data.conversation.targetId, data.conversation.conversationType)
                showForwardDialog(data.conversation.targetId , data.conversation.conversationType, targetName)
            } else {
                RongyunSdkUtil.toConversationActivity(this, data.conversation.targetId, "", data.conversation.conversationType)
            }
        }

        // The title is resolved from RongUserInfoManager for private and group chats; other types,
        // or entries with no info, keep "". With more than one match, the list of matches inside
        // that conversation opens. With a single match, the chat opens at the conversation's
        // sentTime.
        contentAdapter?.setOnItemClickListener { adapter, view, position ->
            val data = adapter.data[position] as SearchConversationResult
            var name = ""
            when(data.conversation.conversationType){
                Conversation.ConversationType.PRIVATE ->{
                    val userInfo = RongUserInfoManager.getInstance()
                        .getUserInfo(data.conversation.targetId)
                    if (userInfo != null && userInfo.name != null) {
                        name = userInfo.name
                    }
                }
                Conversation.ConversationType.GROUP ->{
                    val groupInfo = RongUserInfoManager.getInstance()
                        .getGroupInfo(data.conversation.targetId)
                    if (groupInfo != null) {
                        name = groupInfo.name
                    }
                }
                else -> {}
            }
            if (data.matchCount > 1) {
                ActivityIntentUtils.toContactRecentSearchContentActivity(this, data.conversation.targetId,data.conversation.conversationType,name, searchWords)
            }else{
                RongyunSdkUtil.toConversationActivity(this, data.conversation.targetId, name,data.conversation.conversationType,data.conversation.sentTime)
            }
        }

        // The left icon searches the trimmed text and closes the keyboard. The right icon clears
        // the field, which runs the empty branch of the TextWatcher below.
        DrawableUtil(etContactSearch, object :DrawableUtil.OnDrawableListener{
            override fun onLeft(v: View, left: Drawable) {
                searchWords = etContactSearch?.text.toString().trim { it <= ' ' }
                searchUser(searchWords!!)
                hidePan()
            }

            override fun onRight(v: View, right: Drawable) {
                etContactSearch?.setText("")
            }

        })

        // Returning false leaves the editor free to handle the search action itself as well.
        etContactSearch?.setOnEditorActionListener { v: TextView, actionId: Int, event: KeyEvent? ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                searchWords = v.text.toString().trim { it <= ' ' }
                searchUser(searchWords!!)
                hidePan()
            }
            false
        }


        // Every edit runs a search, so each keystroke queries the database and the IM client.
        // Clearing the field instead empties all three lists, hides every section and removes the
        // delete icon.
        etContactSearch?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) {
                searchWords = s.toString().trim { it <= ' ' }
                if (!StringUtil.isEmpty(searchWords)) {
                    etContactSearch?.setCompoundDrawables(drawableLeft, null, drawableRight, null)
                    searchUser(searchWords!!)
                } else {
                    llName?.visibility = View.GONE
                    llGroup?.visibility = View.GONE
                    llContent?.visibility = View.GONE
                    etContactSearch?.setCompoundDrawables(drawableLeft, null, null, null)

                    listName.clear()
                    staffAdapter?.notifyDataSetChanged()
                    staffAdapter?.loadMoreEnd(true)
                    listGroup.clear()
                    groupAdapter?.notifyDataSetChanged()
                    groupAdapter?.loadMoreEnd(true)
                    listContent.clear()
                    contentAdapter?.notifyDataSetChanged()
                    contentAdapter?.loadMoreEnd(true)
                }
            }
        })
    }

    /**
     * Closes the keyboard by hiding input from the search field's window token.
     */
    private fun hidePan() {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(etContactSearch, InputMethodManager.SHOW_FORCED)
        imm.hideSoftInputFromWindow(etContactSearch?.windowToken, 0)
    }


    /**
     * Runs the searches for one query. In combined mode the content search is skipped when the
     * "forward" extra is present. Group and content sections fill in later, through IM callbacks.
     */
    fun searchUser(search:String) {
        llName?.visibility = View.GONE
        llGroup?.visibility = View.GONE
        llContent?.visibility = View.GONE

        if (StringUtil.isEmpty(type)){
            searchStaffs(search)
            searchUserByName(search)
            if (!intent.hasExtra("forward")) {
                searchByContent(search)
            }
        }else {
            if (type == TYPE_NAME) {
                searchStaffs(search)
            } else if (type == TYPE_GROUP) {
                searchUserByName(search)
            } else if (type == TYPE_CONTENT) {
                searchByContent(search)
            }
        }
        swpieRefreshLayout?.isRefreshing = false
    }


    /**
     * 搜索联系人
     */
    private fun searchStaffs(searchWords: String) {
        // Counts active staff (State 0) whose name, mobile or duty name contains the query, using
        // SQL LIKE. A % or _ typed by the user therefore acts as a wildcard.
        val daoSession = DataBaseManager.mDaoSession

        val totalCount = daoSession.getIMStaffEntityDao().queryBuilder()
            .whereOr(
                IMStaffEntityDao.Properties.Name.like("%$searchWords%"),
                IMStaffEntityDao.Properties.Mobile.like("%$searchWords%"),
                IMStaffEntityDao.Properties.Duty_name.like("%$searchWords%")
            )
            .where(IMStaffEntityDao.Properties.State.eq(0))
            .buildCount().count()

        llName?.visibility = if (totalCount > 0) View.VISIBLE else View.GONE

        // Only combined mode fills the list, capped at three rows. Example: totalCount 5 shows the
        // section, the label, the "more" link and three rows. totalCount 2 shows two rows and
        // hides the link. Other modes only set the section visibility here.
        if (TextUtils.isEmpty(type)) {
            listName.clear()

            tvTextContact?.visibility = if (totalCount > 3) View.VISIBLE else View.GONE
            tvMoreContacts?.visibility = if (totalCount > 3) View.VISIBLE else View.GONE

            val friends = daoSession.getIMStaffEntityDao().queryBuilder()
                .whereOr(
                    IMStaffEntityDao.Properties.Name.like("%$searchWords%"),
                    IMStaffEntityDao.Properties.Mobile.like("%$searchWords%"),
                    IMStaffEntityDao.Properties.Duty_name.like("%$searchWords%")
                )
                .where(IMStaffEntityDao.Properties.State.eq(0))
                .limit(3)
                .list()

            listName.addAll(friends)
            staffAdapter?.notifyDataSetChanged()
            staffAdapter?.loadMoreEnd(true)
        }
    }

    /**
     * 搜索会话信息
     */
    private fun searchByContent(search:String) {
        // Gives the adapter the query, for the adapter's own use.
        contentAdapter?.setSearchWords(searchWords)

        listContent.clear()

        // The search covers group, private and discussion conversations, limited to the message
        // object names listed below.
        val conversationTypes = arrayOf(
            Conversation.ConversationType.GROUP,
            Conversation.ConversationType.PRIVATE,
            Conversation.ConversationType.DISCUSSION
        )

        val objectNames = arrayOf("RC:TxtMsg","RC:FileMsg","RC:StkMsg","RC:CardMsg","RC:LBSMsg")
        RongIMClient.getInstance().searchConversations(
            search,
            conversationTypes,
            objectNames,
            object : RongIMClient.ResultCallback<List<SearchConversationResult?>?>() {
                override fun onSuccess(searchConversationResults: List<SearchConversationResult?>?) {
                    // Drops results for an old query. Example: the user types "a" and then "ab".
                    // The reply for "a" arrives while searchWords is "ab", so it is ignored.
                    if (search != searchWords) return
                    listContent.clear()
                    if (searchConversationResults != null && searchConversationResults.isNotEmpty()) {
                        llContent?.visibility = View.VISIBLE
                        // In combined mode, more than three hits shows the first three and the
                        // "more" link. In typed mode every hit is shown. Three or fewer are always
                        // shown in full.
                        if (searchConversationResults.size > 3){
                            if (StringUtil.isEmpty(type)){
                                listContent.addAll(searchConversationResults.subList(0, 3) as MutableList<SearchConversationResult>)
                                tvTextContent?.visibility = View.VISIBLE
                                tvMoreContents?.visibility = View.VISIBLE
                            } else{
                                listContent.addAll(searchConversationResults as MutableList<SearchConversationResult>)
                                tvTextContent?.visibility = View.GONE
                                tvMoreContents?.visibility = View.GONE
                            }
                        }else{
                            listContent.addAll(searchConversationResults as MutableList<SearchConversationResult>)
                            tvMoreContents?.visibility = View.GONE
                        }
                    } else {
                        llContent?.visibility = View.GONE
                    }
                    contentAdapter?.notifyDataSetChanged()
                    contentAdapter?.loadMoreEnd(true)
                }

                // On error the list is emptied. The section keeps the hidden state that searchUser
                // set.
                override fun onError(errorCode: RongIMClient.ErrorCode) {
                    val code = errorCode.code
                    listContent.clear()
                    contentAdapter?.notifyDataSetChanged()
                    contentAdapter?.loadMoreEnd(true)
                }
            })

    }

    /**
     * Matches group conversations by name. A group's name is stored in its conversation's draft
     * field, and matchCount is set to -1. The first call fetches the conversation list
     * asynchronously. Later calls filter cacheList at once. Matching is a plain contains check,
     * and SHOW_DEFAULT_GROUP matches every group.
     */
    fun searchUserByName(searchWords: String) {
        groupAdapter?.setSearchWords(searchWords)
        listGroup.clear()
        val tempGroup: MutableList<SearchConversationResult> = ArrayList()

        // If the user has no group conversations, cacheList stays empty and each call fetches
        // again.
        if (cacheList.size == 0){
            RongIMClient.getInstance().getConversationList(object : RongIMClient.ResultCallback<List<Conversation>>() {
                override fun onSuccess(conversations: List<Conversation>?) {
                    cacheList.clear()
                    listGroup.clear()
                    // The section is shown as soon as any conversation exists, and hidden again at
                    // 584 when no group matched.
                    if (conversations != null && !conversations.isEmpty()) {
                        llGroup?.visibility = View.VISIBLE
                        for (conv in conversations) {
                            if (conv.conversationType == Conversation.ConversationType.GROUP) {
                                val groupInfo =
                                    RongUserInfoManager.getInstance().getGroupInfo(conv.targetId)
                                val result = SearchConversationResult()
                                conv.draft = groupInfo?.name ?: ""
                                result.conversation = conv
                                result.matchCount = -1
                                cacheList.add(result)
                                if (SHOW_DEFAULT_GROUP == searchWords) {
                                    tempGroup.add(result)
                                }else{
                                    if (conv.draft.contains(searchWords)){
                                        tempGroup.add(result)
                                    }
                                }
                            }
                        }
                        // The same cap applies as for contacts and content: three rows plus the
                        // "more" link in combined mode, and the full list when a type is set.
                        if (tempGroup.size > 3){
                            if (StringUtil.isEmpty(type)){
                                listGroup.addAll(tempGroup.subList(0,3))
                                tvTextGroup?.visibility = View.VISIBLE
                                tvMoreGroups?.visibility = View.VISIBLE
                            }else{
                                listGroup.addAll(tempGroup)
                                tvTextGroup?.visibility = View.GONE
                                tvMoreGroups?.visibility = View.GONE
                            }
                        }else{
                            if (tempGroup.size > 0){
                                tvMoreGroups?.visibility = View.GONE
                            }else{
                                llGroup?.visibility = View.GONE
                            }
                            listGroup.addAll(tempGroup)
                        }

                    } else {
                        llGroup?.visibility = View.GONE
                    }
                    groupAdapter?.notifyDataSetChanged()
                    groupAdapter?.loadMoreEnd(true)
                }

                override fun onError(errorCode: RongIMClient.ErrorCode) {
                    listGroup.clear()
                    groupAdapter?.notifyDataSetChanged()
                    groupAdapter?.loadMoreEnd(true)
                }
            })
        }else{
            // Cached path, which runs synchronously with the same filter and cap as the fetch
            // path.
            for (result in cacheList) {
                val draft:String = result.conversation.draft
                if (SHOW_DEFAULT_GROUP == searchWords || draft.contains(searchWords)) {
                    tempGroup.add(result)
                }
            }
            if (tempGroup.size > 0){
                llGroup?.visibility = View.VISIBLE
                if (tempGroup.size > 3){
                    if (StringUtil.isEmpty(type)){
                        listGroup.addAll(tempGroup.subList(0,3))
                        tvTextGroup?.visibility = View.VISIBLE
                        tvMoreGroups?.visibility = View.VISIBLE
                    }else{
                        listGroup.addAll(tempGroup)
                        tvTextGroup?.visibility = View.GONE
                        tvMoreGroups?.visibility = View.GONE
                    }
                }else{
                    listGroup.addAll(tempGroup)
                    tvMoreGroups?.visibility = View.GONE
                }
            }else {
                llGroup?.visibility = View.GONE
            }
            groupAdapter?.notifyDataSetChanged()
            groupAdapter?.loadMoreEnd(true)
        }
    }

    /**
     * "More contacts" opens a separate contact search through the router, carrying isSendNew and
     * the query. "More contents" and "more groups" reopen this activity with a type, so every
     * match for that source is listed.
     */
    @OnClick(R.id.tv_more_contacts, R.id.tv_more_contents, R.id.tv_more_groups)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.tv_more_contacts -> RouterUtils.ContactSearchRouter.startContactSearchActivityForResult(this,isSendNew,searchWords)
            R.id.tv_more_contents -> ActivityIntentUtils.toContactRecentSearchActivity(this,searchWords,TYPE_CONTENT)
            R.id.tv_more_groups -> ActivityIntentUtils.toContactRecentSearchActivity(this,searchWords,TYPE_GROUP)
            else -> { }
        }
    }


    /**
     * 确认转发对话框
     */
    private fun showForwardDialog(
        targetId: String,
        conversationType: Conversation.ConversationType,
        tartgetName: String
    ) {
        val builder = QMUIDialog.MessageDialogBuilder(this)
            .setTitle(resources.getString(R.string.hint))
        val content = resources.getString(R.string.confirm_to_forward)
        builder.setMessage(String.format(content, tartgetName))
            .addAction(resources.getString(R.string.cancel)
            ) { dialog, _ -> dialog.dismiss() }
            .addAction(resources.getString(R.string.sure)) { dialog, _ ->
                val targetIds: MutableList<Conversation> = ArrayList()
                val conversation = Conversation()
                conversation.targetId = targetId
                conversation.conversationType = conversationType
                targetIds.add(conversation)
                if (MyForwardSelectConversationActivity.myForwardSelectConversationActivity != null) {
                    ForwardManager.setForwardMessageResult(
                        MyForwardSelectConversationActivity.myForwardSelectConversationActivity,
                        targetIds
                    )
                    finish()
                }
            }
            .show()
    }


    /**
     * For request code 501, the picked targetId and isLeader are passed up to this screen's
     * caller. isFriend is computed again from the local friend table, and then this screen
     * finishes too.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (data != null && resultCode == RESULT_OK) {
            if (requestCode == 501){
                val userId = data.getStringExtra("targetId")
                val isLeader = data.getBooleanExtra("isLeader",false)
                val isFriend = DataBaseManager.mDaoSession.friendEntityDao.queryBuilder()
                    .where(FriendEntityDao.Properties.Id.eq(userId))
                    .unique()
                val intent = Intent()
                intent.putExtra("targetId",userId)
                intent.putExtra("isLeader",isLeader)
                intent.putExtra("isFriend",isFriend != null)
                setResult(RESULT_OK,intent)
                finish()
            }
        }

    }

    /**
     * The TYPE_ values serve both as the "type" extra and as adapter modes. SHOW_DEFAULT_GROUP is
     * both an extra key and a query that matches every group. IS_LEADER is compared with the local
     * user's leader field and with is_executive.
     */
    companion object{
        @JvmField
        var TYPE_GROUP = "type_group"
        @JvmField
        var TYPE_CONTENT = "type_content"
        var TYPE_NAME = "type_name"

        @JvmField
        var SHOW_DEFAULT_GROUP = "show_default_group"
        val IS_LEADER = 1
    }
}
