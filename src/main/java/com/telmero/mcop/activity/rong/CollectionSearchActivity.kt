/*
 * Searches the user's saved IM messages of one type, taken from the COLLECTION_TYPE extra, and
 * lists the pages the server returns. Editing the search box or pressing the keyboard's search
 * action resets mPage to the first page and calls searchImCollections. Its success callback clears
 * the list on page one, appends each returned page and advances mPage, and swipe-refresh and the
 * adapter's load-more hook go through the same call. A tap opens a detail or preview screen chosen
 * by the row's itemType. A long press records the row in mDeletePosition and mMessageId and shows
 * a popup to forward or delete it. Forwarding opens a conversation picker, and onActivityResult
 * later rebuilds a message from the row at mDeletePosition, so that field must still point at the
 * long-pressed row when the result arrives.
 */
package com.telmero.mcop.activity.rong

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.PopupWindow
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.allen.library.SuperTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.JsonObject
import com.telmero.libcommon.dao.IMStaffEntityDao
import com.telmero.libcommon.utils.DataBaseManager
import com.telmero.libutils.ConvertUtils
import com.telmero.libutils.JsonUtils
import com.telmero.mcop.R
import com.telmero.mcop.activity.BaseActivity
import com.telmero.mcop.activity.rong.entity.CollectionSearchEntity
import com.telmero.mcop.activity.rong.entity.DeleteCollectionMessage
import com.telmero.mcop.adapter.contact.ImCollectionAdapter
import com.telmero.mcop.adapter.contact.ImCollectionSearchAdapter
import com.telmero.mcop.constant.ImConstant
import com.telmero.mcop.entity.MessageFileEntity
import com.telmero.mcop.entity.MessageImageEntity
import com.telmero.mcop.entity.MessageLbsEntity
import com.telmero.mcop.entity.MessageTextEntity
import com.telmero.mcop.network.restful.RestFulResponseCallBack
import com.telmero.mcop.utils.ActivityIntentUtils
import com.telmero.mcop.utils.DateHelper
import com.telmero.mcop.utils.DrawableUtil
import com.telmero.mcop.utils.LogUtil
import com.telmero.mcop.utils.RongyunNetworkUtil
import com.telmero.mcop.utils.ToastUtil

import io.rong.imkit.feature.forward.ForwardClickActions
import io.rong.imkit.feature.forward.ForwardManager
import io.rong.imkit.feature.location.AMapPreviewActivity
import io.rong.imkit.feature.location.AMapPreviewActivity2D
import io.rong.imkit.utils.RouteUtils
import io.rong.imlib.location.message.LocationMessage
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import io.rong.message.FileMessage
import io.rong.message.ImageMessage
import io.rong.message.TextMessage

class CollectionSearchActivity : BaseActivity() {
    /**
     * Backing list handed to mCollectionAdapter; it is changed in place and followed by notify
     * calls, so the adapter keeps reading this same instance.
     */
    private val mCollectionList = mutableListOf<CollectionSearchEntity.Result>()
    private lateinit var mCollectionAdapter: ImCollectionSearchAdapter
    private lateinit var edtCollectionSearch: EditText
    private var mCollectionPop: PopupWindow? = null
    /**
     * Index of the last long-pressed row; onActivityResult reads the row at this index when the
     * forward picker returns.
     */
    private var mDeletePosition = 0
    /**
     * messageId parsed from a long-pressed row's JSON content; a row whose JSON has no messageId
     * leaves the previous value in place.
     */
    private var mMessageId: Int? = null

    /**
     * Page size, sent as the request limit and, multiplied by mPage - 1, as the offset; a page of
     * exactly this size keeps load-more open.
     */
    private val PAGE_NO = 20
    /**
     * 1-based page to request next; new searches reset it to FIRST_PAGE and each successful page
     * with a non-null result increments it.
     */
    private var mPage = 1
    private val FIRST_PAGE = 1
    /**
     * Read from the intent in init; if the extra is absent it becomes null, no title branch
     * matches and null is sent as the search type.
     */
    private var mCollectionType: String? = "" // 收藏类型

