/*
 * Hosts one chat screen and opens MainActivity instead when the launch intent has no targetId.
 * Setup fills the title bar, the detail icon, the portrait and message click routing and the
 * @-mention picker. For group chats it fetches the member list and the group info from the REST
 * backend, and a receive listener fetches them again when group notices arrive. When the backend
 * reports that the user has left the group or that the group is dismissed, a dialog removes the
 * conversation and its history and then closes the screen. The two collect callbacks build
 * favourite payloads as JSON, post them, and send CollectMessageEvent on the EventBus when the
 * post succeeds.
 */
package com.telmero.mcop.activity.rong

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import com.telmero.libutils.Base64Utils
import com.telmero.libutils.JsonUtils
import com.telmero.mcop.MainActivity
import com.telmero.mcop.R
import com.telmero.mcop.activity.rong.entity.CollectSingleEntity
import com.telmero.mcop.activity.rong.entity.FavContent
import com.telmero.mcop.activity.rong.entity.GroupMemberEntity
import com.telmero.mcop.activity.rong.entity.MessageEntity
import com.telmero.mcop.constant.ImConstant
import com.telmero.mcop.entity.event.CollectMessageEvent
import com.telmero.mcop.network.restful.RestFulResponseCallBack
import com.telmero.mcop.utils.ActivityIntentUtils
import com.telmero.mcop.utils.RongyunNetworkUtil
import com.telmero.mcop.utils.ToastUtil
import com.telmero.mcop.utils.rongyun.RongyunSdkUtil
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import io.rong.imkit.IMCenter
import io.rong.imkit.RongIM
import io.rong.imkit.config.ConversationClickListener
import io.rong.imkit.config.RongConfigCenter
import io.rong.imkit.conversation.ConversationFragment
import io.rong.imkit.conversation.RongConversationActivity
import io.rong.imkit.conversation.message.GroupNotifyMessage
import io.rong.imkit.feature.mention.RongMentionManager
import io.rong.imkit.model.UiMessage
import io.rong.imkit.userinfo.RongUserInfoManager
import io.rong.imkit.utils.FileTypeUtils
import io.rong.imlib.RongIMClient
import io.rong.imlib.location.message.LocationMessage
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Group
import io.rong.imlib.model.Message
import io.rong.imlib.model.UserInfo
import io.rong.message.FileMessage
import io.rong.message.ImageMessage
import io.rong.message.SightMessage
import org.greenrobot.eventbus.EventBus
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * 会话界面
 */
class ConversationActivity : RongConversationActivity(), ConversationFragment.ICollection {

    /**
     * Base text for the group title. onCreate sets it from the cached group info or the "title"
     * extra, and onActivityResult replaces it. getGroupMembers appends the member count to it when
     * its response arrives.
     */
    private var mGroupName: String? = null
    /**
     * The same instance is kept so that onStop can remove it and onRestart can add it again.
     */
    var mOnReceiveMessageWrapperListener: RongIMClient.OnReceiveMessageWrapperListener? =
        null

    companion object {
        const val NEW_GROUP_NAME = "newGroupName"
        const val CLEAN_MESSAGE = "clean_message"
        const val UPDATE_GROUP_MEMBER = "update_group_member"
        @JvmField
        var GROUP_MEMBER_INFO = "group_member_info"
    }

    /**
     * Parsed backend member list. It stays null until the first "10000" response to
     * getGroupMembers, so the detail and mention screens can receive null if the user opens them
     * early.
     */
    private var mGroupMemberEntity: GroupMemberEntity? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTheme(R.style.AppTheme)
        // super.onCreate has already run. The return skips all remaining setup, including the
        // receive listener, so onStop and onRestart find it null for this instance.
        if (!intent.hasExtra("targetId")) {
            val intent = Intent(this, MainActivity::class.java)
            intent.putExtra("index", 2)
            startActivity(intent)
            finish()
            return
        }

        val title = intent?.extras?.getString("title")
        addRongyunReceiveListener()
        // The call is asynchronous. When the result arrives, the title set below is replaced by
        // the name with the member count.
        if (mConversationType == Conversation.ConversationType.GROUP) getGroupMembers()

