/*
 * Shows a paged list of saved chat messages and lets the user open, delete or forward each one. A
 * sticky connection or collect event, or a pull-to-refresh, resets mPage to the first page and
 * calls getImCollection. The adapter's load-more hook calls getImCollection again for the next
 * page. A tap opens a detail screen chosen by the row's item type. A long press stores the row
 * position and its parsed messageId in fields and opens a popup; its delete action removes the row
 * by uid, and its forward action opens conversation selection. onActivityResult then reads the
 * stored fields to rebuild the message and forward it.
 */
package com.telmero.mcop.fragment.contact.organization_contact

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.JsonObject
import com.telmero.libcommon.dao.IMStaffEntityDao
import com.telmero.libcommon.utils.DataBaseManager
import com.telmero.libutils.ConvertUtils
import com.telmero.libutils.JsonUtils
import com.telmero.mcop.R
import com.telmero.mcop.activity.rong.entity.DeleteCollectionMessage
import com.telmero.mcop.adapter.contact.ImCollectionAdapter
import com.telmero.mcop.base.BaseFragment
import com.telmero.mcop.constant.ImConstant
import com.telmero.mcop.constant.ImConstant.MessageType
import com.telmero.mcop.entity.CollectionListEntity
import com.telmero.mcop.entity.MessageFileEntity
import com.telmero.mcop.entity.MessageImageEntity
import com.telmero.mcop.entity.MessageLbsEntity
import com.telmero.mcop.entity.MessageTextEntity
import com.telmero.mcop.entity.MessageVoiceEntity
import com.telmero.mcop.entity.event.CollectMessageEvent
import com.telmero.mcop.entity.event.RongConnectSuccessEvent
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
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * The fields below are shared between the list callbacks, the popup actions and onActivityResult,
 * so they carry state from one user gesture to the next.
 */
class ImCollectionFragment : BaseFragment() {

    /**
     * 收藏列表
     */
    private lateinit var rvCollection: RecyclerView

    /**
     * The adapter is built over mCollectionList itself, so any change to that list becomes visible
     * only after the matching notify call.
     */
    private lateinit var mCollectionAdapter: ImCollectionAdapter

    /**
     * 收藏列表数据
     */
    private val mCollectionList: MutableList<CollectionListEntity.Result.FavContent> =
        mutableListOf()

    /**
     * 下拉刷新布局
     */
    private lateinit var slRefresh: SwipeRefreshLayout
    /**
     * Holds the most recently created popup so that a tap, a loss of visibility or onDestroy can
     * dismiss it.
     */
    private var mCollectionPop: PopupWindow? = null

    /**
     * 每次加载的数目
     */
    private val PAGE_NO = 20
    /**
     * The next page to request; the request offset is PAGE_NO * (mPage - 1), so page 3 starts at
     * offset 40.
     */
    private var mPage = 1           //页码
    private val FIRST_PAGE = 1      //第一页

    /**
     * Position of the last long-pressed row; onActivityResult reads it to pick the collection
     * being forwarded.
     */
    private var mDeletePosition = 0
    /**
     * Set from the long-pressed item's "messageId" JSON field only when that field exists;
     * otherwise it keeps whatever value it already had.
     */
    private var mMessageId: Int? = null


    override fun getContentViewResId() = R.layout.fragment_imcollection

    /**
     * Views are bound before registering because EventBus delivers sticky events during register,
     * and those handlers call getImCollection, which touches slRefresh and the adapter.
     */
    override fun init(savedInstanceState: Bundle?) {
        initView()
        EventBus.getDefault().register(this)
    }

    /**
     * Because the subscription is sticky, a connection event posted before this fragment
     * registered still triggers the first load.
     */
    @Subscribe(sticky = true)
    fun onEvent(connectSuccess: RongConnectSuccessEvent) {
        mPage = FIRST_PAGE
        initData()
    }

    /**
     * A newly collected message reloads the list from the first page, so the new entry appears.
     */
    @Subscribe(sticky = true)
    fun onEvent(connectSuccess: CollectMessageEvent) {
        mPage = FIRST_PAGE
        initData()
    }

