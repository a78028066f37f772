/*
 * Shows the signed-in user's profile page: name, position, organisation, avatar, party-position
 * banner, e-card QR entry, a vaccination status icon and a grouped menu grid with to-do counts.
 * Loading starts in initData, either the first time the page becomes visible or on
 * pull-to-refresh; it fills the header from the cached local user and then fires independent
 * requests for the menu, user detail and vaccination status. The menu list and party list are
 * owned here and mutated in place, so their adapters keep the same references and only need
 * notifyDataSetChanged. Network callbacks update views directly, through handler, or via
 * post/runOnUiThread. The last menu response is cached in shared preferences and replayed when a
 * request fails.
 */
package com.telmero.mcop.fragment.user

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder
import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import cn.sharesdk.tencent.qq.QQ
import cn.sharesdk.wechat.friends.Wechat
import cn.sharesdk.wechat.moments.WechatMoments
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.ethanhua.skeleton.Skeleton
import com.ethanhua.skeleton.SkeletonScreen
import com.telmero.libcommon.model.LocalUserEntity
import com.telmero.libutils.EncryptUtils
import com.telmero.libutils.JsonUtils
import com.telmero.libutils.SharedPreferencesUtils
import com.telmero.mcop.R
import com.telmero.mcop.activity.login.LoginActivity
import com.telmero.mcop.activity.setting.SettingActivity
import com.telmero.mcop.activity.webview.WebViewSimpleActivity
import com.telmero.mcop.adapter.user.MenuTypesAdapter
import com.telmero.mcop.adapter.user.UserPartyPositionAdapter
import com.telmero.mcop.constant.UrlConst
import com.telmero.mcop.constant.WebViewUrlConst
import com.telmero.mcop.fragment.home.HomeFragment
import com.telmero.mcop.network.core.SystemService
import com.telmero.mcop.network.core.callback.ResultCallback
import com.telmero.mcop.network.web.WebCallback
import com.telmero.mcop.network.web.WebService
import com.telmero.mcop.network.web.entity.ErrorMsg
import com.telmero.mcop.network.web.response.MineMenuResp
import com.telmero.mcop.network.web.response.ResourceAppResp
import com.telmero.mcop.network.web.response.UserDetailResp
import com.telmero.mcop.utils.ActivityIntentUtils
import com.telmero.mcop.utils.App
import com.telmero.mcop.utils.AppVersionCheckUtils
import com.telmero.mcop.utils.ShareMannger
import com.telmero.mcop.utils.StringUtil
import com.telmero.mcop.utils.ToastUtil
import com.telmero.mcop.view.dialog.BottomShareDialog
import com.telmero.mcop.view.dialog.UserShareDialog
import com.qmuiteam.qmui.widget.QMUILoadingView
import com.tbruyelle.rxpermissions3.RxPermissions
import com.youth.banner.Banner
import com.youth.banner.transformer.DepthPageTransformer
import java.net.URLDecoder
import java.util.regex.Pattern
import okhttp3.Call
import okhttp3.Response
import org.json.JSONException
import org.json.JSONObject
import com.alibaba.android.arouter.facade.annotation.Route

/**
 * Routed under this path so other modules can obtain it by route; it also acts as the menu
 * adapter's click listener for the share, setting and version entries.
 */
@Route(path = "/user/minefragment")
class UserFragment : Fragment(), MySpecialMenuClickListener {
    /**
     * Prefix for the share-result log lines written by mPlatformActionListener.
     */
    val TAG = "UserFragment"

    /**
     * Built when the fragment is constructed, so it delivers messages on that thread's looper;
     * getVaccination sends the status codes 0, 1 or 2 here instead of touching ivVaccination from
     * the network callback.
     */
    private val handler: Handler = MyHandler()

    /**
     * Root view kept from onCreateView so initView and initRefreshAndLoadMore can bind against it
     * later in onActivityCreated.
     */
    private var thatView: View? = null
    /**
     * Released in onDestroyView; a new binding is made each time initView runs.
     */
    private var unbinder: Unbinder? = null
    /**
     * Created once and reused for every share tap; only its click listener is replaced on each
     * show.
     */
    private var userShareDialog: UserShareDialog? = null

