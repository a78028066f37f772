/*
 * Shows the settings screen for one chat conversation, chosen by the intent's target_id and
 * ConversationType extras: a group gets its member grid, name, notice, QR code, management and
 * quit options, and any other type gets a single contact card. Group data loads in a chain:
 * onResume fetches group info, its success fetches the member list, and refreshMemberAdapter sorts
 * that list owner-first and fills the grid. The isGroupMaster and isOnlyGroupManage values set
 * along the way then gate the name, notice and management actions. The top and do-not-disturb
 * switches flip local flags and icons, update the IM SDK, and on SDK success push the same state
 * to the server. Renaming, clearing history and member changes set flags that onBackPressed
 * reports to the caller as an OK result.
 */
package com.telmero.mcop.activity.rong

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.OnClick

import com.allen.library.SuperTextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.telmero.libcommon.model.LocalUserEntity
import com.telmero.libutils.JsonUtils
import com.telmero.libutils.SharedPreferencesUtils
import com.telmero.mcop.MainActivity
import com.telmero.mcop.R
import com.telmero.mcop.activity.BaseActivity
import com.telmero.mcop.activity.rong.entity.GroupEntity
import com.telmero.mcop.activity.rong.entity.GroupMemberEntity
import com.telmero.mcop.activity.rong.entity.GroupMemberEntity.DataBean
import com.telmero.mcop.adapter.contact.rong.GroupMemberAdapter
import com.telmero.mcop.constant.ImConstant
import com.telmero.mcop.constant.UrlConst
import com.telmero.mcop.network.core.SystemService
import com.telmero.mcop.network.core.callback.ResultCallback
import com.telmero.mcop.network.restful.RestFulResponseCallBack
import com.telmero.mcop.network.web.entity.ErrorMsg
import com.telmero.mcop.network.web.response.UserDetailResp
import com.telmero.mcop.network.web.response.UserDetailResp2
import com.telmero.mcop.utils.ActivityIntentUtils
import com.telmero.mcop.utils.KeyboardUtil
import com.telmero.mcop.utils.RongyunNetworkUtil
import com.telmero.mcop.utils.StringUtil
import com.telmero.mcop.utils.ToastUtil
import com.telmero.mcop.view.GroupMemberDivideLine
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.qmuiteam.qmui.widget.dialog.QMUIDialog.EditTextDialogBuilder
import com.qmuiteam.qmui.widget.dialog.QMUIDialog.MessageDialogBuilder

import io.rong.imkit.IMCenter
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation

import java.util.ArrayList
import java.util.HashMap
import java.util.Locale

import okhttp3.Call

import org.json.JSONException
import org.json.JSONObject

class GroupDetailActivity : BaseActivity(), View.OnClickListener {
    private val TAG: String = GroupDetailActivity::class.java.simpleName
    private var groupMemberAdapter: GroupMemberAdapter? = null

    @JvmField
    @BindView(R.id.ll_group_name)
    var llGroupName: LinearLayout? = null

    @JvmField
    @BindView(R.id.ll_group_notice)
    var llGroupNotice: LinearLayout? = null

    @JvmField
    @BindView(R.id.profile_btn_group_quit)
    var profileBtnGroupQuit: Button? = null

    @JvmField
    @BindView(R.id.tv_group_name)
    var tvGroupName: TextView? = null

    @JvmField
    @BindView(R.id.tv_super_text)
    var tvSuperText: SuperTextView? = null

    @JvmField
    @BindView(R.id.rv_group_member)
    var rvGroupMember: RecyclerView? = null

    @JvmField
    @BindView(R.id.iv_contact_image)
    var ivContactImage: ImageView? = null

    @JvmField
    @BindView(R.id.fl_contact_user)
    var flContactUser: FrameLayout? = null

    @JvmField
    @BindView(R.id.tv_name)
    var tvName: TextView? = null

    @JvmField
    @BindView(R.id.cb_message_notice)
    var cbNotDisturb: ImageView? = null

    @JvmField
    @BindView(R.id.cb_top)
    var cbTop: ImageView? = null

    @JvmField
    @BindView(R.id.ll_clean_message)
    var llCleanMessage: LinearLayout? = null

    @JvmField
    @BindView(R.id.ll_group_manage)
    var llGroupManage: LinearLayout? = null

