/*
 * Shows a paged, pull-to-refresh list of saved chat items of the type named in the launching
 * intent. Items are fetched through RongyunNetworkUtil into mCollectionList, which the
 * ImCollectionAdapter renders directly. A tap dispatches on the item's itemType to a detail
 * screen, a file preview or a map preview. A long press records the row position and its parsed
 * messageId, then opens a popup offering forward or delete. onActivityResult rebuilds a Message
 * from the row at mDeletePosition and hands it to ForwardManager, while paging state lives in
 * mPage, which each successful page advances and a refresh resets.
 */
package com.telmero.mcop.activity.rong

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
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
import com.telmero.mcop.activity.rong.entity.DeleteCollectionMessage
import com.telmero.mcop.adapter.contact.ImCollectionAdapter
import com.telmero.mcop.adapter.contact.ImCollectionAdapter.Companion.ITEM_FILE_MSG
import com.telmero.mcop.adapter.contact.ImCollectionAdapter.Companion.ITEM_IMG_MSG
import com.telmero.mcop.adapter.contact.ImCollectionAdapter.Companion.ITEM_LBS_MSG
import com.telmero.mcop.adapter.contact.ImCollectionAdapter.Companion.ITEM_TXT_MSG
import com.telmero.mcop.constant.ImConstant
import com.telmero.mcop.entity.CollectionListEntity
import com.telmero.mcop.entity.CollectionListEntity.Result.FavContent
import com.telmero.mcop.entity.MessageFileEntity
import com.telmero.mcop.entity.MessageImageEntity
import com.telmero.mcop.entity.MessageLbsEntity
import com.telmero.mcop.entity.MessageTextEntity
import com.telmero.mcop.network.restful.RestFulResponseCallBack
import com.telmero.mcop.utils.ActivityIntentUtils
import com.telmero.mcop.utils.DateHelper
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

class CollectionActivity : BaseActivity() {

    companion object {
        /**
         * Intent extra key read in initData; its value picks the server-side filter, the title and
         * the search screen's type.
         */
        val COLLECTION_TYPE = "collectionType"
    }

    private lateinit var slRefresh: SwipeRefreshLayout
    private lateinit var rvCollection: RecyclerView
    private lateinit var mCollectionAdapter: ImCollectionAdapter

    /**
     * Shared by reference with the adapter, so every change here must be followed by a notify call
     * for the RecyclerView to show it.
     */
    private val mCollectionList: MutableList<FavContent> = mutableListOf()

    /**
     * Popup from the most recent long press, kept so a tap, a later long press or onDestroy can
     * dismiss it.
     */
    private var mCollectionPop: PopupWindow? = null

    /**
     * Page size: the number of items requested per call, also compared with the returned count to
     * decide whether more pages exist.
     */
    private val PAGE_NO = 20
    /**
     * 1-based number of the next page to request; the offset is (mPage - 1) * PAGE_NO, so page 3
     * starts at offset 40.
     */
    private var mPage = 1
    private val FIRST_PAGE = 1

    private var mCollectionType: String? = ""
    /**
     * Index of the last long-pressed row; onActivityResult reads the row at this index to build
     * the forwarded content.
     */
    private var mDeletePosition = 0
    /**
     * Set only when the long-pressed row's JSON has a messageId, so a row without one leaves the
     * earlier value in place.
     */
    private var mMessageId: Int? = null


    override fun getContentViewResId(): Int {
        return R.layout.activity_collection
    }

    /**
     * Order matters: initData sets mCollectionType, which initView needs for the title and search
     * target and requestData needs for the query.
     */
    override fun init(savedInstanceState: Bundle?) {
        initData()
        initView()
        requestData()
    }

    private fun initData() {
        intent.apply {
            mCollectionType = getStringExtra(COLLECTION_TYPE)
        }
    }