        // Group conversations get the group title. Other conversation types look up user info for
        // the target, and the title falls back to the "title" extra. Every conversation gets the
        // detail icon; for a private chat the detail screen shows the contact's card.
        if (mConversationType == Conversation.ConversationType.GROUP) {
            // The cached entry can be missing, for example on the first visit. In that case the
            // "title" extra is used until the remote fetch refreshes the cache.
            val groupInfo = RongUserInfoManager.getInstance().getGroupInfo(mTargetId)
            mGroupName = groupInfo?.name ?: title
            // Refreshes the shared group cache in the background. If the group turns out to be
            // dismissed, this can open the quit dialog.
            getGroupInfoById(mTargetId)
            mTitleBar.title = mGroupName
        } else {
            val userInfo = RongUserInfoManager.getInstance().getUserInfo(mTargetId)
            mTitleBar.title = userInfo?.name ?: title
        }
        mTitleBar.setRightVisible(true)
        mTitleBar.setRightIconDrawableVisibility(true)
        // The icon is shown for every conversation type. mGroupMemberEntity is read when the user
        // taps, so it holds whatever the member fetch has produced by then.
        mTitleBar.setOnRightIconClickListener {
            ActivityIntentUtils.toGroupDetailActivity(
                this,
                mTargetId,
                mConversationType,
                mGroupMemberEntity
            )
        }
        // The listener captures this activity, so its handlers open screens from this
        // conversation.
        RongConfigCenter.conversationConfig()
            .setConversationClickListener(object : ConversationClickListener {
                override fun onUserPortraitClick(
                    context: Context,
                    conversationType: Conversation.ConversationType,
                    user: UserInfo,
                    targetId: String
                ): Boolean {
                    // For the signed-in user's own portrait, the profile is fetched through
                    // getUserInfoByCop. For anyone else, the configured user info provider is
                    // asked for the profile, and both delegate levels are null-checked first.
                    // Either way the contact detail screen opens and the click counts as handled.
                    if (RongUserInfoManager.getInstance()
                            .currentUserInfo?.userId == user.userId
                    ) {
                        RongyunSdkUtil.getUserInfoByCop(
                            user.userId,
                            null,
                            this@ConversationActivity
                        )
                    } else {
                        if (RongUserInfoManager.getInstance().getmUserDataDelegate() != null
                            && RongUserInfoManager.getInstance().getmUserDataDelegate().getmUserInfoProvider() != null
                        ) {
                            RongUserInfoManager.getInstance()
                                .getmUserDataDelegate().getmUserInfoProvider().getUserInfo(user.userId)
                        }
                    }
                    ActivityIntentUtils.toContactDetailActivity(this@ConversationActivity, user.userId)
                    return true
                }

                override fun onUserPortraitLongClick(
                    context: Context,
                    conversationType: Conversation.ConversationType,
                    user: UserInfo,
                    targetId: String
                ): Boolean {
                    // Returns false, so the long press is not marked as handled here.
                    return false
                }

                // Images open the picture pager. Video files and sight messages open the player,
                // but only once the message is SENT, READ or RECEIVED. A message that is still
                // sending or has failed does nothing yet still returns true. Other files open the
                // preview with 0 as the last argument. Any other content type returns false.
                override fun onMessageClick(context: Context, view: View, message: Message): Boolean {
                    if (message.content is ImageMessage) {
                        ActivityIntentUtils.toMyPicturePagerActivity(this@ConversationActivity, message)
                        return true
                    } else if (message.content is FileMessage) {
                        val fileMessage = message.content as FileMessage
                        if (FileTypeUtils.isVideo(context, fileMessage.name)) {
                            if (message.sentStatus == Message.SentStatus.SENT
                                || message.sentStatus == Message.SentStatus.READ
                                || message.sentStatus == Message.SentStatus.RECEIVED
                            ) {
                                ActivityIntentUtils.toPlayerActivity(this@ConversationActivity, message)
                            }
                        } else {
                            ActivityIntentUtils.toMyFilePreviewActivity(
                                this@ConversationActivity,
                                message,
                                message.content as FileMessage,
                                0
                            )
                        }
                        return true
                    } else if (message.content is SightMessage) {
                        if (message.sentStatus == Message.SentStatus.SENT
                            || message.sentStatus == Message.SentStatus.READ
                            || message.sentStatus == Message.SentStatus.RECEIVED
                        ) {
                            ActivityIntentUtils.toPlayerActivity(this@ConversationActivity, message)
                        }
                        return true
                    }
                    return false
                }

                override fun onMessageLongClick(context: Context, view: View, message: Message): Boolean {
                    return false
                }

                override fun onMessageLinkClick(context: Context, link: String, message: Message): Boolean {
                    return false
                }

                override fun onReadReceiptStateClick(context: Context,message: Message): Boolean {
                    return false
                }
            })
        // In a group the @ key opens the member picker with the current member entity and returns
        // true. Other conversation types return false.
        RongMentionManager.getInstance()
            .setMentionedInputListener { type, groupId ->
                if (type == Conversation.ConversationType.GROUP) {
                    ActivityIntentUtils.toMyMentionMemberSelectActivity(
                        this@ConversationActivity,
                        mTargetId,
                        mGroupMemberEntity
                    )
                    true
                } else {
                    false
                }
            }
    }

    /**
     * Parses the response only when it has a "code" field. With "10000", result becomes a
     * GroupMemberEntity and the title becomes name(count); for example "Team" with count 5 gives
     * "Team(5)". With "10655", the not-in-group dialog opens and the detail icon is hidden. Any
     * other code, and the error callback, change nothing.
     */
    private fun getGroupMembers() {
        RongyunNetworkUtil.getGroupMembers(mTargetId, object : RestFulResponseCallBack() {
            override fun success(json: String) {
                val obj = JSONObject(json)
                if (obj.has("code")) {
                    when (obj.getString("code")) {
                        "10000" -> {
                            val result = obj.getString("result")
                            mGroupMemberEntity =
                                JsonUtils.fromJson(result, GroupMemberEntity::class.java)
                            mTitleBar.title = mGroupName + '(' + mGroupMemberEntity?.count + ')'
                        }
                        "10655" -> {
                            quitGroup(resources.getString(R.string.rc_info_not_in_group))
                            mTitleBar.setRightVisible(false)
                        }
                        else -> {
                        }
                    }
                }
            }

            override fun error(json: String) {}
        })
    }

    /**
     * On "10000", the id, name and portrait_url fields each default to "" when absent. They build
     * a Group that replaces the cached entry. A group_status of 2 opens the dismissed dialog. A
     * missing status counts as 0 and opens nothing.
     */
    private fun getGroupInfoById(targetId: String) {
        RongyunNetworkUtil.getRongGroupInfoById(targetId, object : RestFulResponseCallBack() {
            override fun success(json: String) {
                val obj = JSONObject(json)
                if (obj.has("code")) {
                    when (obj.getString("code")) {
                        "10000" -> {
                            val result = obj.getJSONObject("result")
                            val id = if (result.has("id")) result.getString("id") else ""
                            val name = if (result.has("name")) result.getString("name") else ""
                            val uri =
                                if (result.has("portrait_url")) result.getString("portrait_url") else ""
                            val groupDb = Group(id, name, Uri.parse(uri))
                            RongUserInfoManager.getInstance().refreshGroupInfoCache(groupDb)
                            val groupStatus =
                                if (result.has("group_status")) result.getInt("group_status") else 0
                            if (groupStatus == 2) {
                                quitGroup(resources.getString(R.string.profile_group_has_dismissed))
                            }
                        }
                        else -> {
                        }
                    }
                }
            }

            override fun error(json: String) {}
        })
    }

    /**
     * Only RESULT_OK with a data intent is handled, and each extra is checked on its own, so one
     * result can carry several.
     */
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (data.hasExtra(NEW_GROUP_NAME)) {
                // This changes only the stored name. The title shows it the next time
                // getGroupMembers rebuilds name(count).
                mGroupName = data.getStringExtra(NEW_GROUP_NAME)
            }
            if (data.hasExtra(CLEAN_MESSAGE)) {
                if (data.getBooleanExtra(
                        CLEAN_MESSAGE,
                        false
                    )
                ) {
                    // The extra must be present and true. If it is present but false, the messages
                    // are kept.
                    mConversationFragment.cleanMessage()
                }
            }
            if (data.hasExtra(UPDATE_GROUP_MEMBER)) {
                // The key only has to be present; its value is never read.
                getGroupMembers()
            }
        }
    }

    private fun addRongyunReceiveListener() {
        mOnReceiveMessageWrapperListener = object : RongIMClient.OnReceiveMessageWrapperListener() {
            override fun onReceived(
                message: Message,
                left: Int,
                hasPackage: Boolean,
                offline: Boolean
            ): Boolean {
                val objectName = message.objectName
                val targetId = message.targetId
                // Only notices in the current group matter here, so notices for any other target
                // are ignored. Manager and mute changes refetch the member list, and a rename
                // refetches group info so the cached group name is replaced.
                if (targetId != mTargetId) return false
                // A notice from the group notify channel. Its content is cast to
                // GroupNotifyMessage so that the action type can be read.
                if (objectName == "RCE:GrpNtfy") {
                    val groupNotifyMessage = message.content as GroupNotifyMessage
                    if (groupNotifyMessage.actionType == GroupNotifyMessage.GroupActionType.ACTION_UPDATE_GROUP_MANAGER
                        || groupNotifyMessage.actionType == GroupNotifyMessage.GroupActionType.ACTION_MUTE_ADD
                        || groupNotifyMessage.actionType == GroupNotifyMessage.GroupActionType.ACTION_MUTE_REMOVE
                    ) {
                        getGroupMembers()
                    } else if (groupNotifyMessage.actionType == GroupNotifyMessage.GroupActionType.ACTION_RENAME) {
                        getGroupInfoById(targetId)
                    }
                } else if (objectName == "RCE:GrpMemChanged") {
                    // A membership change always reloads the whole member list, so the count in
                    // the title is rebuilt.
                    getGroupMembers()
                }
                return false
            }
        }
        // Registered only when the activity gets past the targetId check. onStop removes it and
        // onRestart adds it again.
        RongIM.addOnReceiveMessageListener(mOnReceiveMessageWrapperListener)
    }

    private fun quitGroup(title: String) {
        // The dialog needs a live window, so nothing happens once the activity is finishing or
        // destroyed. Because the dialog cannot be cancelled, the only way out is confirming.
        // Confirming deletes the cached group, removes the conversation, clears local history up
        // to the current time and then closes the screen.
        if (!isFinishing && !isDestroyed) {
            QMUIDialog.MessageDialogBuilder(this)
                .setTitle(resources.getString(R.string.hint))
                .setMessage(title)
                .addAction(resources.getString(R.string.sure)) { dialog, _ ->
                    RongUserInfoManager.getInstance().deleteGroup(mTargetId)
                    IMCenter.getInstance().removeConversation(
                        Conversation.ConversationType.GROUP,
                        mTargetId,
                        null
                    )
                    //清除聊天记录
                    RongIMClient.getInstance().cleanHistoryMessages(
                        Conversation.ConversationType.GROUP, mTargetId, System.currentTimeMillis(), true, object : RongIMClient.OperationCallback(){
                            override fun onSuccess() {

                            }

                            override fun onError(errorCode: RongIMClient.ErrorCode) {

                            }

                        })
                    // Also clears the server-side history up to now. A null callback means
                    // failures go unnoticed, and finish() runs without waiting for either clean-up
                    // call.
                    RongIMClient.getInstance().cleanRemoteHistoryMessages(Conversation.ConversationType.GROUP, mTargetId, System.currentTimeMillis(),null)
                    finish()
                }
                .setCancelable(false)
                .show()
        }
    }

    /**
     * The listener is added in onCreate and removed in onStop. When the activity returns from the
     * background, onRestart registers it again.
     */
    override fun onRestart() {
        super.onRestart()
        if (null != mOnReceiveMessageWrapperListener) {
            RongIM.addOnReceiveMessageListener(mOnReceiveMessageWrapperListener)
        }
    }

    /**
     * Removing the listener here means group notices that arrive while the screen is hidden are
     * not handled. The member list and group info stay as they were until the next notice or
     * result.
     */
    override fun onStop() {
        if (null != mOnReceiveMessageWrapperListener) {
            RongIM.removeOnReceiveMessageListener(mOnReceiveMessageWrapperListener);
        }
        super.onStop()
    }

    /**
     * The message is turned into JSON and back into a MessageEntity to read its text. That text
     * fills uid, search_content, content and type at the top level. fav_content holds the sender,
     * target and source_type, which is 0 when the conversation type's value is 1 and 1 otherwise.
     * Its "content" is innerContent serialised to a string, so the payload is double encoded, for
     * example "{\"content\":\"hi\",\"messageId\":12}". With org.json, putting a null value leaves
     * the key out.
     */
    override fun collectMessage(message: Message) {
        val obj = JSONObject()
        try {
            var messageEntity: MessageEntity? = null
            messageEntity =
                JsonUtils.fromJson(JsonUtils.toJson(message), MessageEntity::class.java)

            obj.put("uid", message.uId)
            obj.put("search_content", messageEntity?.content?.content)
            obj.put("type", message.objectName)
            obj.put("content", messageEntity?.content?.content)
            obj.put("scope", "message")
            val favContent = JSONObject()
            favContent.put("sender_id", message.senderUserId)
            favContent.put("target_id", message.targetId)
            favContent.put("content_id", message.uId)
            favContent.put("source_type", if (mConversationType.value == 1) 0 else 1)
            val innerContent = JSONObject()
            innerContent.put("content", messageEntity?.content?.content)
            innerContent.put("messageId", messageEntity?.messageId)
            // File messages add the name, size, URL and type. Location messages add coordinates
            // and POI and replace content with the map image path. The branch is chosen by
            // objectName, which must match the cast class.
            if (message.objectName == ImConstant.MessageType.FILE_MSG) {
                innerContent.put("name", (message.content as FileMessage).name)
                innerContent.put("size", (message.content as FileMessage).size)
                innerContent.put("fileUrl", (message.content as FileMessage).fileUrl)
                innerContent.put("type", (message.content as FileMessage).type)
            } else if (message.objectName == ImConstant.MessageType.LBS_MSG) {
                innerContent.put("latitude", (message.content as LocationMessage).lat)
                innerContent.put("longitude", (message.content as LocationMessage).lng)
                innerContent.put("poi", (message.content as LocationMessage).poi)
                innerContent.put("content", (message.content as LocationMessage).imgUri.path)
            } else if (message.objectName == ImConstant.MessageType.IMG_MSG) {
                // For images the media URL sits on fav_content itself, not on the inner object.
                favContent.put("url", (message.content as ImageMessage).mediaUrl.toString())
                innerContent.put("thumUri", (message.content as ImageMessage).thumUri.toString())
                // The inner content becomes the message's base64 when present. Otherwise, on API
                // 26 or later, it becomes the encoded thumbnail file. Below that it keeps the text
                // taken from MessageEntity.
                if (!(message.content as ImageMessage).base64.isNullOrEmpty()) {
                    innerContent.put("content", (message.content as ImageMessage).base64)
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    innerContent.put(
                        "content",
                        Base64Utils.getImageStr((message.content as ImageMessage).thumUri.path)
                    )
                }
            }
            favContent.put("content", innerContent.toString())
            obj.put("fav_content", favContent)

            // Success needs a parsed body with a non-null code equal to
            // ImConstant.CodeState.RIGHT. Only then is CollectMessageEvent posted. A null body or
            // any other code shows the failure toast.
            RongyunNetworkUtil.collectMessage(obj, object : RestFulResponseCallBack() {
                override fun success(json: String) {
                    val collectSingle: CollectSingleEntity? =
                        JsonUtils.fromJson(
                            json,
                            CollectSingleEntity::class.java
                        )
                    if (collectSingle != null) {
                        if (collectSingle.code != null && collectSingle.code?.toInt() == ImConstant.CodeState.RIGHT) {
                            ToastUtil.shortShow(resources.getString(R.string.im_collect_success_tips))
                            EventBus.getDefault().post(CollectMessageEvent())
                        } else {
                            ToastUtil.shortShow(resources.getString(R.string.im_collect_fail_tips))
                        }
                    } else {
                        ToastUtil.shortShow(resources.getString(R.string.im_collect_fail_tips))
                    }
                }

                override fun error(json: String) {

                    // The error body is shown to the user as it is.
                    ToastUtil.shortShow(json)
                }
            })
        } catch (e: JSONException) {
            // Only JSONException is caught here, and in that case nothing is sent and no toast
            // appears.
            e.printStackTrace()
        }

    }

    /**
     * This batches several messages into one fav_contents array. Each entry follows the
     * single-message layout, but there is no source_type. For images the url holds the media URL.
     */
    override fun collectMultiMessages(messageList: List<UiMessage>) {
        val obj = JSONObject()
        val messages = JSONArray()
        try {
            messageList.forEach { uiMessage ->
                val multiMessage = JSONObject()
                val message = uiMessage.message
                val entity = JsonUtils.fromJson(
                    JsonUtils.toJson(message),
                    MessageEntity::class.java
                )
                // Only the first and third components of the entity are used: the sent time and
                // the content wrapper.
                val (sentTime, _, content) = entity
                // Each array entry uses "content_id" where the single-message payload uses "uid".
                multiMessage.put("content_id", message.uId)
                multiMessage.put("search_content", content?.content)
                multiMessage.put("type", message.objectName)
                multiMessage.put("content", content?.content)
                multiMessage.put("scope", "message")
                val (favText, favTime, senderId, sourceType, targetId, favExtra) = FavContent(
                    content?.content,
                    sentTime,
                    message.senderUserId,
                    1,
                    message.targetId,
                    ""
                )
                val favContent = JSONObject()
                favContent.put("sender_id", message.senderUserId)
                favContent.put("target_id", message.targetId)
                favContent.put("content_id", message.uId)
                if (message.objectName == ImConstant.MessageType.IMG_MSG) {
                    favContent.put("url", (message.content as ImageMessage).mediaUrl.toString())
                }
                val innerContent = JSONObject()
                innerContent.put("content", content?.content)
                // Files and locations get the same extra fields as collectMessage. Images add no
                // thumbnail or base64 here, and no entry carries messageId.
                if (message.objectName == ImConstant.MessageType.FILE_MSG) {
                    innerContent.put("name", (message.content as FileMessage).name)
                    innerContent.put("size", (message.content as FileMessage).size)
                    innerContent.put("fileUrl", (message.content as FileMessage).fileUrl)
                    innerContent.put("type", (message.content as FileMessage).type)
                } else if (message.objectName == ImConstant.MessageType.LBS_MSG) {
                    innerContent.put("latitude", (message.content as LocationMessage).lat)
                    innerContent.put("longitude", (message.content as LocationMessage).lng)
                    innerContent.put("poi", (message.content as LocationMessage).poi)
                    innerContent.put("content", (message.content as LocationMessage).imgUri.path)
                }
                favContent.put("content", innerContent.toString())
                multiMessage.put("fav_content", favContent)
                messages.put(multiMessage)
            }
            // An empty messageList still posts, with an empty fav_contents array.
            obj.put("fav_contents", messages)

            // Results are handled the same way as in collectMessage: one success toast and event
            // for the whole batch, or one failure toast.
            RongyunNetworkUtil.collectMultiMessages(obj, object : RestFulResponseCallBack() {
                override fun success(json: String) {
                    val collectSingle: CollectSingleEntity? =
                        JsonUtils.fromJson(
                            json,
                            CollectSingleEntity::class.java
                        )
                    if (collectSingle != null) {
                        if (collectSingle.code != null && collectSingle.code?.toInt() == ImConstant.CodeState.RIGHT) {
                            ToastUtil.shortShow(resources.getString(R.string.im_collect_success_tips))
                            EventBus.getDefault().post(CollectMessageEvent())
                        } else {
                            ToastUtil.shortShow(resources.getString(R.string.im_collect_fail_tips))
                        }
                    } else {
                        ToastUtil.shortShow(resources.getString(R.string.im_collect_fail_tips))
                    }
                }

                override fun error(json: String) {

                    ToastUtil.shortShow(json)
                }
            })
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

}
