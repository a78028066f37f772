/*
 * Shows the recent-conversation list by hosting the Rongyun ConversationListFragment as a child,
 * and lays an account-lock or account-error notice over that child's notice views. setData takes
 * Message objects and does one of three things: start a one-second lock countdown, hide the
 * notice, or show an error text. The countdown is shared between setData and the child's init
 * listener through the startLockCountdown lambda, so it runs whichever of the two comes last. An
 * EventBus event fetches the server's conversation settings and applies them to local mute and top
 * state through IMCenter. Unread counts are pushed to MainActivity on resume and when the fragment
 * becomes visible.
 */
package com.telmero.mcop.fragment.contact.recent_contact_im

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageButton

import androidx.fragment.app.Fragment

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder

import com.telmero.libutils.JsonUtils
import com.telmero.mcop.MainActivity
import com.telmero.mcop.R
import com.telmero.mcop.constant.ImConstant
import com.telmero.mcop.entity.ImSttingEntity
import com.telmero.mcop.entity.event.UpdateStatusMessageEvent
import com.telmero.mcop.fragment.callback.IFragment
import com.telmero.mcop.network.restful.RestFulResponseCallBack
import com.telmero.mcop.utils.ActivityIntentUtils
import com.telmero.mcop.utils.DateHelper
import com.telmero.mcop.utils.RongyunNetworkUtil
import com.telmero.mcop.utils.rongyun.RongyunSdkUtil
import com.telmero.mcop.view.MorePopWindow
import com.yalantis.ucrop.util.DensityUtil

import io.rong.common.rlog.RLog
import io.rong.imkit.IMCenter
import io.rong.imkit.RongIM
import io.rong.imkit.config.ConversationListBehaviorListener
import io.rong.imkit.conversationlist.ConversationListFragment
import io.rong.imkit.conversationlist.model.BaseUiConversation
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * 最近联系人
 */