    /**
     * 头像链接
     */
    @JvmField
    @BindView(R.id.user_image)
    var userImage: ImageView? = null

    /**
     * 用户姓名
     */
    @JvmField
    @BindView(R.id.user_name)
    var userName: TextView? = null

    /**
     * 用户职务
     */
    @JvmField
    @BindView(R.id.user_position)
    var userPosition: TextView? = null

    /**
     * 用户所属组织
     */
    @JvmField
    @BindView(R.id.user_org)
    var userOrg: TextView? = null

    /**
     * Holds the grouped menu; its adapter is installed either by the skeleton screen or by
     * initView when the view is rebuilt.
     */
    @JvmField
    @BindView(R.id.rv_menu_types)
    var rvMenu: RecyclerView? = null

    /**
     * Passed to the version check so it can show progress while checking.
     */
    @JvmField
    @BindView(R.id.loadView)
    var loadingView: QMUILoadingView? = null

    /**
     * This and the three QR views below are shown together only when the user detail carries an
     * e-card link, and hidden together otherwise.
     */
    @JvmField
    @BindView(R.id.v_qrcode_bg)
    var v_qrcode_bg: View? = null

    @JvmField
    @BindView(R.id.tv_user_qrcode_tips)
    var tv_user_qrcode_tips: View? = null

    @JvmField
    @BindView(R.id.iv_qrcode)
    var iv_qrcode: View? = null

    @JvmField
    @BindView(R.id.v_user_card_dividing_line)
    var v_user_card_dividing_line: View? = null

    /**
     * Background is switched by MyHandler according to the vaccination status code.
     */
    @JvmField
    @BindView(R.id.iv_vaccination)
    var ivVaccination: ImageView? = null

    private var mPartyPositionAdapter: UserPartyPositionAdapter? = null
    /**
     * Looked up with findViewById in initView rather than bound by annotation; it is null until
     * initView runs.
     */
    private var bnPartyPosition: Banner<*, UserPartyPositionAdapter>? = null

    private var needUpdate = false

    /**
     * Set only from a user detail whose myCard starts with "http"; clickToView opens it and does
     * nothing while it is empty.
     */
    private var eCardUrl: String? = null

    /**
     * 我的菜单列表信息
     */
    private var menuListBeanList: MutableList<List<ResourceAppResp.ResourcesListBean.AppListBean>>? = null
    /**
     * 菜单列表适配器
     */
    var menuTypesAdapter: MenuTypesAdapter? = null

    @JvmField
    @BindView(R.id.refresh_loadMore)
    var swipeRefreshLayout: SwipeRefreshLayout? = null
    /**
     * Placeholder screen over rvMenu shown until the first menu response or error arrives.
     */
    var menuSkeleton: SkeletonScreen? = null
    /**
     * Makes the visibility hint trigger initData at most once; later reloads come from
     * pull-to-refresh.
     */
    private var hasLazyLoad = false

