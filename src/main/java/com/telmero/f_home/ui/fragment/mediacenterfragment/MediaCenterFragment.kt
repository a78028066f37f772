/*
 * Shows a paged news list from MediaCenterViewModel, with an optional tab strip built from
 * AppListDTO entries whose redirect URLs replace the data URL. initData reads the arguments, and
 * initView builds the tabs, the adapter, click routing and a skeleton placeholder. The first fetch
 * comes from requestData or setUserVisibleHint, and the hasRequestData flag limits it to once. The
 * observer in subscribeUi then fills mMediaList and sets the load-more state. Only load-more mode
 * advances the page number; otherwise every reply ends load-more.
 */
package com.telmero.f_home.ui.fragment.mediacenterfragment

import com.alibaba.android.arouter.facade.annotation.Route
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.ethanhua.skeleton.Skeleton
import com.ethanhua.skeleton.SkeletonScreen
import com.google.gson.Gson
import com.telmero.f_home.R
import com.telmero.f_home.databinding.FragmentMediaCenterBinding
import com.telmero.f_home.impl.NoticeAppPositionInterface
import com.telmero.f_home.model.MediaCenterModel
import com.telmero.f_home.viewmodel.MediaCenterViewModel
import com.telmero.libbase.base.BaseFragment2
import com.telmero.libcommon.model.DaoEntity.AppListDTO
import com.telmero.libcommon.utils.UrlUtils
import com.telmero.libcommon.utils.UserUtils
import com.telmero.librouter.RouterUtils
import java.net.URL

