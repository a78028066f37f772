/*
 * Runs a contact picker with three modes: creating a group, inviting contacts into an existing
 * group, or removing members from it. The mode comes from the intent's "target_id" and
 * "request_code" extras. Candidates are loaded into contactList from one of three sources: recent
 * private conversations from RongIMClient, a paged search of the local staff table, or the group's
 * members fetched through RongyunNetworkUtil. Checking a candidate adds it to selectedList, which
 * feeds the grid of chosen users, and unchecking it there clears the matching candidate rows. The
 * confirm button sends selectedList's ids to the create, invite or remove request for the current
 * mode.
 */
package com.telmero.mcop.activity.rong

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import butterknife.BindView
import butterknife.ButterKnife

import com.allen.library.SuperTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.telmero.libcommon.dao.IMStaffEntityDao
import com.telmero.libcommon.model.LocalUserEntity
import com.telmero.libcommon.utils.DataBaseManager
import com.telmero.libutils.ConvertUtils
import com.telmero.libutils.JsonUtils
import com.telmero.libutils.SharedPreferencesUtils
import com.telmero.mcop.R
import com.telmero.mcop.activity.rong.entity.GroupMemberEntity
import com.telmero.mcop.adapter.contact.CreateGroupSelectorAdapter
import com.telmero.mcop.adapter.contact.CreateGroupUserSelectedAdapter
import com.telmero.mcop.constant.ImConstant
import com.telmero.mcop.network.restful.RestFulResponseCallBack
import com.telmero.mcop.network.web.response.SearchUserResp
import com.telmero.mcop.utils.ActivityIntentUtils
import com.telmero.mcop.utils.DrawableUtil
import com.telmero.mcop.utils.RongyunNetworkUtil
import com.telmero.mcop.utils.StringUtil
import com.telmero.mcop.utils.ToastUtil
import com.telmero.mcop.view.ResourceTypeAdapterDivideLine

