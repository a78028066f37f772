/*
 * Shows the image messages of one conversation in a four-column grid and lets the user pick some
 * to forward, delete or save. init calls initData, which reads the target id and conversation type
 * from the intent, loads images through getAllFile and wires the adapter; swipe-to-refresh reruns
 * the same query. The title-bar toggle switches every entry's checkbox flag, and the adapter
 * reports each tick through onUserChecked, which keeps mSelectedList in step and switches the
 * bottom icons when the selection becomes empty or non-empty. Forwarding leaves through the Rong
 * forward picker and comes back through onActivityResult, while deleting and saving act on
 * mSelectedList directly. mImageMessageList is the same object the adapter holds, so it is changed
 * in place and followed by notifyDataSetChanged.
 */
package com.telmero.mcop.activity.rong

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import butterknife.BindView
import butterknife.OnClick
import com.allen.library.SuperTextView
import com.bumptech.glide.Glide
import com.telmero.libcommon.model.LocalUserEntity
import com.telmero.libutils.JsonUtils
import com.telmero.libutils.SharedPreferencesUtils
import com.telmero.mcop.R
import com.telmero.mcop.activity.BaseActivity
import com.telmero.mcop.adapter.contact.rong.AllGroupImageAdapter
import com.telmero.mcop.entity.MessageEntity
import com.telmero.mcop.utils.ActivityIntentUtils
import com.telmero.mcop.utils.StringUtil
import com.telmero.mcop.utils.ToastUtil
import com.telmero.mcop.view.GroupMemberDivideLine
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import io.rong.common.RLog
import io.rong.imkit.feature.forward.ForwardClickActions
import io.rong.imkit.feature.forward.ForwardManager
import io.rong.imkit.utils.ExecutorHelper
import io.rong.imkit.utils.KitStorageUtils
import io.rong.imkit.utils.PermissionCheckUtil
import io.rong.imkit.utils.RouteUtils
import io.rong.imlib.RongCommonDefine
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import io.rong.message.ImageMessage
import java.io.File
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

class GroupAllPictureActivity : BaseActivity(), View.OnClickListener, AllGroupImageAdapter.MyOnCheckListener {
    @JvmField
    @BindView(R.id.tv_super_text)
    var tvSuperText: SuperTextView? = null

    @JvmField
    @BindView(R.id.rv_group_member)
    var rvGroupMember: RecyclerView? = null

    @JvmField
    @BindView(R.id.swipe_refresh_layout)
    var swipeRefreshLayout: SwipeRefreshLayout? = null

    @JvmField
    @BindView(R.id.ll_bottom_view)
    var llBottomView: LinearLayout? = null

    @JvmField
    @BindView(R.id.iv_send)
    var ivSend: ImageView? = null

    @JvmField
    @BindView(R.id.iv_delete)
    var ivDelete: ImageView? = null

    @JvmField
    @BindView(R.id.iv_download)
    var ivDownload: ImageView? = null


    /**
     * Built in initData over mImageMessageList itself, so positions it reports index straight into
     * that list.
     */
    var mAllGroupImageAdapter: AllGroupImageAdapter? = null
    private var mLocalUser: LocalUserEntity? = null


    override fun getContentViewResId(): Int {
        return R.layout.activity_group_all_picture
    }

    var mConversationType: Conversation.ConversationType? = null
    private var mTargetId: String? = null
    /**
     * Must stay the same list object for the adapter's lifetime. Reassigning it would leave the
     * grid showing the old list.
     */
    var mImageMessageList: MutableList<MessageEntity> = ArrayList()
    /**
     * Holds the very MessageEntity objects from mImageMessageList, in the order they were ticked.
     */
    var mSelectedList: MutableList<MessageEntity>? = ArrayList()
    /**
     * True while the grid is in selection mode. Only the title bar's right text flips it.
     */
    private var isChoose = false


    override fun init(savedInstanceState: Bundle?) {
        initData()

        tvSuperText?.apply {
            leftIconIV.setOnClickListener {
                this@GroupAllPictureActivity.onBackPressed()
            }

            setRightString(getString(R.string.rc_picture_select))

            // Entering selection mode only shows the bottom bar. Leaving it empties the selection,
            // unticks every entry, greys the icons and hides the bar.
            rightTextView.setOnClickListener {
                if (!isChoose) {
                    setRightString(getString(R.string.rc_cancel))

                    isChoose = true
                    //显示底部布局
                    llBottomView?.visibility = View.VISIBLE
                } else {
                    setRightString(getString(R.string.rc_picture_select))

                    isChoose = false

                    // Must run before updateBottomView, which picks the disabled icons only when
                    // the list is empty.
                    mSelectedList?.clear()

                    refreshViewByCancel()

                    updateBottomView()

                    //隐藏底部布局
                    llBottomView?.visibility = View.GONE
                }
                // Runs in both branches with the new value, so every entry shows or hides its
                // checkbox together.
                refreshView(isChoose)
            }
        }
    }


