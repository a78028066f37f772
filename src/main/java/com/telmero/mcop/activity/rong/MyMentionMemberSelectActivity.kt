/*
 * Extends the IM library's mention member picker so that the member list comes from the app's own
 * data. The provider installed in setGroupMemberProvider first looks for a GroupMemberEntity
 * passed in the intent. If there is none, it fetches the members over the network. Both paths end
 * in getUserInfoList, which turns the members into UserInfo objects for the callback.
 */
package com.telmero.mcop.activity.rong

import android.net.Uri

import com.telmero.libutils.JsonUtils
import com.telmero.mcop.activity.rong.entity.GroupMemberEntity
import com.telmero.mcop.network.restful.RestFulResponseCallBack
import com.telmero.mcop.utils.RongyunNetworkUtil
import com.telmero.mcop.utils.StringUtil
import com.telmero.mcop.utils.ToastUtil

import io.rong.imkit.RongIM
import io.rong.imkit.feature.mention.MentionMemberSelectActivity
import io.rong.imkit.feature.mention.RongMentionManager
import io.rong.imlib.model.UserInfo

import java.util.ArrayList

import org.json.JSONObject

class MyMentionMemberSelectActivity : MentionMemberSelectActivity() {

    override fun setGroupMemberProvider() {
        super.setGroupMemberProvider()
        // Registered after the base class has run its own provider setup.
        RongIM.getInstance().setGroupMembersProvider {
            groupId, callback ->
            if (intent.hasExtra(ConversationActivity.GROUP_MEMBER_INFO)) {
                // An extra that is present but deserializes to null still falls back to the
                // network fetch.
                mGroupMemberEntity = intent.getSerializableExtra(ConversationActivity.GROUP_MEMBER_INFO) as GroupMemberEntity?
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

    private var mGroupMemberEntity: GroupMemberEntity? = null
    private fun getGroupMemberInfo(callback: RongMentionManager.IGroupMemberCallback) {
        RongyunNetworkUtil.getGroupMembers(targetId, object : RestFulResponseCallBack() {
            override fun success(result: String) {
                val json = JSONObject(result)
                if (json.has("code")) {
                    val code = json.getString("code")
                    // Members are produced only for code 10000. For any other code, or when code
                    // is absent, the callback is never called.
                    if (code == "10000") {
                        // getJSONObject throws JSONException if result is missing or is not an
                        // object, so such a reply stops here before deserializing.
                        json.getJSONObject("result")
                        val jsonResult = json.getString("result")
                        mGroupMemberEntity =
                            JsonUtils.fromJson<GroupMemberEntity>(jsonResult, GroupMemberEntity::class.java)
                        callback.onGetGroupMembersResult(getUserInfoList(mGroupMemberEntity))
                    }
                }
            }

            override fun error(msg: String) {
                // On failure the user only sees a toast, and the callback is not called.
                ToastUtil.shortShow("获取群成员信息失败$msg")
            }
        })
    }

    /**
     * Returns null only when the entity is null. An entity whose data is null or empty gives an
     * empty list.
     */
    private fun getUserInfoList(groupMemberEntity: GroupMemberEntity?): MutableList<UserInfo>? {
        groupMemberEntity?.let {
            val membersList = it.data
            val userInfoList: MutableList<UserInfo> = ArrayList()
            if (membersList != null && membersList.size > 0) {
                for (bean in it.data) {
                    // An empty portrait_url becomes Uri.parse of an empty string, not a null Uri.
                    userInfoList.add(
                        UserInfo(
                            bean.id,
                            bean.name,
                            Uri.parse(if (StringUtil.isEmpty(bean.portrait_url)) "" else bean.portrait_url)
                        )
                    )
                }
            }
            return userInfoList
        }
        return null
    }
}
