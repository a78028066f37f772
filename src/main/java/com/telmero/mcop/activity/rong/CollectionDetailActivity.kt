/*
 * Shows one saved item from the collection list. init reads the title, text and picture URL from
 * the launching intent into fields, and initView then fills the layout from those fields. A
 * non-empty picture URL selects image mode: Glide loads the URL into the image view and the
 * scrolling text area is hidden. Otherwise the text area is shown instead. initData must run
 * before initView, because the views are filled only from the fields.
 */
package com.telmero.mcop.activity.rong

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import com.allen.library.SuperTextView
import com.bumptech.glide.Glide
import com.telmero.mcop.R
import com.telmero.mcop.activity.BaseActivity

/**
 * description 我的收藏 - 详情
 */
class CollectionDetailActivity : BaseActivity() {
    companion object {
        /**
         * Intent extra keys a caller uses to pass the item into this screen.
         */
        val MESSAGE_CONTENT = "messageContent"
        val PICTURE_URL = "pictureUrl"
        val TITLE_TIPS = "titleTips"
        val MESSAGE_ID = "messageId"
    }

    private var mMessageContent: String? = null
    private var mPictureUrl: String? = null
    private var mTitleTips: String? = null

    override fun getContentViewResId(): Int {
        return R.layout.activity_collection_detail
    }

    override fun init(savedInstanceState: Bundle?) {
        initData()
        initView()
    }

    private fun initData() {
        mMessageContent = intent.getStringExtra(MESSAGE_CONTENT)
        mPictureUrl = intent.getStringExtra(PICTURE_URL)
        mTitleTips = intent.getStringExtra(TITLE_TIPS)
    }

    private fun initView() {
        val superTextView = findViewById<SuperTextView>(R.id.tv_super_text)
        superTextView.setLeftImageViewClickListener { finish() }

        val tvTitleTips = findViewById<TextView>(R.id.tv_title_tips)
        tvTitleTips.text = mTitleTips
        val svScrollView = findViewById<NestedScrollView>(R.id.sv_scroll_view)
        val iContent = findViewById<ImageView>(R.id.iv_picture)

        // These two visibilities are always opposite, so exactly one of the text area and the
        // image is shown.
        svScrollView.visibility = if (TextUtils.isEmpty(mPictureUrl)) View.VISIBLE else View.GONE
        iContent.visibility = if (TextUtils.isEmpty(mPictureUrl)) View.GONE else View.VISIBLE

        // The text view is filled only when the URL is empty and the text is not; every other case
        // takes the Glide branch.
        if (TextUtils.isEmpty(mPictureUrl) && !TextUtils.isEmpty(mMessageContent)) {
            val tvMessageContent = findViewById<TextView>(R.id.tv_message_content);
            tvMessageContent.text = mMessageContent
        } else {
            Glide.with(this).load(mPictureUrl).into(iContent)
        }
    }
}