    /**
     * 初始化view
     */
    private fun initView() {
        // The search screen opens with an empty keyword.
        mContentView.findViewById<View>(R.id.v_to_search).setOnClickListener {
            ActivityIntentUtils.toCollectionSearchActivity(requireActivity(), "")
        }
        // Each of the three category labels opens the collection screen filtered by one
        // message-type constant: text, file or image.
        mContentView.findViewById<TextView>(R.id.tv_text).setOnClickListener {
            ActivityIntentUtils.toCollectionActivity(requireActivity(), MessageType.TXT_MSG)
        }
        mContentView.findViewById<TextView>(R.id.tv_file).setOnClickListener {
            ActivityIntentUtils.toCollectionActivity(requireActivity(), MessageType.FILE_MSG)
        }
        mContentView.findViewById<TextView>(R.id.tv_media).setOnClickListener {
            ActivityIntentUtils.toCollectionActivity(requireActivity(), MessageType.IMG_MSG)
        }

        //收藏列表
        slRefresh = mContentView.findViewById(R.id.sl_refresh)
        rvCollection = mContentView.findViewById(R.id.rv_collection)
        mCollectionAdapter = ImCollectionAdapter(mCollectionList)
        rvCollection.adapter = mCollectionAdapter
        rvCollection.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)

        //刷新
        slRefresh.setOnRefreshListener {
            // Resetting the page makes the success callback clear the list before it adds the
            // fresh first page.
            mPage = FIRST_PAGE
            getImCollection()
        }
        //加载更多
        mCollectionAdapter.setOnLoadMoreListener({ getImCollection() })

        // While the popup is open, a tap only closes it and does not open a detail screen.
        mCollectionAdapter.onItemClickListener =
            BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
                if (mCollectionPop?.isShowing == true) {
                    mCollectionPop?.dismiss()
                    return@OnItemClickListener
                }