    /**
     * 刷新界面数据
     */
    private fun refreshView(isChoose: Boolean) {
        for (i in mImageMessageList.indices) {
            mImageMessageList[i].isShowCheckBox = isChoose
        }
        //刷新数据
        mAllGroupImageAdapter?.notifyDataSetChanged()
    }

    /**
     * 取消后刷新界面数据
     */
    private fun refreshViewByCancel() {
        // Only the tick is reset here; whether the checkbox is visible is left to refreshView.
        for (i in mImageMessageList.indices) {
            mImageMessageList[i].isChecked = false
        }
        //刷新数据
        mAllGroupImageAdapter?.notifyDataSetChanged()
    }


    private fun initData() {
        val mContext = this
        // The stored JSON is parsed only when non-empty; otherwise mLocalUser stays null.
        val userInfo = SharedPreferencesUtils.getParam(mContext, "local_user", LocalUserEntity().toString()).toString()
        if (!StringUtil.isEmpty(userInfo)) {
            mLocalUser = JsonUtils.fromJson(userInfo, LocalUserEntity::class.java)
        }

        val intent = intent
        if (null != intent) {
            mTargetId = intent.getStringExtra("target_id")
            val type = intent.getStringExtra("ConversationType")
            if (!TextUtils.isEmpty(type)) {
                // The name is upper-cased with Locale.US before valueOf, so "group" maps to GROUP.
                // A name with no matching constant makes valueOf throw IllegalArgumentException,
                // and an empty extra leaves the type null.
                mConversationType = Conversation.ConversationType.valueOf(type!!.uppercase(Locale.US))
            }
            // Started before the adapter exists. Because the adapter is later built over this same
            // list, the results show either way, and the null-safe notify covers a callback that
            // arrives first.
            getAllFile()

            // Ten is set for each of the four sides and handed to GroupMemberDivideLine.
            val mDividerConfig = HashMap<String, Int>()
            mDividerConfig["right_decoration"] = 10
            mDividerConfig["left_decoration"] = 10
            mDividerConfig["top_decoration"] = 10
            mDividerConfig["bottom_decoration"] = 10
            rvGroupMember?.addItemDecoration(GroupMemberDivideLine(mDividerConfig))
            rvGroupMember?.layoutManager = GridLayoutManager(mContext, 4)
            mAllGroupImageAdapter = AllGroupImageAdapter(mImageMessageList, mContext)
            mAllGroupImageAdapter?.setMyOnCheckListener(this)
            rvGroupMember?.adapter = mAllGroupImageAdapter

            swipeRefreshLayout?.setOnRefreshListener { getAllFile() }

            // Opens the picture pager for the tapped message; position indexes mImageMessageList
            // directly.
            mAllGroupImageAdapter?.setOnItemClickListener { adapter, view, position ->
                val message = mImageMessageList[position].message
                ActivityIntentUtils.toMyPicturePagerActivity(this, message)
            }
        }
    }

    /**
     * Asks only for the "RC:ImgMsg" object name, counting back from the current time, and caps the
     * result at 100. Older images are never shown.
     */
    private fun getAllFile() {
        val objectNameList: MutableList<String> = ArrayList()
        objectNameList.add("RC:ImgMsg")

        RongIMClient.getInstance().getHistoryMessages(mConversationType, mTargetId, objectNameList, System.currentTimeMillis(), 100, RongCommonDefine.GetMessageDirection.FRONT, object : RongIMClient.ResultCallback<List<Message>?>() {
            override fun onSuccess(messages: List<Message>?) {
                // A null or empty result leaves the current grid as it was. A non-empty one
                // rebuilds every entry unticked with its checkbox hidden, whatever isChoose is.
                if (messages != null && messages.size > 0) {
                    mImageMessageList.clear()
                    for (i in messages.indices) {
                        val messageEntity = MessageEntity()
                        messageEntity.message = messages[i]
                        messageEntity.isShowCheckBox = false
                        messageEntity.isChecked = false
                        mImageMessageList.add(messageEntity)
                    }

                    mAllGroupImageAdapter?.notifyDataSetChanged()
                }

                // The spinner is stopped on success, on an empty result and on error alike.
                swipeRefreshLayout?.isRefreshing = false
            }

            override fun onError(errorCode: RongIMClient.ErrorCode) {
                swipeRefreshLayout?.isRefreshing = false
            }
        })
    }

