/*
 * Shows the messages from one conversation that match a search term and opens that conversation
 * when a result is tapped. onCreate binds the views, then initView sets up the list, adapter and
 * click handler, and only then does initData read the intent extras and start the search. That
 * order matters because initData hands the search words to the adapter that initView creates. The
 * RongIMClient callback fills listContent, the list passed to the adapter, and then refreshes the
 * adapter.
 */
package com.telmero.mcop.activity.contact

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import com.allen.library.SuperTextView
import com.telmero.mcop.R
import com.telmero.mcop.adapter.contact.SearchUserRecentContentAdapter
import com.telmero.mcop.utils.rongyun.RongyunSdkUtil
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import java.util.ArrayList
import java.util.Locale

class ContactRecentSearchContentActivity : AppCompatActivity() {

    var titleName    : String? = ""
    var searchWords  : String? = ""
    var targetId     : String? = ""
    /**
     * Holds the search results shown by the adapter; it is cleared before each search and filled
     * only by a successful callback.
     */
    private val listContent: MutableList<Message>  = ArrayList<Message>()
    private var contentAdapter: SearchUserRecentContentAdapter? = null
    var conversationType: Conversation.ConversationType? = null

    @JvmField
    @BindView(R.id.tv_super_text)
    var tvSuperText : SuperTextView? = null

    @JvmField
    @BindView(R.id.rv_content)
    var rvContent : RecyclerView? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_search_recent_contact_content)

        ButterKnife.bind(this)

        initView()

        initData()
    }

    fun initData() {
        var mConversationType : String?
        if (intent.hasExtra("type")) {
            mConversationType = intent.getStringExtra("type")

            if (mConversationType != null) {
                // valueOf throws IllegalArgumentException when the upper-cased text matches no
                // ConversationType, for example "private" becomes PRIVATE.
                conversationType = Conversation.ConversationType.valueOf(mConversationType.uppercase(Locale.US))
            }

            searchWords  = intent?.getStringExtra("searchWords")
            targetId     = intent?.getStringExtra("targetId")
            titleName    = intent.getStringExtra("titleName")

            tvSuperText?.centerTextView?.let {
                it.text = titleName
            }

            // The adapter receives the words here because it already exists; calling initData
            // first would leave contentAdapter null and skip this.
            contentAdapter?.setSearchWords(searchWords)

            searchMessages()
        }
    }

    fun initView() {
        tvSuperText?.leftIconIV?.let {
            it.setOnClickListener{
                finish()
            }
        }

        contentAdapter = SearchUserRecentContentAdapter(listContent, this)

        rvContent?.let {
            it.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(this)
            it.addItemDecoration(androidx.recyclerview.widget.DividerItemDecoration(this, LinearLayoutManager.VERTICAL))
            it.overScrollMode = View.OVER_SCROLL_NEVER
            it.adapter = contentAdapter
        }

        // Opens the conversation using the tapped message's own target and type, and passes its
        // sentTime along.
        contentAdapter?.setOnItemClickListener { adapter, view, position ->
            val message = adapter.data[position] as Message

            RongyunSdkUtil.toConversationActivity(this, message.targetId, "", message.conversationType, message.sentTime)
        }
    }

    private fun searchMessages() {
        // Clearing first keeps results from an earlier search from being appended to.
        listContent.clear()
        RongIMClient.getInstance().searchMessages(conversationType, targetId, searchWords, 0, 0, object : RongIMClient.ResultCallback<List<Message>>() {
            override fun onSuccess(messages: List<Message>) {
                listContent.addAll(messages)
                contentAdapter?.notifyDataSetChanged()
            }

            // On error the list, cleared before the call, stays empty.
            override fun onError(e: RongIMClient.ErrorCode) {
                contentAdapter?.notifyDataSetChanged()
            }
        })
    }
}
