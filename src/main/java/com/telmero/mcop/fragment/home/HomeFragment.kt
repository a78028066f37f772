package com.telmero.mcop.fragment.home

import android.Manifest
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder

import cn.bingoogolapple.bgabanner.BGABanner
import cn.bingoogolapple.bgabanner.BGALocalImageSize

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.ethanhua.skeleton.Skeleton
import com.ethanhua.skeleton.SkeletonScreen
import com.telmero.libcommon.model.LocalUserEntity
import com.telmero.libcommon.view.dialog.PermissionDialogUtils2
import com.telmero.libutils.EncryptUtils
import com.telmero.libutils.JsonUtils
import com.telmero.libutils.SharedPreferencesUtils
import com.telmero.mcop.R
import com.telmero.mcop.activity.login.LoginActivity
import com.telmero.mcop.activity.webview.WebViewSimpleActivity
import com.telmero.mcop.adapter.home.NoticeAdapter
import com.telmero.mcop.adapter.home.ResourceTypeAdapter
import com.telmero.mcop.constant.UrlConst
import com.telmero.mcop.constant.WebViewUrlConst
import com.telmero.mcop.network.core.SystemService
import com.telmero.mcop.network.core.callback.ResultCallback
import com.telmero.mcop.network.web.WebCallback
import com.telmero.mcop.network.web.WebService
import com.telmero.mcop.network.web.entity.ErrorMsg
import com.telmero.mcop.network.web.response.BaseNoticeNumResp
import com.telmero.mcop.network.web.response.IndexImageListResp
import com.telmero.mcop.network.web.response.NoticeNumsResp
import com.telmero.mcop.network.web.response.ResourceAppResp
import com.telmero.mcop.utils.ActivityIntentUtils
import com.telmero.mcop.utils.App
import com.telmero.mcop.utils.LogUtil
import com.telmero.mcop.utils.NetWorkUtil
import com.telmero.mcop.utils.StringUtil
import com.telmero.mcop.view.ResourceTypeAdapterDivideLine
import com.telmero.mcop.view.RoundConorImageView
import com.telmero.mcop.view.ScrollLinearLayoutManager
import com.qmuiteam.qmui.widget.QMUILoadingView
import com.tbruyelle.rxpermissions3.RxPermissions

import java.io.IOException
import java.net.URLDecoder
import java.util.ArrayList
import java.util.Arrays

import okhttp3.Call
import okhttp3.Response

import org.json.JSONException
import org.json.JSONObject

/**
 * 首页
 *
 */
class HomeFragment : Fragment(), BGABanner.Adapter<ImageView, String> {
    /**
     * Created in initView from the host activity and used by the scan button to ask for the camera
     * permission.
     */
    private var rxPermissions: RxPermissions? = null
    /**
     * Root view from onCreateView; initBanner and initRefreshAndLoadMore look up views in it, so
     * they only find them after inflation.
     */
    private var thatView: View? = null

    /**
     * Spinner for the notice area, started by initView and hidden by getBaseNoticeNums on success
     * or error.
     */
    @JvmField
    @BindView(R.id.loading_titles)
    var loadingTitles: QMUILoadingView? = null

    /**
     * Spinner for the app groups, started by initView and hidden when getResourceList answers
     * either way.
     */
    @JvmField
    @BindView(R.id.loading_apps)
    var loadingApps: QMUILoadingView? = null

    @JvmField
    @BindView(R.id.ib_message)
    var ibMessage: ImageButton? = null

    @JvmField
    @BindView(R.id.ib_scan)
    var ibScan: ImageButton? = null

    /**
     * Shares its click target with ibMessage in onViewClicked.
     */
    @JvmField
    @BindView(R.id.tv_unreadNoticeNum)
    var tvUnreadNoticeNum: TextView? = null

    /**
     * Banner code works through mContentBanner, which initBanner finds by this same id.
     */
    @JvmField
    @BindView(R.id.banner_guide_content)
    var bannerGuideContent: BGABanner? = null

    /**
     * Shows the app groups held in data through ResourceTypeAdapter.
     */
    @JvmField
    @BindView(R.id.rv_application_type)
    var recyclerView: RecyclerView? = null

