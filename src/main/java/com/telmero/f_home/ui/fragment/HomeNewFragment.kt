/*
 * Drives the home tab. It shows a cached menu at once, then loads the user profile, menu sections
 * and notice tips through HomeViewModel, and it rebuilds the list of section views only when the
 * data differs. The menu JSON and a lucky phrase are kept in SharedPreferences, so the next start
 * can fill the screen before the network replies. Pull-to-refresh, visibility changes and resumes
 * re-request data or refresh each section's badge counts through mAppViewList. A short guide walks
 * from the two-level index view to the customizable section and then hands off to the host through
 * ShowMainGuideView.
 */
package com.telmero.f_home.ui.fragment

import com.alibaba.android.arouter.facade.annotation.Route
import android.Manifest
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider

import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.telmero.f_home.R
import com.telmero.f_home.databinding.FragmentHomeNewBinding
import com.telmero.f_home.model.HomeMenuListModel
import com.telmero.f_home.ui.view.MainListView
import com.telmero.f_home.ui.view.draggerview.SmartDragAdsorbView
import com.telmero.f_home.ui.view.itemapplistview.ItemAppListView
import com.telmero.f_home.ui.view.noticecenterview.NoticeCenterView
import com.telmero.f_home.ui.view.twolevelapplistview.TwoLevelAppListView
import com.telmero.f_home.viewmodel.HomeViewModel
import com.telmero.libbase.base.BaseFragment2
import com.telmero.libcommon.utils.SpanUtils
import com.telmero.libcommon.utils.UrlUtils
import com.telmero.libcommon.utils.UserUtils
import com.telmero.libcommon.view.dialog.NoticeTipsDialog
import com.telmero.libcommon.view.dialog.PermissionDialogUtils2
import com.telmero.libfinger.FingerUtils
import com.telmero.librouter.RouterUtils
import com.telmero.libutils.ContextUtils
import com.telmero.mcop.utils.PixUtils
import com.telmero.libutils.SharedPreferencesUtils
import com.telmero.libwidget.guide2.GuideView
import com.telmero.libwidget.watermark.WaterMask
import com.huawei.hms.hmsscankit.ScanUtil
import com.tbruyelle.rxpermissions3.RxPermissions

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable

import java.util.ArrayList
import java.util.concurrent.TimeUnit

import kotlin.random.Random

/**
 * mViewBinding and mViewModel are nullable properties of BaseFragment2, which is why every use of
 * them here goes through a safe call.
 */
@Route(path = "/home/homefragment")
class HomeNewFragment : BaseFragment2<FragmentHomeNewBinding, HomeViewModel>() {

    /**
     * Request code handed to ScanUtil.startScan together with the host activity.
     */
    private val SCAN_REQUEST_CODE = 0x02
    /**
     * Created on the first tap of the scan button and reused after that, so the isGranted checks
     * in the denial branch query the same instance that made the request.
     */
    private var rxPermissions: RxPermissions? = null

    /**
     * resourceType values that setItemAppList maps to ItemAppListView, NoticeCenterView and
     * TwoLevelAppListView; a DTO of any other type gets no view.
     */
    private val TYPE_MENU = "MENU"
    private val TYPE_NOTICE = "NOTICE"
    private val TYPE_APPLIED = "APPLIED"

    /**
     * Index view of the TwoLevelAppListView section; when it is non-null, the guide starts at
     * showGuide.
     */
    private var mIndexView: View? = null
    private var guideView: GuideView? = null
    /**
     * Section whose DTO has customize true; it is the target of showGuide2 and of the partial
     * refresh in setItemAppList.
     */
    private var mCustomItemView: ItemAppListView? = null
    private var guideView2: GuideView? = null