    /**
     * Shared by reference with mPartyPositionAdapter, so getUserDetail clears and refills it
     * rather than replacing it.
     */
    var mPartyList: MutableList<UserDetailResp.PartPosition> = ArrayList()
    /**
     * 用户信息及本地保存信息
     */
    var localUser: LocalUserEntity? = null
    var rxPermissions: RxPermissions? = null
    /**
     * Share results from each platform are only logged with the platform's action code; nothing in
     * the UI reacts to them.
     */
    private val mPlatformActionListener: PlatformActionListener = object : PlatformActionListener {
        override fun onComplete(platform: Platform, i: Int, hashMap: HashMap<String, Any>) {
            Log.e(TAG, "onComplete" + i)
        }

        override fun onError(platform: Platform, i: Int, throwable: Throwable) {
            Log.e(TAG, "onError" + i)
        }

        override fun onCancel(platform: Platform, i: Int) {
            Log.e(TAG, "onCancel" + i)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        inflater.inflate(R.layout.user_setting_footer, null)
        // Inflated without attaching to the container, as the fragment manager adds the returned
        // view itself.
        thatView = inflater.inflate(R.layout.user_fragment, container, false)
        return thatView
    }

    /**
     * Lazy loading for pager-hosted use: the first time the hint turns true, initData runs; a
     * false hint or any later true hint does nothing.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (userVisibleHint) {
            if (!hasLazyLoad) {
                hasLazyLoad = true
                initData()
            }
        }
    }

    /**
     * initView must run before initRefreshAndLoadMore so thatView is bound, and both run before
     * any data arrives so the callbacks find their views.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        ViewModelProviders.of(this).get(UserViewModel::class.java)
        initView()
        initRefreshAndLoadMore()
    }

    fun initView() {
        thatView?.let {bntThat ->

            bnPartyPosition = bntThat.findViewById(R.id.bn_party_position)

            // Binds all @BindView fields and the @OnClick handler against the stored root view.
            unbinder = ButterKnife.bind(this, bntThat)
            // When the view is recreated while the fragment keeps its menu adapter, the new
            // RecyclerView has no adapter yet, so the existing one is reattached; on the first
            // pass the adapter is still null and getMyMenuList sets things up instead.
            if (menuTypesAdapter != null && rvMenu?.adapter == null) {
                rvMenu?.layoutManager = LinearLayoutManager(activity)
                rvMenu?.overScrollMode = View.OVER_SCROLL_NEVER
                rvMenu?.adapter = menuTypesAdapter
            }
        }
    }

    /**
     * The banner adapter is created once, on the first non-empty party list, and wraps mPartyList;
     * later refreshes only notify it.
     */
    private fun initBannerAdapter() {
        if (mPartyPositionAdapter == null) {
            mPartyPositionAdapter = UserPartyPositionAdapter(requireContext(), this.mPartyList)
            bnPartyPosition?.let {
                it.setAdapter(mPartyPositionAdapter)
                // 设置从左向右滑动翻页效果
                it.setPageTransformer(DepthPageTransformer())
                // 设置banner循环滑动的间隔时间
                it.setLoopTime(3000)
                // ViewPager滑动动画时间 ms
                it.setScrollTime(1000)
            }
        }
    }

    /**
     * Puts ten placeholder rows on rvMenu and keeps menuTypesAdapter as the real adapter, which
     * the skeleton restores when hide() is called; if binding throws, the menu simply loads
     * without placeholders.
     */
    private fun showSkeletonView() {
        try {
            menuSkeleton = Skeleton.bind(rvMenu)
                    .adapter(menuTypesAdapter)
                    .load(R.layout.skeleton_item_menus)
                    .shimmer(false)
                    .count(10)
                    .show()
        } catch (e: Exception) {
        }
    }

    /**
     * 数据初始化
     */
    fun initData() {
        // The permission helper needs a host activity, so it is only created while attached.
        if (isAdded && requireActivity() != null) {
            rxPermissions = RxPermissions(requireActivity())
        }
        // Reads the cached user JSON, defaulting to the string form of an empty LocalUserEntity
        // when nothing is stored.
        val localJson = SharedPreferencesUtils.getParam(App.getInstance(), "local_user", LocalUserEntity().toString()).toString()
        // A missing cached user while attached sends the user to login and stops loading.
        if (isAdded) {
            if (StringUtil.isEmpty(localJson)) {
                ToastUtil.shortShow(resources.getString(R.string.please_login_again))
                requireActivity().startActivity(Intent(activity, LoginActivity::class.java))
                return
            }
        }
        // If parsing yields null, nothing below runs and the page keeps its previous contents.
        localUser = JsonUtils.fromJson(localJson, LocalUserEntity::class.java)
        localUser?.let {
            // The header is filled from the cache first so it shows at once; getUserDetail later
            // overwrites the same fields with server values.
            userName?.text = if (StringUtil.isEmpty(it.userName)) "" else it.userName
            userPosition?.text = if (StringUtil.isEmpty(it.position)) "" else it.position
            userOrg?.text = if (StringUtil.isEmpty(it.orgName)) "" else it.orgName
            if (userImage != null) {
                Glide.with(requireContext())
                        .load(UrlConst.getWholeImageUrl2(it.avatar))
                        .apply(
                                RequestOptions()
                                        .placeholder(R.mipmap.default_head)
                                        .error(R.mipmap.default_head)
                                        .dontAnimate()
                                        .fitCenter()
                        )
                        .into(userImage!!)
            }
            // The three requests are independent and may finish in any order; each one that
            // completes may end the refresh spinner.
            getMyMenuList()
            getUserDetail()
            getVaccination(it.loginName, it.id)
        }
    }
    /**
     * 菜单列表适配器初始化
     */
    private fun initMenuAdapter() {
        // A fresh list is created and handed to the adapter; setMenuTypesData later mutates this
        // same list, so the adapter sees the data without being replaced.
        menuListBeanList = ArrayList()
        menuTypesAdapter = MenuTypesAdapter(menuListBeanList, activity).apply {
            setMySpecialMenuClickListener(this@UserFragment)
        }
        // The adapter is not set on rvMenu here; showSkeletonView installs it through the skeleton
        // screen.
        rvMenu?.layoutManager = LinearLayoutManager(activity)
        rvMenu?.overScrollMode = View.OVER_SCROLL_NEVER
    }

    /**
     * Tapping the QR area opens the e-card page without a title bar; with no e-card link the tap
     * does nothing.
     */
    @OnClick(R.id.v_qrcode_bg)
    fun clickToView(v: View) {
        if (v.id == R.id.v_qrcode_bg) {
            if (!StringUtil.isEmpty(eCardUrl)) {
                ActivityIntentUtils.toWebViewActivity(
                    activity,
                    WebViewUrlConst.addParam(eCardUrl),
                    "",
                    WebViewSimpleActivity.TYPE_NO_TITLE_BAR
                )
            }
        }
        println(v.id)
    }

    /**
     * Reached through MySpecialMenuClickListener, which initMenuAdapter registers on the menu
     * adapter.
     */
    override fun onClickShare() {
        showAppImgDialog()
    }

    override fun onClickSetting() {
        startActivity(Intent(context, SettingActivity::class.java))
    }

    // 版本更新点击事件
    override fun onClickVersion() {
        AppVersionCheckUtils.checkAppVersion(activity, true, loadingView)
    }

    private fun showAppImgDialog() {
        // 弹出二维码弹框
        if (userShareDialog == null) {
            userShareDialog = UserShareDialog()
        }
        // 设置监听
        userShareDialog?.setOnSharClickListener(object : UserShareDialog.OnSharClickListener {
            override fun onShareClick() {
                share()
            }
        })
        // Shown on the child fragment manager so the dialog's lifetime follows this fragment.
        userShareDialog?.show(childFragmentManager, "")
    }

    /**
     * Builds a link share with the app-download page; the WeChat friend, Moments and QQ entries
     * all share the same content, title, empty cover and link, each reporting back to
     * mPlatformActionListener.
     */
    private fun share() {
        var content = resources.getString(R.string.click_to_download_latest_version)
        val title = resources.getString(R.string.login_title)
        val cover = ""
        val url = "https://portal.example/mh5/#/appDownload"
        val bottomShareDialog = BottomShareDialog()
        bottomShareDialog.setOnclickListener { view ->
            when (view?.id) {
                R.id.linear_wechat                                                                          // 微信好友
                -> ShareMannger.getInstance().shareHttpUrl(Wechat.NAME, content, title, cover, url)
                    .setPlatformActionListener(mPlatformActionListener)
                R.id.linear_wechat_firents                                                                   // 微信朋友圈
                -> ShareMannger.getInstance()
                    .shareHttpUrl(WechatMoments.NAME, content, title, cover, url)
                    .setPlatformActionListener(mPlatformActionListener)
                R.id.linear_qq                                                                              // Qq
                -> {
                    ShareMannger.getInstance()
                        .shareHttpUrl(QQ.NAME, content, title, cover, url)
                        .setPlatformActionListener(mPlatformActionListener)
                    // For QQ the download link is also copied to the clipboard, and the user is
                    // told it was copied.
                    if (isAdded && requireActivity() != null) {
                        val clipboard: ClipboardManager = requireActivity()
                            .getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                        clipboard.setText(url)
                        ToastUtil.shortShow(resources.getString(R.string.copy_success))
                    }
                }
                // The copy entry only copies the download link and shows the same confirmation,
                // without opening any platform.
                R.id.linear_copy                                                                             // 复制链接
                -> if (isAdded && requireActivity() != null) {
                    val clipboard =
                        requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    clipboard.setText("https://portal.example/mh5/#/appDownload")
                    ToastUtil.shortShow(resources.getString(R.string.copy_success))
                }
            }
        }
        activity?.let {
            // The share sheet needs the host activity's fragment manager, so nothing is shown when
            // the fragment is detached.
            bottomShareDialog.show(it.supportFragmentManager, "")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the ButterKnife bindings with the view; initView binds again if a new view is
        // created.
        unbinder?.unbind()
    }

    /**
     * 刷新 menu 的图片宫格
     */
    fun notifyIconList() {
        // Redraws the menu grid from the current menuListBeanList, for callers outside this class.
        menuTypesAdapter?.notifyDataSetChanged()
    }

    /**
     * Needs a cached user with a non-empty id; otherwise it shows the re-login prompt and opens
     * the login screen.
     */
    private fun getUserDetail() {
        if (localUser == null || TextUtils.isEmpty(localUser!!.id)) {
            ToastUtil.shortShow(resources.getString(R.string.please_login_again))
            activity?.startActivity(Intent(activity, LoginActivity::class.java))
            return
        }
        SystemService.getInstance()
            .getUserDetail(localUser!!.id, object : ResultCallback<UserDetailResp>() {
            override fun onPre(call: Call) {}
            override fun onSuccess(response: UserDetailResp?) {
                // All fields below are read from the response inside run, so unqualified names
                // such as position refer to the response, and this@UserFragment is needed to reach
                // the fragment's userName view.
                response?.run {

                    // 当且仅当 eCard 不为空，且是 URL 时显示
                    if (StringUtil.isEmpty(this.myCard) || !myCard.startsWith("http")) {
                        v_user_card_dividing_line?.visibility = View.GONE
                        v_qrcode_bg?.visibility = View.GONE
                        tv_user_qrcode_tips?.visibility = View.GONE
                        iv_qrcode?.visibility = View.GONE
                    } else {
                        // 显示我的e卡二维码
                        eCardUrl = myCard
                        v_user_card_dividing_line?.visibility = View.VISIBLE
                        v_qrcode_bg?.visibility = View.VISIBLE
                        tv_user_qrcode_tips?.visibility = View.VISIBLE
                        iv_qrcode?.visibility = View.VISIBLE
                    }

                    this@UserFragment.userName?.text = if (StringUtil.isEmpty(this.userName)) "" else this.userName
                    userPosition?.text =
                        if (StringUtil.isEmpty(this.position)) "" else this.position
                    userOrg?.text = if (StringUtil.isEmpty(this.orgName)) "" else this.orgName
                    // A non-empty party list replaces mPartyList, creates the banner adapter on
                    // first use, and shows the banner; a null or empty list hides it while leaving
                    // the old items in mPartyList.
                    if (response.partPositionList != null && response.partPositionList
                            .size > 0
                    ) {
                        val list = response.partPositionList
                        mPartyList.clear()
                        mPartyList.addAll(list)
                        // 设置 Banner 中的党组织列表
                        initBannerAdapter() // 刷新数据源
                        mPartyPositionAdapter?.notifyDataSetChanged()
                        bnPartyPosition?.visibility = View.VISIBLE
                    } else {
                        bnPartyPosition?.visibility = View.GONE
                    }
                    if (userImage != null) {
                        // Unlike the cached-user image in initData, this loads the response's
                        // avatar as given and crops it to rounded corners using the border_radius
                        // dimension.
                        Glide.with(requireContext())
                                .load(response.avatar)
                                .apply(RequestOptions()
                                        .transforms(
                                                CenterCrop(),
                                                RoundedCorners(
                                                        requireContext().resources.getDimensionPixelOffset(R.dimen.border_radius)
                                                )
                                        )
                                        .placeholder(R.mipmap.default_head)
                                        .error(R.mipmap.default_head)
                                        .dontAnimate())
                                .into(userImage!!)
                    }

                    // Ends a pull-to-refresh once the profile has been redrawn.
                    if (swipeRefreshLayout != null && swipeRefreshLayout!!.isRefreshing) {
                        swipeRefreshLayout!!.isRefreshing = false
                    }
                }
            }

            // A failed detail request leaves the cached header and the current refresh state as
            // they are.
            override fun onError(errorMsg: ErrorMsg) {
            }
        })
    }

    /**
     * 我的 App 菜单列表
     */
    private fun getMyMenuList() {
        // Same login guard as getUserDetail, run before any menu request.
        if (localUser == null || TextUtils.isEmpty(localUser!!.id)) {
            ToastUtil.shortShow(resources.getString(R.string.please_login_again))
            activity?.startActivity(Intent(activity, LoginActivity::class.java))
            return
        }
        // Only the first call builds the adapter and shows the skeleton; refreshes reuse both.
        if (menuTypesAdapter == null) {
            initMenuAdapter()
            showSkeletonView()
        }
        SystemService.getInstance().getMyMenuList(localUser?.id, object : ResultCallback<MineMenuResp>() {
            override fun onPre(call: Call) {}
            override fun onSuccess(resp: MineMenuResp?) {
                // Hiding the skeleton hands rvMenu back to the real menu adapter before any data
                // is set.
                menuSkeleton?.hide()
                if (resp != null && resp.menuList != null) {
                    setMenuTypesData(resp)
                } else {
                    // A null response or a response without a menu list falls back to the cached
                    // menu.
                    showHistoryList()
                }
            }

            override fun onError(errorMsg: ErrorMsg) {
                menuSkeleton?.hide()
                // On failure the spinner is stopped here, since the cached replay may not have any
                // data to show.
                if (swipeRefreshLayout != null && swipeRefreshLayout?.isRefreshing!!) {
                    swipeRefreshLayout!!.isRefreshing = false
                }
                showHistoryList()
            }
        })
    }
    /**
     * 显示本地缓存的菜单列表
     */
    private fun showHistoryList() {
        // Reads the menu cache written by setMenuTypesData; an empty value or an unparsable or
        // menu-less entry leaves the menu unchanged.
        val json = SharedPreferencesUtils.getParam("userPageData", "") as String
        if (!TextUtils.isEmpty(json)) {
            val meunListResp = JsonUtils.fromJson(
                json, MineMenuResp::class.java
            )
            if (meunListResp != null && meunListResp.menuList != null) {
                setMenuTypesData(meunListResp)
            }
        }
    }
    /**
     * 设置系统菜单
     */
    private fun setMenuTypesData(response: MineMenuResp) {
        // The response is cached before use, so a later failed request can replay exactly this
        // menu.
        SharedPreferencesUtils.setParam("userPageData", JsonUtils.toJson(response))

        menuListBeanList?.let {
            it.clear()
            it.addAll(response.menuList)
            for (i in it.indices) {
                // 所有代办菜单调用同一接口
                for (y in it[i].indices) {
                    if (!StringUtil.isEmpty(it[i][y].todoUrl)) {
                        val todoUrl = it[i][y].todoUrl
                        getNewToDoNum(todoUrl, it[i][y].parameter)
                    }
                }
            }
        }
        menuTypesAdapter?.notifyDataSetChanged()

        if (swipeRefreshLayout != null && swipeRefreshLayout!!.isRefreshing) {
            swipeRefreshLayout!!.isRefreshing = false
        }
    }

    /**
     * 获取接种状态
     */
    fun getVaccination(loginName: String?, userId: String?) {
        // Form parameters for the status request; userType is always sent as "0".
        val params = HashMap<String, Any?>()
        params["userName"] = loginName
        params["uerId"] = userId
        params["userType"] = "0"
        WebService.getInstance().asyncPostWithHashMapParams("https://portal.example/vaccineInoculation/qywx/getVaccin", params, object : WebCallback {
            override fun onPre(call: Call) {}
            override fun onResponse(call: Call, response: Response?) {
                val data = response?.body()?.string()
                // Matches any % not followed by two hex digits and escapes it as %25, so
                // URLDecoder does not reject the body; for example "50%" becomes "50%25" and
                // decodes back to "50%", while "%41" is left alone and decodes to "A".
                val pattern = Pattern.compile("%(?![0-9a-fA-F]{2})")
                val matcher = data?.let { pattern.matcher(it) }
                val encodedReponse = matcher?.replaceAll("%25")
                val decode = URLDecoder.decode(encodedReponse, "UTF-8")
                try {
                    val jsonObject = JSONObject(decode)
                    // Only status 1 is handled; its data field is itself a JSON string and is
                    // parsed a second time.
                    val resultCode = jsonObject.getInt("status")
                    if (resultCode == 1) {
                        val jsonData = JSONObject(jsonObject.getString("data"))
                        val firstNeedle = jsonData.getInt("firstNeedle")
                        val finish = jsonData.getInt("finish")
                        // Maps the reply to a code: firstNeedle 0 gives 0; otherwise finish 0
                        // gives 1 and finish 1 gives 2; any other finish value sends nothing and
                        // the icon stays as it was.
                        if (firstNeedle == 0) {
                            // 未接种
                            handler.sendEmptyMessage(0)
                        } else if (finish == 0) {
                            // 已接种一针
                            handler.sendEmptyMessage(1)
                        } else if (finish == 1) {
                            // 已接种全部
                            handler.sendEmptyMessage(2)
                        }
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                // The spinner is stopped on the UI thread, and only while the fragment is still
                // attached.
                if (isAdded && requireActivity() != null) {
                    if (swipeRefreshLayout != null && swipeRefreshLayout!!.isRefreshing) {
                        requireActivity().runOnUiThread { swipeRefreshLayout?.isRefreshing = false }
                    }
                }
            }

            override fun onFailure(call: Call?, errorMsg: ErrorMsg?) {

            }
        })
    }
    /**
     * 获取待办数量
     */
    fun getNewToDoNum(ulr: String?, parameter: String?) {
        // Items without a to-do URL make no request.
        if (StringUtil.isEmpty(ulr)) {
            return
        }
        if (StringUtil.isEmpty(ulr)) {
            return
        }
        var resJson: JSONObject? = null
        var parameterBeanList: List<ResourceAppResp.ParameterBean?>? = null
        // The parameter string is decrypted into a list of key/value pairs, which become the JSON
        // request body; for example a single pair with key "a" and value "1" gives {"a":"1"}. A
        // missing or empty parameter posts a null body.
        if (!StringUtil.isEmpty(parameter)) {
            val parameterTemp = EncryptUtils.decrypt(parameter)
            if (!StringUtil.isEmpty(parameterTemp)) {
                parameterBeanList = JsonUtils.GsonToList(parameterTemp, ResourceAppResp.ParameterBean::class.java)
            }
        }
        if (parameterBeanList != null && parameterBeanList.size > 0) {
            resJson = JSONObject()
            for (i in parameterBeanList.indices) {
                try {
                    // JSONObject.put replaces an existing name, so for a repeated key the last
                    // pair wins.
                    resJson.put(parameterBeanList[i]?.key, parameterBeanList[i]?.value)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        }
        WebService.getInstance().asyncPostWithJsonObject(ulr, resJson, object : WebCallback {
            override fun onPre(call: Call) {}

            // Failures show the error text and stop the spinner on the UI thread; nothing happens
            // if the fragment has no activity.
            override fun onFailure(call: Call?, errorMsg: ErrorMsg?) {
                activity?.runOnUiThread(object : Runnable {
                    override fun run() {
                        ToastUtil.shortShow(errorMsg?.message)
                        if (swipeRefreshLayout != null && swipeRefreshLayout!!.isRefreshing) {
                            swipeRefreshLayout!!.isRefreshing = false
                        }
                    }
                })
            }

            override fun onResponse(call: Call, response: Response) {
                val data = response.body()?.string()
                val pattern = Pattern.compile("%(?![0-9a-fA-F]{2})")
                val matcher = data?.let { pattern.matcher(it) }
                val encodedReponse = matcher?.replaceAll("%25")
                val decode = URLDecoder.decode(encodedReponse, "UTF-8")
                try {
                    val json = JSONObject(decode)
                    // A reply without a body object changes nothing; with one, its id and num
                    // select and update the matching menu item.
                    if (json.has("body")) {
                        val obj = json.getJSONObject("body")
                        val modeId = obj.getInt("id")
                        val num = obj.getInt("num")
                        updateToDoNumNew(modeId, num)
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                // 停止刷新动画
                if (swipeRefreshLayout != null && swipeRefreshLayout!!.isRefreshing) {
                    // Posted to the view so the spinner is changed on the UI thread.
                    swipeRefreshLayout?.post { swipeRefreshLayout?.isRefreshing = false }
                }
            }
        })
    }

    /**
     * 更新待办信息
     * @param id
     * @param num
     */
    private fun updateToDoNumNew(id: Int, num: Int) {
        // Writes num into the item whose id matches; the break only leaves the inner loop, so each
        // group can have at most one matching item updated, and other groups are still searched.
        if (menuListBeanList == null) {
            return
        }
        if (menuListBeanList!!.size > 0) {

            for (i in 0 until menuListBeanList!!.size) {
                for (j in menuListBeanList!![i].indices) {
                    if (id == menuListBeanList!![i][j].id) {
                        menuListBeanList!![i][j].num = num
                        break
                    }
                }
            }
            if (rvMenu == null) return
            // The redraw is posted and runs when the list is idle or not computing a layout.
            rvMenu!!.post {
                if (rvMenu?.scrollState == RecyclerView.SCROLL_STATE_IDLE || rvMenu?.isComputingLayout == false) {
                    menuTypesAdapter?.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Replaces the bound refresh view with the same view looked up from thatView, then sets its
     * colours and pull listener.
     */
    fun initRefreshAndLoadMore() {
        swipeRefreshLayout = thatView?.findViewById(R.id.refresh_loadMore)
        swipeRefreshLayout?.setColorSchemeResources(
            R.color.colorAccent,
            R.color.colorPrimaryDark,
            R.color.colorPrimary
        )
        swipeRefreshLayout?.setOnRefreshListener {
            // After a 500 ms delay the pull reloads everything through initData, bypassing the
            // hasLazyLoad guard, then asks the host activity to recheck its icons if it implements
            // HomeFragment.OnCheckIconChange.
            swipeRefreshLayout?.postDelayed({
                initData()
                val homeFragment = activity
                if (homeFragment is HomeFragment.OnCheckIconChange) {
                    homeFragment.onCheckIcon()
                }
            }, 500)
        }
    }

    fun needUpdateVersion(needUpdate: Boolean) {
    }

    /**
     * Runs on the handler's looper and turns the vaccination code into one of three icons; any
     * other code is ignored.
     */
    private inner class MyHandler : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                0 -> // 未接种
                    ivVaccination?.setBackgroundResource(R.mipmap.icon_ymzt_0)
                1 -> // 已接种一针
                    ivVaccination?.setBackgroundResource(R.mipmap.icon_ymzt_1)
                2 -> // 已接种全部
                    ivVaccination?.setBackgroundResource(R.mipmap.icon_ymzt_2)
            }
        }
    }

    companion object {
        /**
         * Creates the fragment with no arguments; all data is loaded later from the cached user
         * and the network.
         */
        fun newInstance() = UserFragment()

        const val RC_TAKE_PHOTO = 0x01
        const val RC_CHOOSE_PHOTO = 0x02
        const val RC_TO_VCARD = 0x03
    }
}
