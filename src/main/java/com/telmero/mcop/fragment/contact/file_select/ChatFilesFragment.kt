/*
 * Shows the file messages found in the user's conversations so that some can be picked and sent
 * again into one target conversation. init reads the target id and conversation type from the
 * arguments and starts loading. For each conversation it fetches recent file messages, and each
 * result is appended to fileMessageList, which the adapter shows directly. Checkbox callbacks keep
 * fileMessageSelectedList in step with the rows, and the confirm button shows how many are
 * selected. Confirming sends one new message per selected file on a disk IO thread and then
 * finishes the host activity.
 */
package com.telmero.mcop.fragment.contact.file_select

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.widget.TextView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.telmero.mcop.R
import com.telmero.mcop.adapter.contact.rong.FileSeletorAdapter
import com.telmero.mcop.base.BaseFragment
import com.telmero.mcop.entity.MyMessage
import com.telmero.mcop.utils.ActivityIntentUtils
import com.telmero.mcop.view.GroupMemberDivideLine
import io.rong.common.RLog
import io.rong.imkit.IMCenter
import io.rong.imkit.utils.ExecutorHelper
import io.rong.imkit.utils.FileTypeUtils
import io.rong.imlib.IRongCallback
import io.rong.imlib.RongCommonDefine
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import io.rong.message.FileMessage

class ChatFilesFragment: BaseFragment(),FileSeletorAdapter.MyOnCheckListener {

    /**
     * Built over fileMessageList itself, so appending to that list and calling
     * notifyDataSetChanged is enough to refresh the rows.
     */
    var fileAdapter: FileSeletorAdapter? = null
    var tvConfirm: TextView? = null

    /**
     * Destination of the files being sent; filled only in init from the "targetId" and
     * "conversationType" arguments.
     */
    var mTargetId: String? = null
    var mConversationTypeValue: Int? = null
    var mConversationType: Conversation.ConversationType? = null

    var rvGroupMember: RecyclerView? = null
    var swipeRefreshLayout: SwipeRefreshLayout? = null
    /**
     * One entry per fetched file message across all conversations; emptied at the start of every
     * reload.
     */
    var fileMessageList: MutableList<MyMessage> = ArrayList<MyMessage>()
    /**
     * Holds the same MyMessage objects as fileMessageList; on uncheck, entries are matched by
     * messageId, not by reference.
     */
    var fileMessageSelectedList: MutableList<MyMessage> = ArrayList<MyMessage>()
    override fun init(savedInstanceState: Bundle?) {
        mTargetId = arguments?.getString("targetId")
        mConversationTypeValue = arguments?.getInt("conversationType")
        // The !! throws if the fragment has no arguments bundle; a bundle without the key makes
        // getInt return 0 instead.
        mConversationType = Conversation.ConversationType.setValue(mConversationTypeValue!!)
        // Runs before tvConfirm is looked up, so this first button update hits a null view and
        // changes nothing.
        getConversationList()

        rvGroupMember = getMContentView().findViewById(R.id.rv_chat_file)
        tvConfirm = getMContentView().findViewById(R.id.tv_confirm)
        tvConfirm?.setOnClickListener{
           sendChatFile()
        }
        if (rvGroupMember != null) {
            val attrs = java.util.HashMap<String, Int>()
            attrs["right_decoration"] = 10
            attrs["left_decoration"] = 10
            attrs["top_decoration"] = 10
            attrs["bottom_decoration"] = 10
            // All four spacing entries are set to 10 and passed to the custom decoration, which is
            // added alongside the standard vertical divider.
            rvGroupMember!!.addItemDecoration(GroupMemberDivideLine(attrs))
            rvGroupMember!!.layoutManager = LinearLayoutManager(rvGroupMember!!.context)
            rvGroupMember!!.addItemDecoration(
                DividerItemDecoration(
                    rvGroupMember!!.context,
                    DividerItemDecoration.VERTICAL
                )
            )
        }
        fileAdapter =
            FileSeletorAdapter(fileMessageList, context)
        fileAdapter!!.setMyOnCheckListener(this)
        rvGroupMember?.adapter = fileAdapter
        fileAdapter!!.setOnItemClickListener { adapter, view, position ->
            val model = fileMessageList[position].message
            if (model.content is FileMessage) {
                val callContext = context
                if (FileTypeUtils.isVideo(
                        callContext,
                        (model.content as FileMessage).name
                    )
                ) {
                    // Video files open the player only once their send status is SENT or READ; in
                    // any other status the tap does nothing. Every other file goes to the preview
                    // screen.
                    if (model.sentStatus == Message.SentStatus.SENT || model.sentStatus == Message.SentStatus.READ) {
                        ActivityIntentUtils.toPlayerActivity(callContext, model)
                    }
                    return@setOnItemClickListener
                }
            }
            val context: Context? = context
            ActivityIntentUtils.toMyFilePreviewActivity(
                context,
                model,
                model.content as FileMessage,
                0
            )
        }
        // Pull-to-refresh reloads everything, which also clears the current selection.
        swipeRefreshLayout?.setOnRefreshListener { getConversationList() }
    }