    private var mNoticeCenterView: NoticeCenterView? = null
    /**
     * Holds the same section views as llAppItemList, in the same order; setItemAppList clears and
     * refills both together, and the visibility and resume hooks walk it to refresh badges.
     */
    private val mAppViewList: MutableList<MainListView> = ArrayList()
    /**
     * True from a pull-to-refresh until the next menu response is handled; while it is set,
     * setItemAppList rebuilds every section instead of keeping matching views.
     */
    private var isRefresh = false
    /**
     * Set by refreshCustomItemData so the next menu response only refreshes the customizable
     * section; cleared when that response is consumed or when a pull-to-refresh starts.
     */
    private var isRefreshCustomView = false
    private var mLotteryUrl: String? = null
    private var stubLotteryView: View? = null
    private var mOnRefreshListener: OnRefreshListener? = null
    private var mOnLogoutListener: OnLogoutListener? = null
    private var mShowMainGuideView: ShowMainGuideView? = null
    /**
     * canShowGuide and isTimeShowGuide work as a two-sided handshake: the guide starts only after
     * needShowGuide has been called and one second has passed since menu data arrived, and
     * whichever side comes second calls startShowGuide and clears its own flag.
     */
    private var canShowGuide = false
    private var isTimeShowGuide = false

    private val mGson = Gson()
    /**
     * Raw cached menu JSON, read back in initView.
     */
    private var mMenuListData: String? = null

    override fun onCreateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentHomeNewBinding {
        return FragmentHomeNewBinding.inflate(inflater, container, false)
    }

    override fun onCreateViewModel(): HomeViewModel {
        return ViewModelProvider(this).get(HomeViewModel::class.java)
    }

