package com.telmero.f_home.ui.view.noticecenterview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.fragment.app.Fragment

import com.google.gson.Gson
import com.telmero.f_home.R
import com.telmero.f_home.databinding.ViewNoticeCenterBinding
import com.telmero.f_home.impl.NoticeAppPositionInterface
import com.telmero.f_home.model.HomeMenuListModel
import com.telmero.f_home.ui.view.MainListView
import com.telmero.libcommon.utils.UrlUtils
import com.telmero.librouter.RouterUtils
import com.qmuiteam.qmui.widget.QMUITabSegment

/**
 * 通知公告中心: the NOTICE section of the home and apps tabs. One tab per entry of the section's
 * appList: noticeType "media" pages a MediaCenterFragment, any other a NoticeFragment, both on the
 * entry's first child url (NoticeActivity opens the same pages in full from "more"). Without a
 * section there is nothing to show and the view stays gone.
 */
class NoticeCenterView @JvmOverloads constructor(
    context: Context,
    private val mFragment: Fragment? = null,
    private val mData: HomeMenuListModel.BodyDTO.ResourcesListDTO? = null,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), MainListView {

    private val TYPE_MEDIA = "media"
    private val mBinding = ViewNoticeCenterBinding.inflate(LayoutInflater.from(context), this, true)
    private var mFragments: MutableList<Fragment> = arrayListOf()
    private val mGson = Gson()
    private var mOnMoreClickListener: OnMoreClickListener? = null

    init {
        if (mData?.appList.isNullOrEmpty() || mFragment == null) {
            visibility = View.GONE
        } else {
            mBinding.apply {
                // Each section gets its own pager id, so the pages of two sections in one host
                // fragment never land in the same container.
                vpNotice.id = View.generateViewId()
                showPages()
                tsNoticeTitle.setDefaultNormalColor(resources.getColor(R.color.color_A6000000))
                tsNoticeTitle.setDefaultSelectedColor(resources.getColor(R.color.colorPrimary))
                tsNoticeTitle.mode = if (mFragments.size <= 3) QMUITabSegment.MODE_FIXED else QMUITabSegment.MODE_SCROLLABLE
                tsNoticeTitle.setupWithViewPager(vpNotice)
                // "More" opens the notice center on the current tab and its current sub-tab; the
                // section goes along as JSON, which NoticeActivity reads back from "data".
                tvMore.setOnClickListener {
                    val page = vpNotice.currentItem
                    val appListPosition = (mFragments.getOrNull(page) as? NoticeAppPositionInterface)?.appListPosition ?: 0
                    mOnMoreClickListener?.onClick(mGson.toJson(mData), page, appListPosition)
                }
            }
        }
    }

    /** Pages a new set of tab fragments, which load their lists afresh. */
    private fun showPages() {
        val fragments: MutableList<Fragment> = arrayListOf()
        val titles: MutableList<String> = arrayListOf()
        // Only the first notice page keeps its list in the NOTICE_LIST_DTO cache, which it empties
        // on every reply.
        var isFirstNoticePage = true
        mData?.appList?.forEach { item ->
            titles.add(item.name)
            // A tab with sub-tabs opens on its first sub-tab's url.
            val page = item.appList?.firstOrNull() ?: item
            val json = mGson.toJson(item)
            if (item.noticeType == TYPE_MEDIA) {
                fragments.add(RouterUtils.MediaCenterRouter.getMediaCenterFragment(page.redirectUrl, json))
            } else {
                val url = UrlUtils.getExtraParams(page.redirectUrl, page.extraParams)
                fragments.add(RouterUtils.NoticeRouter.getNoticeFragment3(url, isFirstNoticePage, json))
                isFirstNoticePage = false
            }
        }
        mFragments = fragments
        mBinding.vpNotice.offscreenPageLimit = fragments.size
        mBinding.vpNotice.adapter = NoticeTitleAdapter(mFragment?.childFragmentManager, fragments, titles)
    }

    /** Reloads every tab's list (after the notice center was left), staying on the same tab. */
    fun refreshListData() {
        if (mFragments.isEmpty()) return
        val page = mBinding.vpNotice.currentItem
        showPages()
        mBinding.tsNoticeTitle.notifyDataChanged()
        mBinding.vpNotice.currentItem = page
    }

    /** The notice tabs show no counts, so there is nothing to fetch. */
    override fun getAllNoticeNum() {}

    override fun expandApp() {}

    fun setOnMoreClickLister(listener: OnMoreClickListener) {
        mOnMoreClickListener = listener
    }

    interface OnMoreClickListener {
        /**
         * @param title the section as JSON (passed on as NoticeActivity's "data")
         * @param pagePosition the selected tab
         * @param appListPosition the selected sub-tab of that tab
         */
        fun onClick(title: String?, pagePosition: Int, appListPosition: Int)
    }

    /** Told by a NoticeFragment when the user has opened (and so read) one of its notices. */
    interface OnNotifyNumChange {
        fun onNumChange()
    }
}