    /**
     * position indexes fileMessageList. A check appends to the selection without testing for
     * duplicates. An uncheck removes the first selected entry with the same messageId. Example:
     * with selected ids 5 and 9, unchecking 9 removes index 1, and the button label goes from (2)
     * to (1).
     */
    override fun onChatFileChecked(position: Int, checked: Boolean) {
        val mChatMessage = fileMessageList[position]
        var pos = 0
        val size = fileMessageSelectedList.size
        if (checked){
            fileMessageSelectedList.add(mChatMessage)
        }else{
            while (pos < size){
                if (fileMessageSelectedList[pos].message.messageId == mChatMessage.message.messageId){
                    fileMessageSelectedList.removeAt(pos)
                    break
                }
                pos++
            }
        }
        updateRightSureTextString()
    }

    private fun sendChatFile(){
        // Each selected FileMessage is wrapped in a new Message addressed to mTargetId and
        // mConversationType. An exception is logged per file, so one failure does not stop the
        // remaining sends. The activity finishes only after every send call has been issued.
        ExecutorHelper.getInstance().diskIO().execute{ var i = 0
            val j: Int = fileMessageSelectedList.size
            while (i < j){
                val fileMessage: FileMessage =
                    (fileMessageSelectedList[i].message.content as FileMessage?)!!
                try {
                    val message =
                        Message.obtain(
                            mTargetId, mConversationType,
                            fileMessage
                        )
                    IMCenter.getInstance()
                        .sendMediaMessage(message, null, null, null as IRongCallback.ISendMediaMessageCallback?)
                } catch (e: Exception) {
                    RLog.e("TAG", "select file exception$e")
                }
                i++
            }
            activity?.finish()
        }
    }

    private fun getConversationList() {
        // Both lists are cleared and the button is reset before the query, so stale rows and
        // counts never mix with the new results.
        fileMessageList.clear()
        fileMessageSelectedList.clear()
        updateRightSureTextString()
        val objectNames: MutableList<String> = ArrayList<String>()
        // Limits the history query to file messages only.
        objectNames.add("RC:FileMsg")
        RongIMClient.getInstance().getConversationList(object : RongIMClient.ResultCallback<List<Conversation?>?>() {
            override fun onSuccess(list: List<Conversation?>?) {
                if (!list.isNullOrEmpty()){
                    for (item in list) {
                        // Starts one history fetch per conversation. Their callbacks append to the
                        // shared list in the order they arrive, so rows from different
                        // conversations can interleave.
                        getAllFile(item?.targetId,objectNames,item?.conversationType)
                    }
                }
                // The refresh spinner is stopped on both success and error.
                swipeRefreshLayout?.let {
                    if (it.isRefreshing){
                        swipeRefreshLayout?.isRefreshing = false
                    }
                }
            }
            override fun onError(e: RongIMClient.ErrorCode) {
                swipeRefreshLayout?.let { if (it.isRefreshing)swipeRefreshLayout?.isRefreshing = false }
            }
        })
    }

    /**
     * get all file msg
     */
    private fun getAllFile(targetId: String?,objectNames: List<String>,conversationType: Conversation.ConversationType?) {
        // Fetches up to 100 messages sent before the current time, in the FRONT direction. An
        // empty result or an error leaves the list untouched. The !! throws on a null element.
        RongIMClient.getInstance().getHistoryMessages(conversationType,targetId,objectNames,System.currentTimeMillis(),100,
            RongCommonDefine.GetMessageDirection.FRONT, object :RongIMClient.ResultCallback<List<Message?>?>(){
                override fun onSuccess(list: List<Message?>?) {
                    if (!list.isNullOrEmpty()){
                        for (message in list) {
                            val mChatMessage = MyMessage()
                            mChatMessage.message = (message)!!
                            mChatMessage.isChecked = false
                            fileMessageList.add(mChatMessage)
                        }
                        fileAdapter?.notifyDataSetChanged()
                    }
                }
                override fun onError(e: RongIMClient.ErrorCode) {
                }
            })
    }

    override fun getContentViewResId(): Int {
        return R.layout.fragment_chat_files
    }

    /**
     * With N > 0 selected, the label becomes the "sure" text plus a full-width "（N）", drawn in
     * white on the primary background. With nothing selected, it is the plain text in black on
     * grey. Example: 3 selected gives the label plus "（3）".
     */
    private fun updateRightSureTextString() {
        val drawable: Drawable?
        if (fileMessageSelectedList.size > 0) {
            tvConfirm?.text = getString(R.string.sure).toString() + "（" + fileMessageSelectedList.size + "）"
            tvConfirm?.setTextColor(requireContext().resources.getColor(R.color.white))
            drawable = context?.resources?.getDrawable(R.drawable.bg_primary_10r_sol)
            tvConfirm?.background = drawable
        } else {
            tvConfirm?.text = getString(R.string.sure).toString()
            tvConfirm?.setTextColor(requireContext().resources.getColor(R.color.black))
            drawable = context?.resources?.getDrawable(R.drawable.bg_e6e6e6_10r_sol)
            tvConfirm?.background = drawable
        }
    }

}
