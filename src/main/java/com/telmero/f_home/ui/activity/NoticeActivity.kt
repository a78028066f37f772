/*
 * Hosts a tabbed ViewPager of notice and media-center fragments built from one menu entry passed
 * in as JSON. initData must run before initView, because initView and initTabLayout read the mData
 * and positions that initData sets. initTabLayout turns each appList entry into a fragment through
 * RouterUtils and wraps the fragments with the titles in NoticeTitleAdapter. That adapter feeds
 * both the pager and the QMUI tab segment. mPagePosition picks the opening page, and
 * mAppListPosition reaches only that page's fragment.
 */
package com.telmero.f_home.ui.activity

import com.alibaba.android.arouter.facade.annotation.Route
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.google.gson.Gson
import com.telmero.f_home.R
import com.telmero.f_home.databinding.ActivityNoticeBinding
import com.telmero.f_home.model.HomeMenuListModel
import com.telmero.f_home.ui.fragment.mediacenterfragment.MediaCenterFragment
import com.telmero.f_home.ui.fragment.noticefragment.NoticeFragment
import com.telmero.f_home.ui.view.noticecenterview.NoticeTitleAdapter
import com.telmero.f_home.viewmodel.NoticePageViewModel
import com.telmero.libbase.base.BaseActivity
import com.telmero.libcommon.utils.UrlUtils
import com.telmero.librouter.RouterUtils
import com.telmero.libutils.CommonUtils
import com.qmuiteam.qmui.widget.QMUITabSegment

/**
 * 公告模块容器Acitivy
 **/
@Route(path = "/home/noticeactivity")
class NoticeActivity : BaseActivity<ActivityNoticeBinding, NoticePageViewModel>() {
    /**
     * Unqualified TYPE_MEDIA inside the class resolves to the instance property below, which holds
     * the same "media" value.
     */
    companion object {
        // tab值,中心服务
        const val TYPE_MEDIA = "media"
        // tab值,通知公告
        const val TYPE_NOTICE = "notice"
    }

    // tab值,中心服务
    val TYPE_MEDIA = "media"

    // 默认选中第几个
    var mPagePosition = 0
    // 二级tab 默认选中第几个
    var mAppListPosition = 0
    // 所需数据
    private var mData: HomeMenuListModel.BodyDTO.ResourcesListDTO? = null

    private val mGson = Gson()
    /**
     * Filled in appList order, the same order as mTitles, so index i in both lists describes the
     * same entry.
     */
    private var mFragments: MutableList<Fragment>? = mutableListOf()
    private val mTitles: MutableList<String> = mutableListOf()
    var mAdapter: NoticeTitleAdapter? = null


    override fun onCreateViewBinding(): ActivityNoticeBinding {
        return ActivityNoticeBinding.inflate(layoutInflater)
    }

    override fun onCreateViewModel(): NoticePageViewModel {
        return ViewModelProvider(this).get(NoticePageViewModel::class.java)
    }

    override fun initData(savedInstanceState: Bundle?) {
        // With no "data" extra, Gson returns null for the null string, so no titles or fragments
        // are built.
        val stringExtra = intent.getStringExtra("data")
        mPagePosition = intent.getIntExtra("pagePosition", 0)
        mAppListPosition = intent.getIntExtra("appListPosition", 0)
        mData = mGson.fromJson(stringExtra, HomeMenuListModel.BodyDTO.ResourcesListDTO::class.java)
    }

    override fun initView() {
        mViewBinding?.run {
            vBack.setOnClickListener { finish() }
            //初始化适配数据
            if (mData != null) {
                mData!!.appList.forEach { item ->
                    mTitles.add(item.name)
                }
            }
            initTabLayout()
        }
    }

    override fun subscribeUi() {
        mViewBinding?.run {
        }
    }

    private fun initTabLayout() {
        mData ?: return
        // Each entry yields exactly one fragment.
        mData!!.appList.forEachIndexed { index, item ->
            var redirectUrl = item.redirectUrl
            var extraParams = item.extraParams
            // Example: with mPagePosition 1 and mAppListPosition 2, entry 1 opens its second-level
            // tab 2 and every other entry opens tab 0.
            val currentItem = if (mPagePosition == index) mAppListPosition else 0
            // Any noticeType other than "media" falls to the notice branch.
            if (item.noticeType.equals(TYPE_MEDIA)) {

                if (item.appList != null && item.appList.isNotEmpty()) {
                    // Only the first child's redirectUrl is used, and the media branch never
                    // applies extraParams.
                    redirectUrl = item.appList[0].redirectUrl
                }
                val json = mGson.toJson(item)
                // 媒介中心
                val mediaCenterFragment = RouterUtils.MediaCenterRouter
                    .getMediaCenterFragment(
                        redirectUrl,
                        true,
                        currentItem,
                        json
                    ) as MediaCenterFragment

                mFragments?.add(mediaCenterFragment)
            } else {

                // 通知公告
                if (item.appList != null && item.appList.isNotEmpty()) {
                    // The first child's URL and extraParams are taken together, so they always
                    // come from the same entry.
                    redirectUrl = item.appList[0].redirectUrl
                    extraParams = item.appList[0].extraParams
                }
                val url = UrlUtils.getExtraParams(redirectUrl, extraParams)
                val json = mGson.toJson(item)
                // The cast throws if the router returns anything other than a NoticeFragment.
                val noticeFragment = RouterUtils.NoticeRouter
                    .getNoticeFragment(
                        url,
                        true,
                        true,
                        currentItem,
                        json
                    ) as NoticeFragment
                mFragments?.add(noticeFragment)
            }
        }
        mAdapter = NoticeTitleAdapter(
            supportFragmentManager,
            mFragments,
            mTitles
        )

        mViewBinding?.run {
            // With both colours white, tab text colour does not change on selection.
            tsNoticeTitle.setDefaultNormalColor(resources.getColor(R.color.white))
            tsNoticeTitle.setDefaultSelectedColor(resources.getColor(R.color.white))
            mAdapter?.let {
                // Example: three entries give fixed tabs, and four give scrollable ones.
                if (it.count <= 3) {
                    tsNoticeTitle.mode = QMUITabSegment.MODE_FIXED
                } else {
                    tsNoticeTitle.mode = QMUITabSegment.MODE_SCROLLABLE
                }
                // Keeps every page alive, so switching tabs never recreates a fragment.
                vpNotice.offscreenPageLimit = it.count
                vpNotice.adapter = mAdapter
                tsNoticeTitle.setupWithViewPager(mViewBinding?.vpNotice, true)
                // Set after setupWithViewPager so the tab segment follows the selection, and
                // ViewPager clamps an out-of-range position to the last page.
                vpNotice.currentItem = mPagePosition
                vpNotice.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                    override fun onPageScrolled(
                        position: Int,
                        positionOffset: Float,
                        positionOffsetPixels: Int
                    ) {
                    }

                    override fun onPageSelected(position: Int) {
                        // Runs on every page change, whether the user swipes or taps a tab.
                        CommonUtils.hideKeyboard(this@NoticeActivity)
                    }

                    override fun onPageScrollStateChanged(state: Int) {
                    }
                })
            }
        }
    }
}
