/*
 * Manages one group, taken from the target id in the intent. The screen offers a switch that sets
 * two group permissions together, a link to choose a new owner, and disbanding the group after
 * confirmation. isTop mirrors the switch: a tap flips the flag and the icon first, then sends the
 * new permissions. Every failure path flips both back so they again match the server. A confirmed
 * disband calls the server, and only on a success code clears the group's cached info,
 * conversation and local and remote history, then returns to MainActivity. The companion field
 * exposes the running instance from init until onDestroy.
 */
package com.telmero.mcop.activity.rong

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView

import butterknife.BindView
import butterknife.OnClick

import com.allen.library.SuperTextView
import com.telmero.mcop.MainActivity
import com.telmero.mcop.R
import com.telmero.mcop.activity.BaseActivity
import com.telmero.mcop.constant.ImConstant
import com.telmero.mcop.network.restful.RestFulResponseCallBack
import com.telmero.mcop.utils.ActivityIntentUtils
import com.telmero.mcop.utils.RongyunNetworkUtil
import com.telmero.mcop.utils.StringUtil
import com.telmero.mcop.utils.ToastUtil
import com.qmuiteam.qmui.widget.dialog.QMUIDialog

import io.rong.imkit.IMCenter
import io.rong.imkit.userinfo.RongUserInfoManager
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation

import org.json.JSONException
import org.json.JSONObject

class GroupManageActivity : BaseActivity(), View.OnClickListener {

    @JvmField
    @BindView(R.id.tv_super_text)
    var tvSuperText: SuperTextView? = null

    @JvmField
    @BindView(R.id.cb_top)
    var cbTop: ImageView? = null


    /**
     * Current switch state; starts from the onlyOwnerManage extra (false when absent) and is
     * changed optimistically on each tap.
     */
    private var isTop = false
    private var mTargetId: String? = null

    override fun getContentViewResId(): Int {
        return R.layout.activity_group_manage
    }

    override fun init(savedInstanceState: Bundle?) {
        // Published before anything else so other code can reach this screen while it is open;
        // reset to null in onDestroy.
        groupManageActivityInstance = this
        initData()
        tvSuperText?.leftIconIV?.setOnClickListener { onBackPressed() }
    }

    private fun initData() {
        if (intent != null) {
            mTargetId = intent.getStringExtra("target_id")
            isTop = intent.getBooleanExtra("onlyOwnerManage", false)
            if (isTop) {
                cbTop?.background = resources.getDrawable(R.drawable.ic_icon_switch_open)
            } else {
                cbTop?.background = resources.getDrawable(R.drawable.ic_icon_switch_close)
            }
        }
        // The icon and isTop change before the request, so setConversationManage sends the state
        // the user just selected.
        cbTop?.setOnClickListener(View.OnClickListener {
            if (isTop) {
                cbTop?.background = resources.getDrawable(R.drawable.ic_icon_switch_close)
                isTop = false
            } else {
                cbTop?.background = resources.getDrawable(R.drawable.ic_icon_switch_open)
                isTop = true
            }
            setConversationManage()
        })
    }