    @JvmField
    @BindView(R.id.ll_all_group_member)
    var llAllGroupMember: LinearLayout? = null

    @JvmField
    @BindView(R.id.tv_all_group_memeber)
    var tvAllGroupMember: TextView? = null

    @JvmField
    @BindView(R.id.ll_group_top)
    var llGroupTop: LinearLayout? = null

    @JvmField
    @BindView(R.id.ll_group_qrcode)
    var llGroupQrcode: LinearLayout? = null

    @JvmField
    @BindView(R.id.ll_group_part)
    var llGroupPart: LinearLayout? = null
    /**
     * Members shown in the grid: the sorted list capped at 18 entries by refreshMemberAdapter,
     * cleared and refilled on each member reload.
     */
    private val listMembers: MutableList<DataBean?> = ArrayList()

    @JvmField
    var groupEntity: GroupEntity? = null
    /**
     * True only when the first member after sorting has the same id as the locally stored user;
     * stays false until a member list has been processed.
     */
    var isGroupMaster = false
    var masterId: String? = null
    private var groupMemberEntity: GroupMemberEntity? = null
    private var localUser: LocalUserEntity? = null

    @JvmField
    var portraitUrl: String? = ""

    @JvmField
    var mTargetId: String? = null
    /**
     * Sentinel names: a grid entry whose name equals one of these opens the invite or remove flow
     * instead of a contact page.
     */
    private val ADD_ICON = "add_icon" // 增加成员图标
    private val DELETE_ICON = "delete_icon" // 删除成员图标
    /**
     * Parsed from the ConversationType extra; stays null when the extra is missing or empty, and
     * onResume then loads no group info.
     */
    var conversationType: Conversation.ConversationType? = null
    private var isTop = false
    private var isNotDisturb = false
    var type: String? = null
    var newGroupName: String? = null
    var mEditDialogBuilder: EditTextDialogBuilder? = null

    @JvmField
    var mEditGroupNameDialog: QMUIDialog? = null

    /**
     * Together with cleanMessage and updateGroupMember below, records a change made on this
     * screen; onBackPressed sets an OK result only if at least one of them is true.
     */
    @JvmField
    var editGroupName = false

    @JvmField
    var cleanMessage = false
    private var updateGroupMember = false
    /**
     * Set from group info: true unless a parsed entity has invite_member equal to 7, and also true
     * when the entity failed to parse.
     */
    var isOnlyGroupManage = false //判断是否只开启群管理员发送群公告
    var lastNotice: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun getContentViewResId(): Int = R.layout.activity_group_detail

    /**
     * Runs initData, then wires the title bar's left icon to onBackPressed, so the back icon
     * reports results the same way the hardware back key does.
     */
    override fun init(savedInstanceState: Bundle?) {
        initData()
        tvSuperText?.leftIconIV?.setOnClickListener { onBackPressed() }
    }

    override fun onClick(v: View) {}
    /**
     * Reloads group info, and through it the member list, on every resume, so changes made on
     * screens opened from here show up on return; non-group conversations load nothing here.
     */
    override fun onResume() {
        super.onResume()
        if (conversationType == Conversation.ConversationType.GROUP) {
            getGroupInfoById()
        }
    }

