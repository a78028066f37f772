/*
 * Lists the file messages of one conversation. initData reads the stored login user and takes the
 * target id and conversation type from the intent. It then starts a history fetch and sets up a
 * RecyclerView whose adapter is built on fileMessageList. getAllFile asks RongIMClient for up to
 * 100 messages of object name RC:FileMsg. On a non-empty result it refills that same list in place
 * and notifies the adapter, so the list object is kept and only its contents change.
 * Pull-to-refresh reruns getAllFile, and tapping a row opens a preview of the message at that
 * position.
 */
package com.telmero.mcop.activity.rong

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import butterknife.BindView

import com.allen.library.SuperTextView
import com.telmero.libcommon.model.LocalUserEntity
import com.telmero.libutils.JsonUtils
import com.telmero.libutils.SharedPreferencesUtils
import com.telmero.mcop.R
import com.telmero.mcop.activity.BaseActivity
import com.telmero.mcop.adapter.contact.rong.AllGroupFileAdapter
import com.telmero.mcop.utils.ActivityIntentUtils
import com.telmero.mcop.utils.StringUtil
import com.telmero.mcop.view.GroupMemberDivideLine

import io.rong.imlib.RongCommonDefine
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import io.rong.imlib.model.MessageContent
import io.rong.message.FileMessage

import java.util.Locale

class GroupAllFileActivity : BaseActivity(), View.OnClickListener {

    @JvmField
    @BindView(R.id.tv_super_text)
    var tvSuperText: SuperTextView? = null

    @JvmField
    @BindView(R.id.rv_group_member)
    var rvGroupMember: RecyclerView? = null

    @JvmField
    @BindView(R.id.swipe_refresh_layout)
    var swipeRefreshLayout: SwipeRefreshLayout? = null

    private val TAG = "GroupDetailActivity"

    var mAllGroupFileAdapter: AllGroupFileAdapter? = null
    private var mTargetId: String? = null
    var conversationType: Conversation.ConversationType? = null
    /**
     * Backing list shared with the adapter; getAllFile clears and refills it instead of
     * reassigning it, so adapter positions line up with indexes here.
     */
    var fileMessageList: MutableList<Message> = ArrayList<Message> ()
    private var localUser: LocalUserEntity? = null

    override fun getContentViewResId(): Int {
        return R.layout.activity_group_all_file
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun init(savedInstanceState: Bundle?) {
        initData()
        tvSuperText?.leftIconIV?.setOnClickListener { onBackPressed() }
        //刷新
        swipeRefreshLayout?.setOnRefreshListener {
            getAllFile()
        }
    }

    private fun initData() {
        //获取当前登录用户
        var userStr: String =
            SharedPreferencesUtils.getParam(this, "local_user", LocalUserEntity().toString()).toString()
        if (!StringUtil.isEmpty(userStr)) {
            localUser = JsonUtils.fromJson(userStr, LocalUserEntity::class.java)
        }
        if (intent != null) {
            mTargetId = intent.getStringExtra("target_id")
            val conversationTypeString = intent.getStringExtra("ConversationType")
            if (!TextUtils.isEmpty(conversationTypeString)) {
                // The extra is upper-cased with Locale.US before valueOf, so a value such as
                // "group" maps to GROUP whatever the device locale; a name with no matching enum
                // constant makes valueOf throw IllegalArgumentException.
                conversationType = Conversation.ConversationType.valueOf(conversationTypeString!!.uppercase(Locale.US))
            }
            // The fetch is asynchronous and starts before the adapter is created below; its
            // callback null-checks mAllGroupFileAdapter before notifying.
            getAllFile()
            var paramsMap = HashMap<String, Int> ()
            paramsMap["right_decoration"] = 10
            paramsMap["left_decoration"] = 10
            paramsMap["top_decoration"] = 10
            paramsMap["bottom_decoration"] = 10
            rvGroupMember?.let { recyclerView ->
                recyclerView.addItemDecoration(GroupMemberDivideLine(paramsMap))
                recyclerView.layoutManager = LinearLayoutManager(this)
                recyclerView.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))
                mAllGroupFileAdapter = AllGroupFileAdapter(fileMessageList, this)
                recyclerView.adapter = mAllGroupFileAdapter
            }
            mAllGroupFileAdapter?.setOnItemClickListener { adapter, view, position ->
                // to file preview activity
                val message: Message = fileMessageList[position]
                val ft: MessageContent = message.content
                ActivityIntentUtils.toMyFilePreviewActivity(this@GroupAllFileActivity, message, ft as FileMessage, 0)
            }
        }
    }


    private fun getAllFile () {
        var objectNames: MutableList<String> = ArrayList()
        objectNames.add("RC:FileMsg")
        // Asks for at most 100 messages of the listed object name, anchored at the current time
        // with direction FRONT, for the type and target id read in initData.
        RongIMClient.getInstance().getHistoryMessages(conversationType, mTargetId, objectNames, System.currentTimeMillis(), 100, RongCommonDefine.GetMessageDirection.FRONT, object : RongIMClient.ResultCallback<List<Message>> () {
            override fun onSuccess(messages: List<Message>?) {
                // A null or empty result leaves the previous rows in place, so a refresh that
                // returns nothing does not blank the list.
                if (messages != null && messages.size > 0) {
                    fileMessageList.clear()
                    for (m: Message in messages) {
                        fileMessageList.add(m)
                    }
                    mAllGroupFileAdapter?.notifyDataSetChanged()
                }
                if (swipeRefreshLayout?.isRefreshing == true) {
                    swipeRefreshLayout?.isRefreshing = false
                }
            }

            // On failure only the spinner is stopped; the list keeps whatever it showed before.
            override fun onError(errorCode: RongIMClient.ErrorCode) {
                if (swipeRefreshLayout?.isRefreshing == true) {
                    swipeRefreshLayout?.isRefreshing = false
                }
                // 获取历史数据失败
            }

        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onClick(view: View) {
    }
}
