/*
 * Uses the Rong IM mention member picker to choose a new group owner. Members come either from a
 * GroupMemberEntity passed in the intent or, failing that, from a network lookup by targetId.
 * Picking a member opens a confirm dialog. Confirming posts {"id": newId} to the transfer
 * endpoint; on a RIGHT code it finishes the group manage screen and this screen.
 */
package com.telmero.mcop.activity.rong

import android.net.Uri
import com.telmero.libutils.JsonUtils
import com.telmero.mcop.R
import com.telmero.mcop.activity.rong.entity.GroupMemberEntity
import com.telmero.mcop.constant.ImConstant
import com.telmero.mcop.network.restful.RestFulResponseCallBack
import com.telmero.mcop.utils.RongyunNetworkUtil
import com.telmero.mcop.utils.StringUtil
import com.telmero.mcop.utils.ToastUtil
import com.telmero.mcop.utils.rongyun.RongyunValueUtil
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction
import io.rong.imkit.RongIM
import io.rong.imkit.feature.mention.MentionMemberSelectActivity
import io.rong.imkit.feature.mention.RongMentionManager
import io.rong.imlib.model.UserInfo
import org.json.JSONException
import org.json.JSONObject

/**
 * description: 修改群主页面
 */
class ChooseGroupOwnerActivity : MentionMemberSelectActivity() {

    //群成员实体
    private var mGroupMemberEntity: GroupMemberEntity? = null

    /**
     * super runs first, then the provider is replaced so member lists come from this screen's
     * data.
     */
    override fun setGroupMemberProvider() {
        super.setGroupMemberProvider()
        // The provider's group-id argument is ignored; lookups always use this screen's targetId.
        RongIM.getInstance().setGroupMembersProvider { _, callback ->
            if (intent.hasExtra(ConversationActivity.GROUP_MEMBER_INFO)) {
                //群实体
                mGroupMemberEntity = intent.getSerializableExtra(ConversationActivity.GROUP_MEMBER_INFO) as GroupMemberEntity?
                // The cast allows null, so this branch runs when the extra's value itself is
                // null.
                if (mGroupMemberEntity == null) {
                    getGroupMemberInfo(callback)
                } else {
                    callback.onGetGroupMembersResult(getUserInfoList(mGroupMemberEntity))
                }
            } else {
                getGroupMemberInfo(callback)
            }
        }
    }

    private fun getGroupMemberInfo(iGroupMemberCallback: RongMentionManager.IGroupMemberCallback) {
        //通过群组ID获取群成员
        RongyunNetworkUtil.getGroupMembers(targetId, object : RestFulResponseCallBack() {
            @Throws(JSONException::class)
            override fun success(json: String) {
                val responsedata = JSONObject(json)
                var json1: String
                // Here the code is compared as the string "10000", while transferManager reads an
                // int against RIGHT. On any other code the callback is never invoked and no toast
                // is shown.
                if (responsedata.has("code") && responsedata.getString("code") == "10000") {
                    // Its return value is discarded, but the call throws JSONException when result
                    // is missing or not an object, before the raw result string is parsed.
                    responsedata.getJSONObject("result")
                    json1 = responsedata.getString("result")
                    mGroupMemberEntity = JsonUtils.fromJson(json1, GroupMemberEntity::class.java)
                    iGroupMemberCallback.onGetGroupMembersResult(getUserInfoList(mGroupMemberEntity))
                }
            }

            override fun error(json: String) {
                ToastUtil.shortShow("获取群成员信息失败$json")
            }

        })
    }

    /**
     * Null or empty data yields an empty list; a null element throws on it!!; an empty portrait
     * becomes Uri.parse("").
     */
    private fun getUserInfoList(groupMemberEntity: GroupMemberEntity?): List<UserInfo> {
        var userInfoList = mutableListOf<UserInfo>()
        groupMemberEntity?.data?.takeIf { it.isNotEmpty() }?.forEach {
            val userInfo = UserInfo(it!!.id, it.name,
                Uri.parse(if (StringUtil.isEmpty(it.portrait_url)) "" else it.portrait_url)
            )
            userInfoList.add(userInfo)
        }
        return userInfoList
    }

    /**
     * Replaces the picker's default selection behaviour with the ownership-transfer confirmation.
     */
    override fun onItemClicked(memberInfo: MentionMemberSelectActivity.MemberInfo) {
        showChangeGroupOwnerDialog(memberInfo)
    }

    private fun showChangeGroupOwnerDialog(memberInfo: MentionMemberSelectActivity.MemberInfo) {
        val builder = QMUIDialog.MessageDialogBuilder(this)
        val fullStr = getString(R.string.seal_group_manager_transfer_group_owner_dialog_content, memberInfo.userInfo.name)
        // Built from the full text and the member's name so the name can be styled within it.
        val spannableStr = RongyunValueUtil.getSameSpannableString(this@ChooseGroupOwnerActivity, fullStr, memberInfo.userInfo.name)
        builder.setTitle(resources.getString(R.string.hint))
            .setMessage(spannableStr)
            .addAction(resources.getString(R.string.cancel), QMUIDialogAction.ActionListener { dialog, index -> dialog.dismiss() })
            .addAction(resources.getString(R.string.sure), QMUIDialogAction.ActionListener { dialog, index ->
                transferManager(memberInfo.userInfo.userId, dialog)
            }).show()
    }

    /**
     * 转让群主
     * @param newId 新群主 id
     * @param dialog 当前页面的 Dialog，请求结束后 dissmiss
     */
    private fun transferManager(newId: String, dialog: QMUIDialog) {
        val transferManagerParams = JSONObject()
        try {
            // put with a non-null String key and value does not normally throw; if it did, the
            // request would still be sent with an empty body.
            transferManagerParams.put("id", newId)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        RongyunNetworkUtil.transferManager(targetId, transferManagerParams.toString(), object : RestFulResponseCallBack() {
            override fun success(json: String) {
                if (!StringUtil.isEmpty(json)) {
                    val responseData = JSONObject(json)
                    // A body without "code" gives -1, so nothing is closed and only the dialog is
                    // dismissed.
                    val code = if (responseData.has("code")) responseData.getInt("code") else -1
                    //请求成功
                    if (code == ImConstant.CodeState.RIGHT) {
                        //关闭群设置页和群人员选择页面
                        GroupManageActivity.groupManageActivityInstance?.finish()
                        finish()
                    }
                }
                // Dismissed whatever the outcome, including an empty reply.
                dialog.dismiss()
            }

            override fun error(json: String) {
                // Network errors only dismiss the dialog and show no message.
                dialog.dismiss()
            }
        })
    }
}