    private lateinit var slRefresh: SwipeRefreshLayout
    private lateinit var rvCollection: RecyclerView

    override fun getContentViewResId(): Int = R.layout.activity_collection_search

    override fun init(savedInstanceState: Bundle?) {
        // Must be read before initView, which picks the title from it, and before any search sends
        // it as the type filter.
        mCollectionType = intent.getStringExtra(COLLECTION_TYPE)
        initView()
        initData()
    }

    private fun initView() {
        val mSuperTextView: SuperTextView = findViewById(R.id.tv_super_text)
        mSuperTextView.setLeftImageViewClickListener {
            finish()
        }

        // 根据收藏的类型显示标题
        if (mCollectionType == ImConstant.MessageType.TXT_MSG) {
            mSuperTextView.centerString = getString(R.string.im_collection_text)
        } else if (mCollectionType == ImConstant.MessageType.IMG_MSG) {
            mSuperTextView.centerString = getString(R.string.im_collection_media)
        } else if (mCollectionType == ImConstant.MessageType.FILE_MSG) {
            mSuperTextView.centerString = getString(R.string.im_collection_file)
        }

        slRefresh = findViewById(R.id.sl_refresh)
        rvCollection = findViewById(R.id.rv_collection)

        // The adapter holds mCollectionList itself, so every change below must be followed by a
        // notify call on it.
        mCollectionAdapter = ImCollectionSearchAdapter(mCollectionList)
        rvCollection.adapter = mCollectionAdapter
        rvCollection.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)

        //刷新
        slRefresh.setOnRefreshListener {
            // A pull-to-refresh starts over at page one with the current keyword.
            mPage = FIRST_PAGE
            searchImCollections()
        }