    private fun initData() {
        // Reads the stored user JSON, defaulting to the string form of an empty LocalUserEntity;
        // localUser stays null only if that string is empty, and its id is later compared with the
        // owner's id.
        val user = SharedPreferencesUtils.getParam(this, "local_user", LocalUserEntity().toString()).toString()
        if (!StringUtil.isEmpty(user)) {
            localUser = JsonUtils.fromJson(user, LocalUserEntity::class.java)
        }
        if (intent != null) {
            mTargetId = intent.getStringExtra("target_id")
            type = intent.getStringExtra("ConversationType")
            if (!TextUtils.isEmpty(type)) {
                // Enum.valueOf on the upper-cased extra, so "group" becomes GROUP; a name matching
                // no constant throws IllegalArgumentException.
                conversationType = Conversation.ConversationType.valueOf(type!!.uppercase(Locale.US))
            }
            if (conversationType === Conversation.ConversationType.GROUP) {
                llGroupPart?.visibility = View.VISIBLE
                flContactUser?.visibility = View.GONE
                groupMemberAdapter = GroupMemberAdapter(
                    listMembers as List<DataBean>,
                    this,
                    mTargetId
                )
                // Ignores positions past the list and null entries, then routes by the entry's
                // name: the add and delete sentinels open the group screen with INVITE_MEMBER or
                // REMOVE_MEMBER, and any other entry opens that member's contact page.
                groupMemberAdapter!!.setOnItemClickListener { adapter, view, position ->
                    if (listMembers.size > position && listMembers[position] != null) {
                        if (listMembers[position]?.name == ADD_ICON) {
                            ActivityIntentUtils.toCreateGroupActivity(
                                this@GroupDetailActivity,
                                mTargetId, INVITE_MEMBER
                            )
                        } else if (listMembers[position]?.name == DELETE_ICON) {
                            ActivityIntentUtils.toCreateGroupActivity(
                                this@GroupDetailActivity,
                                mTargetId, REMOVE_MEMBER
                            )
                        } else {
                            ActivityIntentUtils.toContactDetailActivity(
                                this@GroupDetailActivity,
                                listMembers[position]!!.id
                            )
                        }
                    }
                }

                //间距自己定义
                val decoration = HashMap<String, Int>()
                // Spacing of 10 on each side goes to the grid's divider; the grid below lays out
                // five members per row.
                decoration["right_decoration"] = 10
                decoration["left_decoration"] = 10
                decoration["top_decoration"] = 10
                decoration["bottom_decoration"] = 10
                rvGroupMember?.addItemDecoration(GroupMemberDivideLine(decoration))
                rvGroupMember?.layoutManager = GridLayoutManager(this, 5)
                rvGroupMember?.adapter = groupMemberAdapter
                // When the caller passed a member list in the intent, the grid is filled at once
                // instead of waiting for the network reply that onResume triggers.
                if (intent.hasExtra(ConversationActivity.GROUP_MEMBER_INFO)) {
                    groupMemberEntity =
                        intent.getSerializableExtra(ConversationActivity.GROUP_MEMBER_INFO) as GroupMemberEntity
                    refreshMemberAdapter()
                }
            } else {
                // Any non-group conversation is treated as one-to-one: the group section and quit
                // button are hidden, and a single contact card, filled by getUserInfoById, opens
                // the target's contact page.
                getUserInfoById()
                llGroupPart?.visibility = View.GONE
                flContactUser?.visibility = View.VISIBLE
                profileBtnGroupQuit?.visibility = View.GONE
                flContactUser?.setOnClickListener(View.OnClickListener {
                    ActivityIntentUtils.toContactDetailActivity(
                        this@GroupDetailActivity,
                        mTargetId
                    )
                })
                tvSuperText?.setCenterString(getString(R.string.contact_setting_title))
            }
            // Reads the local conversation to set the top and do-not-disturb switches and the
            // portrait URL later passed to the QR code screen; on error both flags keep their
            // false defaults.
            RongIMClient.getInstance().getConversation(
                conversationType,
                mTargetId,
                object : RongIMClient.ResultCallback<Conversation?>() {
                    override fun onSuccess(conversation: Conversation?) {
                        if (conversation != null) {
                            isTop = conversation.isTop
                            isNotDisturb = (conversation.getNotificationStatus().value
                                    == Conversation.ConversationNotificationStatus.DO_NOT_DISTURB.value)
                            cbTop?.background =
                                (if (isTop) resources.getDrawable(R.drawable.ic_icon_switch_open) else resources.getDrawable(
                                    R.drawable.ic_icon_switch_close
                                ))
                            cbNotDisturb?.background =
                                (if (!isNotDisturb) resources.getDrawable(R.drawable.ic_icon_switch_close) else resources.getDrawable(
                                    R.drawable.ic_icon_switch_open
                                ))
                            portraitUrl = conversation.portraitUrl
                        }
                    }

                    override fun onError(errorCode: RongIMClient.ErrorCode) {}
                })
        }
        // Each switch flips its flag and icon before the SDK call; setConversationTop gets the new
        // value as an argument, while setNotDisturb reads the field.
        cbTop?.setOnClickListener {
            if (isTop) {
                cbTop?.background = resources.getDrawable(R.drawable.ic_icon_switch_close)
                isTop = false
            } else {
                cbTop?.background = resources.getDrawable(R.drawable.ic_icon_switch_open)
                isTop = true
            }
            setConversationTop(isTop)
        }
        cbNotDisturb?.setOnClickListener {
            if (isNotDisturb) {
                cbNotDisturb?.background = resources.getDrawable(R.drawable.ic_icon_switch_close)
                isNotDisturb = false
            } else {
                cbNotDisturb?.background = resources.getDrawable(R.drawable.ic_icon_switch_open)
                isNotDisturb = true
            }
            setNotDisturb()
        }
    }