    /**
     * Shows noticeLists through NoticeAdapter.
     */
    @JvmField
    @BindView(R.id.bulletin_list)
    var noticeRecycleView: RecyclerView? = null

    /**
     * Each of the three tiles opens its own web page from onViewClicked.
     */
    @JvmField
    @BindView(R.id.ll_important_notice)
    var llImportantNotice: LinearLayout? = null

    @JvmField
    @BindView(R.id.ll_meeting_notice)
    var llMeetingNotice: LinearLayout? = null

    @JvmField
    @BindView(R.id.ll_todo_notice)
    var llTodoNotice: LinearLayout? = null

    @JvmField
    @BindView(R.id.tv_more)
    var moreBnt: TextView? = null
    /**
     * Backing list handed to NoticeAdapter; it is cleared and refilled in place so the adapter
     * keeps seeing the same list object.
     */
    private val noticeLists: MutableList<NoticeNumsResp.NoticeListBean> = ArrayList()
    /**
     * Backing list handed to ResourceTypeAdapter; setApplicationListData refills it and
     * updateToDoNumNew changes its items in place.
     */
    private val data: MutableList<ResourceAppResp.ResourcesListBean> = ArrayList()
    private var resourceTypeAdapter: ResourceTypeAdapter? = null
    private var noticeAdapter: NoticeAdapter? = null
    /**
     * Read from the stored local user in initView and passed on to ResourceTypeAdapter.
     */
    private var token: String? = null
    @JvmField
    @BindView(R.id.tv_net_error)
    var tvNetError: TextView? = null

    @JvmField
    @BindView(R.id.tv_todo_notice_count)
    var tvTodoNoticeCount: TextView? = null

    @JvmField
    @BindView(R.id.tv_important_notice_count)
    var tvImportantNoticeCount: TextView? = null

    @JvmField
    @BindView(R.id.tv_meeting_notice_count)
    var tvMeetingNoticeCount: TextView? = null

    /**
     * Bound here and looked up again by id in initRefreshAndLoadMore.
     */
    @JvmField
    @BindView(R.id.refresh_loadMore)
    var swipeRefreshLayout: SwipeRefreshLayout? = null
    /**
     * Asks for the banner images; on success it rebuilds one RoundConorImageView per image while
     * the host activity is alive, hands views and models to the banner, and installs an adapter
     * that loads each model's full URL with Glide. It returns the field's value at call time,
     * which both callers ignore; the banner is filled from the callback.
     */
    private fun getIndexImageList(): List<IndexImageListResp.DataBean> {
        SystemService.getInstance().getIndexImageList(object : ResultCallback<IndexImageListResp?>() {
            override fun onSuccess(response: IndexImageListResp?) {
                if (response != null) {
                    // A null or empty list leaves the banner as it already was.
                    if (response.data != null && response.data.size > 0) {
                        indexImageList = response.data
                        // Clearing the failed URLs here lets a new image list retry every image.
                        indexImageViews.clear()
                        errorBannerPath.clear()
                        // Creates exactly one view per image, e.g. 3 images give 3 views, as long
                        // as the activity is not finishing or destroyed.
                        for (i in 1..response.data.size) {
                            if (activity != null && !activity!!.isFinishing && !activity!!.isDestroyed) {
                                val view = RoundConorImageView(activity)
                                indexImageViews.add(view)
                            }
                        }
                        // Three empty tip strings are passed whatever the number of images.
                        if (mContentBanner != null) mContentBanner!!.setData(indexImageViews, indexImageList, Arrays.asList("", "", ""))
                        mContentBanner?.setAdapter(object : BGABanner.Adapter<RoundConorImageView?, IndexImageListResp.DataBean?> {
                            override fun fillBannerItem(banner: BGABanner, view: RoundConorImageView?, model: IndexImageListResp.DataBean?, position: Int) {
                                if (model != null) {
                                    // A URL that failed once is skipped, so the page keeps
                                    // whatever it already shows until the next successful image
                                    // list clears errorBannerPath.
                                    if (!errorBannerPath.contains(UrlConst.getWholeImageUrl2(model.url))) {
                                        if (view != null) {
                                            Glide.with(requireActivity()).load(UrlConst.getWholeImageUrl2(model.url))
                                                    .apply(RequestOptions().placeholder(R.mipmap.banner)
                                                            .error(R.mipmap.banner).dontAnimate().fitCenter())
                                                    .listener(object : RequestListener<Drawable?> {
                                                        // Records the failed model, the URL string passed to
                                                        // load, and returns false so Glide still sets the
                                                        // error drawable.
                                                        override fun onLoadFailed(e: GlideException?, model: Any, target: Target<Drawable?>, isFirstResource: Boolean): Boolean {
                                                            errorBannerPath.add(model as String)
                                                            return false
                                                        }

                                                        // Returning false lets Glide put the drawable into
                                                        // the view as usual.
                                                        override fun onResourceReady(resource: Drawable?, model: Any, target: Target<Drawable?>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                                                            return false
                                                        }
                                                    })
                                                    .into(view)
                                        }
                                    }
                                }
                            }
                        })
                    }
                }
            }

            override fun onPre(call: Call) {}
            // On error only an empty task is posted, so the banner keeps its current pages.
            override fun onError(errorMsg: ErrorMsg) {
                if (activity != null) {
                    activity!!.runOnUiThread { }
                }
            }
        })
        return indexImageList
    }

