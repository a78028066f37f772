/*
 * Lists pending friend requests, opens a request's contact detail on tap, and deletes a request
 * through a popup on long press. On start-up the unread friend-request state is cleared once, and
 * the list is fetched again on every onResume. The adapter is built on mCheckFriendListData, so
 * the network callbacks change that list and then notify the adapter. mLongClickPosition connects
 * the long press to the later delete callback. The parsed response is saved under
 * "checkFriendList" in shared preferences after each fetch and after each delete.
 */
package com.telmero.mcop.activity.rong

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.allen.library.SuperTextView
import com.telmero.libcommon.utils.UserUtils
import com.telmero.libutils.ContextUtils
import com.telmero.libutils.ConvertUtils
import com.telmero.libutils.JsonUtils
import com.telmero.libutils.SharedPreferencesUtils
import com.telmero.libwidget.watermark.WaterMask
import com.telmero.mcop.R
import com.telmero.mcop.activity.BaseActivity
import com.telmero.mcop.activity.rong.entity.BaseRongEntity
import com.telmero.mcop.activity.rong.entity.CheckFriendListEntity
import com.telmero.mcop.adapter.CheckFriendAdapter
import com.telmero.mcop.constant.ImConstant
import com.telmero.mcop.network.restful.RestFulResponseCallBack
import com.telmero.mcop.utils.ActivityIntentUtils
import com.telmero.mcop.utils.RongyunNetworkUtil
import com.telmero.mcop.utils.ToastUtil

class CheckFriendsActivity : BaseActivity() {

    private var rvCheckFriends: RecyclerView? = null

    private var mCheckFriendAdapter: CheckFriendAdapter? = null
    /**
     * Same list instance the adapter renders, holding only APPLY-state entries; indexes here are
     * adapter positions.
     */
    private val mCheckFriendListData = mutableListOf<CheckFriendListEntity.Result.Data?>()
    /**
     * Last parsed response with every request regardless of state; it is what gets serialized to
     * preferences.
     */
    private var checkFriendEntity : CheckFriendListEntity? = null
    private var mDeletePop: PopupWindow? = null
    /**
     * -1 means no row has been long-pressed; set by the long-click listener, read by the popup tap
     * and by the delete success callback.
     */
    private var mLongClickPosition = -1

    override fun getContentViewResId(): Int {
        return R.layout.activity_check_friends
    }

    /**
     * Only the unread-clear runs here; the list itself is loaded by onResume, which runs after
     * this on first start and again on every return to the screen.
     */
    override fun init(savedInstanceState: Bundle?) {
        initView()
        initData()
    }

    override fun onResume() {
        super.onResume()
        requestCheckFriendList()
    }

    private fun initView() {
        findViewById<SuperTextView>(R.id.tv_super_text).setLeftImageViewClickListener {
            finish()
        }
        rvCheckFriends = findViewById(R.id.rv_friends_apply)
        WaterMask.getInstance().show(
            findViewById<View>(R.id.v_water),
            UserUtils.getLocalUser()?.userName, UserUtils.getLocalUser()?.userCode
        )

        mCheckFriendAdapter = CheckFriendAdapter(R.layout.item_friend_apply, mCheckFriendListData)
        rvCheckFriends?.adapter = mCheckFriendAdapter
        rvCheckFriends?.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        // postion indexes mCheckFriendListData directly, which works because the adapter was
        // constructed on that list.
        mCheckFriendAdapter?.setOnItemClickListener { _, _, postion ->
            ActivityIntentUtils.toContactDetailActivity(
                    this,
                    mCheckFriendListData[postion]?.uid,
                    mCheckFriendListData[postion]?.requestId,
                    mCheckFriendListData[postion]?.content)
        }
        mCheckFriendAdapter?.setOnItemLongClickListener { _, view, postion ->
            mLongClickPosition = postion
            showPoppupWindow(view)
            // Returning true consumes the long press so the normal click listener does not also
            // fire.
            true
        }
    }