                // The size check stops a position past the list end from being used as an index;
                // an item type with no branch below does nothing.
                if (mCollectionList.size > position) {
                    val collection = mCollectionList[position]
                    when (collection.itemType) {
                        ImCollectionAdapter.ITEM_TXT_MSG -> {
                            toTextCollectionDetail(collection)
                        }
                        ImCollectionAdapter.ITEM_IMG_MSG -> {
                            toImageCollectionDetail(collection)
                        }
                        ImCollectionAdapter.ITEM_FILE_MSG -> {
                            toFileCollectionDetail(collection)
                        }
                        ImCollectionAdapter.ITEM_LBS_MSG -> {
                            toLbsCollectionDetail(collection)
                        }
                        ImCollectionAdapter.ITEM_VC_MSG -> {
                            toVoiceCollectionDetail(collection)
                        }
                    }
                }
            }

        // Closes any open popup, records the row, reads messageId from the row's JSON content and
        // opens a new popup; returning true consumes the long press.
        mCollectionAdapter.onItemLongClickListener =
            BaseQuickAdapter.OnItemLongClickListener { adapter, view, position ->
                if (mCollectionPop?.isShowing == true) {
                    mCollectionPop?.dismiss()
                }
                mDeletePosition = position

                val messageStr = mCollectionList[position].fav_content?.content
                val messageJson = JsonUtils.fromJson(messageStr, JsonObject::class.java)
                if (messageJson.get("messageId") != null) {
                    mMessageId = messageJson.get("messageId").asInt
                }
                showPoppupWindow(
                    view, mCollectionList[position].uid,
                    if (messageJson.get("messageId") != null) messageJson.get("messageId").asInt else null
                )
                true
            }

    }

    /**
     * When the fragment stops being visible to the user, any open popup is closed.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (!isVisibleToUser) {
            if (mCollectionPop?.isShowing == true) {
                mCollectionPop?.dismiss()
            }
        }
    }

    /**
     * 查看文本消息详情
     */
    private fun toTextCollectionDetail(collection: CollectionListEntity.Result.FavContent) {
        // The subtitle reads "来自 <name> <date>": the name comes from the local staff table via
        // sender_id and is empty when no staff row matches; the date is update_dt formatted as
        // "yyyy/M/d".
        val textContent = JsonUtils.fromJson(
            collection.fav_content?.content, MessageTextEntity::class.java
        )
        textContent?.let {
            val staff = DataBaseManager.mDaoSession.getIMStaffEntityDao().queryBuilder()
                .where(IMStaffEntityDao.Properties.Id.eq(collection.fav_content?.sender_id))
                .unique()
            ActivityIntentUtils.toCollectionDetailActivity(
                requireActivity(),
                textContent.content, collection.fav_content?.url,
                "来自 ${if (staff == null) "" else staff.name}" + " " + DateHelper.getFormatTime(collection.update_dt!!, "yyyy/M/d")
            )
        }
    }

    /**
     * 查看图片消息详情
     */
    private fun toImageCollectionDetail(collection: CollectionListEntity.Result.FavContent) {
        // The image detail passes empty text and only the stored url; the content JSON is not
        // parsed here.
        val staff = DataBaseManager.mDaoSession.getIMStaffEntityDao().queryBuilder().where(
            IMStaffEntityDao.Properties.Id.eq(collection.fav_content?.sender_id)
        ).unique()
        ActivityIntentUtils.toCollectionDetailActivity(
            requireActivity(),
            "", collection.fav_content?.url,
            "来自 ${if (staff == null) "" else staff.name}" + " " + DateHelper.getFormatTime(collection.update_dt!!, "yyyy/M/d")
        )
    }

    /**
     * 查看文件消息详情
     */
    private fun toFileCollectionDetail(collection: CollectionListEntity.Result.FavContent) {
        // Rebuilds a FileMessage inside a Message carrying the target and sender ids, then opens
        // the file preview with it.
        val file = JsonUtils.fromJson(
            collection.fav_content?.content, MessageFileEntity::class.java
        )
        val message = Message()
        message.targetId = collection.fav_content?.target_id
        message.senderUserId = collection.fav_content?.sender_id

        // Without a file URL there is nothing to preview, so the tap is ignored before any
        // FileMessage is created.
        if (TextUtils.isEmpty(file.fileUrl)) {
            return
        }
        val fileMessage = FileMessage.obtain(requireContext(), Uri.parse(file.fileUrl))
        file.size?.let {
            fileMessage.size = it
        }
        fileMessage.type = file.type
        fileMessage.progress = 0
        fileMessage.name = file.name
        message.content = fileMessage

        ActivityIntentUtils.toMyFilePreviewActivity(
            requireActivity(), message, message.content as FileMessage, 0
        )
    }

    /**
     * 查看位置消息详情
     */
    private fun toLbsCollectionDetail(collection: CollectionListEntity.Result.FavContent) {
        val lbs = JsonUtils.fromJson(
            collection.fav_content?.content, MessageLbsEntity::class.java
        )

        // Both coordinates must be present; a null latitude or longitude ignores the tap.
        val latitude = lbs.latitude ?: return
        val longitude = lbs.longitude ?: return
        // The preview message carries the coordinates and poi but no image URI.
        val locationMessage = LocationMessage.obtain(latitude, longitude, lbs.poi, null)
        val intent: Intent
        try {
            // The rc_location_2D boolean resource picks the 2D or the standard map preview; both
            // receive the location under the "location" extra.
            if (resources
                    .getBoolean(R.bool.rc_location_2D)
            ) {
                intent = Intent(requireActivity(), AMapPreviewActivity2D::class.java)
                intent.putExtra("location", locationMessage as Parcelable)
            } else {
                intent = Intent(requireActivity(), AMapPreviewActivity::class.java)
                intent.putExtra("location", locationMessage as Parcelable)
            }
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
        } catch (e: Exception) {
            LogUtil.e("ImCollectionFragment", "$e")
        }
    }

    /**
     * 查看语音消息详情
     */
    private fun toVoiceCollectionDetail(collection: CollectionListEntity.Result.FavContent) {
        // Unlike the text detail, the voice detail passes the parsed messageId instead of any
        // text, together with the same "来自" subtitle.
        val voice = JsonUtils.fromJson(
            collection.fav_content?.content, MessageVoiceEntity::class.java
        )
        voice?.let {
            val staff = DataBaseManager.mDaoSession.getIMStaffEntityDao().queryBuilder()
                .where(IMStaffEntityDao.Properties.Id.eq(collection.fav_content?.sender_id))
                .unique()
            ActivityIntentUtils.toCollectionDetailActivity(
                requireActivity(), voice.messageId,
                "来自 ${if (staff == null) "" else staff.name}" + " " + DateHelper.getFormatTime(collection.update_dt!!, "yyyy/M/d")
            )
        }
    }

    /**
     * 初始化数据
     */
    private fun initData() {
        getImCollection()
    }

    /**
     * 获取收藏数据
     */
    private fun getImCollection() {
        // Requests PAGE_NO items at offset PAGE_NO * (mPage - 1); for example, mPage = 1 gives
        // offset 0 and mPage = 2 gives offset 20.
        RongyunNetworkUtil.getImCollections(
            null, PAGE_NO, PAGE_NO * (mPage - 1),
            object : RestFulResponseCallBack() {
                override fun success(json: String?) {
                    // The refresh spinner is stopped in both callbacks, so a pull-to-refresh
                    // always ends.
                    if (slRefresh.isRefreshing) {
                        slRefresh.isRefreshing = false
                    }
                    // The first page clears the list before the body is checked, so a first-page
                    // response with a bad code leaves the list empty.
                    if (mPage == FIRST_PAGE) {
                        mCollectionList.clear()
                        mCollectionAdapter.notifyDataSetChanged()
                    }
                    val collectionListEntity =
                        JsonUtils.fromJson(json, CollectionListEntity::class.java)
                    if (null != collectionListEntity && collectionListEntity.code == ImConstant.CodeState.RIGHT) {
                        val favContentList = collectionListEntity.result?.fav_contents
                        if (null != favContentList) {
                            mCollectionList.addAll(favContentList)
                            mCollectionAdapter.notifyDataSetChanged()
                            // A full page of 20 means more may follow, so load-more stays active;
                            // 13 items, for example, ends it. A last page of exactly 20 triggers
                            // one more request, and that shorter reply ends load-more.
                            if (favContentList.size == PAGE_NO) {
                                mCollectionAdapter.loadMoreComplete()
                            } else {
                                mCollectionAdapter.loadMoreEnd()
                            }
                            // The page advances only after a good response with a list, so a bad
                            // code or a null list makes the next load-more ask for the same offset
                            // again.
                            mPage++
                        }
                    }
                }

                override fun error(json: String?) {
                    if (slRefresh.isRefreshing) {
                        slRefresh.isRefreshing = false
                    }
                    // A failed request ends load-more, and the raw response body is shown as a
                    // toast.
                    mCollectionAdapter.loadMoreEnd()
                    ToastUtil.shortShow(json)
                }

            }
        )
    }

    /**
     * 长按显示弹出窗口
     * @param view 长按view
     * @param uid 收藏消息id
     */
    private fun showPoppupWindow(view: View, uid: String?, messageId: Int?) {
        // A new popup is built on every long press, and its reference replaces the previous one in
        // mCollectionPop.
        val popupWindow = PopupWindow(context)
        mCollectionPop = popupWindow
        val poppuWindowView =
            LayoutInflater.from(context).inflate(R.layout.popwindow_collection, null)

        // Each action runs first and then closes the popup.
        poppuWindowView.findViewById<TextView>(R.id.tv_transmit).setOnClickListener {
            transmitMessage()
            popupWindow.dismiss()
        }

        poppuWindowView.findViewById<TextView>(R.id.tv_delete).setOnClickListener {
            deleteCollectionMessage(uid)
            popupWindow.dismiss()
        }

        popupWindow.contentView = poppuWindowView
        popupWindow.width = WindowManager.LayoutParams.WRAP_CONTENT
        popupWindow.height = WindowManager.LayoutParams.WRAP_CONTENT
        popupWindow.setBackgroundDrawable(null)
        popupWindow.isOutsideTouchable = false
        // Anchored under the pressed row, shifted 50dp right and 45dp up; with a null background
        // and isOutsideTouchable false, it is closed through the list click handlers and lifecycle
        // methods.
        popupWindow.showAsDropDown(view, ConvertUtils.dpToPx(50f), -ConvertUtils.dpToPx(45f))
    }

    /**
     * 消息转发
     */
    private fun transmitMessage() {
        // The list handed to the selector is empty; the message to forward is rebuilt in
        // onActivityResult from the long-pressed row.
        val messageList: ArrayList<Int> = ArrayList()

        RouteUtils.routeToForwardSelectConversationActivity(
            this, ForwardClickActions.ForwardType.SINGLE, messageList
        )
    }

    /**
     * 删除收藏消息
     * @param uid 收藏消息id
     */
    private fun deleteCollectionMessage(uid: String?) {
        // Deletes on the server by the collection uid; the error callback does nothing, so the row
        // stays listed.
        RongyunNetworkUtil.deleteCollectMessage(uid, object : RestFulResponseCallBack() {
            override fun success(json: String?) {
                val deleteCollectMessageEntity =
                    JsonUtils.fromJson(json, DeleteCollectionMessage::class.java)
                // A null code is treated as failure, and the row stays listed.
                if (deleteCollectMessageEntity.code != null && deleteCollectMessageEntity.code == ImConstant.CodeState.RIGHT) {
                    // On success the row with the deleted uid is removed, if it is still listed.
                    val index = mCollectionList.indexOfFirst { it.uid == uid }
                    if (index >= 0) {
                        mCollectionList.removeAt(index)
                        mCollectionAdapter.notifyItemRemoved(index)
                    }
                }
            }

            override fun error(json: String?) {
            }
        })
    }

    /**
     * 转发收藏消息到会话
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Acts only on request code 104 with result data; builds a single PRIVATE-type Message,
        // using the messageId stored at long press when there is one.
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 104 && null != data) {
            val conversationList =
                data.getParcelableArrayListExtra<Conversation>("conversations")
            val messageList = mutableListOf<Message>()
            val message = Message()
            message.conversationType = Conversation.ConversationType.PRIVATE
            mMessageId?.let { message.messageId = it }
            // The forwarded row is the one recorded by the last long press.
            val collection = mCollectionList[mDeletePosition]

            when (collection.type) {
                MessageType.TXT_MSG -> {
                    val textEntity = JsonUtils.fromJson(
                        mCollectionList[mDeletePosition].fav_content?.content,
                        MessageTextEntity::class.java
                    )
                    val textMessage = TextMessage.obtain(textEntity.content)
                    message.content = textMessage
                }
                // The image URI comes from the row's url and the thumbnail from the content JSON;
                // any parse failure is swallowed and leaves thumUri unset.
                MessageType.IMG_MSG -> {
                    val imageMessage = ImageMessage()
                    mCollectionList[mDeletePosition].fav_content?.content

                    message.content = imageMessage
                    imageMessage.mediaUrl = Uri.parse(mCollectionList[mDeletePosition].fav_content?.url)
                    try {
                        val imageInfo = JsonUtils.fromJson(
                            mCollectionList[mDeletePosition].fav_content?.content,
                            MessageImageEntity::class.java
                        )
                        imageMessage.thumUri = Uri.parse(imageInfo.thumUri)
                    } catch (e: Exception) {
                    }
                }
                // Content is set only when both coordinates are present; the entity's content
                // string is used as the map image URI.
                MessageType.LBS_MSG -> {
                    val locationEntity = JsonUtils.fromJson(
                        mCollectionList[mDeletePosition].fav_content?.content,
                        MessageLbsEntity::class.java
                    )
                    locationEntity.latitude?.let { lat ->
                        locationEntity.longitude?.let { long ->
                            val locationMessage = LocationMessage.obtain(
                                lat, long, locationEntity.poi,
                                Uri.parse(locationEntity.content))
                            message.content = locationMessage
                            locationMessage.imgUri = Uri.parse(locationEntity.content)
                        }
                    }
                }
                // Mirrors the preview path: type, size, URL and name are copied from the stored
                // file JSON into a new FileMessage.
                MessageType.FILE_MSG -> {
                    val fileEntity = JsonUtils.fromJson(
                        mCollectionList[mDeletePosition].fav_content?.content,
                        MessageFileEntity::class.java
                    )
                    val fileMessage = FileMessage.obtain(
                        context,
                        Uri.parse(
                            fileEntity.fileUrl
                        )
                    )
                    fileMessage.type = fileEntity.type
                    // A null size is skipped here, as in the preview path.
                    fileEntity.size?.let {
                        fileMessage.size = it
                    }
                    // The file URL is set explicitly on the message as well as being passed to
                    // obtain.
                    fileMessage.fileUrl = Uri.parse(fileEntity.fileUrl)
                    fileMessage.name = fileEntity.name
                    message.content = fileMessage
                }
            }

            messageList.add(message)
            // The forward type comes from the result extra and defaults to 0; the whole list of
            // chosen conversations receives the one message.
            ForwardManager.getInstance().forwardMessages(
                data.getIntExtra("forwardType", 0),
                conversationList, messageList
            )
        }
    }

    /**
     * The fragment unregisters from EventBus before destruction so that no sticky event reaches it
     * afterwards, and it closes the popup so the window does not outlive the fragment.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        mCollectionPop?.dismiss()
        super.onDestroy()
    }
}