    /**
     * Counts as success only a response whose code string is "10000"; any other code or a request
     * error leaves the screen unchanged and fetches no members.
     */
    private fun getGroupInfoById() {
        RongyunNetworkUtil.getRongGroupInfoById(mTargetId, object : RestFulResponseCallBack() {
            @Throws(JSONException::class)
            override fun success(response: String) {
                val responseJsonObject = JSONObject(response)
                if (responseJsonObject.has("code") && responseJsonObject.getString("code") == "10000") {
                    val resultJson = responseJsonObject.getString("result")
                    groupEntity = JsonUtils.fromJson(resultJson, GroupEntity::class.java)
                    // isOnlyGroupManage hides the QR code row here and later limits who may edit
                    // the notice.
                    isOnlyGroupManage = !(groupEntity != null && groupEntity!!.invite_member == 7)
                    llGroupQrcode?.visibility = if (isOnlyGroupManage) View.GONE else View.VISIBLE
                    // The title uses the member count of whichever member entity is held now,
                    // which is the one from the previous load or from the intent.
                    tvSuperText?.setCenterString(groupEntity?.name + "(" + groupMemberEntity?.count + ")")
                    tvGroupName?.text = groupEntity?.name
                    // Members are fetched only after group info succeeds, so isOnlyGroupManage is
                    // already set when refreshMemberAdapter passes it to the adapter.
                    getGroupMembers()
                }
            }

            override fun error(error: String) {}
        })
    }

    private fun getUserInfoById() {
        // Picks the lookup by id form: an id that StringUtil.isNumber accepts goes to
        // getUserDetail, anything else to the account-based getUserDetail2.
        if (StringUtil.isNumber(mTargetId)) {
            getUserDetail()
        } else {
            getUserDetail2()
        }
    }

    /**
     * 获取用户信息
     */
    fun getUserDetail() {
        val userId = mTargetId
        // Loads the avatar and user name into the contact card; the null check on ivContactImage
        // keeps Glide from getting a null target.
        SystemService.getInstance().getUserDetail(userId, object : ResultCallback<UserDetailResp?>() {
            override fun onSuccess(resp: UserDetailResp?) {
                if (resp != null && ivContactImage != null) {
                    Glide.with(this@GroupDetailActivity)
                        .load(UrlConst.getWholeImageUrl2(resp.avatar))
                        .into((ivContactImage)!!)
                    tvName?.text = resp.userName
                }
            }

            override fun onError(errorMsg: ErrorMsg) {
                ToastUtil.shortShow(errorMsg.message)
            }

            override fun onPre(call: Call) {}
        })
    }

    /**
     * 通过账号获取用户信息
     */
    private fun getUserDetail2() {
        val userId = mTargetId
        SystemService.getInstance().getUserDetail2(userId, object : RestFulResponseCallBack() {
            override fun success(json: String) {
                val userDetailResp = JsonUtils.fromJson(json, UserDetailResp2::class.java)
                // Fills the card only when the code equals ImConstant.CodeState.RIGHT and a result
                // exists; the avatar is circle-cropped and shows the default round head while
                // loading or on load failure.
                if (userDetailResp.code == ImConstant.CodeState.RIGHT && userDetailResp.result != null && ivContactImage != null) {
                    val result = userDetailResp.result
                    val options: RequestOptions = RequestOptions()
                        .circleCrop()
                        .placeholder(R.mipmap.default_head_round)
                        .error(R.mipmap.default_head_round)
                    Glide.with(this@GroupDetailActivity)
                        .load(UrlConst.getWholeImageUrl2(result!!.portrait_url))
                        .apply(options)
                        .into((ivContactImage)!!)
                    tvName?.text = result.name
                }
            }

            override fun error(errMsg: String) {
                ToastUtil.shortShow(errMsg)
            }
        })
    }

