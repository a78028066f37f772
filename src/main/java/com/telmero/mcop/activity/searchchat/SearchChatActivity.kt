/*
 * Searches the message history of one conversation, whose target id and type name come from the
 * launching intent. Each edit of the search box clears the shown results, gives the new words to
 * the adapter and asks the view model to search. Pull-to-refresh repeats the search with the
 * current text. Results arrive through messageLiveData, which refills the shared mChatListData
 * list the adapter shows; when nothing matches, a tip is shown with the search words colored.
 * Tapping a result opens that conversation, passing the message's send time.
 */
package com.telmero.mcop.activity.searchchat

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telmero.libbase.base.BaseActivity
import com.telmero.libcommon.utils.LanguageUtils
import com.telmero.mcop.R
import com.telmero.mcop.adapter.SearchChatAdapter
import com.telmero.mcop.databinding.ActivitySearchChatBinding
import com.telmero.mcop.utils.DrawableUtil
import com.telmero.mcop.utils.rongyun.RongyunSdkUtil
import com.telmero.mcop.viewmodel.SearchChatViewModel
import io.rong.imkit.userinfo.RongUserInfoManager
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Conversation.ConversationType
import io.rong.imlib.model.Group
import io.rong.imlib.model.Message
import io.rong.imlib.model.UserInfo
import java.util.ArrayList
import java.util.Locale

/**
 * 聊天记录查询
 */
class SearchChatActivity : BaseActivity<ActivitySearchChatBinding, SearchChatViewModel>() {
    private var mSearchChatAdapter: SearchChatAdapter? = null
    private var mTargetId: String? = null
    /**
     * The adapter receives this list when it is created, and the list is only cleared and refilled
     * in place. That is how the adapter keeps showing current results.
     */
    private var mChatListData: MutableList<Message?> = ArrayList()
    /**
     * These defaults are overwritten in initData from the intent extras.
     */
    private var mConversationTypeString: String? = "private"
    private var mConversationType: Conversation.ConversationType =
        Conversation.ConversationType.PRIVATE

    override fun onCreateViewBinding(): ActivitySearchChatBinding {
        return ActivitySearchChatBinding.inflate(layoutInflater)
    }

    override fun onCreateViewModel(): SearchChatViewModel {
        return ViewModelProvider(this).get(SearchChatViewModel::class.java)
    }

    override fun initData(savedInstanceState: Bundle?) {
        mTargetId = intent.getStringExtra("targetId")
        mConversationTypeString = intent.getStringExtra("conversationType")
        // The type name is uppercased with a fixed locale so it matches an enum constant, so
        // "group" becomes GROUP. A missing extra throws at the !! and an unknown name makes
        // valueOf throw.
        mConversationType =
            Conversation.ConversationType.valueOf((mConversationTypeString?.uppercase(Locale.US))!!)
        mSearchChatAdapter = SearchChatAdapter(
            R.layout.contact_list_search_item_wartermark,
            mChatListData,
            ""
        )
        mViewBinding?.apply {
            rvChatMessage.adapter = mSearchChatAdapter
            rvChatMessage.layoutManager = LinearLayoutManager(this@SearchChatActivity, RecyclerView.VERTICAL, false)
        }
        mSearchChatAdapter?.setOnItemClickListener { adapter, view, position ->
            if (mChatListData.size >= position + 1 && mChatListData[position] != null) {
                var targetId: String = ""
                val mMessage: Message? = mChatListData[position]
                var targetName: String = ""
                // The title comes from the user or group info the lookup returns. If the lookup
                // returns nothing, or the type is neither private nor group, an empty name is
                // passed.
                if (mMessage?.conversationType == null) return@setOnItemClickListener

                when (mMessage.conversationType) {
                    ConversationType.PRIVATE -> {
                        val userInfo: UserInfo? = RongUserInfoManager.getInstance()
                            .getUserInfo(mMessage.targetId)
                        if (userInfo?.name != null) targetName = userInfo.name
                    }

                    ConversationType.GROUP -> {
                        val info: Group? = RongUserInfoManager.getInstance()
                            .getGroupInfo(mMessage.targetId)
                        if (info != null) targetName = info.name
                    }

                    else -> {}
                }
                targetId = mMessage.targetId
                // The message's sentTime is passed along with the target, title and type.
                RongyunSdkUtil.toConversationActivity(
                    this@SearchChatActivity,
                    targetId,
                    targetName,
                    mMessage.conversationType,
                    mMessage?.sentTime!!
                )
            }
        }
    }