@Route(path = "/home/mediacenterfragment")
class MediaCenterFragment : BaseFragment2<FragmentMediaCenterBinding, MediaCenterViewModel>(),
    NoticeAppPositionInterface {

    companion object {
        /**
         * Sent as size when isNeedLoadMore is false.
         */
        private const val NORMAL_PAGE_SIZE = 4//一般首页显示4条
        /**
         * Sent as size in load-more mode, and a reply with exactly this many items keeps load-more
         * open.
         */
        private const val LOAD_MORE_PAGE_SIZE = 20//加载更多时请求20条
    }

    /**
     * This same instance is the adapter's data, so editing it and then calling
     * notifyDataSetChanged redraws the rows.
     */
    private val mMediaList = mutableListOf<MediaCenterModel.BodyDTO.NewsListDTO>()
    private val mGson = Gson()
    private var mMediaCenterAdapter: MediaCenterAdapter? = null
    private var mDataUrl: String? = null
    /**
     * Starts at 1, goes back to 1 on a tab change, and rises only in load-more mode after a
     * non-null page arrives.
     */
    private var mPage = 1//数据请求页码
    /**
     * Set just before a request is sent, so the visibility paths do not fetch a second time.
     */
    private var hasRequestData = false//标志数据是否请求过了

    private var isNeedLoadMore = false//false:一般首页 true：媒体中心

    private var mHeadLineListSkeleton: SkeletonScreen? = null

    private var mAppList: List<AppListDTO>? = null
    /**
     * Tab index from the arguments, or the last tab chosen; getAppListPosition reports it.
     */
    private var mAppListPosition: Int = 0

    /**
     * Set in initView, so a visibility hint that arrives before the views exist sends no request.
     */
    private var isViewCreate = false

    override fun onCreateViewBinding(inflater: LayoutInflater, parent: ViewGroup?): FragmentMediaCenterBinding {
        return FragmentMediaCenterBinding.inflate(inflater, parent, false)
    }

    override fun onCreateViewModel(): MediaCenterViewModel {
        return ViewModelProvider(this).get(MediaCenterViewModel::class.java)
    }

    override fun subscribeUi() {
        mViewModel?.noticeListLiveData?.observe(this, Observer { data ->
            if (mPage == 1) {
                mHeadLineListSkeleton?.hide()
            }
            // A null list ends load-more but keeps the items already shown.
            if (data?.newsList == null) {
                //没有数据了，设置加载结束
                mMediaCenterAdapter?.loadMoreEnd()
            } else {
                // A page-1 reply, such as the first one after a tab switch, replaces the list
                // instead of appending to it.
                if (mPage == 1) {
                    mMediaList.clear()
                }
                if (isNeedLoadMore) {
                    // After the first reply mPage is 2, so the next load-more call asks for page
                    // 2.
                    mPage += 1
                }
                mMediaList.addAll(data.newsList)
                // In load-more mode 20 items mean more may follow, while 13 items end loading.
                // Outside that mode loading always ends.
                if (isNeedLoadMore && data.newsList.size == LOAD_MORE_PAGE_SIZE) {
                    mMediaCenterAdapter?.loadMoreComplete()
                    mMediaCenterAdapter?.notifyDataSetChanged()
                } else {
                    mMediaCenterAdapter?.loadMoreEnd()
                    // Both branches refresh the list explicitly after updating the load state.
                    mMediaCenterAdapter?.notifyDataSetChanged()
                }
            }
        })
    }

    override fun initData(savedInstanceState: Bundle?) {
        mDataUrl = arguments?.getString("url")
        isNeedLoadMore = arguments?.getBoolean("isNeedLoadMore", false) ?: false
        mAppListPosition = arguments?.getInt("appListPosition", 0) ?: 0

        // A missing "data" string makes Gson return null, which leaves mAppList null and hides the
        // tabs.
        val appListDTO = mGson.fromJson(arguments?.getString("data"), AppListDTO::class.java)
        mAppList = appListDTO?.appList

    }

    override fun initView() {
        isViewCreate = true
        mViewBinding?.apply {
            //只有媒体中心才显示背景
            vTopBg.isVisible = isNeedLoadMore

            // A null list reaches the elvis branch below, and an empty list hides the tabs here.
            mAppList?.apply {
                if (isEmpty()) {
                    //不需要显示tab
                    stlSegment.isVisible = false
                } else {
                    stlSegment.isVisible = true
                    stlSegment.setTabMode(0)
                    forEach {
                        stlSegment.addTab(it.name)
                    }

                    //默认选中第一个
                    if (mAppListPosition == 0) {
                        stlSegment.selectTab(0)
                    }
                    // Switching tabs resets the page and swaps the URL before requesting, so the
                    // page-1 reply clears the old tab's items.
                    stlSegment.onTabSelected = {
                        val item = mAppList?.get(it)
                        if (item != null) {
                            mAppListPosition = it
                            mPage = 1
                            mDataUrl = item.redirectUrl
                            requestData2()
                        }
                    }
                    if (mAppListPosition > 0) {
                        stlSegment.selectTab(mAppListPosition)
                    }
                }
            } ?: let {
                //不需要显示tab
                stlSegment.isVisible = false
            }

            mMediaCenterAdapter = MediaCenterAdapter(
                R.layout.view_media_center,
                mMediaList
            )
            rvMediaList.adapter = mMediaCenterAdapter

            rvMediaList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            mMediaCenterAdapter?.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
                override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                    // The bounds check ignores stale positions. The item's URL plus the extra
                    // parameters opens in a web page whose title and share text are the item title
                    // and whose share image is the item image.
                    if (position >= 0 && mMediaList.size > position) {
                        RouterUtils.WebRouter.startWebActivityWithShare(
                            UrlUtils.addExtraParam(mMediaList[position]?.url),
                            "",
                            RouterUtils.WebRouter.TYPE_TITLE_BAR_BACK_WITH_SHARE_ICON,
                            mMediaList[position]?.title,
                            mMediaList[position]?.title,
                            mMediaList[position]?.image
                        )
                    }
                }
            })

            if (isNeedLoadMore) {
                // Paging is enabled only in media-center mode, and each call fetches the current
                // mPage.
                mMediaCenterAdapter?.setOnLoadMoreListener({
                    requestData2()
                })
            }
            // Skeleton with 20 placeholder rows. An exception is swallowed and leaves the skeleton
            // null, so the later hide call does nothing.
            showSkeletonView()
        }
    }

    override fun requestData() {
        super.requestData()
        // Fetches only if the fragment is marked visible and has not fetched yet.
        if (userVisibleHint && !hasRequestData) {
            requestData2()
        }
    }


    /**
     * Takes effect only if called before initView, because the tabs are built from mAppList there.
     */
    fun setAppList(appList: List<AppListDTO>?) {
        mAppList = appList
    }

    /**
     * 请求数据
     */
    fun requestData2() {
        mViewModel?.apply {
            // An empty URL returns before the flag is set, so a later visibility change can retry.
            if (TextUtils.isEmpty(mDataUrl)) {
                return@apply
            }
            hasRequestData = true
            requestNoticeList(
                getUrl(),
                getExtraParamMap()
            )
        }
    }

    /**
     * 显示骨架屏
     */
    private fun showSkeletonView() {
        try {
            mViewBinding?.apply {
                mHeadLineListSkeleton =
                    Skeleton.bind(rvMediaList)
                        .adapter(mMediaCenterAdapter)
                        .load(R.layout.skeleton_media_center_list_item)
                        .shimmer(false)
                        .count(20)
                        .show()
            }
        } catch (e: Exception) {

        }
    }

    private fun getUrl() = URL(mDataUrl).path

    /**
     * Adds page, size and userId to the map from UrlUtils, and userId is null when no local user
     * is set.
     */
    private fun getExtraParamMap() = UrlUtils.getExtraParamMap(mDataUrl).apply {
        put("page", mPage)
        put(
            "size",
            if (isNeedLoadMore) LOAD_MORE_PAGE_SIZE else NORMAL_PAGE_SIZE
        )
        put("userId", UserUtils.mlocalUser?.id)
    }


    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Repeats the body of requestData2 inline, with the added condition that the views already
        // exist.
        if (isVisibleToUser && !hasRequestData && isViewCreate) {
            mViewModel?.apply {
                if (TextUtils.isEmpty(mDataUrl)) {
                    return@apply
                }
                hasRequestData = true
                requestNoticeList(
                    getUrl(), getExtraParamMap()
                )
            }
        }
    }


    override fun getAppListPosition(): Int {
        return mAppListPosition
    }
}