    private fun setConversationManage() {
        var paramsJSONObject = JSONObject ()
        try {
            //两项权限都跟随开关状态
            paramsJSONObject.put("publish_group_notice", if (isTop) 1 else 7)
            paramsJSONObject.put("invite_member", if (isTop) 1 else 7)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        RongyunNetworkUtil.updateGroupPermission(mTargetId, paramsJSONObject.toString(), object: RestFulResponseCallBack() {
            override fun success(json: String?) {
                if (!StringUtil.isEmpty(json)) {
                    val jsonObject = JSONObject(json!!)
                    // A body with no code field yields -1, which then goes through the same
                    // comparison against ImConstant.CodeState.RIGHT.
                    val code: Int = if (jsonObject.has("code")) jsonObject.getInt("code") else -1
                    if (code == ImConstant.CodeState.RIGHT) {
                        ToastUtil.shortShow(getString(if (isTop) R.string.set_group_manage_success else R.string.cancel_group_manage_success))
                    } else {
                        // Rollback: the icon and the toast are picked from isTop before it is
                        // flipped, so they describe the attempted change. Example: turning the
                        // switch on makes isTop true; a rejected request then draws the closed
                        // icon, shows the set-failed message, and sets isTop back to false.
                        cbTop?.background = resources.getDrawable(if (isTop) R.drawable.ic_icon_switch_close else R.drawable.ic_icon_switch_open)
                        ToastUtil.shortShow(getString(if (isTop) R.string.set_group_manage_failed else R.string.cancel_group_manage_failed))
                        isTop = !isTop
                    }
                } else {
                    // An empty response body counts as a rejection and gets the same rollback.
                    cbTop?.background = resources.getDrawable(if (isTop) R.drawable.ic_icon_switch_close else R.drawable.ic_icon_switch_open)
                    ToastUtil.shortShow(getString(if (isTop) R.string.set_group_manage_failed else R.string.cancel_group_manage_failed))
                    isTop = !isTop
                }
            }

            // Request errors roll back exactly as a rejected code does.
            override fun error(json: String?) {
                cbTop?.background = resources.getDrawable(if (isTop) R.drawable.ic_icon_switch_close else R.drawable.ic_icon_switch_open)
                ToastUtil.shortShow(getString(if (isTop) R.string.set_group_manage_failed else R.string.cancel_group_manage_failed))
                isTop = !isTop
            }
        })
    }

    private fun showDismissGroupDialog() {
        val builder = QMUIDialog.MessageDialogBuilder(this)
        builder
            .setTitle(resources.getString(R.string.hint))
            .setMessage(resources.getString(R.string.profile_confirm_dismiss_group))
            .addAction(resources.getString(R.string.cancel)) { dialog, _ -> dialog.dismiss() }
            .addAction(resources.getString(R.string.sure)) { dialog, index -> dismissGroup(dialog) }
            .show()
    }

    private fun dismissGroup(dialog: QMUIDialog) {
        RongyunNetworkUtil.deleteGroup(mTargetId, object: RestFulResponseCallBack() {
            override fun success(json: String?) {
                if (!StringUtil.isEmpty(json)) {
                    val jsonObject = JSONObject(json!!)
                    val code: Int = if (jsonObject.has("code")) jsonObject.getInt("code") else -1
                    if (code == ImConstant.CodeState.RIGHT) {
                        ToastUtil.shortShow(getString(R.string.profile_dismiss_group_success))
                        // Local cleanup runs only after the server confirms: cached group info,
                        // the conversation entry, local messages up to now and remote history are
                        // removed, and the outcomes of the two history calls are not checked.
                        RongUserInfoManager.getInstance().deleteGroup(mTargetId)
                        IMCenter.getInstance().removeConversation(Conversation.ConversationType.GROUP, mTargetId, null)
                        RongIMClient.getInstance().cleanHistoryMessages(Conversation.ConversationType.GROUP, mTargetId, System.currentTimeMillis(), true, object : RongIMClient.OperationCallback () {
                            override fun onSuccess() {

                            }

                            override fun onError(errorCode: RongIMClient.ErrorCode) {
                            }
                        })
                        RongIMClient.getInstance().cleanRemoteHistoryMessages(Conversation.ConversationType.GROUP, mTargetId, System.currentTimeMillis(), null)
                        // Navigation happens first, and the dialog.dismiss below still runs on
                        // this path.
                        backToMain()
                    } else {
                        // A non-success code shows the failure message; an empty body shows
                        // nothing and only closes the dialog.
                        ToastUtil.shortShow(getString(R.string.profile_dismiss_group_failed))
                    }
                }
                dialog.dismiss()
            }

            override fun error(json: String?) {
                ToastUtil.shortShow(getString(R.string.profile_dismiss_group_failed))
                dialog.dismiss()
            }
        })
    }

    override fun onBackPressed() {
        finish()
    }

    private fun backToMain() {
        val intent = Intent(this, MainActivity::class.java)
        // CLEAR_TOP removes the activities above an existing MainActivity in its task, so this
        // screen does not stay on the back stack.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(intent)
        finish()
    }

    /**
     * ButterKnife routes clicks on both rows to this handler, and the view id selects the action.
     */
    @OnClick(R.id.ll_transfer_group_owner, R.id.ll_dismiss_group)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.ll_transfer_group_owner -> ActivityIntentUtils.toChooseGroupOwnerActivity(this, mTargetId)
            R.id.ll_dismiss_group -> showDismissGroupDialog()
            else -> {}
        }
    }

    override fun onClick(view: View) {

    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the static reference so the finished activity is no longer reachable through the
        // companion field.
        groupManageActivityInstance = null
    }

    companion object {
        @JvmField
        var groupManageActivityInstance: GroupManageActivity? = null
    }
}