        // 上拉加载更多
        mCollectionAdapter.setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener { searchImCollections() })

        mCollectionAdapter.onItemClickListener =
                BaseQuickAdapter.OnItemClickListener { adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int ->
                    if (mCollectionPop != null && mCollectionPop!!.isShowing) {
                        mCollectionPop?.dismiss()
                        return@OnItemClickListener
                    }
                    // Drops positions that no longer exist, e.g. a click delivered after the list
                    // was emptied by clearing the search box.
                    if (position < 0 || mCollectionList.size == 0 || position > mCollectionList.size - 1) {
                        // 超出范围时，不执行
                        return@OnItemClickListener
                    }
                    val result = mCollectionList[position]
                    // Dispatch is by itemType against the adapter's constants; any other value
                    // does nothing.
                    when (result.itemType) {
                        ImCollectionAdapter.ITEM_TXT_MSG -> { // 文本
                            toTextCollectionDetail(result)
                        }
                        ImCollectionAdapter.ITEM_IMG_MSG -> { // 图片
                            toImageCollectionDetail(result)
                        }
                        ImCollectionAdapter.ITEM_FILE_MSG -> { // 文件
                            toFileCollectionDetail(result)
                        }
                        ImCollectionAdapter.ITEM_LBS_MSG -> { // 位置
                            toLbsCollectionDetail(result)
                        }
                    }
                }

        mCollectionAdapter.onItemLongClickListener =
                BaseQuickAdapter.OnItemLongClickListener { adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int ->
                    if (mCollectionPop != null && mCollectionPop!!.isShowing) {
                        mCollectionPop?.dismiss()
                    }
                    // Kept so onActivityResult can find the row again after the forward picker
                    // returns.
                    mDeletePosition = position
                    if (position < 0 || mCollectionList.size == 0 || position > mCollectionList.size - 1) {
                        // 超出范围时，不执行
                        return@OnItemLongClickListener true
                    }
                    val content = mCollectionList[position].fav_content?.content
                    // The row's content is a JSON string; its messageId, when present, is cached
                    // in mMessageId and passed to the popup for forwarding.
                    val jsonContent: JsonObject = JsonUtils.fromJson(content, JsonObject::class.java)
                    if (jsonContent.get("messageId") != null) {
                        mMessageId = jsonContent.get("messageId").asInt
                    }
                    // The popup receives the row's uid for deletion and the messageId, or null,
                    // for forwarding.
                    showPoppupWindow(
                            view!!, mCollectionList[position].uid,
                            if (jsonContent.get("messageId") != null) jsonContent.get("messageId").asInt else null
                    )
                    // Returning true consumes the long press.
                    true
                }

        edtCollectionSearch = findViewById(R.id.edt_collection_search)

        // Tapping the right-hand drawable clears the text, which fires afterTextChanged and
        // empties the list without a request.
        DrawableUtil(edtCollectionSearch, object : DrawableUtil.OnDrawableListener {
            override fun onRight(v: View, right: Drawable) {
                edtCollectionSearch.setText("")
            }

            override fun onLeft(v: View, left: Drawable) {

            }
        })

        edtCollectionSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Every edit starts again at page one: an empty box clears the results locally,
                // any other text sends a new search.
                mPage = FIRST_PAGE
                if (TextUtils.isEmpty(s.toString())) {
                    mCollectionList.clear()
                    mCollectionAdapter.notifyDataSetChanged()
                } else {
                    searchImCollections()
                }
            }
        })

        edtCollectionSearch.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // The search action resets to page one and hides the keyboard; returning false
                // leaves the event unconsumed.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) { // 如果是搜索事件
                    mPage = FIRST_PAGE
                    searchImCollections()
                    hidePan()
                }
                return false
            }

        })
    }

    private fun initData() {
    }

    // 隐藏虚拟键盘
    private fun hidePan() {
        val inputMethodManager = this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        /**
         * 得到InputMethodManager的实例
         */
        inputMethodManager.showSoftInput(
                edtCollectionSearch,
                InputMethodManager.SHOW_FORCED
        )
        // The keyboard is hidden through the search box's window token with no flags.
        inputMethodManager.hideSoftInputFromWindow(
                edtCollectionSearch.windowToken, 0
        )
    }

    /**
     * 文本收藏详情
     */
    private fun toTextCollectionDetail(collection: CollectionSearchEntity.Result) {
        // Parses the stored content JSON into a MessageTextEntity whose content becomes the detail
        // body.
        val textMsgEntity = JsonUtils.fromJson(
                collection.fav_content?.content, MessageTextEntity::class.java
        )
        // Looks up the sender in the local staff table by sender_id; unique() yields the single
        // match or null, and null leaves the name blank in the caption.
        val staffEntity = DataBaseManager.mDaoSession.getIMStaffEntityDao().queryBuilder()
                .where(IMStaffEntityDao.Properties.Id.eq(collection.fav_content?.sender_id))
                .unique()
        // Throws if update_dt is null. "yyyy/M/d" does not
        // zero-pad, so month 5, day 7 prints as "/5/7".
        ActivityIntentUtils.toCollectionDetailActivity(
                this, textMsgEntity.content, collection.fav_content?.url,
                "来自 ${staffEntity?.name ?: ""} ${DateHelper.getFormatTime(collection.update_dt!!, "yyyy/M/d")}"
        )
    }

    /**
     * 图片收藏详情
     */
    private fun toImageCollectionDetail(collection: CollectionSearchEntity.Result) {
        // Images reuse the text detail screen with an empty body, passing only the saved url and
        // the same sender-and-date caption.
        val staffEntity = DataBaseManager.mDaoSession.getIMStaffEntityDao().queryBuilder()
                .where(IMStaffEntityDao.Properties.Id.eq(collection.fav_content?.sender_id))
                .unique()
        ActivityIntentUtils.toCollectionDetailActivity(
                this, "", collection.fav_content?.url,
                "来自 ${staffEntity?.name ?: ""} ${DateHelper.getFormatTime(collection.update_dt!!, "yyyy/M/d")}"
        )
    }


    /**
     * Rebuilds a Message around a FileMessage from the stored JSON so the file preview screen can
     * open it, with progress set to 0 and the size copied only when the entity has one.
     */
    private fun toFileCollectionDetail(collection: CollectionSearchEntity.Result) {
        val fileMsgEntity = JsonUtils.fromJson(collection.fav_content?.content, MessageFileEntity::class.java)
        // The fresh Message carries only target and sender ids copied from the saved record.
        val messageNew = Message()
        messageNew.targetId = collection.fav_content?.target_id
        messageNew.senderUserId = collection.fav_content?.sender_id
        val fileMsg = FileMessage.obtain(this, Uri.parse(fileMsgEntity.fileUrl))
        val fileMessageSize = fileMsgEntity.size
        if (fileMessageSize != null) {
            fileMsg.setSize(fileMessageSize)
        }
        fileMsg.type = fileMsgEntity.type
        fileMsg.progress = 0
        fileMsg.name = fileMsgEntity.name
        messageNew.content = fileMsg
        ActivityIntentUtils
                .toMyFilePreviewActivity(this, messageNew, messageNew.content as FileMessage, 0)
    }


    private fun toLbsCollectionDetail(collection: CollectionSearchEntity.Result) {
        // Only latitude, longitude and poi from the saved JSON reach the LocationMessage; no image
        // Uri is passed here.
        val lbsMsgEntity = JsonUtils.fromJson(collection.fav_content?.content, MessageLbsEntity::class.java)
        // A missing latitude or longitude ignores the tap.
        val latitude = lbsMsgEntity.latitude ?: return
        val longitude = lbsMsgEntity.longitude ?: return
        val locationMessage = LocationMessage.obtain(
                latitude, longitude, lbsMsgEntity.poi, null
        )
        try {
            // A boolean resource chooses between the 2D and the default map preview screen.
            val mIntent = if (resources.getBoolean(R.bool.rc_location_2D)) {
                Intent(this, AMapPreviewActivity2D::class.java)
            } else {
                Intent(this, AMapPreviewActivity::class.java)
            }
            // The cast selects the Parcelable overload of putExtra, stored under the key
            // "location".
            mIntent.putExtra("location", locationMessage as Parcelable)
            mIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(mIntent)
        } catch (e: Exception) {
            LogUtil.e("ImCollectionFragment", e.toString())
        }
    }

    /**
     * 收藏搜索接口
     */
    private fun searchImCollections() {
        // The keyword is read at call time and trimmed before sending; with PAGE_NO 20, mPage 3
        // gives limit 20 and offset 40.
        val keyword = edtCollectionSearch.text.toString()
        RongyunNetworkUtil.searchCollections(
                mCollectionType, keyword.trim(), PAGE_NO, (mPage - 1) * PAGE_NO, object : RestFulResponseCallBack() {
            override fun success(json: String) {
                if (slRefresh.isRefreshing) {
                    slRefresh.isRefreshing = false
                }

                // On page one the old rows are cleared before the response is checked, so a failed
                // parse or non-RIGHT code leaves an empty list.
                if (mPage == FIRST_PAGE) {
                    mCollectionList.clear()
                    mCollectionAdapter.notifyDataSetChanged()
                }
                val collectionEntity = JsonUtils.fromJson(json, CollectionSearchEntity::class.java)
                // A null parse or non-success code returns without advancing mPage or changing the
                // load-more state.
                if (collectionEntity == null || collectionEntity.code != ImConstant.CodeState.RIGHT) {
                    return
                }

                if (collectionEntity.result != null) {
                    mCollectionList.addAll(collectionEntity.result!!)
                    mCollectionAdapter.notifyDataSetChanged()

                    // A full page, 20 rows, means more may exist; a shorter one, e.g. 7 rows, ends
                    // load-more.
                    if (collectionEntity.result!!.size == PAGE_NO) {
                        mCollectionAdapter.loadMoreComplete()
                    } else {
                        mCollectionAdapter.loadMoreEnd()
                    }
                    // Advanced only when result is non-null, so the next load-more asks for the
                    // following offset.
                    mPage++
                }
            }

            // On error the refresh spinner stops, load-more is ended and the response text is
            // shown as a toast.
            override fun error(json: String) {
                if (slRefresh.isRefreshing) {
                    slRefresh.isRefreshing = false
                }
                mCollectionAdapter.loadMoreEnd()
                ToastUtil.shortShow(json)
            }

        }
        )
    }

    /**
     * 收藏长按点击，弹出popwindow
     */
    private fun showPoppupWindow(view: View, uid: String?, messageId: Int?) {
        // A new popup is built on each long press and stored in mCollectionPop so later taps, long
        // presses and onDestroy can dismiss it.
        val popupWindow = PopupWindow(this)
        mCollectionPop = popupWindow
        // 加载布局
        val rootView = LayoutInflater.from(this).inflate(R.layout.popwindow_collection, null)
        rootView.findViewById<TextView>(R.id.tv_transmit).setOnClickListener {
            // Forward does nothing without a messageId, but the popup still closes.
            if (messageId != null) {
                transmitMessage(messageId)
            }
            popupWindow.dismiss()
        }

        rootView.findViewById<TextView>(R.id.tv_delete).setOnClickListener {
            // Deletion goes through the server by uid; the list changes only in the success
            // callback.
            deleteCollectionMessage(uid)
            popupWindow.dismiss()
        }

        // 设置布局
        mCollectionPop?.contentView = rootView
        // 设置宽高
        mCollectionPop?.width = ViewGroup.LayoutParams.WRAP_CONTENT
        // Both sides wrap the content; the popup then shows with no background, outside touches
        // disabled, below the pressed row and shifted 50dp right and 45dp up.
        mCollectionPop?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // 设置背景
        mCollectionPop?.setBackgroundDrawable(null)
        // 设置外部不可触摸
        mCollectionPop?.isOutsideTouchable = false

        // 设置弹出位置
        mCollectionPop?.showAsDropDown(
                view,
                ConvertUtils.dpToPx(50f),
                -ConvertUtils.dpToPx(45f)
        )
    }

    /**
     * 长按转发
     */
    private fun transmitMessage(messageId: Int) {
        // The picker receives a single-id list with SINGLE type; its choice returns through
        // onActivityResult.
        val id2Forward = ArrayList<Int>()
        id2Forward.add(messageId)
        RouteUtils.routeToForwardSelectConversationActivity(
                this,
                ForwardClickActions.ForwardType.SINGLE, id2Forward
        )
    }

    /**
     * 删除收藏
     */
    private fun deleteCollectionMessage(uid: String?) {
        RongyunNetworkUtil.deleteCollectMessage(uid, object : RestFulResponseCallBack() {
            override fun success(json: String) {
                val deleteCollectionMessage = JsonUtils.fromJson(json, DeleteCollectionMessage::class.java)

                // On success the row with the deleted uid is removed, if it is still listed.
                if (deleteCollectionMessage.code == ImConstant.CodeState.RIGHT) {
                    // Found by uid rather than by mDeletePosition, since the list may have been
                    // reloaded while the request was running.
                    val index = mCollectionList.indexOfFirst { it.uid == uid }
                    if (index >= 0) {
                        mCollectionList.removeAt(index)
                        // notifyItemRemoved at the found index matches the single removal from the
                        // backing list.
                        mCollectionAdapter.notifyItemRemoved(index)
                    }
                }
            }

            override fun error(json: String) {
                // On error the list is unchanged and the response text is shown as a toast.
                ToastUtil.shortShow(json)
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 104 with non-null data is handled; anything else passes through to
        // super alone.
        if (requestCode == 104 && data != null) {
            // forward
            val messages = mutableListOf<Message>()
            val message = Message()
            message.conversationType = Conversation.ConversationType.PRIVATE
            if (mMessageId != null) {
                message.messageId = mMessageId!!
            }

            when {
                // The branch is chosen by the row's type string rather than itemType; an unmatched
                // type leaves the message without content.
                mCollectionList[mDeletePosition].type == ImConstant.MessageType.TXT_MSG -> {
                    message.content = TextMessage.obtain(
                            JsonUtils.fromJson(
                                    mCollectionList[mDeletePosition].fav_content?.content,
                                    MessageTextEntity::class.java
                            ).content
                    )
                }

                mCollectionList[mDeletePosition].type == ImConstant.MessageType.IMG_MSG -> {
                    val imageMessage = ImageMessage()
                    mCollectionList[mDeletePosition].fav_content?.content
                    message.content = imageMessage
                    // mediaUrl is the saved url, and the thumbnail comes from thumUri inside the
                    // content JSON.
                    imageMessage.mediaUrl = Uri.parse(mCollectionList[mDeletePosition].fav_content?.url)
                    val imageContent = mCollectionList[mDeletePosition].fav_content?.content
                    val imageMessageEntity = JsonUtils.fromJson(imageContent, MessageImageEntity::class.java)
                    imageMessage.thumUri = Uri.parse(imageMessageEntity.thumUri)
                }

                mCollectionList[mDeletePosition].type == ImConstant.MessageType.LBS_MSG -> {

                    val lbsContent = mCollectionList[mDeletePosition].fav_content?.content
                    val lbsMessageEntity = JsonUtils.fromJson(lbsContent, MessageLbsEntity::class.java)
                    val latitude = lbsMessageEntity.latitude
                    val longitude = lbsMessageEntity.longitude
                    // If either coordinate is missing the message gets no content; the content
                    // field is used as the map image Uri.
                    if (latitude != null && longitude != null) {
                        val locationMessage = LocationMessage.obtain(
                                latitude, longitude, lbsMessageEntity.poi, Uri.parse(lbsMessageEntity.content)
                        )
                        locationMessage.imgUri = Uri.parse(lbsMessageEntity.content)
                        message.content = locationMessage
                    }
                }

                mCollectionList[mDeletePosition].type == ImConstant.MessageType.FILE_MSG -> {

                    val fileMsgContent = mCollectionList[mDeletePosition].fav_content?.content
                    val fileMessageEntity = JsonUtils.fromJson(fileMsgContent, MessageFileEntity::class.java)
                    val fileMsg = FileMessage.obtain(this, Uri.parse(fileMessageEntity.fileUrl))
                    // Type, size when present, url and name are copied as in the preview path, and
                    // fileUrl is set again besides the Uri given to obtain.
                    fileMsg.type = fileMessageEntity.type
                    val fileMessageSize = fileMessageEntity.size
                    // As in the preview path, size is only copied when the entity has one.
                    if (fileMessageSize != null) {
                        fileMsg.setSize(fileMessageSize)
                    }
                    fileMsg.fileUrl = Uri.parse(fileMessageEntity.fileUrl)
                    fileMsg.name = fileMessageEntity.name
                    message.content = fileMsg
                }
            }

            messages.add(message)
            // The forward type (default 0), chosen conversations and message ids come from the
            // picker's result Intent; messages holds the rebuilt message.
            ForwardManager.getInstance().forwardMessages(
                    data.getIntExtra("forwardType", 0),
                    data.getParcelableArrayListExtra("conversations"),
                    data.getIntegerArrayListExtra("messageIds"),
                    messages
            )
        }
    }

    companion object {
        /**
         * Intent extra key under which callers pass the collection type read in init.
         */
        val COLLECTION_TYPE = "collectionType"
    }

    override fun onDestroy() {
        // Dismisses any popup still showing before the activity is torn down.
        mCollectionPop?.dismiss()
        super.onDestroy()
    }
}