    /**
     * 获取群成员信息
     */
    private fun getGroupMembers() {
        RongyunNetworkUtil.getGroupMembers(mTargetId, object : RestFulResponseCallBack() {
            @Throws(JSONException::class)
            override fun success(response: String) {
                val responseJsonObject = JSONObject(response)
                // Uses the same success rule as group info, code string "10000"; the parsed entity
                // replaces groupMemberEntity before the grid is rebuilt, and an error shows a
                // toast with the server message.
                if (responseJsonObject.has("code") && responseJsonObject.getString("code") == "10000") {
                    responseJsonObject.getJSONObject("result")
                    val resultJson = responseJsonObject.getString("result")
                    groupMemberEntity = JsonUtils.fromJson(resultJson, GroupMemberEntity::class.java)
                    refreshMemberAdapter()
                }
            }

            override fun error(error: String) {
                ToastUtil.shortShow("获取群成员信息失败$error")
            }
        })
    }

    /**
     * Requires a non-empty member list and a non-null first entry after sorting; otherwise the
     * grid, owner and master flag are left as they were.
     */
    private fun refreshMemberAdapter() {
        if (groupMemberEntity != null && groupMemberEntity!!.data != null && groupMemberEntity!!.data.size > 0 && memberDataAndSort[0] != null) {

            //设置群组群主id
            val members = memberDataAndSort
            val owner = members[0]!!
            masterId = owner.id
            isGroupMaster = TextUtils.equals(owner.id, localUser?.id)
            if (isGroupMaster) {
                llGroupManage?.visibility = View.VISIBLE
            } else {
                llGroupManage?.visibility = View.GONE
            }
            //数据源排序
            groupMemberEntity?.data = members
            listMembers.clear()
            // Caps the grid at 18 entries: with 12 members all 12 are shown, with 25 the first 18
            // are shown while the label below still reads 25.
            if (members.size < 19) {
                listMembers.addAll(members)
            } else {
                listMembers.addAll(members.subList(0, 18))
            }
            tvAllGroupMember?.text =
                resources.getString(R.string.profile_all_group_member) + "（" + members.size + "）"
            // Tells the adapter whether the local user is the owner and whether only managers may
            // act, values it receives again on each refresh.
            groupMemberAdapter?.myNotifyDataSetChanged(isGroupMaster, isOnlyGroupManage)
        }
    }

    /**
     * Builds a new list from groupMemberEntity.data in reverse order, then swaps a role 1 member
     * to the front. Example: [A(0), B(1), C(0)] reverses to [C, B, A]; C is not role 1, so B at
     * index 1 swaps with C, giving [B, C, A]. If no member has role 1, the reversed order stays.
     * An empty list makes members[0] throw, so callers check the size first.
     */
    private val memberDataAndSort: MutableList<DataBean?>
        private get() {
            val members: MutableList<DataBean?> = ArrayList()
            if (groupMemberEntity != null) {
                members.addAll(groupMemberEntity!!.data)
            }
            members.reverse()
            val owner = members[0]
            //第一个是群主
            if (owner?.role != 1) {
                for (i in 1 until members.size) {
                    if (members[i]?.role == 1) {
                        val tempOwner = members[i]
                        members[i] = owner
                        members[0] = tempOwner
                    }
                }
            }
            return members
        }

