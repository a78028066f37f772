/*
 * Shows a paged news list for one tab, with a banner header and a skeleton placeholder, and loads
 * it only once the tab is first seen by the user. setUserVisibleHint and onCreateView share
 * hasLazyLoad and needLoadData, so initData runs exactly once, whichever of the two comes last.
 * initData reads the arguments from newInstance and calls getTitlesResp. Each successful page
 * either replaces the list and banner (page one) or appends to the list. Swipe-refresh resets the
 * tab's page counter, and the adapter's load-more footer asks for the next page.
 */
package com.telmero.mcop.fragment.headline.headline_common

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import cn.bingoogolapple.bgabanner.BGABanner
import cn.bingoogolapple.bgabanner.BGALocalImageSize
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.ethanhua.skeleton.Skeleton
import com.ethanhua.skeleton.SkeletonScreen
import com.telmero.libutils.JsonUtils
import com.telmero.mcop.R
import com.telmero.mcop.activity.webview.WebViewSimpleActivity
import com.telmero.mcop.adapter.headline.HeadLineAdapter
import com.telmero.mcop.network.core.SystemService
import com.telmero.mcop.network.core.callback.ResultCallback
import com.telmero.mcop.network.web.entity.ErrorMsg
import com.telmero.mcop.network.web.response.NewsDictionaryResp
import com.telmero.mcop.network.web.response.TitlesResp
import com.telmero.mcop.utils.ActivityIntentUtils
import com.telmero.mcop.utils.LogUtil
import com.telmero.mcop.utils.StringUtil
import com.telmero.mcop.utils.ToastUtil
import com.telmero.mcop.view.RoundConorImageView
import okhttp3.Call
import java.util.ArrayList
import kotlin.math.ceil

/**
 * 新闻入口 -- 通用标题
 */