    private fun initView() {
        findViewById<SuperTextView>(R.id.tv_super_text).run {
            setLeftImageViewClickListener { finish() }
            setRightImageViewClickListener { ActivityIntentUtils.toCollectionSearchActivity(this@CollectionActivity, mCollectionType) }

            // Any other type leaves the title as the layout defines it.
            when(mCollectionType) {
                ImConstant.MessageType.TXT_MSG -> setCenterString(getString(R.string.im_collection_text))
                ImConstant.MessageType.IMG_MSG -> setCenterString(getString(R.string.im_collection_media))
                ImConstant.MessageType.FILE_MSG -> setCenterString(getString(R.string.im_collection_file))
            }
        }

        slRefresh = findViewById(R.id.sl_refresh)
        rvCollection = findViewById(R.id.rv_collection)
        mCollectionAdapter = ImCollectionAdapter(mCollectionList)
        rvCollection.adapter = mCollectionAdapter
        rvCollection.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)

        // Resetting to the first page makes the success callback clear the list before adding
        // fresh results.
        slRefresh.setOnRefreshListener {
            mPage = FIRST_PAGE
            getImCollection()
        }

        // 加载更多
        mCollectionAdapter.setOnLoadMoreListener { getImCollection() }
        mCollectionAdapter.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // 如果弹窗正在显示，点击消失弹窗
                if (mCollectionPop?.isShowing == true) {
                    mCollectionPop?.dismiss()
                    return
                }