class RecentContactRongFragment : Fragment(),
    MorePopWindow.OnPopWindowItemClickListener,
    IFragment, ConversationListFragment.OnConversationListener {

    /**
     * Root view from onCreateView. initView binds ButterKnife against it, so it must be set before
     * initView runs.
     */
    private var thatView: View? = null

    private var unbinder: Unbinder? = null

    /**
     * Set in onActivityCreated and null before that. Until then setData only stores the lock time.
     */
    var conversationListFragment: ConversationListFragment? = null

    /**
     * Remaining lock time. The tick subtracts 1000 every 1000 ms delay, so it counts as
     * milliseconds. No countdown starts unless it is above zero.
     */
    var unlockExpiredTime = 0

    private var countHandler: Handler? = null

    /**
     * Reposts itself through countHandler until the time drops below zero.
     */
    private var countDownRunnable: Runnable? = null

    /**
     * Built in onActivityCreated. Before that, setData's invoke does nothing and the child's init
     * listener starts the countdown later.
     */
    private var startLockCountdown: (() -> Unit)? = null

    @JvmField
    @BindView(R.id.btn_more)
    var ibMore: ImageButton? = null

    @JvmField
    @BindView(R.id.contact_search)
    var Et: EditText? = null

    companion object {
        /**
         * Compared with the resultCode, not the requestCode, in onActivityResult.
         */
        var REQUEST_CODE_EXIT_GROUP = 10000

        fun newInstance(): RecentContactRongFragment {
            return RecentContactRongFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        thatView = inflater.inflate(R.layout.recent_contact_rong_fragment, container, false)
        initView()
        // Registration happens in onCreateView and unregistration in onDestroy. Each view
        // recreation reaches this again, so registration is skipped when already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        return thatView
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Each call to onActivityCreated makes a new child, which replaces whatever is in
        // R.id.container.
        conversationListFragment = ConversationListFragment()

        val transaction = childFragmentManager.beginTransaction()

        conversationListFragment?.let {
            transaction.replace(R.id.container, it)
            transaction.commit()
            // The notice and time views are read only after the child list fragment reports it is
            // initialised, so they exist when touched. The countdown starts here if a lock time
            // was already set through setData, and from setData if the time arrives later.
            startLockCountdown = {
                if (unlockExpiredTime > 0) {
                    it.getmNoticeContainerView().visibility = View.VISIBLE
                    it.getmTimeTv().visibility = View.VISIBLE
                    it.getmTimeTv().isClickable = false
                    it.getmNoticeContentTv().visibility = View.VISIBLE
                    it.getmNoticeContentTv().text = getText(R.string.account_locked)
                    // Both setData and the init listener can call this lambda. Clearing old
                    // callbacks first keeps two countdowns from ticking at once.
                    countHandler?.removeCallbacksAndMessages(null)
                    // A no-argument Handler is bound to the looper of the calling thread.
                    countHandler = Handler()
                    countDownRunnable = Runnable {
                        unlockExpiredTime -= 1000
                        it.getmTimeTv().text = DateHelper.getFormatTime2(unlockExpiredTime.toLong())
                        // Example: starting at 3000, the ticks give 2000, 1000 and 0, and each
                        // reposts. The next tick gives -1000, which ends the countdown and shows
                        // the retry text.
                        if (unlockExpiredTime >= 0) {
                            countHandler?.postDelayed(countDownRunnable!!, 1000)
                        } else {
                            it.getmTimeTv().isClickable = true
                            it.getmTimeTv().text = getString(R.string.try_again)
                            it.getmTimeTv().background =
                                requireContext().resources.getDrawable(R.drawable.btn_primary_shape)
                            // The retry text becomes clickable only after the countdown ends, and
                            // a click asks MainActivity to reconnect.
                            it.getmTimeTv().setOnClickListener {
                                (activity as MainActivity?)?.connectRongyun()
                            }
                        }
                    }
                    countHandler?.postDelayed(countDownRunnable!!, 1000)
                }
            }
            // Runs the countdown once the child reports its views are ready. It uses whatever
            // unlockExpiredTime holds at that moment.
            it.setInitListener { startLockCountdown?.invoke() }
        }

        /*
            Rongyun
         */
        RongIM.setConversationListBehaviorListener(object : ConversationListBehaviorListener {
            // Opens the conversation screen for the clicked item and returns true. If anything
            // throws, the error is logged and false is returned.
            override fun onConversationClick(context: Context, view: View, conversation: BaseUiConversation): Boolean {
                return try {
                    activity?.apply {
                        RongyunSdkUtil.toConversationActivity(
                            this,
                            conversation.mCore.targetId,
                            conversation.mCore.conversationTitle,
                            conversation.mCore.conversationType
                        )
                    }
                    true
                } catch (e: Exception) {
                    RLog.e("ConversationListForGroupReadReceiptActivity", "$e")
                    false
                }
            }

            // Returning false here and in the two portrait handlers marks those events as not
            // handled by this listener.
            override fun onConversationLongClick(context: Context, view: View, conversation: BaseUiConversation): Boolean {
                return false
            }

            override fun onConversationPortraitClick(
                context: Context,
                conversationType: Conversation.ConversationType,
                targetId: String
            ): Boolean {
                return false
            }

            override fun onConversationPortraitLongClick(
                context: Context,
                conversationType: Conversation.ConversationType,
                targetId: String
            ): Boolean {
                return false
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Keeps MainActivity's unread badge current each time the fragment resumes.
        refreshUnReadCount()
    }

    fun initView() {
        // Needs thatView to be set already; the double-bang throws if initView is called before
        // onCreateView.
        unbinder = ButterKnife.bind(this, thatView!!)
        Et?.hint = getString(R.string.edit_view_search)
    }

    @OnClick(R.id.contact_search, R.id.btn_more)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.contact_search -> ActivityIntentUtils.toContactRecentSearchActivity(activity)
            R.id.btn_more -> {
                activity?.let {
                    val mPopupWindow = MorePopWindow(it, this)
                    // The offset is passed as a negative value so the popup shifts left of the
                    // button's anchor point.
                    mPopupWindow.showPopupWindow(ibMore, 0.8f, -xOffset, 0)
                }
            }
        }
    }

    override fun onCreateGroupClick() {
        ActivityIntentUtils.toCreateGroupActivity(activity)
    }

    override fun onAddFriendClick() {}

    override fun onScanClick() {
        ActivityIntentUtils.toCaptureActivity(activity, 2)
    }

    override fun onStartChartClick() {}

    /**
     * Popup width minus the button width, or minus 20 dp if the button is not bound. Example: 150
     * px minus 60 px gives 90, which is passed to the popup as -90.
     */
    private val xOffset: Int
        get() = (resources.getDimension(R.dimen.seal_main_title_popup_width)
                - (ibMore?.width ?: DensityUtil.dip2px(requireContext(), 20f))).toInt()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Removes the local group conversation named by the "targetId" extra. This happens only
        // when the result code equals REQUEST_CODE_EXIT_GROUP and data is present.
        if (resultCode == REQUEST_CODE_EXIT_GROUP) {
            if (data != null) {
                val targetId = data.getStringExtra("targetId")
                IMCenter.getInstance().removeConversation(Conversation.ConversationType.GROUP, targetId, null)
            }
        }
    }

    /**
     * Expects a Message and casts it without checking. When what is 10128, obj must be an Int. The
     * other branches never read obj as a number.
     */
    override fun setData(data: Any?) {
        data?.let {
            val message = it as Message
            if (message.what == 10128) {
                unlockExpiredTime = message.obj as Int
                if (unlockExpiredTime > 0) {
                    // Acts only when the child's notice text view exists, meaning the child has
                    // initialised. Otherwise the stored time waits for the init listener.
                    conversationListFragment?.getmNoticeContentTv()?.let {
                        conversationListFragment?.let {
                            it.getmNoticeContainerView().visibility = View.VISIBLE
                            it.getmTimeTv().visibility = View.VISIBLE
                            it.getmNoticeContentTv().text = it.getText(R.string.account_locked)
                        }
                        startLockCountdown?.invoke()
                    }
                }
            } else if (message.what == 10000) {
                // Hides the notice and timer only if the child's views exist.
                conversationListFragment?.getmNoticeContentTv()?.let {
                    conversationListFragment?.let {
                        it.getmNoticeContainerView().visibility = View.GONE
                        it.getmTimeTv().visibility = View.GONE
                    }
                }
            } else {
                // Any other what value shows the account-error text with message.obj inside
                // parentheses and hides the timer.
                conversationListFragment?.let {
                    if (it.getmNoticeContainerView() != null && it.getmNoticeContentTv() != null && it.getmTimeTv() != null) {
                        it.getmNoticeContainerView().visibility = View.VISIBLE
                        it.getmNoticeContentTv().text = "${it.getText(R.string.account_error)}（${message.obj}）"
                        it.getmTimeTv().visibility = View.GONE
                    }
                }
            }
        }
    }

    private fun getConversationConfig() {
        RongyunNetworkUtil.getConversationConfig(object : RestFulResponseCallBack() {
            override fun success(json: String) {
                // Splits the parsed entity into a status code and a result. Settings are applied
                // only when the code equals ImConstant.CodeState.RIGHT.
                val (code, result) = JsonUtils.fromJson(json, ImSttingEntity::class.java)
                if (code != null && code == ImConstant.CodeState.RIGHT) {
                    val data = result?.settings
                    // Does nothing when there are no settings or the child's list is missing or
                    // empty.
                    if (data != null && conversationListFragment?.conversationList != null && conversationListFragment!!.conversationList.size > 0) {
                        val conversationList = conversationListFragment?.conversationList
                        if (conversationList != null && conversationList.size > 0) {
                            // For each local conversation, finds the first server setting with the
                            // same targetId and type value. The cost grows with list size times
                            // settings size.
                            for (index in conversationList.indices) {
                                var matched = false
                                for (j in data.indices) {
                                    if (conversationList[index].mCore.targetId == data[j]!!.target_id && conversationList[index].mCore.conversationType.value == data[j]!!.conversation_type) {
                                        // Mutes only when the local status value is 1 and the
                                        // server says not_disturb. A matched conversation is never
                                        // unmuted here. The double-bang throws if the server sends
                                        // null.
                                        if (conversationList[index].mCore.notificationStatus.value == 1 && data[j]!!.not_disturb!!) {
                                            setNotDisturb(conversationList[index].mCore.conversationType, conversationList[index].mCore.targetId, data[j]!!.not_disturb!!)
                                        }

                                        // Pins only when the conversation is not already on top
                                        // and the server says top. A matched conversation is never
                                        // unpinned here.
                                        if (!conversationList[index].mCore
                                                .isTop && data[j]!!.top!!
                                        ) {
                                            setConversationTop(conversationList[index].mCore.conversationType, conversationList[index].mCore.targetId, data[j]!!.top!!)
                                        }
                                        matched = true
                                        break
                                    }
                                }

                                // No server setting for this conversation: clear local mute and top
                                if (!matched) {
                                    // Calls the SDK only when the local state differs from the
                                    // cleared state, so unchanged conversations cause no call.
                                    if (conversationList[index].mCore
                                            .notificationStatus.value != 1
                                    ) {
                                        setNotDisturb(conversationList[index].mCore.conversationType, conversationList[index].mCore.targetId, false)
                                    }

                                    if (conversationList[index].mCore
                                            .isTop
                                    ) {
                                        setConversationTop(conversationList[index].mCore.conversationType, conversationList[index].mCore.targetId, false)
                                    }
                                }
                            }
                        }
                    }
                }
            }

            override fun error(json: String) {}
        })
    }

    /**
     * 设置会话消息提醒状态
     * 免打扰
     */
    fun setNotDisturb(conversationType: Conversation.ConversationType?, targetId: String?, isNotDisturb: Boolean) {
        // true maps to DO_NOT_DISTURB and false to NOTIFY.
        val status: Conversation.ConversationNotificationStatus
        status = if (isNotDisturb) {
            Conversation.ConversationNotificationStatus.DO_NOT_DISTURB
        } else {
            Conversation.ConversationNotificationStatus.NOTIFY
        }
        // Both callbacks are empty, so failures are not reported and the list reflects only what
        // the SDK applies.
        IMCenter.getInstance().setConversationNotificationStatus(conversationType, targetId, status, object : RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus?>() {
            override fun onSuccess(conversationNotificationStatus: Conversation.ConversationNotificationStatus?) {}
            override fun onError(errorCode: RongIMClient.ErrorCode) {}
        })
    }

    /**
     * 设置置顶会话
     */
    private fun setConversationTop(conversationType: Conversation.ConversationType, targetId: String, isTop: Boolean) {
        // Like setNotDisturb, ignores both success and error from the SDK.
        IMCenter.getInstance().setConversationToTop(conversationType, targetId, isTop, false, object : RongIMClient.ResultCallback<Boolean?>() {
            override fun onSuccess(aBoolean: Boolean?) {}
            override fun onError(errorCode: RongIMClient.ErrorCode) {}
        })
    }


    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Reads the hint back after the super call and refreshes unread counts only when visible.
        if (userVisibleHint) {
            refreshUnReadCount()
        }
    }

    private fun refreshUnReadCount() {
        // A safe cast is not used, so a host other than MainActivity would throw. A null activity
        // skips the refresh.
        val fragment = activity as MainActivity?
        fragment?.unReadCountListener?.refreshUnReadCount()
    }

    /**
     *  会话置顶 / 取消置顶
     */
    override fun onTop(conversationType: Int, targetId: String, isTop: Boolean) {
        // Sends the pin change to the server only. Both callbacks are empty and local state is not
        // touched here.
        RongyunNetworkUtil.setConversationTop(conversationType, targetId, isTop, object : RestFulResponseCallBack() {
            override fun success(json: String) {

            }

            override fun error(json: String) {

            }
        })
    }

    @Subscribe
    fun onConversationConfigEvent(updateStatusMessageEvent: UpdateStatusMessageEvent) {
        // Every UpdateStatusMessageEvent sends a new settings request, even if an earlier one is
        // still pending.
        getConversationConfig()
    }

    override fun onDestroy() {
        // Stops pending ticks first so the runnable cannot touch the child's views after
        // destruction.
        countHandler?.removeCallbacksAndMessages(null)
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

}