    /**
     * 修改群名称
     */
    private fun editGroupName() {
        // The sure action checks the text and leaves the dialog open on each rejection; the dialog
        // closes only in the rename request's success callback, through mEditGroupNameDialog.
        mEditDialogBuilder = EditTextDialogBuilder(this)
        mEditDialogBuilder!!.setTitle(getString(R.string.edit_group_name))
            .setPlaceholder(getString(R.string.please_input_group_name))
            .setDefaultText(groupEntity?.name)
            .setCancelable(false)
            .setInputType(InputType.TYPE_CLASS_TEXT)
            .addAction(
                getString(R.string.cancel)
            ) { dialog, index -> dialog.dismiss() }
            .addAction(R.string.sure) { dialog, index ->
                newGroupName = mEditDialogBuilder?.editText?.text.toString()
                KeyboardUtil.hideKeyboard(mEditDialogBuilder?.editText)
                // Rejects, in this order, an empty name, the current name, and names longer than
                // 16 characters, so a 17-character name is refused before any request is sent.
                if (StringUtil.isEmpty(newGroupName)) {
                    ToastUtil.shortShow(getString(R.string.group_name_can_not_be_emplty))
                    return@addAction
                }
                if (newGroupName == groupEntity?.name) {
                    ToastUtil.shortShow(getString(R.string.not_edit_group_name))
                    return@addAction
                }
                if (newGroupName!!.length > 16) {
                    ToastUtil.shortShow(getString(R.string.group_name_length_out))
                    return@addAction
                }
                // The body is a JSON object with one name field; on success the flag for
                // onBackPressed is set and the shown name is updated, and on error the server text
                // is toasted and the dialog stays open.
                val json = JSONObject()
                try {
                    json.put("name", newGroupName)
                    RongyunNetworkUtil.editGroupName(
                        mTargetId, json.toString(),
                        object : RestFulResponseCallBack() {
                            override fun success(json: String) {
                                editGroupName = true
                                tvGroupName?.text = newGroupName
                                mEditGroupNameDialog?.dismiss()
                            }

                            override fun error(json: String) {
                                ToastUtil.shortShow(json)
                            }
                        }
                    )
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        val dialog = mEditDialogBuilder?.create()
        mEditGroupNameDialog = dialog
        // Cannot be cancelled and ignores touches outside, so only the cancel action, a successful
        // rename or the key listener below closes it.
        if (dialog != null) {
            dialog.setCancelable(false)
            dialog.setCanceledOnTouchOutside(false)
            // Consumes the first back key press: the dialog closes only when its soft input mode
            // is not SOFT_INPUT_STATE_VISIBLE, and otherwise the press is swallowed; repeated key
            // events are not handled here.
            dialog.setOnKeyListener { dialogInterface, keyCode, event ->
                if (keyCode == KeyEvent.KEYCODE_BACK && event.repeatCount == 0) {
                    val isIMEShow = dialog.window?.attributes?.softInputMode == WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
                    if (!isIMEShow) {
                        dialog.dismiss()
                        dialog.onBackPressed()
                    }
                    true
                } else {
                    false
                }
            }
            dialog.show()
        }
        //设置光标在后面
        if (groupEntity != null && mEditDialogBuilder != null) {
            val editText = mEditDialogBuilder!!.editText
            editText?.setSelection(groupEntity!!.name.length)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == INVITE_MEMBER || requestCode == REMOVE_MEMBER && data != null) {
            // Marks the member change so onBackPressed reports it, then reloads members to refresh
            // the grid and the count label.
            updateGroupMember = true
            getGroupMembers()
        }
    }

    /**
     * Asks for confirmation, then sends the quit request; only its success closes the dialog and
     * returns to the main screen, while an error toasts the server text and leaves the dialog
     * open.
     */
    private fun quitGroup() {
        MessageDialogBuilder(this).setTitle(resources.getString(R.string.hint))
            .setMessage(resources.getString(R.string.profile_confirm_quit_group))
            .addAction(resources.getString(R.string.cancel)
            ) { dialog, index -> dialog.dismiss() }
            .addAction(resources.getString(R.string.sure)) { dialog, index ->
                RongyunNetworkUtil.quitGroupChat(
                    mTargetId,
                    object : RestFulResponseCallBack() {
                        override fun success(json: String) {
                            dialog.dismiss()
                            backToMain()
                        }

                        override fun error(json: String) {
                            ToastUtil.shortShow(json)
                        }
                    }
                )
            }.show()
    }

    /*
     *
     * 会话置顶
     */
    private fun setConversationTop(isTop: Boolean) {
        // Updates the IM SDK first and syncs the server only after the SDK succeeds; an SDK error
        // skips the server sync.
        IMCenter.getInstance().setConversationToTop(
            conversationType,
            mTargetId,
            isTop,
            false,
            object : RongIMClient.ResultCallback<Boolean>() {
                override fun onSuccess(success: Boolean) {
                    if (conversationType != null) {
                        synTop(conversationType!!.value, mTargetId, isTop)
                    }
                }

                override fun onError(errorCode: RongIMClient.ErrorCode) {}
            }
        )
    }

    /**
     * 设置消息提醒
     * isNotDisturb 是否设置免打扰
     */
    private fun setNotDisturb() {
        // Maps the current flag to DO_NOT_DISTURB or NOTIFY; the server sync then uses the status
        // the SDK returns rather than the field.
        val value =
            if (isNotDisturb) Conversation.ConversationNotificationStatus.DO_NOT_DISTURB else Conversation.ConversationNotificationStatus.NOTIFY
        IMCenter.getInstance().setConversationNotificationStatus(
            conversationType,
            mTargetId,
            value,
            object : RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {
                override fun onSuccess(conversationNotificationStatus: Conversation.ConversationNotificationStatus) {
                    if (conversationType != null) {
                        synNotDisturbState(
                            conversationType!!.value, mTargetId,
                            conversationNotificationStatus ==
                                    Conversation.ConversationNotificationStatus.DO_NOT_DISTURB
                        )
                    }
                }

                override fun onError(errorCode: RongIMClient.ErrorCode) {}
            })
    }

    /**
     * 将会话免打扰状态同步到服务端
     */
    private fun synNotDisturbState(conversationType: Int, targetId: String?, isNotDisturb: Boolean) {
        // Both callbacks are empty, so the server result never reaches the screen.
        RongyunNetworkUtil.setConversationNotDisturb(
            conversationType, targetId, isNotDisturb,
            object : RestFulResponseCallBack() {
                override fun success(json: String) {}

                override fun error(json: String) {}
            }
        )
    }

    /**
     * 将会话置顶状态同步到服务端
     */
    fun synTop(conversationType: Int, targetId: String?, isTop: Boolean) {
        // Both callbacks are empty, so the server result never reaches the screen.
        RongyunNetworkUtil.setConversationTop(
            conversationType, targetId, isTop,
            object : RestFulResponseCallBack() {
                override fun success(json: String) {}

                override fun error(json: String) {}
            }
        )
    }

    @OnClick(
        R.id.ll_chat_history,
        R.id.ll_all_group_member,
        R.id.ll_clean_message,
        R.id.ll_group_qrcode,
        R.id.ll_group_name,
        R.id.ll_group_notice,
        R.id.ll_group_manage,
        R.id.ll_group_file,
        R.id.ll_group_picture,
        R.id.profile_btn_group_quit
    )
    fun onViewClicked(view: View) {
        when (view.id) {
            // The search screen gets the raw ConversationType extra string rather than the parsed
            // enum.
            R.id.ll_chat_history -> ActivityIntentUtils.toSearchChatActivity(this, mTargetId, type)
            R.id.ll_all_group_member -> ActivityIntentUtils.toAllGroupMemberActivity(
                this,
                mTargetId, masterId, groupMemberEntity
            )
            R.id.ll_clean_message -> cleanMessage()
            R.id.ll_group_qrcode -> {
                // Opens only once group info and the local user are loaded; the member count is 0
                // before members load, and portraitUrl comes from the local conversation read in
                // initData.
                if (groupEntity != null && localUser != null) ActivityIntentUtils.toGroupQrcodeActivity(
                    this,
                    groupEntity!!.name, if (groupMemberEntity == null) 0 else groupMemberEntity!!.total_count,
                    groupEntity!!.id, localUser!!.id, portraitUrl
                )
            }
            R.id.ll_group_name -> if (isGroupMaster) {
                editGroupName()
            } else {
                MessageDialogBuilder(this).setTitle(resources.getString(R.string.hint))
                    .setMessage(resources.getString(R.string.only_master_can_edit_group_name))
                    .addAction(resources.getString(R.string.sure)
                    ) { dialog, index -> dialog.dismiss() }.show()
            }
            // The owner goes straight to the notice screen with edit permission, and so does any
            // member when notice editing is not limited; otherwise the notice is fetched first.
            R.id.ll_group_notice -> if (isGroupMaster) {
                ActivityIntentUtils.toGroupNoticeActivity(this, mTargetId, true)
            } else if (isOnlyGroupManage) {
                //只允许群管理人员编辑群公告（如果你不是，则只可查看。）and 当前不是群管理
                getGroupNotice()
            } else {
                ActivityIntentUtils.toGroupNoticeActivity(this, mTargetId, true)
            }
            // The management row is visible only to the owner, and this check applies the same
            // rule to the click.
            R.id.ll_group_manage -> if (isGroupMaster) { //群主权限
                ActivityIntentUtils.toGroupManageActivity(this, mTargetId, isOnlyGroupManage)
            }
            R.id.ll_group_file -> ActivityIntentUtils.toGroupAllFileActivity(
                this,
                mTargetId, conversationType
            )
            R.id.ll_group_picture -> ActivityIntentUtils.toGroupAllPictureActivity(
                this,
                mTargetId, conversationType
            )
            R.id.profile_btn_group_quit -> quitGroup()
        }
    }

    /**
     * Clears the local history up to now and, separately, the remote history with no callback;
     * only local success sets cleanMessage, and the dialog closes on either local outcome.
     */
    private fun cleanMessage() {
        MessageDialogBuilder(this).setTitle(resources.getString(R.string.hint))
            .setMessage(resources.getString(R.string.profile_clean_group_chat_history))
            .addAction(resources.getString(R.string.cancel)
            ) { dialog, index -> dialog.dismiss() }
            .addAction(resources.getString(R.string.sure)) { dialog, index ->
                RongIMClient.getInstance().cleanHistoryMessages(
                    conversationType,
                    mTargetId,
                    System.currentTimeMillis(),
                    true,
                    object : RongIMClient.OperationCallback() {
                        override fun onSuccess() {
                            cleanMessage = true
                            dialog.dismiss()
                        }

                        override fun onError(errorCode: RongIMClient.ErrorCode) {
                            dialog.dismiss()
                        }
                    }
                )
                RongIMClient.getInstance()
                    .cleanRemoteHistoryMessages(conversationType, mTargetId, System.currentTimeMillis(), null)
            }.show()
    }

    /**
     * Sets an OK result only when something changed here; newGroupName is added when non-empty and
     * both booleans are always added, otherwise the caller gets no result data before finish.
     */
    override fun onBackPressed() {
        if (editGroupName || cleanMessage || updateGroupMember) {
            val intent = Intent()
            if (!StringUtil.isEmpty(newGroupName)) {
                intent.putExtra("newGroupName", newGroupName)
            }
            intent.putExtra("clean_message", cleanMessage)
            intent.putExtra("update_group_member", updateGroupMember)
            setResult(Activity.RESULT_OK, intent)
        }
        finish()
    }

    internal fun backToMain() { //清除掉栈顶以上所有Activity

        // CLEAR_TOP with NEW_TASK brings MainActivity forward and removes the activities above it,
        // and this activity also finishes itself.
        val intent = Intent(this, MainActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(intent)
        finish()
    }

    /**
     * Reached only for a non-owner when notice editing is limited, so editPermission comes out
     * false there: isGroupMaster false and isOnlyGroupManage true give false || false. A code
     * other than RIGHT, or a missing code read as -1, shows the no-notice dialog; an empty body or
     * a request error does nothing.
     */
    private fun getGroupNotice() {
        RongyunNetworkUtil.getGroupNotice(mTargetId, object : RestFulResponseCallBack() {
            @Throws(JSONException::class)
            override fun success(json: String) {
                if (!StringUtil.isEmpty(json)) {
                    val jsonObject = JSONObject(json)
                    val code = if (jsonObject.has("code")) jsonObject.getInt("code") else -1
                    if (code == ImConstant.CodeState.RIGHT) {
                        val editPermission = isGroupMaster || !isOnlyGroupManage
                        ActivityIntentUtils.toGroupNoticeActivity(
                            this@GroupDetailActivity,
                            mTargetId, editPermission
                        )
                    } else { //非成功状态则弹出无群公告提示
                        showGroupNoticeDialog(null)
                    }
                }
            }

            override fun error(error: String) {}
        })
    }

    /**
     * With null or empty content the dialog shows the no-notice text; getGroupNotice always passes
     * null.
     */
    private fun showGroupNoticeDialog(content: String?) {
        MessageDialogBuilder(this)
            .setTitle(resources.getString(R.string.profile_group_notice))
            .setMessage(if (StringUtil.isEmpty(content)) getString(R.string.profile_group_has_no_notice) else content)
            .addAction(resources.getString(R.string.sure)
            ) { dialog, index -> dialog.dismiss() }
            .show()
    }

    companion object {
        /**
         * Passed to toCreateGroupActivity as the invite or remove mode and compared with
         * requestCode in onActivityResult.
         */
        const val INVITE_MEMBER = 10000
        const val REMOVE_MEMBER = 10001
    }
}