class HeadlineCommonFragment2 : Fragment(), BGABanner.Adapter<ImageView, String?> {
    private var tabIndex: Int? = 0
    /**
     * Holds the next page number to request for each tab, indexed like tabTypeList; this fragment
     * only reads and writes the slot at tabIndex.
     */
    private var tabPages: IntArray? = null
    /**
     * Per-tab flag, parallel to tabPages, that getTitlesResp checks before sending any request.
     */
    private var hasMore: BooleanArray? = null
    /**
     * Backing list handed to HeadLineAdapter, so changes here show only after
     * notifyDataSetChanged.
     */
    private val headlineList: MutableList<TitlesResp.RowsBean?> = ArrayList()
    private var mHeadLineListSkeleton: SkeletonScreen? = null
    private var headlineAdapter: HeadLineAdapter? = null
    private var thatView: View? = null
    private var headlineHeader: View? = null
    private var loadMoreList: RecyclerView? = null
    private var swipeRefreshLayout: SwipeRefreshLayout? = null
    private var mContentBanner: BGABanner? = null
    private var bannerBg: View? = null
    /**
     * Image URLs of the banner, refilled only when page one arrives.
     */
    var titleImageList: MutableList<String> = ArrayList()
    private val indexImageViews: MutableList<View> = ArrayList()
    private var tabTypeList: List<NewsDictionaryResp.NEWSTYPEBean>? = null //标签类型列表集合
    /**
     * Set once loading has been started, so later visibility changes do not reload.
     */
    private var hasLazyLoad = false
    /**
     * Remembers a load requested before the view existed, so onCreateView can start it.
     */
    private var needLoadData = false


    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // The hint can arrive before onCreateView; in that case the load is deferred through
        // needLoadData instead of touching views that do not exist yet.
        if (userVisibleHint && !hasLazyLoad) {
            hasLazyLoad = true
            if (view != null) {
                needLoadData = false
                initData()
            } else {
                needLoadData = true
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        thatView = inflater.inflate(R.layout.headline_common_fragment, container, false)
        headlineHeader = inflater.inflate(R.layout.headline_header, null)
        bannerBg = thatView?.findViewById(R.id.v_banner_bg)
        // Order matters: the banner lives in headlineHeader, which must be inflated first, and
        // showSkeletonView needs the list and adapter that initRefreshAndLoadMore creates.
        initBanner()
        initRefreshAndLoadMore()
        showSkeletonView()
        if (needLoadData) {
            hasLazyLoad = true
            needLoadData = false
            initData()
        }
        return thatView
    }

    fun initData() {
        // Without arguments this becomes null, and getTitlesResp then sends no request.
        tabIndex = arguments?.getInt("tabIndex")
        tabTypeList = JsonUtils.jsonToList(arguments?.getString("tabTypeList"), NewsDictionaryResp.NEWSTYPEBean::class.java)
        if (tabTypeList != null) {
            // Every tab starts at page 1 with more pages assumed; if the JSON gives no list, both
            // arrays stay null and the refresh below does nothing.
            tabPages = IntArray(tabTypeList!!.size)
            hasMore = BooleanArray(tabTypeList!!.size)
            if (tabPages != null) {
                for (i in 0 until tabPages!!.size) {
                    tabPages!![i] = 1
                    hasMore!![i] = true
                }
            }
        }
        getTitlesResp(TYPE_REFRESH)
    }

    private fun showSkeletonView() {
        // Any exception while binding is ignored, leaving mHeadLineListSkeleton null so the later
        // hide call is skipped.
        try {
            mHeadLineListSkeleton = Skeleton.bind(loadMoreList)
                .adapter(headlineAdapter)
                .load(R.layout.skeleton_headline_list_item)
                .shimmer(false)
                .count(10)
                .show()
        } catch (e: Exception) {
        }
    }

    fun initRefreshAndLoadMore() {
        swipeRefreshLayout = thatView?.findViewById<View>(R.id.refresh_loadMore) as SwipeRefreshLayout?
        swipeRefreshLayout?.setColorSchemeResources(
            R.color.colorAccent,
            R.color.colorPrimaryDark,
            R.color.colorPrimary
        )
        swipeRefreshLayout?.setOnRefreshListener {
            // After 500 ms the current tab restarts at page 1 with hasMore true; the reset is
            // needed because a finished tab would otherwise block the refresh request.
            swipeRefreshLayout?.postDelayed({
                if (tabPages != null && tabIndex != null) {
                    tabPages!![tabIndex!!] = 1
                }
                if (hasMore != null && tabIndex != null) {
                    hasMore!![tabIndex!!] = true
                }
                getTitlesResp(TYPE_REFRESH)
            }, 500)
        }
        loadMoreList = thatView?.findViewById<View>(R.id.headline_list) as RecyclerView?
        if (context != null) headlineAdapter = HeadLineAdapter(headlineList, requireContext())
        headlineAdapter?.addHeaderView(headlineHeader)
        headlineAdapter?.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                // Rows without a URL open nothing.
                if (StringUtil.isEmpty(headlineList?.get(position)?.getUrl())) return
                ActivityIntentUtils.toWebViewActivity(
                    context,
                    headlineList?.get(position)?.getUrl(),
                    requireContext().resources.getString(R.string.headline_detail),
                    WebViewSimpleActivity.TYPE_TITLE_BAR_BACK
                )
            }
        })
        // Each footer trigger requests the page stored in tabPages for the current tab.
        headlineAdapter?.setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener { getTitlesResp(TYPE_LOAD_MORE) }, loadMoreList)
        loadMoreList?.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        loadMoreList?.adapter = headlineAdapter
    }

    fun initBanner() {
        mContentBanner = headlineHeader?.findViewById<View>(R.id.headline_banner) as BGABanner?
        BGALocalImageSize(720, 1280, 320f, 640f)
        mContentBanner?.setDelegate { banner, itemView, model, position ->
            LogUtil.i("", "点击了第" + (position + 1) + "页")
            // The banner position is used directly as an index into headlineList.
            ActivityIntentUtils.toWebViewActivity(
                activity,
                headlineList[position]!!.url,
                activity?.resources?.getString(R.string.headline_detail),
                WebViewSimpleActivity.TYPE_TITLE_BAR_BACK
            )
        }
        mContentBanner?.setAutoPlayAble(true)
        mContentBanner?.setPageChangeDuration(1000)
    }

    /**
     * Loads the banner model URL into the page view, showing the banner mipmap while loading and
     * on failure, cropped to fill.
     */
    override fun fillBannerItem(
        banner: BGABanner, itemView: ImageView, model: String?,
        position: Int
    ) {
        Glide.with(itemView.context)
            .load(model)
            .apply(
                RequestOptions()
                    .placeholder(R.mipmap.banner)
                    .error(R.mipmap.banner)
                    .dontAnimate()
                    .centerCrop()
            )
            .into(itemView)
    }

    /**
     * 轮播和标题
     */
    fun getTitlesResp(loadType: Int) {
        // Requests run only while the current tab still has pages left. Once hasMore is false,
        // a load-more ends the footer here and a refresh returns without calling back.
        if (tabIndex?.let { hasMore?.get(it) } == true) {
            if (tabPages == null || tabTypeList == null) return
            val instance = SystemService.getInstance()
            instance.getTitlesList(
                tabPages!![tabIndex!!], tabTypeList!![tabIndex!!].value,
                object : ResultCallback<TitlesResp?>() {
                    override fun onSuccess(titlesResp: TitlesResp?) {
                        if (titlesResp != null && titlesResp.rows != null && titlesResp.rows!!.size > 0) {
                            // A counter still at 1 means this reply is the first page, so old rows
                            // and banner data are dropped before anything is added.
                            if (tabPages!![tabIndex!!] == 1) {
                                headlineList?.clear()
                                titleImageList?.clear()
                                indexImageViews?.clear()
                                // The banner takes the images of up to the first three rows of
                                // page one. Each banner position therefore matches the same index
                                // in headlineList.
                                for (i in 0 until minOf(3, titlesResp.rows!!.size)) {
                                    titleImageList?.add(titlesResp.rows!![i].image)
                                }
                                // One RoundConorImageView per banner image, created only while
                                // attached to an activity.
                                for (i in 0 until titleImageList!!.size) {
                                    if (activity != null) {
                                        val view = RoundConorImageView(activity as Context)
                                        indexImageViews.add(view)
                                    }
                                }
                                // The empty strings are banner tips, one for each image,
                                // keeping the lists the same length.
                                mContentBanner?.setData(indexImageViews, titleImageList, List(titleImageList.size) { "" })
                                // Replaces the banner adapter on every first-page load; it fits
                                // each image inside the view with the same placeholder and error
                                // image.
                                mContentBanner?.setAdapter { banner, itemView, model, position ->
                                    if (itemView != null) {
                                        Glide.with(thatView!!.context)
                                            .load(model)
                                            .apply(
                                                RequestOptions()
                                                    .placeholder(R.mipmap.banner)
                                                    .error(R.mipmap.banner)
                                                    .dontAnimate()
                                                    .fitCenter()
                                            )
                                            .into(itemView as ImageView)
                                    }
                                }
                            }
                            // The counter advances only on a non-empty success, so a failed or
                            // empty reply asks for the same page again next time.
                            tabPages!![tabIndex!!]++
                            val maxPage = ceil((titlesResp.total / 10.toDouble())).toInt()
                            // tabPages holds the next page to request, so the last page is still pending
                            if (tabPages!![tabIndex!!] <= maxPage) {
                                hasMore!![tabIndex!!] = true
                            } else {
                                hasMore!![tabIndex!!] = false
                            }
                            // Added after the page-one clear, so page one replaces the list and
                            // later pages append to it.
                            headlineList.addAll(titlesResp.rows!!)
                        }
                        // Runs even for a null or empty reply, so the refresh spinner and footer
                        // are still settled.
                        headlineAdapter?.notifyDataSetChanged()
                        if (loadType == TYPE_REFRESH) swipeRefreshLayout?.isRefreshing = false
                        // A full page of 10 rows leaves the footer ready for more; a shorter or
                        // missing page ends it.
                        if (titlesResp?.rows?.size == 10) {
                            headlineAdapter?.loadMoreComplete()
                        } else {
                            headlineAdapter?.loadMoreEnd()
                        }
                        // The skeleton and banner background stay until at least one row has
                        // arrived.
                        if (headlineList.size > 0) {
                            mHeadLineListSkeleton?.hide()
                            bannerBg?.visibility = View.GONE
                        }
                    }

                    override fun onError(errorMsg: ErrorMsg) {
                        ToastUtil.shortShow(errorMsg.message)
                        // The message's what value is the load type, so the handler ends the
                        // matching spinner or footer.
                        handler.sendEmptyMessage(loadType)
                    }

                    // Nothing is done before the request is sent.
                    override fun onPre(call: Call) {}
                })
        } else if (loadType == TYPE_LOAD_MORE) {
            headlineAdapter?.loadMoreEnd()
        }
    }

    /**
     * A Handler built with no arguments uses the looper of the thread that creates the fragment.
     */
    private val handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            headlineAdapter?.notifyDataSetChanged()
            when (msg.what) {
                TYPE_REFRESH -> swipeRefreshLayout?.isRefreshing = false
                // Completing rather than ending the footer on error lets the user trigger the same
                // page again.
                TYPE_LOAD_MORE -> headlineAdapter?.loadMoreComplete()
            }
        }
    }

    companion object {
        const val TYPE_REFRESH = 0 //刷新
        const val TYPE_LOAD_MORE = 1 //加载更多

        /**
         * @param tabIndex               子标签索引
         * @param tabTypeList            标签类型集合
         */
        fun newInstance(tabIndex: Int, tabTypeList: String): HeadlineCommonFragment2 {
            val bundle = Bundle()
            bundle.putInt("tabIndex", tabIndex)
            bundle.putString("tabTypeList", tabTypeList)
            val f = HeadlineCommonFragment2()
            f.arguments = bundle
            return f
        }
    }
}