import io.rong.imkit.feature.forward.IHistoryDataResultCallback
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class CreateGroupActivity : AppCompatActivity(),
    CreateGroupSelectorAdapter.MyOnCheckListener,
    CreateGroupUserSelectedAdapter.MyDeleteUserListener {

    @JvmField
    @BindView(R.id.tv_super_text)
    var tvSuperText: SuperTextView? = null

    @JvmField
    @BindView(R.id.rv_org)
    var recyclerView: RecyclerView? = null

    @JvmField
    @BindView(R.id.rv_selected_user)
    var rvSelectedUser: RecyclerView? = null

    @JvmField
    @BindView(R.id.contact_search)
    var etContactSearch: EditText? = null

    @JvmField
    @BindView(R.id.refresh_loadMore)
    var swpieRefreshLayout: SwipeRefreshLayout? = null

    private var userSelectedFixedWidth: Int = 0
    private var createGroupSelectorAdapter: CreateGroupSelectorAdapter? = null
    private var createGroupUserSelectedAdapter: CreateGroupUserSelectedAdapter? = null
    /**
     * Users the person has picked, in pick order. Both adapters read this list. Checked flags on
     * candidate rows are rebuilt from it by matching on getId().
     */
    private val selectedList: MutableList<SearchUserResp.ContactListBean> = mutableListOf()
    /**
     * Candidate rows shared with CreateGroupSelectorAdapter. It is cleared and refilled in place,
     * never reassigned, so the adapter keeps the same list reference.
     */
    private val contactList: MutableList<SearchUserResp.ContactListBean> = mutableListOf()
    /**
     * Group id from the "target_id" extra. While null the screen creates a new group, and once set
     * it edits that group's members.
     */
    private var mTargetId: String? = null
    /**
     * Trimmed search text. An empty value means the normal source list is shown instead of search
     * results.
     */
    private var searchWords: String = ""
    /**
     * Rows fetched per local-database search page, also the threshold for deciding whether another
     * page exists.
     */
    private val PAGE_SIZE = 20
    private var localUser: LocalUserEntity? = null
    private var drawableLeft: Drawable? = null
    private var drawableRight: Drawable? = null
    /**
     * Minimum selection before confirm acts: 2 to create a group, lowered to 1 in onCreate when a
     * group id is given.
     */
    private var requestSelectSize: Int = 2
    /**
     * Members of the edited group. It stays null in create mode. In invite mode it is used to mark
     * existing members as already checked.
     */
    private var groupMembers: MutableList<GroupMemberEntity.DataBean>? = null
    /**
     * Remove-mode candidates built from groupMembers. Searches filter this list, and clearing the
     * search box restores it.
     */
    private var groupMembersCache: MutableList<SearchUserResp.ContactListBean>? = null
    /**
     * The "request_code" extra, compared with GroupDetailActivity.INVITE_MEMBER and REMOVE_MEMBER.
     * It stays 0 in create mode.
     */
    private var requestCode: Int = 0

    companion object {
        /**
         * Holds the live activity from onCreate until onDestroy, and is null otherwise.
         */
        @JvmField
        var createGroupActivityInstance: CreateGroupActivity? = null

        val PARAM = "param"
        /**
         * Conversation types requested when loading recent conversations; only private chats are
         * asked for.
         */
        private val defConversationType = arrayOf(
            Conversation.ConversationType.PRIVATE
        )
    }

    /**
     * Mode setup must come before initView, because initView picks the adapter type from mTargetId
     * and requestCode.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_create_group)
        ButterKnife.bind(this)
        createGroupActivityInstance = this
        val width: Int = windowManager.defaultDisplay.width
        userSelectedFixedWidth = width / 3 * 2
        // The stored local user is parsed from JSON. If the stored value is empty, localUser stays
        // null, and the checks that rely on the current user's id are skipped.
        val param =
            SharedPreferencesUtils.getParam(this, "local_user", LocalUserEntity().toString()).toString()
        if (!StringUtil.isEmpty(param)) {
            localUser = JsonUtils.fromJson(param, LocalUserEntity::class.java)
        }
        // A target id switches to group-edit mode: one selection is enough, the title reflects
        // invite or remove, and the member fetch starts right away.
        if (intent != null && intent.hasExtra("target_id")) {
            mTargetId = intent.getStringExtra("target_id")
            requestSelectSize = 1
            requestCode = intent.getIntExtra("request_code", -1)
            if (requestCode == GroupDetailActivity.REMOVE_MEMBER) {
                tvSuperText?.setCenterString(getString(R.string.remove_members))
                groupMembersCache = mutableListOf()
            } else {
                tvSuperText?.setCenterString(getString(R.string.choose_contact))
            }
            groupMembers = mutableListOf()
            getGroupMembersByGroupId()
        }
        initView()
        // When adding or removing members, the list is loaded once the group members have arrived
        if (requestCode != GroupDetailActivity.INVITE_MEMBER && requestCode != GroupDetailActivity.REMOVE_MEMBER) {
            initData()
        }
    }

    /**
     * Create mode fills the candidate list from the first page of recent conversations.
     */
    private fun initData() {
        getConversationList(false)
    }

    /**
     * Fetches the group's members. Only a response whose "code" string equals "10000" and whose
     * "result" parses with non-null data is used. The member list is then replaced, and the
     * mode-specific loading continues. Errors are ignored, so the candidate list stays as it was.
     */
    private fun getGroupMembersByGroupId() {
        RongyunNetworkUtil.getGroupMembers(mTargetId, object : RestFulResponseCallBack() {
            @Throws(JSONException::class)
            override fun success(json: String) {
                val jsonObject = JSONObject(json)
                if (jsonObject.has("code") && jsonObject.getString("code") == "10000") {
                    val groupMemberEntity =
                        JsonUtils.fromJson(jsonObject.getString("result"), GroupMemberEntity::class.java)
                    if (groupMemberEntity != null && groupMemberEntity.data != null) {
                        groupMembers?.clear()
                        groupMembers?.addAll(groupMemberEntity.data)
                        // Invite mode loads conversations only after members arrive, so existing
                        // members can be flagged as already checked.
                        if (requestCode == GroupDetailActivity.INVITE_MEMBER) {
                            initData()
                        }
                        if (requestCode == GroupDetailActivity.REMOVE_MEMBER) {
                            saveCacheForRemove(groupMembers)
                        }
                    }
                }
            }

            override fun error(json: String) {
                // No-op
            }
        })
    }

    /**
     * Converts group members into candidate rows for remove mode. A row is pre-checked when its id
     * is already in selectedList, so a refresh keeps picks. The current user's row is marked
     * already checked. The result replaces contactList and the whole list is redrawn.
     */
    private fun saveCacheForRemove(groupMembers: List<GroupMemberEntity.DataBean>?) {
        groupMembersCache = mutableListOf()
        groupMembers?.forEach { bean ->
            val bean1 = SearchUserResp.ContactListBean()
            bean1.setId(bean.id)
            bean1.setName(bean.name)
            bean1.setImageUrl(bean.portrait_url)
            for (selected in selectedList) {
                if (selected.getId() == bean.id) {
                    bean1.setChecked(true)
                    break
                }
            }
            if (bean.id == localUser?.id) {
                bean1.setAlreadyChecked(true)
            }
            groupMembersCache?.add(bean1)
        }
        contactList.clear()
        groupMembersCache?.let { contactList.addAll(it) }
        createGroupSelectorAdapter?.notifyDataSetChanged()
    }

    /**
     * Filters the remove-mode cache by name with a case-sensitive String.contains. Matches get
     * their checked flag set from selectedList; this changes the cached beans themselves, so the
     * flag remains when the cache is shown again. For example, searching "Li" keeps a member named
     * "Li Wei" but not one named "lin".
     */
    private fun searchInGroupMembers(search: String) {
        val list = mutableListOf<SearchUserResp.ContactListBean>()
        if (groupMembersCache == null) {
            return
        }
        val size1 = groupMembersCache?.size ?: 0
        val size2 = selectedList.size
        if (size1 <= 0) return
        groupMembersCache?.forEach { bean ->
            val name = bean.getName()
            if (name.contains(search)) {
                if (size2 > 0) {
                    for (selected in selectedList) {
                        if (selected.getId() == bean.getId()) {
                            bean.setChecked(true)
                        }
                    }
                }
                list.add(bean)
            }
        }
        contactList.clear()
        swpieRefreshLayout?.isRefreshing = false
        contactList.addAll(list)
        // Member search is not paged, so load-more is ended right after the filtered rows are
        // shown.
        createGroupSelectorAdapter?.loadMoreEnd()
        createGroupSelectorAdapter?.notifyDataSetChanged()
    }

    /**
     * Sets up the selected-users grid with five columns per row. Tapping a child view in a grid
     * item removes that user.
     */
    private fun initSelectedData() {
        createGroupUserSelectedAdapter = CreateGroupUserSelectedAdapter(selectedList, this)
        createGroupUserSelectedAdapter?.myDeleteUserListener = this
        rvSelectedUser?.layoutManager = GridLayoutManager(this, 5, LinearLayoutManager.VERTICAL, false)
        val decoration = ResourceTypeAdapterDivideLine()
        rvSelectedUser?.addItemDecoration(decoration)
        rvSelectedUser?.adapter = createGroupUserSelectedAdapter
        // Matching candidate rows are unchecked before removeAt, because the loop reads
        // selectedList[position] and would see the next user once the entry is gone.
        createGroupUserSelectedAdapter?.setOnItemChildClickListener(BaseQuickAdapter.OnItemChildClickListener { _, _, position ->
            val size1 = contactList.size - 1
            if (size1 >= 0) {
                for (i in 0..size1) {
                    if (contactList[i].getId() == selectedList[position].getId()) {
                        contactList[i].setChecked(false)
                        createGroupSelectorAdapter?.notifyItemChanged(i)
                    }
                }
            }
            selectedList.removeAt(position)
            updateRightSureTextString()
            createGroupUserSelectedAdapter?.notifyItemRemoved(position)
            limitSelectedUserListHeight(selectedList.size)
        })
    }

    /**
     * Joins the selected ids with commas, for example ids "7", "9", "12" become "7,9,12". It then
     * opens the new-group editor, choosing the for-result variant when the intent carries a
     * "forward" extra.
     */
    private fun requestCreateGroup() {
        val ids = StringBuffer()
        val size = selectedList.size - 1
        if (size >= 0) {
            for (i in 0..size) {
                if (i != 0) {
                    ids.append(",")
                }
                ids.append(selectedList[i].getId())
            }
        }
        val forward = intent.hasExtra("forward")
        if (forward) {
            ActivityIntentUtils.toEditNewGroupActivityForResult(
                this@CreateGroupActivity, localUser?.id, ids.toString()
            )
        } else {
            ActivityIntentUtils.toEditNewGroupActivity(this@CreateGroupActivity, localUser?.id, ids.toString())
        }
    }

    /**
     * Posts {"ids":[...]} for the selected users to the invite call. A success code with a
     * "result" field returns RESULT_OK with "result"="ok" and closes the screen. Code 10601 shows
     * group_member_length_out, and any other code shows the failure text with that code. An empty
     * body does nothing.
     */
    private fun requestAddMembersToGroup() {
        val jsonObject = JSONObject()
        try {
            val strArray = JSONArray()
            selectedList.forEach { staff ->
                strArray.put(staff.getId())
            }
            jsonObject.put("ids", strArray)
            RongyunNetworkUtil.inviteMemberToGroupChat(mTargetId, jsonObject.toString(), object : RestFulResponseCallBack() {
                @Throws(JSONException::class)
                override fun success(json: String) {
                    if (!StringUtil.isEmpty(json)) {
                        val jsonO = JSONObject(json)
                        val code = if (jsonO.has("code")) jsonO.getInt("code") else -1
                        if (code == ImConstant.CodeState.RIGHT && jsonO.has("result")) {
                            ToastUtil.shortShow(getString(R.string.add_member_success))
                            val uin = Intent()
                            uin.putExtra("result", "ok")
                            setResult(Activity.RESULT_OK, uin)
                            finish()
                        } else if (code == 10601) {
                            ToastUtil.shortShow(resources.getString(R.string.group_member_length_out))
                        } else {
                            ToastUtil.shortShow(
                                String.format(
                                    resources.getString(R.string.invite_group_member_failed),
                                    "$code"
                                )
                            )
                        }
                    }
                }

                override fun error(json: String) {
                    ToastUtil.shortShow(getString(R.string.add_member_failed) + "：" + json)
                }
            })
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Same request shape as the invite call, but for removal. Success returns RESULT_OK with
     * "result"="ok" and closes the screen. Code 10001 shows only_master_can_remove_members. Other
     * codes and empty bodies show nothing.
     */
    private fun requestRemoveMembersToGroup() {
        val jsonObject = JSONObject()
        try {
            val strArray = JSONArray()
            selectedList.forEach { staff ->
                strArray.put(staff.getId())
            }
            jsonObject.put("ids", strArray)
            RongyunNetworkUtil.removeMemberToGroupChat(mTargetId, jsonObject.toString(), object : RestFulResponseCallBack() {
                @Throws(JSONException::class)
                override fun success(json: String) {
                    if (!StringUtil.isEmpty(json)) {
                        val jsonO = JSONObject(json)
                        val code = if (jsonO.has("code")) jsonO.getInt("code") else -1
                        if (code == ImConstant.CodeState.RIGHT && jsonO.has("result")) {
                            ToastUtil.shortShow(getString(R.string.remove_member_success))
                            val uin = Intent()
                            uin.putExtra("result", "ok")
                            setResult(Activity.RESULT_OK, uin)
                            finish()
                        } else if (code == 10001) {
                            ToastUtil.shortShow(resources.getString(R.string.only_master_can_remove_members))
                        }
                    }
                }

                override fun error(json: String) {
                    ToastUtil.shortShow(getString(R.string.remove_member_failed) + "：" + json)
                }
            })
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Wires the title bar, candidate list, pull-to-refresh, load-more and search box. It starts
     * the confirm text grey, and updateRightSureTextString turns it white once enough users are
     * picked.
     */
    fun initView() {
        etContactSearch?.hint = getString(R.string.edit_view_search)
        drawableLeft = resources.getDrawable(R.mipmap.icon_search)
        drawableRight = resources.getDrawable(R.drawable.ic_edit_delete)
        // Compound drawables are drawn only when bounds are set, so each icon gets its intrinsic
        // size here.
        drawableLeft?.setBounds(0, 0, drawableLeft!!.minimumWidth, drawableLeft!!.minimumHeight)
        drawableRight?.setBounds(0, 0, drawableRight!!.minimumWidth, drawableRight!!.minimumHeight)
        etContactSearch?.setCompoundDrawables(drawableLeft, null, null, null)
        tvSuperText?.apply {
            val tvSure = rightTextView
            setRightTextColor(resources.getColor(R.color.lighter_gray_text_color))
            setRightString(getString(R.string.sure))
            // The keyboard is hidden first. A tap with fewer than requestSelectSize picks is
            // ignored. Otherwise mTargetId and requestCode choose between create, remove and
            // invite.
            tvSure.setOnClickListener(View.OnClickListener {
                hidePan()
                if (selectedList.size < requestSelectSize) {
                    return@OnClickListener
                } else if (mTargetId == null) {
                    requestCreateGroup()
                } else if (requestCode == GroupDetailActivity.REMOVE_MEMBER) {
                    requestRemoveMembersToGroup()
                } else {
                    requestAddMembersToGroup()
                }
            })
            leftIconIV.setOnClickListener(View.OnClickListener { finish() })
        }
        // The adapter type follows the same rule as the confirm button: no group id means create,
        // REMOVE_MEMBER means remove, and anything else means invite.
        val type = when {
            mTargetId == null -> {
                CreateGroupSelectorAdapter.TYPE_CREATE_GROUP
            }
            requestCode == GroupDetailActivity.REMOVE_MEMBER -> {
                CreateGroupSelectorAdapter.TYPE_REMOVE_MEMBER_TO_GROUP
            }
            else -> {
                CreateGroupSelectorAdapter.TYPE_ADD_MEMBER_TO_GROUP
            }
        }
        createGroupSelectorAdapter = CreateGroupSelectorAdapter(contactList, this, type)
        createGroupSelectorAdapter?.myOnCheckListener = this
        recyclerView?.layoutManager = LinearLayoutManager(this)
        recyclerView?.overScrollMode = View.OVER_SCROLL_NEVER
        recyclerView?.adapter = createGroupSelectorAdapter
        // The spinner is stopped at once. With no search text the mode's source is reloaded: group
        // members when a target id exists, otherwise conversations. With search text the search
        // restarts from page 1.
        swpieRefreshLayout?.setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener {
            swpieRefreshLayout?.isRefreshing = false
            if (TextUtils.isEmpty(searchWords)) {
                if (intent != null && intent.hasExtra("target_id")) {
                    getGroupMembersByGroupId()
                } else {
                    getConversationList(false)
                }
            } else {
                page = 1
                searchUser(searchWords)
            }
        })
        // Load-more only continues a search; with empty searchWords, searchUser returns straight
        // away.
        createGroupSelectorAdapter?.setOnLoadMoreListener({
            searchUser(searchWords)
        }, recyclerView)
        // Tapping the left search icon runs the search. Tapping the right clear icon empties the
        // box, which reaches afterTextChanged with empty text and restores the default list.
        DrawableUtil(etContactSearch, object : DrawableUtil.OnDrawableListener {
            override fun onLeft(v: View?, left: Drawable?) {
                searchWords = etContactSearch?.text.toString().trim { it <= ' ' }
                searchUser(searchWords)
                hidePan()
            }

            override fun onRight(v: View?, right: Drawable?) {
                etContactSearch?.setText("")
            }
        })
        // Returning false keeps the editor's default handling of the action after the search runs.
        etContactSearch?.setOnEditorActionListener(TextView.OnEditorActionListener { v, i, keyEvent ->
            if (i == EditorInfo.IME_ACTION_SEARCH) {
                searchWords = v.text.toString().trim { it <= ' ' }
                searchUser(searchWords)
                hidePan()
            }
            false
        })
        etContactSearch?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // No-op
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // No-op
            }

            // Non-empty text shows the clear icon and restarts the search at page 1. Empty text
            // hides the icon. In remove mode it restores the member cache, re-marking checked rows
            // from selectedList. In the other modes it reloads recent conversations.
            override fun afterTextChanged(s: Editable?) {
                searchWords = s.toString().trim { it <= ' ' }
                if (!StringUtil.isEmpty(searchWords)) {
                    etContactSearch?.setCompoundDrawables(drawableLeft, null, drawableRight, null)
                    page = 1
                    searchUser(searchWords)
                    return
                }
                etContactSearch?.setCompoundDrawables(drawableLeft, null, null, null)
                if (groupMembersCache != null && requestCode == GroupDetailActivity.REMOVE_MEMBER) {
                    val size1 = selectedList.size
                    val size2 = groupMembersCache?.size
                    if (size1 <= 0 || size2 == null) {
                        contactList.clear()
                        contactList.addAll(groupMembersCache!!)
                        createGroupSelectorAdapter?.notifyDataSetChanged()
                        return
                    }
                    if (size1 > 0) {
                        for (index in 0 until size1) {
                            for (id in 0 until size2) {
                                if (selectedList[index].getId() == groupMembersCache!![id].getId()) {
                                    groupMembersCache!![id].setChecked(true)
                                }
                            }
                        }
                    }
                    contactList.clear()
                    contactList.addAll(groupMembersCache!!)
                    createGroupSelectorAdapter?.notifyDataSetChanged()
                    return
                }
                getConversationList(false)
            }
        })
        initSelectedData()
    }

    /**
     * Sizes the five-column selected grid by count. For example, 0 users gives height 0, 3 users
     * give 85dp, and 6 or more give 175dp, where the grid stops growing.
     */
    private fun limitSelectedUserListHeight(selectSize: Int) {
        val layoutParams: ViewGroup.LayoutParams? = rvSelectedUser?.layoutParams
        val MAX_OVER_HEIGHT = ConvertUtils.dpToPx(175f)
        val DEFALUT_ITEM_HEIGHT = ConvertUtils.dpToPx(85f)
        if (layoutParams == null) return
        when {
            selectSize > 5 -> {
                layoutParams.height = MAX_OVER_HEIGHT
            }
            selectSize == 0 -> {
                layoutParams.height = 0
            }
            else -> {
                layoutParams.height = DEFALUT_ITEM_HEIGHT
            }
        }
        rvSelectedUser?.layoutParams = layoutParams
    }

    private fun hidePan() {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The keyboard is shown and then hidden against the search box's window token; the second
        // call leaves it hidden.
        imm.showSoftInput(etContactSearch, InputMethodManager.SHOW_FORCED)
        imm.hideSoftInputFromWindow(etContactSearch?.windowToken, 0)
    }

    /**
     * Empty text is ignored. Remove mode filters the loaded members in memory, and the other modes
     * query the local staff table.
     */
    fun searchUser(search: String) {
        if (TextUtils.isEmpty(search)) return
        swpieRefreshLayout?.isRefreshing = true
        if (requestCode == GroupDetailActivity.REMOVE_MEMBER) {
            searchInGroupMembers(search)
        } else {
            searchUser2(search)
        }
    }

    /**
     * Queries the local staff table for rows with state 0 and fuzzy name, mobile or duty-name
     * matches. Results are fetched PAGE_SIZE at a time at offset (page-1)*PAGE_SIZE. Page 1 clears
     * earlier rows, and later pages append. Rows are pre-checked from selectedList, and in invite
     * mode existing members are marked already checked.
     */
    fun searchUser2(keyWord: String) {
        if (page == 1) {
            contactList.clear()
        }
        val list = DataBaseManager.mDaoSession
            .getIMStaffEntityDao()
            .queryBuilder()
            .whereOr(
                IMStaffEntityDao.Properties.Name.like("%$keyWord%"),
                IMStaffEntityDao.Properties.Mobile.like("%$keyWord%"),
                IMStaffEntityDao.Properties.Duty_name.like("%$searchWords%")
            )
            .where(IMStaffEntityDao.Properties.State.eq(0))
            .limit(PAGE_SIZE)
            .offset((page - 1) * PAGE_SIZE)
            .list()
        swpieRefreshLayout?.isRefreshing = false
        if (createGroupSelectorAdapter != null) {
            list.forEach { staff ->
                val bean = SearchUserResp.ContactListBean()
                bean.setId(staff.id)
                bean.setName(staff.name)
                bean.setImageUrl(staff.portrait_url)
                bean.setLeader(staff.is_executive)
                if (selectedList.size > 0) {
                    selectedList.forEach { selected ->
                        if (selected.getId() == bean.getId()) {
                            bean.setChecked(true)
                        }
                    }
                }
                if (groupMembers != null && requestCode == GroupDetailActivity.INVITE_MEMBER) {
                    for (member in groupMembers!!) {
                        if (member.id == bean.getId()) {
                            bean.setAlreadyChecked(true)
                            break
                        }
                    }
                }
                contactList.add(bean)
            }
            createGroupSelectorAdapter?.notifyDataSetChanged()
        }
        if (createGroupSelectorAdapter != null) {
            // A short page ends load-more. A full page advances page, so for example 20 rows on
            // page 1 lead the next call to read from offset 20.
            if (list.size < PAGE_SIZE) {
                createGroupSelectorAdapter?.loadMoreEnd()
            } else {
                createGroupSelectorAdapter?.loadMoreComplete()
                page++
            }
        }
    }

    private fun isCheckInList(contactList: List<SearchUserResp.ContactListBean>): List<SearchUserResp.ContactListBean>? {
        val contactSize = contactList.size
        val selectSize = selectedList.size
        val groupMemberSize = groupMembers?.size ?: return null
        if (contactSize > 0 && (selectSize > 0 || groupMemberSize > 0 || mTargetId == null)) {
            for (i in 0 until contactSize) {
                if (selectSize > 0) {
                    val selects = selectSize
                    if (selects > 0) {
                        for (selected in selectedList) {
                            if (selected.getId() == contactList[i].getId()) {
                                contactList[i].setChecked(true)
                                break
                            }
                        }
                    }
                }
                if (groupMemberSize > 0) {
                    val groups = groupMemberSize
                    if (groups > 0) {
                        for (member in groupMembers!!) {
                            if ("${contactList[i].getId()}" == member.id) {
                                contactList[i].setAlreadyChecked(true)
                                break
                            }
                        }
                    }
                }
                if (mTargetId == null && localUser != null && contactList[i].getId() == localUser?.id) {
                    contactList[i].setAlreadyChecked(true)
                }
                // Only a leader may add other leaders to a new group
                if (mTargetId == null && localUser != null && localUser?.leader != 1 && contactList[i].getLeader() == 1) {
                    contactList[i].setAlreadyChecked(true)
                }
            }
        }
        return contactList
    }

    /**
     * Called by the candidate adapter. A check appends the row, so the inserted index is the old
     * size; with 3 picked, the new user lands at index 3. An uncheck removes the first entry with
     * the same id. Afterwards the grid scrolls to the end, is resized, and the confirm text is
     * refreshed.
     */
    override fun onUserChecked(position: Int, isChecked: Boolean) {
        val searchUserBean = contactList[position]
        val size = selectedList.size
        if (isChecked) {
            selectedList.add(searchUserBean)
            createGroupUserSelectedAdapter?.notifyItemInserted(size)
        } else {
            if (size > 0) {
                for (i in 0 until size) {
                    if (selectedList[i].getId() == contactList[position].getId()) {
                        selectedList.removeAt(i)
                        if (createGroupUserSelectedAdapter == null) break
                        createGroupUserSelectedAdapter?.notifyItemRemoved(i)
                        break
                    }
                }
            }
        }
        rvSelectedUser?.scrollToPosition(selectedList.size - 1)
        limitSelectedUserListHeight(selectedList.size)
        updateRightSureTextString()
    }

    /**
     * Called from the selected-users adapter. It only clears the checked flag on candidate rows
     * with the deleted id, then refreshes the whole list, the confirm text and the grid height
     * from selectedList's current size.
     */
    override fun deleteUser(item: SearchUserResp.ContactListBean?) {
        val size1 = contactList.size
        if (size1 > 0) {
            for (i in 0 until size1) {
                if (contactList[i].getId() == item?.getId()) {
                    contactList[i].setChecked(false)
                }
            }
        }
        createGroupSelectorAdapter?.notifyDataSetChanged()
        updateRightSureTextString()
        limitSelectedUserListHeight(selectedList.size)
    }

    /**
     * At or above requestSelectSize the button reads, for example, the sure string followed by
     * "（3）" in white. Below it the plain sure string is shown in grey.
     */
    private fun updateRightSureTextString() {
        tvSuperText?.apply {
            if (selectedList.size >= requestSelectSize) {
                setRightString(getString(R.string.sure) + "（" + selectedList.size + "）")
                setRightTextColor(resources.getColor(R.color.white))
            } else {
                setRightString(getString(R.string.sure))
                setRightTextColor(resources.getColor(R.color.lighter_gray_text_color))
            }
        }
    }

    /**
     * sentTime of the last conversation fetched, used as the start point when isLoadMore is true.
     */
    private var timestamp: Long = 0
    /**
     * Conversations requested per page from RongIMClient.
     */
    private val pageSize = 100
    /**
     * 1-based page of the local staff search. Searches reset it to 1, and a full page increments
     * it.
     */
    private var page = 1

    /**
     * Turns recent private conversations into candidates. Each target id is looked up in the staff
     * table, and only staff with state 0 are kept. Rows are pre-checked from selectedList, and in
     * invite mode members are marked already checked. A null or empty result leaves the current
     * list untouched.
     */
    private fun getConversationList(isLoadMore: Boolean) {
        getConversationList(defConversationType, object : IHistoryDataResultCallback<List<Conversation>> {
            override fun onResult(list: List<Conversation>?) {
                if (list != null && list.isNotEmpty()) {
                    contactList.clear()
                    for (con in list) {
                        if (con.conversationType == Conversation.ConversationType.PRIVATE) {
                            val iMStaffEntity = DataBaseManager.mDaoSession
                                .getIMStaffEntityDao().queryBuilder()
                                .where(IMStaffEntityDao.Properties.Id.eq(con.targetId))
                                .unique()
                            if (iMStaffEntity != null && iMStaffEntity.state == 0) {
                                val bean = SearchUserResp.ContactListBean()
                                bean.setId(con.targetId)
                                bean.setName(iMStaffEntity.name)
                                bean.setImageUrl(iMStaffEntity.portrait_url)
                                bean.setLeader(iMStaffEntity.is_executive)
                                if (selectedList.size > 0) {
                                    for (selected in selectedList) {
                                        if (selected.getId() == bean.getId()) {
                                            bean.setChecked(true)
                                            break
                                        }
                                    }
                                }
                                if (groupMembers != null && requestCode == GroupDetailActivity.INVITE_MEMBER) {
                                    for (member in groupMembers!!) {
                                        if (member.id == bean.getId()) {
                                            bean.setAlreadyChecked(true)
                                            break
                                        }
                                    }
                                }
                                contactList.add(bean)
                            }
                        }
                        // The count is checked after each conversation, so at most 10 candidates
                        // are shown even if more match.
                        if (contactList.size >= 10) break
                    }
                    if (createGroupSelectorAdapter != null && contactList.size > 0) {
                        createGroupSelectorAdapter?.notifyDataSetChanged()
                    }
                }
            }

            override fun onError() {
                // No-op
            }
        }, isLoadMore)
    }

    /**
     * Requests a page of conversations starting at timestamp when loading more, or at 0 otherwise.
     * The last item's sentTime is saved before the callback runs. Load-more is ended on both
     * success and error.
     */
    fun getConversationList(
        conversationTypes: Array<Conversation.ConversationType>,
        callback: IHistoryDataResultCallback<List<Conversation>>?,
        isLoadMore: Boolean
    ) {
        val time = if (isLoadMore) timestamp else 0L
        RongIMClient.getInstance()
            .getConversationListByPage(object : RongIMClient.ResultCallback<List<Conversation>>() {
                override fun onSuccess(conversations: List<Conversation>?) {
                    // The result is dropped once the activity is finishing, so no callback or
                    // adapter update runs.
                    if (isFinishing) return
                    if (callback != null) {
                        if (conversations != null && conversations.isNotEmpty()) {
                            timestamp = conversations[conversations.size - 1].sentTime
                        }
                        callback.onResult(conversations)
                    }
                    createGroupSelectorAdapter?.loadMoreEnd()
                }

                override fun onError(e: RongIMClient.ErrorCode) {
                    callback?.onError()
                    createGroupSelectorAdapter?.loadMoreEnd()
                }
            }, time, pageSize, *conversationTypes)
    }

    /**
     * The static instance is cleared so it no longer points at the destroyed activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        createGroupActivityInstance = null
    }
}