                // Position maps straight into mCollectionList because the adapter displays that
                // same list; itemType values other than the four handled ones do nothing.
                val favContent = mCollectionList[position]
                when (favContent.itemType) {
                    ITEM_TXT_MSG -> {
                        toTextCollectionDetail(favContent)
                    }
                    ITEM_IMG_MSG -> {
                        toImageCollectionDetail(favContent)
                    }
                    ITEM_FILE_MSG -> {
                        toFileCollectionDetail(favContent)
                    }
                    ITEM_LBS_MSG -> {
                        toLbsCollectionDetail(favContent)
                    }
                }
                return
            }
        }

        mCollectionAdapter.onItemLongClickListener = object : BaseQuickAdapter.OnItemLongClickListener {
            override fun onItemLongClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int): Boolean {

                // Closes any earlier popup before a new one replaces the reference, so at most one
                // is shown.
                if (mCollectionPop?.isShowing == true) {
                    mCollectionPop?.dismiss()
                }
                this@CollectionActivity.mDeletePosition = position

                // The stored content is parsed as a generic JSON object only to read messageId;
                // without it the popup's forward action does nothing.
                val messageJsonObject =
                    JsonUtils.fromJson(mCollectionList[position].fav_content?.content, JsonObject::class.java)
                if (messageJsonObject.get("messageId") != null) {
                    this@CollectionActivity.mMessageId = messageJsonObject.get("messageId").asInt
                }
                showPoppupWindow(view, mCollectionList[position].uid,
                    if (messageJsonObject.get("messageId") != null) messageJsonObject.get("messageId").asInt else null
                )
                // Returning true marks the long press as handled.
                return true
            }

        }
    }

    private fun requestData() {
        getImCollection()
    }

    /**
     * 跳转文本收藏详情
     */
    private fun toTextCollectionDetail(favContent: FavContent) {
        // Only the text message's content field is used, as the detail body.
        val messageTextEntity = JsonUtils.fromJson(favContent.fav_content?.content, MessageTextEntity::class.java)
        val imStaffEntityDao = DataBaseManager.mDaoSession.imStaffEntityDao

        // Looks up the sender in the local staff table by sender_id; unique() gives null when no
        // row matches, and the safe call on name keeps that from throwing.
        val imStaffEntity = imStaffEntityDao.queryBuilder()
            .where(IMStaffEntityDao.Properties.Id.eq(favContent.fav_content?.sender_id))
            .unique()

        // The subtitle is "来自" plus the sender name and update_dt formatted as yyyy/M/d; update_dt
        // is asserted non-null, so a row without it throws here.
        ActivityIntentUtils.toCollectionDetailActivity(
            this,
            messageTextEntity.content,
            favContent.fav_content?.url,
            "来自 ${imStaffEntity?.name} ${DateHelper.getFormatTime(favContent.update_dt!!, "yyyy/M/d")}"
        )
    }

    /**
     * 跳转图片收藏详情
     */
    private fun toImageCollectionDetail(favContent: FavContent) {
        val imStaffEntityDao = DataBaseManager.mDaoSession.imStaffEntityDao

        val imStaffEntity = imStaffEntityDao.queryBuilder()
            .where(IMStaffEntityDao.Properties.Id.eq(favContent.fav_content?.sender_id))
            .unique()

        // Images pass an empty body string and only the url for the content.
        ActivityIntentUtils.toCollectionDetailActivity(
            this,
            "",
            favContent.fav_content?.url,
            "来自 ${imStaffEntity?.name} ${DateHelper.getFormatTime(favContent.update_dt!!, "yyyy/M/d")}"
        )
    }

    /**
     * 跳转文件收藏详情
     */
    private fun toFileCollectionDetail(favContent: FavContent) {
        // Rebuilds a Rong FileMessage from the stored file JSON so the preview screen can open it
        // like a chat message; size keeps its default when the JSON has none, and progress starts
        // at 0.
        val favContentStr = JsonUtils.fromJson(favContent.fav_content?.content, MessageFileEntity::class.java)

        val message = Message()
        message.targetId = favContent.fav_content?.target_id
        message.senderUserId = favContent.fav_content?.sender_id
        message.content = FileMessage.obtain(this, Uri.parse(favContentStr.fileUrl)).apply {
            favContentStr.size?.let {
                this@apply.size = it
            }
            type = favContentStr.type
            progress = 0
            name = favContentStr.name
        }
        ActivityIntentUtils.toMyFilePreviewActivity(this, message, message.content as FileMessage, 0)
    }

    /**
     * 跳转定位收藏详情
     */
    private fun toLbsCollectionDetail(favContent: FavContent) {
        // Parses the stored location JSON for coordinates and point-of-interest text.
        val favContentStr = JsonUtils.fromJson(favContent.fav_content?.content, MessageLbsEntity::class.java)


        // A missing latitude or longitude ignores the tap.
        val latitude = favContentStr.latitude ?: return
        val longitude = favContentStr.longitude ?: return
        // No image URI is passed here, unlike the forward path in onActivityResult, which supplies
        // one.
        val lbsMessage = LocationMessage.obtain(
            latitude,
            longitude,
            favContentStr.poi,
            null
        )

        try {
            // The rc_location_2D boolean resource selects between the 2D and 3D map preview
            // screens.
            val intent: Intent = when {
                this.resources.getBoolean(R.bool.rc_location_2D) -> {
                    // 2D
                    Intent(this, AMapPreviewActivity2D::class.java)
                }
                else -> {
                    // 3D
                    Intent(this, AMapPreviewActivity::class.java)
                }
            }

            intent.putExtra("location", lbsMessage)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            this.startActivity(intent)
        } catch (e: java.lang.Exception) {
            // Any exception while building or starting the intent is logged and the tap otherwise
            // ignored.
            LogUtil.e("ImCollectionFragment", e.toString())
        }
    }

    /**
     * 获取IM收藏
     */
    private fun getImCollection() {
        // Requests PAGE_NO items of mCollectionType starting at offset (mPage - 1) * PAGE_NO; page
        // 1 starts at offset 0.
        RongyunNetworkUtil.getImCollections(mCollectionType, PAGE_NO, (mPage - 1) * PAGE_NO,
            object : RestFulResponseCallBack() {
                override fun success(json: String) {
                    // 刷新中 取消刷新
                    if (slRefresh.isRefreshing) {
                        slRefresh.isRefreshing = false
                    }

                    // 清空数据
                    if(mPage == FIRST_PAGE) {
                        // Clearing happens before the response code is checked, so a first-page
                        // reply with a non-success code leaves the list empty.
                        mCollectionList.clear()
                        mCollectionAdapter.notifyDataSetChanged()
                    }

                    val collectionList = JsonUtils.fromJson(json, CollectionListEntity::class.java)
                    if (collectionList?.code == ImConstant.CodeState.RIGHT) {
                        collectionList.result?.fav_contents?.let {
                            mCollectionList.addAll(it)
                            mCollectionAdapter.notifyDataSetChanged()

                            // A full page of 20 items means more may exist, so load-more stays
                            // enabled; a short page, say 7 items, ends paging. mPage advances only
                            // when fav_contents is present, so a reply without it leads to the
                            // same page being requested next time.
                            if(it.size == PAGE_NO) {
                                mCollectionAdapter.loadMoreComplete()
                            } else {
                                mCollectionAdapter.loadMoreEnd()
                            }
                            mPage += 1
                        }
                    }
                }

                // Errors stop the refresh spinner, mark load-more as ended and show the raw error
                // text as a toast.
                override fun error(json: String) {
                    if (slRefresh.isRefreshing) {
                        slRefresh.isRefreshing = false
                    }
                    mCollectionAdapter.loadMoreEnd()
                    ToastUtil.shortShow(json)
                }
            })
    }

    /**
     * 显示长按弹窗
     */
    private fun showPoppupWindow(itemView: View, uid: String?, messageId: Int?) {
        // Each long press builds a new popup and stores it in mCollectionPop, so the click
        // listeners and onDestroy can reach it.
        val popupWindow = PopupWindow(this)
        mCollectionPop = popupWindow
        val view = LayoutInflater.from(this).inflate(R.layout.popwindow_collection, null)



        // Forward is a no-op when the row had no messageId; both actions dismiss the popup after
        // starting their work.
        view.findViewById<TextView>(R.id.tv_transmit).setOnClickListener {
            messageId?.let { it -> transmitMessage(it) }
            popupWindow.dismiss()
        }

        view.findViewById<TextView>(R.id.tv_delete).setOnClickListener {
            deleteCollectionMessage(uid)
            popupWindow.dismiss()
        }

        popupWindow.contentView = view
        popupWindow.width = ViewGroup.LayoutParams.WRAP_CONTENT
        popupWindow.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Dismissal is handled by the item click and long-click listeners, the two actions and
        // onDestroy.
        popupWindow.setBackgroundDrawable(null)
        popupWindow.isOutsideTouchable = false
        // Anchors the popup to the pressed row, shifted 50dp right and 45dp up so it overlaps the
        // row.
        popupWindow.showAsDropDown(itemView, ConvertUtils.dpToPx(50f), -ConvertUtils.dpToPx(45f))
    }

    /**
     * 跳转转发消息
     */
    private fun transmitMessage(messageId: Int) {
        val mForwardMessageIdList = ArrayList<Int>()
        mForwardMessageIdList.add(messageId)
        // Wraps the single id in a list with the SINGLE forward type, as the route call takes a
        // list of message ids.
        RouteUtils.routeToForwardSelectConversationActivity(this, ForwardClickActions.ForwardType.SINGLE, mForwardMessageIdList)
    }

    /**
     * 删除收藏的消息
     */
    private fun deleteCollectionMessage(uid: String?) {
        // The server deletes by the row's uid; the local list changes only after the reply's code
        // confirms success, and a non-success code leaves it untouched without a message.
        RongyunNetworkUtil.deleteCollectMessage(uid, object : RestFulResponseCallBack() {
            override fun success(json: String) {
                val code = JsonUtils.fromJson(json, DeleteCollectionMessage::class.java).code
                if(code == ImConstant.CodeState.RIGHT) {
                    // On success the row with the deleted uid is removed, if it is still listed.
                    val index = mCollectionList.indexOfFirst { it.uid == uid }
                    if (index >= 0) {
                        mCollectionList.removeAt(index)
                        mCollectionAdapter.notifyItemRemoved(index)
                    }
                }
            }

            override fun error(json: String) {
                ToastUtil.shortShow(json)
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)


        // Builds one Message from the row at mDeletePosition, always with PRIVATE conversation
        // type, and forwards it with the conversations, forward type and message ids read from the
        // result intent.
        if (requestCode == 104 && data != null ) {
            val forwardType = data.getIntExtra("forwardType", 0)
            val list = data.getParcelableArrayListExtra<Conversation>("conversations")
            val messageIds = data.getIntegerArrayListExtra("messageIds")

            val zhArrayList = ArrayList<Message>()

            val message = Message()
            message.conversationType = Conversation.ConversationType.PRIVATE
            // The stored messageId is applied only when one was set; otherwise the new Message
            // keeps its default id.
            mMessageId?.let {
                message.messageId = it
            }
            // The row's type string is matched against the message type constants; a row of any
            // other type is forwarded with no content set.
            if(mCollectionList[mDeletePosition].type == ImConstant.MessageType.TXT_MSG) {

                val messageTextRong = mCollectionList[mDeletePosition].fav_content?.content

                message.content = TextMessage.obtain(
                    JsonUtils.fromJson(messageTextRong, MessageTextEntity::class.java).content
                )
            } else if(mCollectionList[mDeletePosition].type == ImConstant.MessageType.IMG_MSG) {

                val messageImageRong = mCollectionList[mDeletePosition].fav_content?.content

                message.content = ImageMessage().apply {
                    // Media URL comes from fav_content.url, while the thumbnail comes from the
                    // thumUri field inside the content JSON.
                    mediaUrl = Uri.parse(mCollectionList[mDeletePosition].fav_content?.url)
                    thumUri = Uri.parse(JsonUtils.fromJson(mCollectionList[mDeletePosition].fav_content?.content, MessageImageEntity::class.java).thumUri)
                }

            } else if(mCollectionList[mDeletePosition].type == ImConstant.MessageType.LBS_MSG) {
                val lbsMessageContent = JsonUtils.fromJson(mCollectionList[mDeletePosition].fav_content?.content, MessageLbsEntity::class.java)
                // Location rows missing either coordinate leave the content unset, like an
                // unmatched type.
                if(lbsMessageContent.latitude != null && lbsMessageContent.longitude != null) {

                    // The location JSON's content field is parsed as a URI and used both in obtain
                    // and again as imgUri.
                    message.content = LocationMessage.obtain(
                        lbsMessageContent.latitude!!,
                        lbsMessageContent.longitude!!,
                        lbsMessageContent.poi,
                        Uri.parse(lbsMessageContent.content)
                    ).apply {
                        imgUri = Uri.parse(lbsMessageContent.content)
                    }
                }
            } else if(mCollectionList[mDeletePosition].type == ImConstant.MessageType.FILE_MSG) {
                val messageFileEntity = JsonUtils.fromJson(mCollectionList[mDeletePosition].fav_content?.content, MessageFileEntity::class.java)
                // Unlike the file preview path, fileUrl is also set explicitly from the same JSON
                // field that obtain receives.
                message.content = FileMessage.obtain(this, Uri.parse(messageFileEntity.fileUrl)).apply {
                    type = messageFileEntity.type
                    messageFileEntity.size?.let { this@apply.size = it }
                    fileUrl = Uri.parse(messageFileEntity.fileUrl)
                    name = messageFileEntity.name
                }
            }
            zhArrayList.add(message)
            ForwardManager.getInstance().forwardMessages(forwardType, list, messageIds, zhArrayList)
        }
    }

    override fun onDestroy() {
        // Dismissing before super ensures the popup's window does not outlive the activity.
        mCollectionPop?.dismiss()
        super.onDestroy()
    }
}