    override fun onClick(v: View) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Only a result with request code 104 is treated as a forward-target pick.
        if (requestCode == 104) {
            forwardMessage(intent)
        }
    }

    private fun forwardMessage(data: Intent?) {
        if (data == null) return
        // forwardType falls back to 0 when the extra is missing. The messages sent are whatever
        // mSelectedList holds when the result arrives.
        ForwardManager.getInstance().forwardMessages(
                data.getIntExtra("forwardType", 0),
                data.getParcelableArrayListExtra("conversations"),
                data.getIntegerArrayListExtra("messageIds"),
                getMessages())

        ForwardManager.getInstance().exitDestructMode()
    }

    /**
     * Returns the selected messages in tick order. It yields null only when mSelectedList is null,
     * and an empty list when nothing is ticked.
     */
    private fun getMessages(): List<Message>? {
        if (null == mSelectedList) return null
        val messages: MutableList<Message> = ArrayList()
        for (i in mSelectedList!!.indices) {
            if (null != mSelectedList!![i]) messages.add(mSelectedList!![i].message)
        }
        return messages
    }

    /**
     * Example: ticking the first image makes the size 1, which enables the icons, but a second
     * tick changes nothing there. Unticking drops the first entry with the same messageId, and the
     * icons revert only when the count reaches 0. position must be a valid index into
     * mImageMessageList.
     */
    override fun onUserChecked(position: Int, checked: Boolean) {
        if (null == mSelectedList) return
        // Taken before any add, and read only by the untick branch to bound its search.
        val size = mSelectedList!!.size
        val entity = mImageMessageList[position]
        if (checked) {
            mSelectedList!!.add(entity)
            if (mSelectedList!!.size == 1) {
                updateBottomView()
            }
        } else {
            if (size > 0) {
                for (j in 0 until size) {
                    val messageEntity = mSelectedList!![j]
                    if (messageEntity.message.messageId == entity.message.messageId) {
                        mSelectedList!!.removeAt(j)
                        break
                    }
                }
            }

            if (mSelectedList!!.size == 0) {
                updateBottomView()
            }
        }
    }

    /**
     * A non-empty selection gets the enabled icon set and makes the three buttons clickable. An
     * empty one gets the plain icons and disables them.
     */
    private fun updateBottomView() {
        if (null == mSelectedList) return
        if (mSelectedList!!.size > 0) {
            ivSend?.setImageDrawable(resources.getDrawable(R.drawable.ic_icon_resend_enable))
            ivDelete?.setImageDrawable(resources.getDrawable(R.drawable.ic_icon_delete_enable))
            ivDownload?.setImageDrawable(resources.getDrawable(R.drawable.ic_icon_download_enable))

            ivSend?.isEnabled = true
            ivSend?.isClickable = true
            ivDelete?.isEnabled = true
            ivDelete?.isClickable = true
            ivDownload?.isEnabled = true
            ivDownload?.isClickable = true
        } else {
            ivSend?.setImageDrawable(resources.getDrawable(R.drawable.ic_icon_resend2))
            ivDelete?.setImageDrawable(resources.getDrawable(R.drawable.ic_icon_delete))
            ivDownload?.setImageDrawable(resources.getDrawable(R.drawable.ic_icon_download))

            ivSend?.isEnabled = false
            ivSend?.isClickable = false
            ivDelete?.isEnabled = false
            ivDelete?.isClickable = false
            ivDownload?.isEnabled = false
            ivDownload?.isClickable = false
        }
    }


    /**
     * The three bottom buttons are routed here; updateBottomView disables them when the selection
     * is empty.
     */
    @OnClick(R.id.iv_delete, R.id.iv_download, R.id.iv_send)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.iv_delete -> {
                showDeleteDialog()
            }
            R.id.iv_download -> {
                download()
            }
            R.id.iv_send -> {
                send()
            }
        }
    }

    /**
     * Collects message ids in tick order and opens the forward picker in SINGLE mode. The chosen
     * targets come back through onActivityResult. An empty selection does nothing.
     */
    private fun send() {
        if (null == mSelectedList) return
        if (mSelectedList!!.size > 0) {
            val messageIds = ArrayList<Int>()
            for (i in mSelectedList!!.indices) {
                messageIds.add(mSelectedList!![i].message.messageId)
            }


            RouteUtils.routeToForwardSelectConversationActivity(this, ForwardClickActions.ForwardType.SINGLE, messageIds)
        }
    }

    /**
     * delete runs only after the confirm action; cancel just closes the dialog.
     */
    private fun showDeleteDialog() {
        QMUIDialog.MessageDialogBuilder(this)
                .setTitle(resources.getString(R.string.hint))
                .setMessage(resources.getString(R.string.confirm_to_delete_images))
                .addAction(resources.getString(R.string.cancel)) { dialog: QMUIDialog, _: Int -> dialog.dismiss() }
                .addAction(resources.getString(R.string.sure)) { dialog: QMUIDialog, _: Int ->
                    dialog.dismiss()
                    delete()
                }.show()
    }

    /**
     * The id array is sized to the selection and filled in the same order. On failure only a toast
     * appears, and both lists stay untouched.
     */
    private fun delete() {
        if (null == mSelectedList) return
        val size = mSelectedList!!.size
        if (size > 0) {
            val messageIds = IntArray(size)
            for (i in messageIds.indices) {
                messageIds[i] = mSelectedList!![i].message.messageId
            }

            RongIMClient.getInstance().deleteMessages(messageIds, object : RongIMClient.ResultCallback<Boolean?>() {
                override fun onSuccess(aBoolean: Boolean?) {
                    ToastUtil.shortShow(getString(R.string.common_delete_successful))

                    updateViewAfterDelete()
                }

                override fun onError(e: RongIMClient.ErrorCode) {
                    ToastUtil.shortShow(getString(R.string.seal_group_manager_toast_remove_manager_failed))
                }
            })

        }
    }

    /**
     * Removes the first grid entry matching each deleted id, then empties the selection and
     * redraws.
     */
    private fun updateViewAfterDelete() {
        if (null == mSelectedList) return
        // Each selected entry is searched for from the start of the list, whatever the order of
        // the selection.
        for (i in mSelectedList!!.indices) {
            val iterator = mImageMessageList.iterator()
            while (iterator.hasNext()) {
                val entity = iterator.next()
                if (mSelectedList!![i].message.messageId == entity.message.messageId) {
                    iterator.remove()
                    break
                }
            }
        }

        mSelectedList?.clear()
        mAllGroupImageAdapter?.notifyDataSetChanged()
    }

    /**
     * Each selected ImageMessage is saved through its thumbnail URI, and other content types are
     * skipped. saveImage runs once per image, so the permission check and the result toast repeat
     * per image.
     */
    private fun download() {
        if (null == mSelectedList) return
        val size = mSelectedList!!.size
        for (i in 0 until size) {
            val content = mSelectedList!![i].message.content
            if (content is ImageMessage) {
                val thumUri = content.thumUri
                saveImage(thumUri)
            }
        }
    }


    /**
     * Tag for the error logs written in saveImage.
     */
    private val TAG = "GroupDetailActivity"


    private fun saveImage(largeImageUri: Uri) {

        // Returns whether the storage permissions are held. A false result ends this save before
        // any file work.
        val REQUEST_VIDEO_PHONE = PermissionCheckUtil.requestPermissions(this, arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE))

        if (!REQUEST_VIDEO_PHONE) return
        // File access and download run on the disk IO executor; the toast is posted back to the
        // main thread at the end.
        ExecutorHelper.getInstance().diskIO().execute(Runnable {
            var file: File? = null
            val isNetFileUrl = if (largeImageUri.scheme != null && largeImageUri.scheme!!.startsWith("http")) true else largeImageUri.scheme != null && largeImageUri.scheme!!.startsWith("https")
            if (!isNetFileUrl) {
                if (largeImageUri.scheme != null && largeImageUri.scheme!!.startsWith("file")) {
                    val path = largeImageUri.toString().substring(7)
                    file = File(path)
                } else {
                    // Any other URI is used whole as a file path.
                    val path = largeImageUri.toString()
                    file = File(path)
                }
            } else {
                try {
                    // Blocks this worker thread for up to ten seconds while Glide fetches the
                    // file. Each caught exception leaves file null, which leads to the not-found
                    // message.
                    file = Glide.with(this).asFile().load(largeImageUri).submit().get(10, TimeUnit.SECONDS)
                } catch (e: ExecutionException) {
                    RLog.e(TAG, "onOptionsItemClicked", e)
                } catch (e: InterruptedException) {
                    RLog.e(TAG, "onOptionsItemClicked", e)
                    // Restores the interrupt flag that catching InterruptedException cleared.
                    Thread.currentThread().interrupt()
                } catch (e: TimeoutException) {
                    RLog.e(TAG, "onOptionsItemClicked", e)
                }
            }
            val msg: String
            // A missing file and a failed copy to the public directory both end in the same
            // not-found message.
            if (file != null && file.exists()) {
                if (KitStorageUtils.saveMediaToPublicDir(this, file, "image")) {
                    msg = getString(R.string.rc_save_picture_at)
                } else {
                    msg = getString(R.string.rc_src_file_not_found)
                }
            } else {
                msg = getString(R.string.rc_src_file_not_found)
            }
            ExecutorHelper.getInstance().mainThread().execute { Toast.makeText(this, msg, Toast.LENGTH_SHORT).show() }
        })
    }
}