    /**
     * Banner models, replaced on each successful image request.
     */
    private var indexImageList: List<IndexImageListResp.DataBean> = ArrayList()
    /**
     * One view per banner model, rebuilt on each successful image request.
     */
    private val indexImageViews: MutableList<View> = ArrayList()
    /**
     * Updated by setUserVisibleHint; getBaseNoticeNums only touches its spinner, list and counts
     * while this is true.
     */
    var isVisibleToUser = true
    /**
     * Released in onDestroyView.
     */
    private var unbinder: Unbinder? = null
    private var mContentBanner: BGABanner? = null
    fun getToken(): String? {
        return token
    }

    fun setToken(token: String?) {
        this.token = token
    }

    /**
     * Full image URLs whose Glide load failed; fillBannerItem in getIndexImageList skips these.
     */
    val errorBannerPath = ArrayList<String>()
    fun getRxPermissions(): RxPermissions? {
        return rxPermissions
    }

    fun setRxPermissions(rxPermissions: RxPermissions?) {
        this.rxPermissions = rxPermissions
    }

    /**
     * Placeholder screens from showSkeletonView, hidden when the first notice or app response
     * arrives.
     */
    var noticeSkeleton: SkeletonScreen? = null
    var menuSkeleton: SkeletonScreen? = null
    /**
     * Order matters: views are bound before initView uses them, initView creates the adapters that
     * showSkeletonView wraps, and initBanner and initRefreshAndLoadMore need thatView set.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        thatView = inflater.inflate(R.layout.home_fragment2, container, false)
        unbinder = ButterKnife.bind(this, thatView!!)
        initView()
        showSkeletonView()
        initBanner()
        initRefreshAndLoadMore()
        return thatView
    }

    /**
     * A host activity that implements this is called one second after app groups are refreshed.
     */
    interface OnCheckIconChange {
        fun onCheckIcon()
    }

