/*
 * Lists the current user's friends, keeping only entries whose is_both_friend is true. The list is
 * fetched again on every onResume, and the list the adapter shares is refilled in place before the
 * adapter is notified. Tapping an item's call icon opens a private conversation with that entry's
 * id and name, and tapping its background opens the contact's details. A watermark with the local
 * user's name and code is drawn over the screen.
 */
package com.telmero.mcop.activity.rong

import android.os.Bundle
import com.allen.library.SuperTextView
import com.telmero.libcommon.utils.UserUtils
import com.telmero.libutils.JsonUtils
import com.telmero.libwidget.watermark.WaterMask
import com.telmero.mcop.R
import com.telmero.mcop.activity.BaseActivity
import com.telmero.mcop.activity.rong.entity.FriendListEntity
import com.telmero.mcop.adapter.contact.FriendListAdapter
import com.telmero.mcop.constant.ImConstant
import com.telmero.mcop.network.restful.RestFulResponseCallBack
import com.telmero.mcop.utils.ActivityIntentUtils
import com.telmero.mcop.utils.RongyunNetworkUtil
import com.telmero.mcop.utils.ToastUtil
import com.telmero.mcop.utils.rongyun.RongyunSdkUtil
import io.rong.imlib.model.Conversation

class FriendsListActivity : BaseActivity() {
    var rvFriends: androidx.recyclerview.widget.RecyclerView? = null
    var mFriendListAdapter: FriendListAdapter? = null
    /**
     * The adapter holds this same list object, so updates must clear and refill it rather than
     * assign a new list.
     */
    val mFriendListData: MutableList<FriendListEntity.Result.Data> = ArrayList()

    override fun getContentViewResId(): Int = R.layout.activity_friends_list

    override fun init(savedInstanceState: Bundle?) {
        initView()
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume picks up changes made in the conversation or detail screens
        // opened from here.
        initData()
    }

    private fun initView() {
        rvFriends = findViewById(R.id.rv_friends)
        WaterMask.getInstance().show(findViewById(R.id.v_water), UserUtils.getLocalUser()?.userName, UserUtils.getLocalUser()?.getUserCode())

        findViewById<SuperTextView>(R.id.tv_super_text).setLeftImageViewClickListener {
            finish()
        }

        mFriendListAdapter = FriendListAdapter(R.layout.item_contact_staff, mFriendListData)
        rvFriends?.adapter = mFriendListAdapter
        rvFriends?.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(
            this, androidx.recyclerview.widget.RecyclerView.VERTICAL, false
        )
        mFriendListAdapter?.setOnItemChildClickListener { adapter, view, position ->
            when (view?.id) {
                // An entry without an id opens nothing.
                R.id.iv_call -> mFriendListData?.get(position)?.id?.let {
                    RongyunSdkUtil.toConversationActivity(this, it, mFriendListData?.get(position)?.name, Conversation.ConversationType.PRIVATE)
                }
                R.id.v_staff_bg -> ActivityIntentUtils.toContactDetailActivity(this, mFriendListData?.get(position)?.id)
            }
        }

    }

    private fun initData() {
        RongyunNetworkUtil.requestFriendList(object : RestFulResponseCallBack() {
            override fun success(json: String?) {
                val entity = JsonUtils.fromJson(json, FriendListEntity::class.java)
                // A response whose code is not RIGHT, or whose data is null, leaves the list shown
                // as it was and shows no message.
                if (entity?.code == ImConstant.CodeState.RIGHT) {
                    if (entity.result?.data != null) {
                        mFriendListData.clear()
                        entity.result?.data?.forEach {
                            // A null is_both_friend counts as false, so only mutual friends are
                            // kept.
                            if (it?.is_both_friend != null && it.is_both_friend!!) mFriendListData.add(it)
                        }
                        mFriendListAdapter?.notifyDataSetChanged()
                    }
                }
            }

            override fun error(json: String) {
                // The raw error text is shown to the user as it is.
                ToastUtil.shortShow(json)
            }
        })
    }
}