    private fun showPoppupWindow(anchorView: View) {
        // A new popup is built on every long press and stored in mDeletePop so the delete
        // callbacks can dismiss it.
        mDeletePop = PopupWindow(this)
        val contentView = LayoutInflater.from(this).inflate(R.layout.item_delete, null)
        contentView.setOnClickListener {
            // The bounds check covers the list shrinking between long press and tap, e.g. position
            // 3 after a refresh leaves 2 rows; a null entry or requestId sends nothing.
            if (mLongClickPosition >= 0 && mCheckFriendListData.size > mLongClickPosition) mCheckFriendListData[mLongClickPosition]?.requestId?.let { requestId -> deleteFriendRequest(requestId) }
        }
        mDeletePop?.apply {
            this.contentView = contentView
            width = ViewGroup.LayoutParams.WRAP_CONTENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            setBackgroundDrawable(null)
            isOutsideTouchable = true
            // Offsets move the popup 15dp left and 15dp up from the anchor row's default drop-down
            // position.
            showAsDropDown(anchorView, -ConvertUtils.dpToPx(15F), -ConvertUtils.dpToPx(15F))
        }
    }

    /**
     * The clear request's result is ignored by both callbacks.
     */
    private fun initData() {
        //清除好友请求的未读消息
        clearUnreadRequest()
    }

    /**
     * 获取好友请求列表
     */
    private fun requestCheckFriendList() {
        RongyunNetworkUtil.requestCheckFriendList(object : RestFulResponseCallBack() {
            override fun success(json: String) {
                // Cleared before parsing, so a failed or non-RIGHT response leaves the list empty;
                // the adapter is notified right away so the screen matches the emptied list.
                mCheckFriendListData.clear()
                mCheckFriendAdapter?.notifyDataSetChanged()
                checkFriendEntity = JsonUtils.fromJson(json, CheckFriendListEntity::class.java)
                // Only the RIGHT code fills the list; any other parsed code shows the server
                // message, and a null parse shows nothing.
                if (checkFriendEntity?.code == ImConstant.CodeState.RIGHT) {
                    checkFriendEntity?.result?.data?.let { data ->
                        data.forEach {
                            //筛选出申请中状态的好友
                            if (it != null && it.state == ImConstant.CheckFriendState.APPLY) {
                                mCheckFriendListData.add(it)
                            }
                        }
                        mCheckFriendAdapter?.notifyDataSetChanged()
                    }
                } else {
                    if (checkFriendEntity != null) ToastUtil.shortShow(checkFriendEntity?.msg)
                }
                // Runs after every successful HTTP reply, whether or not the code was RIGHT.
                SharedPreferencesUtils.putString(ContextUtils.getContext(), "checkFriendList", JsonUtils.toJson(checkFriendEntity))
            }

            override fun error(json: String) {
                // The raw error string is shown unchanged.
                ToastUtil.shortShow(json)
            }
        })
    }

    /**
     * 清除好友请求未读消息
     */
    private fun clearUnreadRequest() {
        RongyunNetworkUtil.clearUnreadFriendRequest(object : RestFulResponseCallBack() {
            override fun success(json: String) {

            }

            override fun error(json: String) {

            }

        })
    }

    /**
     * 删除好友请求
     * @param requestId 好友请求的id
     */
    private fun deleteFriendRequest(requestId: String) {
        // A non-RIGHT code leaves the list unchanged and only shows msg; the popup is dismissed on
        // every path.
        RongyunNetworkUtil.deleteFriendRequest(requestId, object : RestFulResponseCallBack() {
            override fun success(json: String) {
                val baseRongEntity = JsonUtils.fromJson(json, BaseRongEntity::class.java)
                if (baseRongEntity.code != ImConstant.CodeState.RIGHT) {
                    ToastUtil.shortShow(baseRongEntity.msg)
                } else {
                    // Read before removal, because the value is needed afterwards to find the same
                    // entry in the cached entity; getOrNull gives null if the position no longer
                    // exists.
                    val removedItem = mCheckFriendListData.getOrNull(mLongClickPosition)
                    mCheckFriendAdapter?.remove(mLongClickPosition)
                    // The cached entity holds every request, while the adapter list holds only
                    // APPLY-state ones, so the removed entry is looked up by value, not index.
                    removedItem?.let { checkFriendEntity?.result?.data?.remove(it) }
                    SharedPreferencesUtils.putString(ContextUtils.getContext(), "checkFriendList", JsonUtils.toJson(checkFriendEntity))
                }
                mDeletePop?.dismiss()
            }

            override fun error(json: String) {
                ToastUtil.shortShow(json)
                mDeletePop?.dismiss()
            }

        })
    }
}