    override fun initView() {
        mViewBinding?.apply {
            tvSuperText.setLeftImageViewClickListener { finish() }
            refreshLoadMore.setOnRefreshListener {
                // Refresh reruns the search with whatever text is currently in the box.
                mViewModel?.searchChat(mTargetId, edtSearch.text.toString(), mConversationType)
            }
            DrawableUtil(
                edtSearch,
                object : DrawableUtil.OnDrawableListener {
                    override fun onLeft(v: View, left: Drawable) {
                    }

                    override fun onRight(v: View, right: Drawable) {
                        // Clearing the text fires afterTextChanged, which empties the list and
                        // searches again with empty words.
                        edtSearch?.setText(null)
                    }
                }
            )
            edtSearch?.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?, start: Int, count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }

                override fun afterTextChanged(s: Editable?) {
                    mViewModel?.apply {
                        // Old results are removed and redrawn before the new search starts, so
                        // they never stay beside the new words. The adapter gets the new words
                        // before the results arrive.
                        mChatListData.clear()
                        mSearchChatAdapter?.notifyDataSetChanged()
                        mSearchChatAdapter?.setSearchWords(s?.toString())
                        searchChat(mTargetId, s?.toString(), mConversationType)
                        // Empty text hides the no-result tip, but the search call above still runs
                        // with the empty words.
                        if (TextUtils.isEmpty(s?.toString())) {
                            mViewBinding?.tvSearchTips?.visibility = View.GONE
                        }
                    }
                }
            })
        }
    }

    override fun subscribeUi() {
        mViewModel?.messageLiveData?.observe(this) {
            // The refresh spinner stops on every delivery, including a null one.
            mViewBinding?.refreshLoadMore?.isRefreshing = false
            mChatListData.clear()
            if (it != null) {
                mChatListData.addAll(it)
                mViewBinding?.apply {
                    // The tip and the list are shown exclusively: an empty result shows only the
                    // tip, and any hit shows only the list.
                    tvSearchTips.visibility = if (it.isEmpty()) View.VISIBLE else View.GONE
                    rvChatMessage.visibility = if (it.isNotEmpty()) View.VISIBLE else View.GONE
                    if (it.isEmpty()) {
                        val builder = SpannableStringBuilder()
                        val str_all = getString(R.string.search_chat_tips)
                        // The current search text is inserted into the localized tip template.
                        val finallyStr = String.format(str_all, edtSearch.text.toString())
                        builder.append(finallyStr)
                        // The colored span starts at a fixed offset that depends on the language
                        // and runs for the length of the search text. For example, "abc" in
                        // Chinese colors offsets 6 to 9. The colored range lines up with the
                        // search words only if the template puts them at that offset.
                        if (LanguageUtils.isChinese()) {
                            builder.setSpan(
                                ForegroundColorSpan(resources.getColor(R.color.blue_text_color)),
                                6,
                                6 + edtSearch.text.length,
                                Spanned.SPAN_INCLUSIVE_INCLUSIVE
                            )
                        } else {
                            builder.setSpan(
                                ForegroundColorSpan(resources.getColor(R.color.blue_text_color)),
                                27,
                                27 + edtSearch.text.length,
                                Spanned.SPAN_INCLUSIVE_INCLUSIVE
                            )
                        }
                        tvSearchTips.text = builder
                    }
                }
            } else {
                // A null delivery leaves the list empty without changing the tip or list
                // visibility.
                mChatListData.clear()
            }
            // The adapter is notified on every branch, because the backing list was cleared at the
            // start of this observer.
            mSearchChatAdapter?.notifyDataSetChanged()
        }
    }

    override fun onResume() {
        super.onResume()
        // The search box gets focus each time the screen resumes, ready for typing.
        mViewBinding?.edtSearch?.requestFocus()
    }
}