    /**
     * Each id opens a web page path through ActivityIntentUtils; the message button and the unread
     * count open the same page, and the scan button asks for the camera permission first.
     */
    @OnClick(R.id.ib_message, R.id.tv_unreadNoticeNum, R.id.ib_scan, R.id.ll_important_notice, R.id.ll_meeting_notice, R.id.ll_todo_notice, R.id.tv_more)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.ib_message, R.id.tv_unreadNoticeNum -> ActivityIntentUtils.toWebViewActivity(activity,
                    WebViewUrlConst.getWebUrl("/home/message"), "", WebViewSimpleActivity.TYPE_NO_TITLE_BAR)
            R.id.ib_scan -> {
                // If rxPermissions is null nothing happens; otherwise a granted camera permission
                // opens the capture screen with 2 and a refusal shows a settings dialog with the
                // two strings joined.
                if (rxPermissions != null && (rxPermissions!!.request(Manifest.permission.CAMERA)
                        .subscribe { granted ->
                            if (granted) {
                                ActivityIntentUtils.toCaptureActivity(activity, 2)
                            } else {
                                val perMsg = (resources.getString(R.string.please_set_the_permission_allowed)
                                        + resources.getString(R.string.camara_permission))
                                PermissionDialogUtils2.permissionSettingDialog(activity, perMsg)
                            }
                        })!!.isDisposed) {
                }
            }
            R.id.ll_important_notice -> ActivityIntentUtils.toWebViewActivity(activity,
                    WebViewUrlConst.getWebUrl("/home/bulletinListVital"), "", WebViewSimpleActivity.TYPE_NO_TITLE_BAR)
            R.id.ll_meeting_notice -> ActivityIntentUtils.toWebViewActivity(activity,
                    WebViewUrlConst.getWebUrl("/meeting/MeetingNotice"), "", WebViewSimpleActivity.TYPE_NO_TITLE_BAR)
            R.id.ll_todo_notice -> ActivityIntentUtils.toWebViewActivity(activity,
                    WebViewUrlConst.getOverflowWebUrl("/approval/todoList"), requireActivity().resources.getString(R.string.todo_notice), WebViewSimpleActivity.TYPE_TITLE_BACK_AND_CLOSE)
            R.id.tv_more -> ActivityIntentUtils.toWebViewActivity(activity,
                    WebViewUrlConst.getWebUrl("/home/bulletinListAll"), "", WebViewSimpleActivity.TYPE_NO_TITLE_BAR)
        }
    }

    /**
     * Success always hides the notice skeleton, but hides the spinner and replaces the list and
     * counts only while isVisibleToUser is true.
     */
    private fun getBaseNoticeNums() {
        SystemService.getInstance().getBaseNoticeNums(object : ResultCallback<BaseNoticeNumResp?>() {
            override fun onSuccess(response: BaseNoticeNumResp?) {
                if (noticeSkeleton != null) {
                    noticeSkeleton!!.hide()
                }
                if (isVisibleToUser) {
                    if (loadingTitles != null && loadingTitles!!.isShown) {
                        loadingTitles!!.visibility = View.GONE
                        loadingTitles!!.stop()
                    }
                    if (response != null) {
                        // The list is cleared even when the response has no notices, and the
                        // adapter is told either way.
                        noticeLists.clear()
                        if (response.noticeList != null && response.noticeList.size > 0) {
                            noticeLists.addAll(response.noticeList)
                        }
                        if (noticeAdapter != null) noticeAdapter!!.notifyDataSetChanged()
                        // Each count is shown as its decimal text, e.g. a message count of 3 shows
                        // "3".
                        tvTodoNoticeCount?.text = response.getMessageNum().toString()
                        tvMeetingNoticeCount?.text = response.getMeetingNum().toString()
                        tvImportantNoticeCount?.text = response.getImportantNum().toString()
                    }
                }
            }

            override fun onPre(call: Call) {}
            // Hides the spinner and skeleton whatever the visibility; the list and counts keep
            // their previous values.
            override fun onError(errorMsg: ErrorMsg) {
                if (loadingTitles != null && loadingTitles!!.isShown) {
                    loadingTitles!!.visibility = View.GONE
                    loadingTitles!!.stop()
                }
                if (noticeSkeleton != null) {
                    noticeSkeleton!!.hide()
                }
                if (activity != null) {
                    activity!!.runOnUiThread { }
                }
            }
        })
    }

    /**
     * Banner images are requested once per view creation; pull-to-refresh asks again.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getIndexImageList()
    }

    /**
     * Notice counts and app groups are requested on every resume, not only the first.
     */
    override fun onResume() {
        super.onResume()
        initData()
        getResourceList()
    }

    /**
     * Only a change to visible triggers a notice request and a fresh check of the network label,
     * which shows when there is no connection.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        this.isVisibleToUser = isVisibleToUser
        if (isVisibleToUser) {
            getBaseNoticeNums()
            tvNetError?.visibility = if (NetWorkUtil.isNetWorkConnected(context)) View.GONE
            else View.VISIBLE
        }
    }

    /**
     * Sets three placeholder pages from R.drawable.holder before any image request answers, and
     * logs clicks with a 1-based page number, e.g. position 0 logs page 1.
     */
    fun initBanner() {
        mContentBanner = if (thatView == null) null else thatView!!.findViewById<View>(R.id.banner_guide_content) as BGABanner

        //设置页面图片占位符和宽高比
        val localImageSize = BGALocalImageSize(720, 1280, 320f, 640f)
        mContentBanner?.setData(localImageSize, ImageView.ScaleType.FIT_XY, R.drawable.holder, R.drawable.holder, R.drawable.holder)
        mContentBanner?.setDelegate { banner: BGABanner?, itemView: View?, model: Any?, position: Int -> LogUtil.i("", "点击了第" + (position + 1) + "页") }
    }

    /**
     * Loads the model string into itemView with R.drawable.holder as placeholder and error image;
     * getIndexImageList sets its own adapter on the banner.
     */
    override fun fillBannerItem(banner: BGABanner, itemView: ImageView, model: String?, position: Int) {
        Glide.with(itemView.context)
                .load(model)
                .apply(RequestOptions().placeholder(R.drawable.holder).error(R.drawable.holder).dontAnimate().centerCrop().fitCenter())
                .into(itemView)
    }

    /**
     * A pull waits 500 ms, then reruns notice, banner and app requests and rechecks the network
     * label; the indicator is stopped by setApplicationListData or by a failed app request.
     */
    fun initRefreshAndLoadMore() {
        swipeRefreshLayout=if (thatView==null) null else thatView!!.findViewById(R.id.refresh_loadMore)
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout!!.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimaryDark, R.color.colorPrimary)
        }
        swipeRefreshLayout?.setOnRefreshListener {
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout!!.postDelayed({ //================下拉刷新================
                    initData()
                    getIndexImageList()
                    getResourceList()
                    if (tvNetError != null) {
                        tvNetError!!.visibility = if (NetWorkUtil.isNetWorkConnected(context)) View.GONE
                        else View.VISIBLE
                    }
                }, 500)
            }
        }
    }

    /**
     * Shows 2 placeholder notice rows and 5 placeholder menu rows over the two lists; it reads the
     * adapters, so initView must have run first.
     */
    private fun showSkeletonView() {
        noticeSkeleton = Skeleton.bind(noticeRecycleView)
                .adapter(noticeAdapter)
                .load(R.layout.bulletin_list_item_skeleton)
                .shimmer(false)
                .count(2)
                .show()
        menuSkeleton = Skeleton.bind(recyclerView)
                .adapter(resourceTypeAdapter)
                .load(R.layout.item_menu_skeleton)
                .shimmer(false)
                .count(5)
                .show()
    }

    /**
     * Starts both spinners, creates both adapters and their lists, and reads the stored user
     * token; onCreateView runs it right after binding.
     */
    fun initView() {
        // A spinner already shown is left as it is.
        if (loadingTitles != null && !loadingTitles!!.isShown) {
            loadingTitles!!.visibility = View.VISIBLE
            loadingTitles!!.setColor(R.color.qmui_config_color_black)
            loadingTitles!!.setBackgroundColor(requireActivity().resources.getColor(R.color.qmui_s_transparent))
            loadingTitles!!.setActivated(true)
            loadingTitles!!.setSize(100)
            loadingTitles!!.start()
        }
        if (loadingApps != null && !loadingApps!!.isShown) {
            loadingApps!!.visibility = View.VISIBLE
            loadingApps!!.setColor(R.color.qmui_config_color_black)
            loadingApps!!.setBackgroundColor(requireActivity().resources.getColor(R.color.qmui_s_transparent))
            loadingApps!!.setActivated(true)
            loadingApps!!.setSize(100)
            loadingApps!!.start()
        }
        // Requires the fragment to be attached, as do the requireActivity and requireContext calls
        // below.
        rxPermissions = RxPermissions(requireActivity())

        //元通知special
        noticeAdapter = NoticeAdapter(noticeLists, requireContext())
        val linearLayoutManager = ScrollLinearLayoutManager(activity)
        linearLayoutManager.setmCanVerticalScroll(false)
        if (noticeRecycleView != null) {
            noticeRecycleView!!.setLayoutManager(LinearLayoutManager(activity))
            noticeRecycleView!!.setOverScrollMode(View.OVER_SCROLL_NEVER)
            // With nested scrolling off, the list moves with its parent instead of scrolling by
            // itself.
            noticeRecycleView!!.setNestedScrollingEnabled(false)
            noticeRecycleView!!.setHasFixedSize(true)
            noticeRecycleView!!.setFocusable(false)
            noticeRecycleView!!.setAdapter(noticeAdapter)
        }
        if (noticeAdapter != null) {
            // The notice id is appended straight after the path, e.g. id 15 gives
            // "/home/bulletinDetail15".
            noticeAdapter!!.setOnItemClickListener { adapter, view, position ->
                ActivityIntentUtils.toWebViewActivity(activity,
                        WebViewUrlConst.getWebUrl("/home/bulletinDetail" + noticeLists[position].getId()), "", WebViewSimpleActivity.TYPE_NO_TITLE_BAR)
            }
        }

        //业务
        resourceTypeAdapter = ResourceTypeAdapter(data, requireContext())
        if (recyclerView != null) {
            recyclerView!!.setLayoutManager(LinearLayoutManager(activity))
            recyclerView!!.addItemDecoration(ResourceTypeAdapterDivideLine())
            recyclerView!!.setOverScrollMode(View.OVER_SCROLL_NEVER)
        }
        //获取本地登录用户的信息
        val localUserStr = SharedPreferencesUtils.getParam(App.getInstance(), "local_user", LocalUserEntity().toString()).toString()
        val localUserEntity = JsonUtils.fromJson(localUserStr, LocalUserEntity::class.java)
        token = localUserEntity.token
        if (resourceTypeAdapter != null) {
            resourceTypeAdapter!!.setToken(token)
        }
    }

    /**
     * 初始化数据
     */
    fun initData() {
        // Only notice counts; app groups and banner are requested by separate calls.
        getBaseNoticeNums()
    }

    /**
     * After unbinding, the bound fields still hold views, and the callbacks only null-check them.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (unbinder != null) {
            unbinder!!.unbind()
        }
    }

    /**
     * 获取首页应用列表
     */
    fun getResourceList() {
        // A non-null response with a group list goes to setApplicationListData, otherwise the
        // cached list is shown; errors also fall back to the cache after stopping the spinner,
        // skeleton and refresh indicator.
        SystemService.getInstance().getResourcesList(object : ResultCallback<ResourceAppResp?>() {
            override fun onSuccess(response: ResourceAppResp?) {
                if (loadingApps != null && loadingApps!!.isShown) {
                    if (loadingApps != null) loadingApps!!.visibility = View.GONE
                    if (loadingApps != null) loadingApps!!.stop()
                }
                if (menuSkeleton != null) menuSkeleton!!.hide()
                if (response != null && response.resourcesList != null) setApplicationListData(response) else showHistoryList()
            }

            override fun onPre(call: Call) {}
            override fun onError(errorMsg: ErrorMsg) {
                if (loadingApps != null && loadingApps!!.isShown) {
                    if (loadingApps != null) loadingApps!!.visibility = View.GONE
                    if (loadingApps != null) loadingApps!!.stop()
                }
                if (menuSkeleton != null) menuSkeleton!!.hide()
                // Error code 2 opens LoginActivity and finishes the host activity, and the cached
                // list is still applied afterwards.
                if (errorMsg.code == 2) {
                    if (activity != null) activity!!.startActivity(Intent(activity, LoginActivity::class.java))
                    if (activity != null) activity!!.finish()
                }
                if (swipeRefreshLayout != null && swipeRefreshLayout!!.isRefreshing) {
                    if (swipeRefreshLayout != null) swipeRefreshLayout!!.setRefreshing(false)
                }
                showHistoryList()
            }
        })
    }

    /**
     * 网络异常时展示历史数据
     */
    private fun showHistoryList() {
        // An empty "homeData" value means nothing was cached and the list is left unchanged; a
        // cached list is passed through setApplicationListData, which saves it again.
        val str = SharedPreferencesUtils.getParam("homeData", "") as String
        if (!TextUtils.isEmpty(str)) {
            val resourceAppResp = JsonUtils.fromJson(str, ResourceAppResp::class.java)
            if (resourceAppResp != null && resourceAppResp.resourcesList != null) {
                setApplicationListData(resourceAppResp)
            }
        }
    }

    private fun setApplicationListData(data: ResourceAppResp?) {
        //缓存到本地
        SharedPreferencesUtils.setParam("homeData", JsonUtils.toJson(data))
        this.data?.clear()
        // k becomes the index of the first group whose id is 1408 and stays 1 when none matches,
        // e.g. ids [5, 1408, 7] give 1, [1408, 5] give 0, [5, 7] give 1.
        var k = 1//寻找多模块应用标识
        for (i in 0 until data!!.resourcesList.size) {
            if (data.resourcesList[i].id == 1408) {
                k = i
                break
            }
        }
        //多模块中的应用沿用其他分组中同一应用的跳转地址
        if (data.resourcesList?.isNotEmpty() == true && data.resourcesList.size > k && data.resourcesList[k] != null
                && data.resourcesList[k].appList?.isNotEmpty() == true) {
            // For each app in group k, the first app with the same id in any other group lends its
            // redirectUrl, and continue@outer moves to the next app, e.g. id 42 found in group 0
            // takes group 0's URL.
            outer@ for (j1 in data.resourcesList[k].appList.indices) {
                for (z1 in data.resourcesList.indices) {
                    if (z1 != k && data.resourcesList[z1] != null && data.resourcesList[z1].appList?.isNotEmpty() == true) {
                        for (k1 in data.resourcesList[z1].appList.indices) {
                            if (data.resourcesList[k].appList[j1] != null && data.resourcesList[z1].appList[k1] != null && data.resourcesList[k].appList[j1].id == data.resourcesList[z1].appList[k1].id) {
                                data.resourcesList[k].appList[j1].redirectUrl = data.resourcesList[z1].appList[k1].redirectUrl
                                continue@outer
                            }
                        }
                    }
                }
            }
        }
        // The group objects themselves are added, so updateToDoNumNew later changes the same
        // objects the adapter shows.
        this.data?.addAll(data.resourcesList)
        if (resourceTypeAdapter != null) {
            resourceTypeAdapter!!.notifyDataSetChanged()
        }

        //更新多模块icon红点
        recyclerView?.postDelayed({ if (activity is OnCheckIconChange) (activity as OnCheckIconChange?)!!.onCheckIcon() }, 1000L)
        if (this.data != null) {
            for (i in this.data.indices) {
                val count = this.data.get(i).appList?.size ?: 0
                if (count > 0) {
                    for (j in 0 until count) {
                        if ((this.data.get(i) != null) && (this.data.get(i).appList != null) && (this.data.get(i).appList[j] != null)) {
                            val url = this.data.get(i).appList[j].todoUrl
                            if (!StringUtil.isEmpty(url)) {
                                val parameter = this.data.get(i).appList[j].parameter
                                val showType = this.data.get(i).appList[j].showType
                                val id = this.data.get(i).appList[j].id
                                getNewToDoNum(url, parameter, showType, id.toString())
                            }
                        }
                    }
                }
            }
        }
        if (swipeRefreshLayout?.isRefreshing == true) {
            if (swipeRefreshLayout != null) swipeRefreshLayout!!.setRefreshing(false)
        }
    }

    /**
     * 更新首页图标列表
     */
    fun notifyIconList() {
        if (resourceTypeAdapter != null) {
            resourceTypeAdapter!!.notifyDataSetChanged()
        }
    }

    /**
     * In each group the first app with this id is updated: showType "0" stores num, showType "1"
     * shows the red dot only when num is -1, e.g. -1 shows it and 0 hides it; any other type
     * changes nothing but still notifies.
     */
    private fun updateToDoNumNew(id: Int, num: Int, showType: String) {
        if (data != null && data.size > 0) {
            for (i in data.indices) {
                for (j in 0 until (data.get(i).appList?.size ?: 0)) {
                    if ((data.get(i) != null) && (data.get(i).appList != null) && (data.get(i).appList[j] != null) && (id == data.get(i).appList[j].id)) {
                        if (showType == "0") {
                            data.get(i).appList[j].num = num
                        } else if (showType == "1") {
                            data.get(i).appList[j].isShowRedDot = num == -1
                        }
                        break
                    }
                }
            }
            if (recyclerView != null) {
                // Posting runs the refresh on the main thread whatever thread calls this method.
                recyclerView!!.post {
                    if ((recyclerView != null && recyclerView!!.scrollState == RecyclerView.SCROLL_STATE_IDLE)
                            || (recyclerView != null && !recyclerView!!.isComputingLayout)) {
                        if (resourceTypeAdapter != null) {
                            resourceTypeAdapter!!.notifyDataSetChanged()
                        }
                    }
                }
            }
        }
    }

    /**
     * 获取通知消息
     */
    fun getNewToDoNum(url: String?, parameterStr: String?, showType: String, resourceId: String) {
        if (StringUtil.isEmpty(url)) {
            return
        }
        var parameter: List<ResourceAppResp.ParameterBean?>? = null
        if (!StringUtil.isEmpty(parameterStr)) {
            val encryptStr = EncryptUtils.decrypt(parameterStr)
            if (!StringUtil.isEmpty(encryptStr)) {
                parameter = JsonUtils.GsonToList(encryptStr, ResourceAppResp.ParameterBean::class.java)
            }
        }
        val jsonObject = JSONObject()
        // The follow-up request passes an empty id, so its body has no logResourceId.
        if (!TextUtils.isEmpty(resourceId)) {
            jsonObject.put("logResourceId", resourceId)
        }
        if (parameter != null && parameter.size > 0) {
            for (i in parameter.indices) {
                try {
                    // A pair with a key already present replaces the earlier value; a pair that
                    // throws JSONException is skipped and the rest are kept.
                    jsonObject.put(parameter[i]!!.key, parameter[i]!!.value)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        }
        WebService.getInstance().asyncPostWithJsonObject(url, jsonObject, object : WebCallback {
            // A failed request only posts an empty task, so the app keeps its previous count and
            // dot.
            public override fun onFailure(call: Call?, errorMsg: ErrorMsg?) {
                if (activity != null) {
                    activity!!.runOnUiThread { }
                }
            }

            @Throws(IOException::class)
            override fun onResponse(call: Call?, response: Response?) {
                if (response?.body() != null) {
                    val bodyStr = response.body()?.string()
                    // Any '%' not followed by two hex digits becomes "%25" before URL decoding, so
                    // a stray '%' decodes to itself, e.g. "50%" stays "50%", while "%20" still
                    // becomes a space.
                    val result = URLDecoder.decode(bodyStr?.replace("%(?![0-9a-fA-F]{2})".toRegex(), "%25"), "UTF-8")
                    try {
                        val jsonObject1 = JSONObject(result)
                        // Replies without a "body" object change nothing; a true showRedDot is
                        // passed on as -1 and false as 0.
                        if (jsonObject1.has("body")) {
                            val jsonObject = jsonObject1.getJSONObject("body")
                            if (showType == "0") { //展示待办数
                                val id = jsonObject.getInt("id")
                                val num = jsonObject.getInt("num")
                                updateToDoNumNew(id, num, showType)
                            } else if (showType == "1") { // 展示红点
                                val id = jsonObject.getInt("id")
                                val showRedDot = jsonObject.getBoolean("showRedDot")
                                updateToDoNumNew(id, if (showRedDot) -1 else 0, showType)
                                // A reply with a url starts one follow-up request with showType
                                // "-1" and an empty id; its reply matches neither branch, so the
                                // chain ends there.
                                if (jsonObject.has("url")) {
                                    val url = jsonObject.getString("url")
                                    if (jsonObject.has("url")) {
                                        val parameter = jsonObject.getString("parameter")
                                        getNewToDoNum(url, parameter, "-1", "")
                                    }
                                }
                            }
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                    // The raw body is logged after parsing, whether parsing worked or not.
                    LogUtil.e("======bodyStr======", bodyStr)
                }
            }

            override fun onPre(call: Call?) {}
        })
    }

    companion object {
        /**
         * Builds the fragment with no arguments bundle; all data comes from requests and stored
         * preferences.
         */
        fun newInstance(): HomeFragment {
            return HomeFragment()
        }
    }
}