    override fun subscribeUi() {
        mViewModel?.apply {
            // Each menu response is cached as JSON under menuList, which initView reads on the
            // next start to draw the sections before the network answers.
            homeMenuLiveData?.observe(this@HomeNewFragment) { data ->
                data?.let {
                    SharedPreferencesUtils.setParam("menuList", mGson.toJson(it))
                }
                // Runs before isRefresh is cleared, so a pull-to-refresh response still forces a
                // full rebuild.
                setItemAppList(data?.resourcesList)
                isRefresh = false
                mViewBinding?.groupSkeleton?.visibility = View.GONE
                mViewBinding?.swRefresh?.isRefreshing = false
                if (data != null) {
                    // Waits one second after non-null menu data; the guide fires here only if
                    // needShowGuide already ran, otherwise isTimeShowGuide leaves the start to
                    // needShowGuide.
                    Observable.timer(1000, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe {
                            isTimeShowGuide = true
                            if (canShowGuide) {
                                isTimeShowGuide = false
                                startShowGuide()
                            }
                        }
                    SharedPreferencesUtils.setParam("showGuide", false)
                }
            }
            homeUserDetailLiveData?.observe(this@HomeNewFragment) { data ->
                data?.let {
                    setProfile(it.avatar)
                    if (it.luckyWords != null && it.luckyWords.size > 0) {
                        // The phrase shown and the phrase saved for the next start come from two
                        // separate draws, so they can differ; with three phrases, each draw is 0,
                        // 1 or 2.
                        val luckyWordsIndex = Random.nextInt(it.luckyWords.size)
                        mViewBinding?.apply {
                            // The tip is replaced only when it is empty or after a pull-to-refresh
                            // has set needRefreshTips, so a cached phrase from initView survives
                            // ordinary reloads.
                            if (TextUtils.isEmpty(tvTips.text) || needRefreshTips) {
                                tvTips.text = "${it.luckyWords[luckyWordsIndex]}"
                                tvUserName.text = "${UserUtils.mlocalUser?.userName}"
                            }

                            val index = Random.nextInt(it.luckyWords.size)
                            SharedPreferencesUtils.setParam("luckyWords", it.luckyWords[index])
                        }
                    }
                }
            }

            // Only a true value triggers the host's logout; false and null are ignored.
            tokenOutLiveData.observe(this@HomeNewFragment) { data ->
                data?.let {
                    if (it) {
                        mOnLogoutListener?.logout()
                    }
                }
            }

            homeNoticeLiveData?.observe(this@HomeNewFragment) { data ->
                data?.let {
                    // show must be exactly true, and null counts as hidden. The URL passes through
                    // UrlUtils.replaceUrlParam before it reaches the dialog.
                    if (data.show == true) {
                        showNoticeDialog(
                            data.title,
                            data.content,
                            UrlUtils.replaceUrlParam(data.url)
                        )
                    }
                }
            }
        }
    }

    override fun initData(savedInstanceState: Bundle?) {

    }

    /**
     * Picks the first guide step that has a target: the index view, then the customizable section;
     * if neither exists, it hands straight to the host's main guide.
     */
    private fun startShowGuide() {
        when {
            mIndexView != null -> {
                showGuide()
            }
            mCustomItemView?.getCustomView() != null -> {
                showGuide2()
            }
            else -> {
                mShowMainGuideView?.show()
            }
        }
    }

    fun setLotteryUrl(lotteryUrl: String?) {
        mLotteryUrl = lotteryUrl
    }

    override fun initView() {
        mViewBinding?.apply {
            // Camera and storage permissions are requested together, and RxPermissions emits true
            // only when every requested permission is granted.
            vScan.setOnClickListener {
                // 检查权限
                if (rxPermissions == null) {
                    rxPermissions = RxPermissions(this@HomeNewFragment)
                }
                rxPermissions?.apply {
                    request(
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )?.observeOn(AndroidSchedulers.mainThread())?.subscribe({ permission ->
                        if (permission) { // 全部允许后
                            activity?.let {
                                ScanUtil.startScan(it, SCAN_REQUEST_CODE, null)
                            }
                        } else {
                            // Builds one message naming each permission still missing. For
                            // example, if storage was granted but camera was not, it is the base
                            // text plus only the camera part.
                            val sb = StringBuilder()
                            sb.append(resources.getString(R.string.please_set_the_permission_allowed))
                            if (rxPermissions != null && !rxPermissions!!.isGranted(Manifest.permission.CAMERA)) {
                                sb.append(resources.getString(R.string.camara_permission))
                            }
                            if (rxPermissions != null && !rxPermissions!!.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                sb.append(resources.getString(R.string.write_storage_permission))
                            }
                            PermissionDialogUtils2.permissionSettingDialog(context, sb.toString())
                        }
                    }, {})
                }
            }

            swRefresh.setColorSchemeResources(
                R.color.colorAccent,
                R.color.colorPrimaryDark,
                R.color.colorPrimary
            )
            // The refresh spinner scales in and travels down to 50dp.
            swRefresh.setProgressViewOffset(
                true,
                0,
                PixUtils.dp2px(50f)
            )
            // A pull-to-refresh reloads the user, menu and notice tips and then notifies the host.
            // requestData only posts its work, so isRefresh is already true when the menu response
            // is handled.
            swRefresh.setOnRefreshListener {
                needRefreshTips = true
                isRefreshCustomView = false
                requestData()
                isRefresh = true
                mViewModel?.requestNoticeTips()
                mOnRefreshListener?.onRefresh()
            }

            // Overlays the user's name and code as a watermark on vWartermark.
            WaterMask.getInstance()
                .setTextSize(14f)
                .show(vWartermark, UserUtils.getLocalUser()?.userName, UserUtils.getLocalUser()?.userCode)

            // The header fades out over the first 92dp of scroll (alpha 0.5 at 46dp), and the
            // title fades in between 92dp and 122dp (alpha 0.5 at 107dp). vTop shrinks from 80dp
            // by scrollY/1.5, down to a 30dp floor. If dp2px(80f) is 240 and dp2px(30f) is 90, a
            // scrollY of 150 gives 140 px, and the floor is reached at 225.
            svAppList.setOnScrollChangeListener { _: NestedScrollView?, _: Int, scrollY: Int, _: Int, _: Int ->
                val dx = scrollY / PixUtils.dp2px(92f).toFloat()
                val alphaNew = if (dx > 1) 0f else 1 - dx
                ivProfile.alpha = alphaNew
                tvTips.alpha = alphaNew
                tvUserName.alpha = alphaNew
                tvWarn.alpha = alphaNew

                // Once fully faded, the warning leaves the layout, and scrolling back up does not
                // restore it; only onResume after a return from background shows it again.
                if (alphaNew == 0f) {
                    tvWarn.visibility = View.GONE
                }

                val dx2 = (scrollY - PixUtils.dp2px(92f)) / PixUtils.dp2px(30f).toFloat()
                val alphaNew2 = if (dx2 > 1) 1f else dx2
                tvTitle.alpha = alphaNew2

                val layoutParams = vTop.layoutParams
                var heightNew = PixUtils.dp2px(80f) - (scrollY / 1.5).toInt()

                if (heightNew < PixUtils.dp2px(30f)) {
                    heightNew = PixUtils.dp2px(30f)
                }

                layoutParams.height = heightNew
                vTop.layoutParams = layoutParams
            }

            setProfile(UserUtils.mlocalUser?.avatar)
            groupSkeleton.visibility = View.VISIBLE

            // A phrase saved by an earlier session is shown at once, before user details load.
            val luckyWord = SharedPreferencesUtils.getParam("luckyWords", "") as String
            if (!TextUtils.isEmpty(luckyWord)) {
                tvUserName.text = "${UserUtils.getLocalUser()?.userName}"
                tvTips.text = luckyWord
            }

            // Posted to run after the current view setup. When a cache exists, the skeleton is
            // hidden and mMenuListModel becomes the baseline that setItemAppList compares fresh
            // data against.
            mViewBinding?.root?.post {
                mMenuListData = SharedPreferencesUtils.getParam("menuList", "") as String
                if (!TextUtils.isEmpty(mMenuListData)) {
                    mMenuListModel =
                        mGson.fromJson(mMenuListData, HomeMenuListModel.BodyDTO::class.java)
                    setItemAppList(mMenuListModel?.resourcesList)
                    groupSkeleton.visibility = View.GONE
                }
            }

            tvWarn.setOnClickListener {
                tvWarn.visibility = View.GONE
            }
        }
    }

    /**
     * Set by pull-to-refresh so the next user-detail response replaces the tip text even when it
     * is already filled.
     */
    private var needRefreshTips = false
    /**
     * The requests run in a post on the root view. A custom-view refresh skips the user-detail
     * call and only reloads the menu.
     */
    override fun requestData() {
        super.requestData()
        mViewBinding?.root?.post {
            mViewModel?.apply {
                if (!isRefreshCustomView) {
                    requestUserDetail()
                }
                requestHomeMenu()
            }
        }
    }

    /**
     * 是否是当前 Fragment
     */
    private var isVisibleToUser = true
    /**
     * The first time the fragment becomes visible, no notice tips are requested; after that, each
     * return to view re-requests tips, moves focus to tvWarn and refreshes every section's badge
     * count. isFirstVisible only clears once mViewModel exists.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        this.isVisibleToUser = isVisibleToUser
        if (isVisibleToUser) {
            mViewModel?.let {
                if (!isFirstVisible) {
                    it.requestNoticeTips()
                }
                isFirstVisible = false
            }
            mViewBinding?.tvWarn?.requestFocus()

            if (mAppViewList.isNotEmpty()) {
                for (view in mAppViewList) {
                    // Calling getAllNoticeNum refreshes each section's badge count.
                    view.getAllNoticeNum()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // The first resume skips the badge refresh; every later resume refreshes all sections.
        if (mAppViewList.isNotEmpty() && !isFirstResume) {
            for (view in mAppViewList) {
                view.getAllNoticeNum()
            }
        }

        mViewBinding?.apply {
            tvWarn?.apply {
                // After a return from background, the warning reappears fully opaque and every
                // section expands; the flag is then reset, so this runs once per return.
                if (ContextUtils.isIsFromBackground()) {
                    alpha = 1f
                    visibility = View.VISIBLE
                    if (mAppViewList.isNotEmpty()) {
                        for (view in mAppViewList) {
                            view.expandApp()
                        }
                    }
                    ContextUtils.setIsFromBackground(false)
                }

                // Focus goes to tvWarn two seconds after every resume.
                postDelayed({
                    requestFocus()
                }, 2000)
            }
        }
        isFirstResume = false
    }

    private var isFirstVisible = true
    private var isFirstResume = true
    /**
     * Used when only the customizable section changed: the flag makes the next menu response
     * update just that view and skip the user-detail request.
     */
    fun refreshCustomItemData() {
        isRefreshCustomView = true
        requestData()
    }

    fun refreshNoticeList() {
        mNoticeCenterView?.refreshListData()
    }

    fun setOnShowMainGuideViewListener(listener: ShowMainGuideView) {
        mShowMainGuideView = listener
    }

    /**
     * Callback for the last guide step, or the only step when no section target exists.
     */
    interface ShowMainGuideView {
        fun show()
    }

    fun setOnLogoutListener(listener: OnLogoutListener) {
        mOnLogoutListener = listener
    }

    /**
     * Fired when tokenOutLiveData emits true.
     */
    interface OnLogoutListener {
        fun logout()
    }

    fun setOnRefreshListener(listener: OnRefreshListener) {
        mOnRefreshListener = listener
    }

    /**
     * Fired on every pull-to-refresh, after the fragment's own requests.
     */
    interface OnRefreshListener {
        fun onRefresh()
    }

    private var mNoticeDialog: NoticeTipsDialog? = null

    /**
     * A ViewStub can be inflated only once, so the first call inflates and wires the floating
     * entry and later calls just make it visible again. Tapping it opens mLotteryUrl when that is
     * set, and the drag view is given swRefresh as its parent.
     */
    fun showLottery() {
        mViewBinding?.apply {
            if (stubLotteryView == null) {
                stubLotteryView = stubLottery.inflate()
                stubLotteryView?.setOnClickListener {
                    if (!TextUtils.isEmpty(mLotteryUrl)) {
                        RouterUtils.WebRouter.startWebActivity(mLotteryUrl, null, RouterUtils.WebRouter.TYPE_TITLE_BAR_BACK)
                    }
                }

                val vDrag = stubLotteryView?.findViewById<SmartDragAdsorbView>(R.id.v_drag)
                vDrag?.setParentView(swRefresh)
            } else {
                stubLotteryView?.visibility = View.VISIBLE
            }
        }
    }

    fun hideLottery() {
        stubLotteryView?.visibility = View.GONE
    }

    /**
     * There are three paths. A custom-view refresh updates only the first DTO with customize true
     * and returns before anything else. Otherwise, outside a pull-to-refresh, the existing views
     * are kept when the new list matches mMenuListModel's in size and, at each index, in id and
     * appList size. In all other cases every section view is rebuilt.
     */
    private fun setItemAppList(resourcesList: List<HomeMenuListModel.BodyDTO.ResourcesListDTO?>?) {
        mViewBinding?.apply {
            resourcesList?.let { resourcesList ->
                if (isRefreshCustomView) {
                    isRefreshCustomView = false
                    for (dto in resourcesList) {
                        if (dto?.customize == true) {
                            mCustomItemView?.refreshData(dto)
                            break
                        }
                    }
                    return
                }
                if (!isRefresh) {
                    if (mAppViewList.size > 0 && resourcesList.size > 0) {
                        var isNeedCreate = false
                        // mMenuListModel is assigned only from the cache in initView, so the
                        // comparison is against the cached menu. For example, cached ids [1,2,3]
                        // with app counts [4,5,6] against new ids [1,2,3] with counts [4,5,7] set
                        // isNeedCreate at index 2 and force a rebuild.
                        var size = mMenuListModel?.resourcesList != null && mMenuListModel?.resourcesList!!.size == resourcesList.size
                        if (size) {
                            resourcesList.forEachIndexed { index, resourcesListDTO ->
                                if (resourcesListDTO?.id == mMenuListModel?.resourcesList?.get(index)?.id
                                    && resourcesListDTO?.appList?.size == mMenuListModel?.resourcesList?.get(
                                        index
                                    )?.appList?.size
                                ) {
                                } else {
                                    isNeedCreate = true
                                    return@forEachIndexed
                                }
                            }

                            if (!isNeedCreate) {
                                return
                            }
                        }
                    }
                }

                // A rebuild clears both the layout and mAppViewList so they stay in step; a DTO is
                // skipped when the context is null.
                llAppItemList.removeAllViews()
                mAppViewList.clear()
                for (dto in resourcesList) {
                    if (dto?.resourceType == TYPE_MENU) {
                        val itemAppListView = context?.let { ItemAppListView(it, dto) } ?: continue
                        // Tapping the customize entry opens the add-apps web page for a result,
                        // with the module id and title appended to the query.
                        if (dto.customize == true) {
                            itemAppListView.setOnCustomClick(object :
                                ItemAppListView.OnCustomClick {
                                override fun onClick(moduleId: Int?, moduleName: String?) {
                                    if (activity == null) return

                                    RouterUtils.WebRouter.startWebActivityForResult(
                                        activity!!,
                                        "${UrlUtils.getMh5ExtraUrl("/home/AddCommonAppNew")}&moduleId=${moduleId}&moduleTitle=${moduleName}",
                                        "",
                                        RouterUtils.WebRouter.TYPE_NO_TITLE_BAR,
                                        203
                                    )
                                }

                            })
                            mCustomItemView = itemAppListView
                        }
                        llAppItemList.addView(itemAppListView)
                        mAppViewList.add(itemAppListView)
                    } else if (dto?.resourceType == TYPE_NOTICE) {
                        val noticeCenterView = context?.let { NoticeCenterView(it, this@HomeNewFragment, dto) } ?: continue
                        mNoticeCenterView = noticeCenterView
                        noticeCenterView?.setOnMoreClickLister(object : NoticeCenterView.OnMoreClickListener {
                            override fun onClick(title: String?, pagePosition: Int, appListPosition: Int) {
                                if (activity == null) return
                                RouterUtils.NoticeRouter.toNoticeActivityForResult(
                                    requireActivity(),
                                    title,
                                    pagePosition,
                                    appListPosition
                                )
                            }
                        })
                        llAppItemList.addView(noticeCenterView)
                        mAppViewList.add(noticeCenterView)
                    } else if (dto?.resourceType == TYPE_APPLIED) {
                        val twoLevelAppListView = context?.let { TwoLevelAppListView(it, this@HomeNewFragment, dto) } ?: continue
                        // The index view is captured as the target of the first guide step.
                        mIndexView = twoLevelAppListView.getIndexView()
                        llAppItemList.addView(twoLevelAppListView)
                        mAppViewList.add(twoLevelAppListView)
                    }
                }
            }

            // One second after any pass that reaches here, including one with a null list, a host
            // that implements OnCheckIconChange is asked to check icons; the custom-refresh path
            // returns before this point.
            llAppItemList?.postDelayed({
                activity?.let {
                    if (it is OnCheckIconChange) {
                        it.onCheckIcon()
                    }
                }
            }, 1000)
        }
    }

    private var mMenuListModel: HomeMenuListModel.BodyDTO? = null

    /**
     * Skipped while detached, since requireContext throws when there is no context.
     */
    private fun setProfile(avatar: String?) {
        mViewBinding?.apply {
            if (context != null) {
                Glide.with(requireContext()).load(avatar).into(ivProfile)
            }
        }
    }

    /**
     * Only ItemAppListView and TwoLevelAppListView children get notifyIcon; the notice section is
     * left alone.
     */
    fun notifyIconList() {
        mViewBinding?.apply {
            if (llAppItemList.childCount > 0) {
                for (i in 0 until llAppItemList.childCount) {
                    if (llAppItemList.getChildAt(i) is ItemAppListView) {
                        (llAppItemList.getChildAt(i) as ItemAppListView).notifyIcon()
                    } else if (llAppItemList.getChildAt(i) is TwoLevelAppListView) {
                        (llAppItemList.getChildAt(i) as TwoLevelAppListView).notifyIcon()
                    }
                }
            }
        }
    }

    /**
     * Hides any earlier first-step guide, then spotlights mIndexView in a circle with the
     * data-service text below it; tapping it hides the guide and moves on to showGuide2.
     */
    private fun showGuide() {
        guideView?.hide()

        mViewBinding?.apply {
            val lp = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            val messageLp = ViewGroup.MarginLayoutParams(
                100,
                100
            )
            messageLp.setMargins(0, 0, 25, 0)
            lp.setMargins(
                PixUtils.dp2px(15f), 0,
                PixUtils.dp2px(15f), 0
            )
            val guideView =
                LayoutInflater.from(context).inflate(R.layout.view_guide, null, false)
            val tvTitle = guideView.findViewById<TextView>(R.id.tv_title)
            tvTitle.paint.isFakeBoldText = true
            tvTitle.text = SpanUtils.makeGuideSpan2(
                context,
                "${getString(R.string.data_service_tips1)} ",
                getString(R.string.data_service_tips2),
                " ${getString(R.string.data_service_tips3)}"
            )
            guideView.layoutParams = lp
            val guideViewBuilder = GuideView.Builder.newInstance(context)
                .setTargetView(mIndexView)
                .setCustomGuideView(guideView)
                .setDirction(GuideView.Direction.BOTTOM)
                .setShape(GuideView.MyShape.CIRCULAR)
                .setOffset(0, PixUtils.dp2px(15f))
                .setBgColor(resources.getColor(R.color.shadow))
                .setOnclickListener(object : GuideView.OnClickCallback {
                    override fun onClickedGuideView() {
                        this@HomeNewFragment.guideView?.hide()

                        showGuide2()
                    }
                })
                .build()
            this@HomeNewFragment.guideView = guideViewBuilder
            guideViewBuilder?.show()
        }
    }

    /**
     * Second step: spotlights the customizable section's custom view in a 35dp circle with the
     * text above it; tapping it hides the guide and hands off to the host's main guide.
     */
    private fun showGuide2() {
        mCustomItemView?.apply {
            val lp = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            val guideView =
                LayoutInflater.from(context).inflate(R.layout.view_guide, null, false)
            val tvTitle = guideView.findViewById<TextView>(R.id.tv_title)
            tvTitle.paint.isFakeBoldText = true
            tvTitle.text = SpanUtils.makeGuideSpan2(
                context,
                "${getString(R.string.custom_tips1)} ",
                getString(R.string.custom_tips2),
                " ${getString(R.string.custom_tips3)}"
            )
            guideView.layoutParams = lp
            val guideViewBuilder = GuideView.Builder.newInstance(context)
                .setTargetView(getCustomView())
                .setCustomGuideView(guideView)
                .setDirction(GuideView.Direction.TOP)
                .setRadius(PixUtils.dp2px(35f))
                .setShape(GuideView.MyShape.CIRCULAR)
                .setBgColor(resources.getColor(R.color.shadow))
                .setOffset(0, PixUtils.dp2px(-15f))
                .setOnclickListener(object : GuideView.OnClickCallback {
                    override fun onClickedGuideView() {
                        guideView2?.hide()

                        mShowMainGuideView?.show()
                    }
                })
                .build()

            this@HomeNewFragment.guideView2 = guideViewBuilder
            guideViewBuilder?.show()
        }
    }

    private fun showGuideView4() {
    }

    /**
     * Host-side half of the guide handshake: if the one-second timer after menu data has already
     * fired, the guide starts now; otherwise the timer starts it.
     */
    fun needShowGuide() {
        canShowGuide = true
        if (isTimeShowGuide) {
            canShowGuide = false
            startShowGuide()
        }
    }

    /**
     * Only on devices where FingerUtils reports biometric support, the fingerprint notice is shown
     * at most once: the flag defaults to true and is written false before the dialog appears.
     */
    fun showFingerDialog() {
        if (FingerUtils.checkBiometricSupport(requireContext())) {
            val showFingerNotice = SharedPreferencesUtils.getParam("fingerVerifyNotice3", true) as Boolean
            if (showFingerNotice) {
                SharedPreferencesUtils.setParam("fingerVerifyNotice3", false)
                val title = getString(R.string.new_function_tips)
                val content = getString(R.string.finger_detail_content)
                val confirmTips = getString(R.string.to_setting_tips)
                showNoticeDialog(title, content, "toSettingPageWithFingerGuide", confirmTips)
            }
        }
    }

    /**
     * Each call makes a new NoticeTipsDialog with its text in the arguments, and cancel is true
     * only when a URL is given. On click, an http URL opens a web page titled with the dialog
     * title, the toSettingPageWithFingerGuide keyword opens the fingerprint settings, and any
     * other value only dismisses the dialog.
     */
    fun showNoticeDialog(title: String?, content: String?, url: String?, confirmTips: String = "") {
        mNoticeDialog = NoticeTipsDialog()
        Bundle().apply {
            putString("title", title)
            putString("content", content)
            putString("url", url)
            putString("confirmTips", confirmTips)
            putBoolean("cancel", !TextUtils.isEmpty(url))
        }.run {
            mNoticeDialog?.apply {
                arguments = this@run
                setOnCommonClickListener(object : NoticeTipsDialog.OnCommonClickListener {
                    override fun onClick(view: View?) {
                        if (!TextUtils.isEmpty(url)) {
                            if (url?.startsWith("http") == true) {
                                RouterUtils.WebRouter.startWebActivity(
                                    url,
                                    title,
                                    RouterUtils.WebRouter.TYPE_TITLE_BAR_BACK
                                )
                            } else if (url == "toSettingPageWithFingerGuide") {
                                RouterUtils.MineRouter.startSettingActivityWithFingerGuide()
                            }
                        }
                        mNoticeDialog?.dismiss()
                    }
                })
                isCancelable = true
                show(this@HomeNewFragment.childFragmentManager, "")
            }
        }
    }

    /**
     * Checked on the host activity after setItemAppList runs.
     */
    interface OnCheckIconChange {
        fun onCheckIcon()
    }
}
