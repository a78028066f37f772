/*
 * Runs the app's main tabbed screen: a pager with no swiping that holds home, app list, an
 * optional IM contact page and a web-based mine page, switched by bottom tab views. onCreate
 * restores the stored user and sends anyone without a token to login, then posts the rest of
 * setup: prefetching menu URLs and the scan whitelist, building fragments, and connecting the IM
 * client, whose token result can add or remove the contact page later. A lottery check, sometimes
 * after a location fix, drives the home fragment's lottery icon. Icon packs are checked in a
 * chain, and scan results are routed by their content.
 */
package com.telmero.mcop

import com.alibaba.android.arouter.facade.annotation.Route
import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Criteria
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.StrictMode
import android.text.TextUtils
import android.util.Log
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import butterknife.BindView
import butterknife.ButterKnife

import com.airbnb.lottie.LottieAnimationView
import com.google.gson.Gson
import com.telmero.f_home.ui.fragment.AppListFragment
import com.telmero.f_home.ui.fragment.HomeNewFragment
import com.telmero.f_home.ui.view.dialog.AppPosterDialog
import com.telmero.libcommon.model.LocalUserEntity
import com.telmero.libcommon.utils.BuryPointUtils
import com.telmero.libcommon.utils.LanguageUtils
import com.telmero.libcommon.utils.PathHelper
import com.telmero.libcommon.utils.SPUtil
import com.telmero.libcommon.utils.SpanUtils
import com.telmero.libcommon.utils.UrlUtils
import com.telmero.libcommon.utils.UserUtils
import com.telmero.libcommon.view.dialog.BaseFragmentDialog
import com.telmero.libcommon.view.dialog.PermissionDialogUtils2
import com.telmero.libnet.NetWorkClient
import com.telmero.libnet.utils.NetWorkHelper
import com.telmero.librouter.RouterUtils
import com.telmero.libutils.AppInfoUtil
import com.telmero.libutils.AppUtils
import com.telmero.libutils.IpUtils
import com.telmero.libutils.JsonUtils
import com.telmero.mcop.utils.PixUtils
import com.telmero.libutils.SharedPreferencesUtils
import com.telmero.libutils.StatusBarUtils
import com.telmero.libutils.ThreadUtil
import com.telmero.libwidget.guide2.GuideView
import com.telmero.mcop.activity.login.LoginActivity
import com.telmero.mcop.activity.webview.WebFragment
import com.telmero.mcop.activity.webview.WebViewSimpleActivity
import com.telmero.mcop.adapter.PageAdapter
import com.telmero.mcop.apiservice.IMainService
import com.telmero.mcop.constant.UrlConst
import com.telmero.mcop.constant.WebViewUrlConst
import com.telmero.mcop.entity.CheckLotteryShowEntity
import com.telmero.mcop.entity.NavigationListEntity
import com.telmero.mcop.entity.event.ContactMessageEvent
import com.telmero.mcop.fragment.contact.ContactFragment
import com.telmero.mcop.fragment.contact.recent_contact_im.RecentContactRongFragment
import com.telmero.mcop.network.core.SystemService
import com.telmero.mcop.network.core.callback.JsonCallback
import com.telmero.mcop.network.core.callback.ResultCallback
import com.telmero.mcop.network.restful.RestFulResponseCallBack
import com.telmero.mcop.network.web.WebService
import com.telmero.mcop.network.web.entity.ErrorMsg
import com.telmero.mcop.network.web.response.AppIconResp
import com.telmero.mcop.network.web.response.ResponseRoot
import com.telmero.mcop.network.web.response.ScanWhiteListResp
import com.telmero.mcop.network.web.response.VerifyVersionResp
import com.telmero.mcop.push.CustomPushUtil
import com.telmero.mcop.utils.ActivityIntentUtils
import com.telmero.mcop.utils.App
import com.telmero.mcop.utils.AppVersionCheckUtils
import com.telmero.mcop.utils.BadgeNumUtils
import com.telmero.mcop.utils.ClearCacheUtil
import com.telmero.mcop.utils.DownManager
import com.telmero.mcop.utils.FileUtils
import com.telmero.mcop.utils.LocationUtils
import com.telmero.mcop.utils.LogUtil
import com.telmero.mcop.utils.NotificationUtils
import com.telmero.mcop.utils.OkhttpDownloadUtil
import com.telmero.mcop.utils.RongyunNetworkUtil
import com.telmero.mcop.utils.ScanResultUtil
import com.telmero.mcop.utils.StringUtil
import com.telmero.mcop.utils.ToastUtil
import com.telmero.mcop.utils.rongyun.RongyunSdkUtil
import com.telmero.mcop.view.NoScrollViewPager
import com.telmero.mcop.view.dialog.AddFriendDialog
import com.telmero.mcop.view.dialog.CommonTipsDialog
import com.telmero.mcop.view.dialog.LotteryDialog
import com.huawei.hms.ml.scan.HmsScan
import com.tbruyelle.rxpermissions3.RxPermissions

import io.netopen.hotbitmapgg.library.view.RingProgressBar
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.rong.imkit.IMCenter
import io.rong.imkit.RongIM
import io.rong.imkit.conversationlist.ConversationListFragment
import io.rong.imkit.feature.forward.ForwardClickActions
import io.rong.imkit.userinfo.RongUserInfoManager
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Group
import io.rong.imlib.model.Message

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.lang.ref.WeakReference
import java.net.URLDecoder
import java.util.zip.ZipInputStream

import okhttp3.Call

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONObject

/**
 * Registered under this router path so other modules can open it by path, and it implements the
 * home fragment's icon callback and the conversation list's logout callbacks.
 */
@Route(path = "/app/mainactivity")
class MainActivity : AppCompatActivity(),
    HomeNewFragment.OnCheckIconChange,
    ConversationListFragment.OnLogoutListener {
    /**
     * These values are compared with navigationType in the navigation list response: to find the
     * AI and mine URLs, and to pick the menu item reported by buryMenuPoint.
     */
    private val TYPE_HOME: String = "homemenu"
    private val TYPE_APP: String = "appmenu"
    private val TYPE_AI: String = "aimenu"
    private val TYPE_TALK: String = "talkmenu"
    private val TYPE_MINE: String = "myhomemenu"

    /**
     * ButterKnife fills these views in onCreate, right after setContentView. They stay null if
     * onCreate returns early for login, which is why every use goes through a safe call.
     */
    @JvmField
    @BindView(R.id.vp)
    var vp: NoScrollViewPager? = null

    @JvmField
    @BindView(R.id.tv_home)
    var tvHome: TextView? = null

    @JvmField
    @BindView(R.id.tv_new)
    var tvNew: TextView? = null

    @JvmField
    @BindView(R.id.tv_contact)
    var tvContact: TextView? = null

    @JvmField
    @BindView(R.id.tv_mine)
    var tvMine: TextView? = null

    @JvmField
    @BindView(R.id.tv_num)
    var tvNum: TextView? = null

    @JvmField
    @BindView(R.id.v_update_circle)
    var vUpdateCircle: View? = null

    @JvmField
    @BindView(R.id.v_bg)
    var v_bg: View? = null

    @JvmField
    @BindView(R.id.v_app)
    var vApp: View? = null

    @JvmField
    @BindView(R.id.v_ai)
    var vAi: View? = null

    @JvmField
    @BindView(R.id.lt_animation_view)
    var ltAnimationView: LottieAnimationView? = null
    /**
     * Built in initFragmentData over mFragments. The IM token callbacks later insert or remove the
     * contact page through it.
     */
    private var mAdapter: PageAdapter? = null
    /**
     * Time of the last back press that showed the exit toast. onBackPressed compares the next
     * press against it.
     */
    private var firstTime: Long = 0
    /**
     * AI page URL taken from the navigation list. It stays null until that response arrives, and
     * the AI button shows an error toast while it is empty.
     */
    private var mAiUrl: String? = null

    /**
     * Lottery page URL built by checkLotteryGps or checkLotteryShow as lotteryUrl plus
     * "?parkCode=" plus parkCode, then passed through UrlUtils.addExtraParam.
     */
    @JvmField
    var mLotteryUrl: String? = null
    private var mMinePageUrl: String? = null
    /**
     * Full navigation list kept from the last successful response. buryMenuPoint does nothing
     * while it is null.
     */
    private var mNavigationMenuData: List<NavigationListEntity.BodyDTO.NavigationListDTO>? = null

    /**
     * User parsed from the "local_user" preference in onCreate. If it has no token, onCreate stops
     * before any setup.
     */
    var localUser: LocalUserEntity? = null

    var unReadCountListener: UnReadCountListener? = null

    var onReceiveMessageWrapperListener: RongIMClient.OnReceiveMessageWrapperListener? = null
    /**
     * Prefix that marks a scanned authorization link. onActivityResult then opens that link's
     * redirect_uri instead of the link itself.
     */
    private var WX_URL: String = "https://open.weixin.qq.com/connect/oauth2/authorize"
    private var rxPermissions: RxPermissions? = null

    var mHomeFragment: HomeNewFragment? = null

    var mAppListFragment: AppListFragment? = null
    private var mContactFragment: ContactFragment? = null

    var mUserFragment: Fragment? = null

    /**
     * Set by whichever location source reports first. Later fixes return early, so
     * checkLotteryShow runs at most once per activity.
     */
    @JvmField
    var hasReturnLacate: Boolean = false

    private var mLocationManager: LocationManager? = null
    /**
     * Request code passed to the GPS settings screen. onActivityResult restarts startLocation when
     * that screen returns with no data or a result other than OK.
     */
    private var REQUEST_CODE_GPS: Int = 1314

    var mFragments: MutableList<Fragment>? = null
    /**
     * Page positions. HOME and NEW are fixed. MINE is 2 when there is no contact page and 3 when
     * there is one, and initFragmentData and the IM token callbacks update it. CONTACT stays 2
     * either way.
     */
    private var HOME_INDEX = 0
    private val NEW_INDEX = 1
    private var CONTACT_INDEX = 2
    private var MINE_INDEX = 3
    /**
     * Never read by the methods shown.
     */
    private var lastIndex = 0

    private var needShowPoster: Boolean = false
    /**
     * Guards startLocationWithNoNext so it starts LocationUtils at most once. checkLotteryGps also
     * sets it after the full location flow.
     */
    private var hasLocation: Boolean = false
    /**
     * Loaded from the "isGoogleLocate" preference. Once true, startLocation goes straight to the
     * LocationManager fallback with no 5 s wait.
     */
    private var isGoogleLocate = false

    var mDownManager: DownManager? = null
    /**
     * Bound to the main looper. It runs the location fallback timer, the delayed lottery icon and
     * the progress runnable.
     */
    private val mHandler = Handler()
    private var mAppGuideView: GuideView? = null

    /**
     * Icon pack id from the last getAppIcon answer. UnzipIconZipTask saves it as "iconZipId2" only
     * after the unpack succeeds.
     */
    @JvmField
    var iconZipId: String = ""
    private var mAiGuideView: GuideView? = null

    private var mAppPosterDialog: AppPosterDialog? = null
    /**
     * One dialog instance shared by the logout and GPS prompts, with new arguments each time.
     * showLotteryDialog checks whether it is showing.
     */
    private var mLogoutDialog: CommonTipsDialog? = null
    private var mFileTransmitDialog: CommonTipsDialog? = null
    private var mLotteryDialog: LotteryDialog? = null

    /**
     * Captcha pack version from getLoginVerifyVersion. VerifyIconZipTask saves it as
     * "verifyIconZipId2" after unpacking, and it starts at "-1".
     */
    @JvmField
    var mVerifyIconZipId: String = "-1"

    /**
     * 数据加载进度框相关
     */
    private var mLoadDBDataPopupWindow: PopupWindow? = null
    private var isShowLotteryDialog = false
    private var mRingProgressBar: RingProgressBar? = null
    private var tvProgress: TextView? = null
    /**
     * Set through setDbBaseLoadState. mProgressRunnable lets progress pass 99 and reach 100 only
     * after this becomes true.
     */
    private var mIsLoadDBDataCompleted = false
    /**
     * Start time of the progress popup. mProgressRunnable closes the popup once
     * POP_WINDOW_END_TIME ms have passed since this moment.
     */
    private var popStartTime: Long = 0
    /**
     * Minimum display budget in ms. Each 300 ms tick takes 300 off it, so the first 4000 ms tick
     * slowly.
     */
    private var mMinLoadDBDataLeftTime = 4000 // 进度最短加载时间

    /**
     * Exposes the pager's fragment list, which is null until initFragmentData runs.
     */
    fun getmFragments(): MutableList<Fragment>? {
        return mFragments
    }

    /**
     * Two presses within 2000 ms exit the process. For example, presses at t=0 and t=1500 exit,
     * but presses at t=0 and t=2500 only show the toast again and restart the window from 2500.
     */
    override fun onBackPressed() {
        val secondTime = System.currentTimeMillis()
        if (secondTime - firstTime > 2000) {
            ToastUtil.shortShow(resources.getString(R.string.press_again_to_exit))
            firstTime = secondTime
        } else {
            System.exit(0)
        }
    }

    /**
     * setIntent must come first because isShowGrgTalk reads getIntent() for the index, not the
     * parameter.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        isShowGrgTalk(intent)
    }

    /**
     * Switches tab only when the intent carries "index" or "options". With only "options", the
     * index defaults to 0, which is home. Values outside 0..3 change nothing.
     */
    private fun isShowGrgTalk(intent: Intent?) {
        if (intent != null
            && (intent.hasExtra("index") || intent.hasExtra("options"))
        ) {
            // Clicking the tab view runs the listener set in initView, so the pager moves and the
            // menu click is recorded.
            val pageId = getIntent().getIntExtra("index", 0)
            when (pageId) {
                0 -> tvHome?.performClick()

                1 -> tvNew?.performClick()

                2 -> tvContact?.performClick()

                3 -> tvMine?.performClick()
            }
        }
    }

    /**
     * Order matters: the views must be bound before the visibility calls, and the user check must
     * pass before anything else. The remaining setup is posted to the decor view so it runs after
     * this method returns.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
        rxPermissions = RxPermissions(this)
        //透明状态栏
        StatusBarUtils.setFullScreen(this, false)
        setContentView(R.layout.activity_main)
        ButterKnife.bind(this)

        // The default is the JSON of an empty entity, so the string is only empty if an empty
        // string was stored. A missing token still sends the user to login below.
        val userStr = SharedPreferencesUtils.getParam(
            this,
            "local_user", LocalUserEntity().toString()
        ).toString()
        if (!StringUtil.isEmpty(userStr)) {
            localUser = JsonUtils.fromJson(userStr, LocalUserEntity::class.java)
        }
        // Without a token, the login route opens and this activity does no further setup, so
        // fragments, listeners and the pager stay unset.
        if (localUser == null || TextUtils.isEmpty(localUser!!.token)) {
            RouterUtils.LoginRouter.startLoginActivity()
            return
        }

        // 有融云账号时才显示聊天页
        val hasTalk = SharedPreferencesUtils.getParam(
            "noRongUser_" + UserUtils.getLocalUser()?.userCode,
            false
        ) == false && localUser?.loginName != "user7"
        // The contact tab, AI container and AI animation are hidden first and shown only when this
        // user has an IM account. The check is negative: the "noRongUser_" + userCode flag must be
        // false, and the login name must not be the hard-coded "user7".
        tvContact?.visibility = View.GONE
        vAi?.visibility = View.GONE
        ltAnimationView?.visibility = View.GONE
        if (hasTalk) {
            tvContact?.visibility = View.VISIBLE
            vAi?.visibility = View.VISIBLE
            ltAnimationView?.visibility = View.VISIBLE
        }

        // Runs now, before the posted setup. Its response is delivered on the main thread after
        // the posted runnable, so mHomeFragment already exists when the lottery result is applied.
        checkLotteryGps()
        // Runs on the UI thread once the current work finishes. Every network callback observed on
        // the main thread therefore sees the fragments this runnable creates.
        window?.decorView?.post(object : Runnable {
            override fun run() {
                //提前准备数据
                requestData()
                // Installing a VmPolicy built with no detect options replaces the current VM
                // policy with one that checks nothing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { //Android7.0及以上的系统要添加
                    val builder = StrictMode.VmPolicy.Builder()
                    StrictMode.setVmPolicy(builder.build())
                }
                // The IM receive listener and read-status listener call this to reload the unread
                // count. It is assigned before addRongyunReceiveListener so the first message
                // already has a target.
                unReadCountListener = object : UnReadCountListener {
                    override fun refreshUnReadCount() {
                        getUnreadCount()
                    }
                }
                addRongyunReceiveListener()
                try {
                    val info = packageManager.getPackageInfo(this@MainActivity.packageName, 0)
                    // Install or update time of the package. When it differs from the stored
                    // value, as on the first start after an install or update (the stored default
                    // is 0), the notification check runs once.
                    val version = info.lastUpdateTime //表示应用程序安装或者更新的时间
                    if ((SharedPreferencesUtils.getParam("lastPackageUpdateTime", 0L) as Long) != version) {
                        NotificationUtils.checkNotification(this@MainActivity)
                    }
                    SharedPreferencesUtils.setParam("lastPackageUpdateTime", version)
                } catch (e: PackageManager.NameNotFoundException) {
                    e.printStackTrace()
                }

                // Fragments must exist before connectRongyun, because its token callbacks edit
                // mAdapter and mContactFragment.
                initData()
                initFragmentData(hasTalk)
                // Repeats the token check against the parsed user. Only the hard-coded login name
                // skips the IM connection.
                if (!StringUtil.isEmpty(userStr)) {
                    if (StringUtil.isEmpty(this@MainActivity.localUser?.token)) {
                        val intent = Intent(this@MainActivity, LoginActivity::class.java)
                            .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                        startActivity(intent)
                        return
                    }
                    if (this@MainActivity.localUser?.loginName != "user7") {
                        connectRongyun()
                    }
                }

                // initView needs the pager and fragments from initFragmentData. isShowGrgTalk runs
                // after it so a tab click hits the real listeners.
                initView()
                isShowGrgTalk(intent)
                // Restores the page saved by onSaveInstanceState. A saved index of 3 is only valid
                // when the contact page exists.
                if (savedInstanceState != null) {
                    val index = savedInstanceState.getInt(KEY_CURRENT_POSITION, 0)
                    vp?.setCurrentItem(index, false)
                }
            }
        })
    }

    /**
     * Double tap on v_bg scrolls the IM conversation list to its next unread item. v_bg is enabled
     * only while page 2 is selected.
     */
    private fun initView() {
        // The contact fragment's inner fragment is cast to RecentContactRongFragment, so any other
        // type there would throw on the cast.
        val myDetector = GestureDetector(this, object : GestureDetector.SimpleOnGestureListener() {
            override fun onDoubleTap(e: MotionEvent): Boolean {
                if (mContactFragment != null) {
                    val recentContactIMFragment: Fragment? = mContactFragment!!.recentContactRongFragment
                    if (recentContactIMFragment != null) {
                        (recentContactIMFragment as RecentContactRongFragment)
                            .conversationListFragment?.scrollToNextUnReadNewsPosition()
                    }
                }
                return super.onDoubleTap(e)
            }
        })

        //处理v_bg的触摸事件
        v_bg?.setOnTouchListener { v, event ->
            myDetector.onTouchEvent(event)
            // Returns true so v_bg consumes every touch it receives, which lets the detector see
            // the whole gesture.
            true
        }

        // Starts disabled because page 0 is shown first. onPageSelected enables it only at
        // position 2.
        v_bg?.isEnabled = false
        // Colors the tabs before any click. The click below happens before the tab listeners are
        // set, so it only marks home as the first page and does not move the pager or report a
        // menu click.
        selectPager(HOME_INDEX)
        tvHome?.performClick()
        // Each tab jumps to its page without animation and reports the matching menu type. The
        // mine listener reads MINE_INDEX when clicked, so it follows IM changes to that index.
        vp?.let { pager ->
            tvHome?.setOnClickListener {
                pager.setCurrentItem(HOME_INDEX, false)
                buryMenuPoint(TYPE_HOME)
            }
            tvNew?.setOnClickListener {
                pager.setCurrentItem(NEW_INDEX, false)
                buryMenuPoint(TYPE_APP)
            }
            tvContact?.setOnClickListener {
                pager.setCurrentItem(CONTACT_INDEX, false)
                buryMenuPoint(TYPE_TALK)
            }
            tvMine?.setOnClickListener {
                pager.setCurrentItem(MINE_INDEX, false)
                buryMenuPoint(TYPE_MINE)
            }
        }
        ltAnimationView?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Opens the AI page full screen with no bar when the URL is known. Otherwise it
                // shows an error toast, and the click is recorded in both cases.
                if (TextUtils.isEmpty(mAiUrl)) ToastUtil.shortShow(
                    getString(
                        R.string.redirect_url_error
                    )
                )
                else RouterUtils.WebRouter.startWebActivity(mAiUrl, "", RouterUtils.WebRouter.TYPE_FULL_SCREEN_WITH_NO_BAR)
                buryMenuPoint(TYPE_AI)
            }
        })
    }

    /**
     * When the launch intent flags a simple password, the password update page opens in a web view
     * with the user's phone and email appended as query parameters.
     */
    private fun initData() {
        if (intent.getBooleanExtra("isSimplePassWord", false)) {
            ActivityIntentUtils.toWebViewActivity(
                this,
                WebViewUrlConst.getWebUrl(
                    "my/newUpdatePassword", "&mobilePhone=" + localUser?.mobilePhone +
                            "&email=" + localUser?.email
                ),
                "", 7
            )
        }
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // A null bundle means a fresh start, not recreation, so the version check and its red dot
        // run once per real launch.
        if (savedInstanceState == null) {
            checkAppVersion() //只在首次创建时检测
        }
    }

    /**
     * Handles an incoming VIEW intent with a data URI and a MIME type. With isCheck and isOnCreate
     * it hands the file to the splash route and returns false. With isCheck only it asks the user
     * first. Without isCheck it forwards the file and clears the intent data so the same URI is
     * not forwarded twice.
     */
    fun sendFile(isCheck: Boolean = false, isOnCreate: Boolean = false): Boolean {
        val action = this.intent.action
        val type = this.intent.type
        if (Intent.ACTION_VIEW == action && type != null) {
            val fileUri = this.intent.data
            if (fileUri != null) {
                if (isCheck) {
                    if (isOnCreate) {
                        // 交给SplashActivity处理
                        RouterUtils.SplashRouter.startSplashActivity(fileUri, type)
                        return false
                    } else {
                        //转发其它应用分享文件
                        showFileTransmitDialog()
                    }
                } else {
                    if (isOnCreate) {
                        handleFileUri(fileUri)
                        this.intent.data = null
                    } else {
                        handleFileUri(fileUri)
                        this.intent.data = null
                    }
                }
            }
        }
        return true
    }

    /**
     * The dialog is built once and reused. The click listener is set again on every show, and it
     * posts a contact tab click so the pager changes after the dialog closes.
     */
    private fun showFileTransmitDialog() {
        if (mFileTransmitDialog == null) {
            mFileTransmitDialog = CommonTipsDialog.builder()
                .setContent(getString(R.string.transmit_file_tips))
                .setCancel(true)
                .build()
        }
        mFileTransmitDialog?.setOnCommonClickListener(object : CommonTipsDialog.OnCommonClickListener {
            override fun onClick(v: View?) {
                tvContact?.let {
                    it.post {
                        tvContact?.performClick()
                    }
                }
            }
        })
        mFileTransmitDialog?.show(supportFragmentManager, "")
    }

    /**
     * Opens the conversation picker to forward the file as a single message.
     */
    private fun handleFileUri(fileUri: Uri) {
        ActivityIntentUtils.routeToFileForwardSelectConversationActivity(
            this@MainActivity,
            ForwardClickActions.ForwardType.SINGLE,
            fileUri
        )
    }

    //页面数据预请求
    private fun requestData() {
        // Fire-and-forget prefetches. The whitelist fills the cache used by scan handling, and the
        // navigation list provides the AI and mine URLs and the menu report data.
        getScanWhiteList()
        requestNavigationList()
        val ipAddress = IpUtils.getPhoneIPAddress()
        if (!TextUtils.isEmpty(ipAddress)) {
            uploadIpAddress(ipAddress)
        }
    }

    /**
     * Does nothing while the shared logout or GPS dialog is visible. Both buttons show the home
     * lottery icon, and confirm also opens the lottery page when the URL is known.
     */
    private fun showLotteryDialog() {
        if (mLogoutDialog?.dialog?.isShowing == true) {
            return
        }
        mLotteryDialog = LotteryDialog()
        mLotteryDialog?.setOnCommonClickListener(
            object : BaseFragmentDialog.OnCommonClickListener {
                override fun onConfirmClick(v: View?) {
                    if (!TextUtils.isEmpty(mLotteryUrl)) RouterUtils.WebRouter.startWebActivity(
                        mLotteryUrl,
                        null,
                        RouterUtils.WebRouter.TYPE_TITLE_BAR_BACK
                    )
                    mHomeFragment?.let {
                        it.showLottery()
                    }
                }

                override fun onCanCleClick(v: View?) {
                    mHomeFragment?.let {
                        it.showLottery()
                    }
                }
            })
        // showAllowingStateLoss lets this run from a network callback even after the activity
        // state has been saved.
        mLotteryDialog?.showAllowingStateLoss(supportFragmentManager, null)
    }

    /**
     * Only acts when a tracked current activity exists and is not already the login screen, so
     * repeated logout callbacks do not open login twice.
     */
    private fun clearCacheToLogin() {
        if (App.getInstance().currentActivity != null && App.getInstance().currentActivity !is LoginActivity) {
            ActivityIntentUtils.toLoginActivity(
                this@MainActivity,
                UserUtils.getLocalUser()
            )
            finish()
        }
    }

    private fun requestNavigationList() {
        val observable = NetWorkClient.obtainService(IMainService::class.java)
            .requestNavigationList(NetWorkHelper.getCommonMapString(null))
        observable.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<NavigationListEntity> {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(navigationListModel: NavigationListEntity) {
                    // Only header code "0000" is accepted. Errors and other codes leave the
                    // previous URLs and menu data unchanged.
                    if (navigationListModel.header?.code == "0000") {
                        mNavigationMenuData = navigationListModel.body.navigationList
                        //初始化url
                        for (item in navigationListModel.body.navigationList) {
                            if (item.navigationType == TYPE_AI) {
                                mAiUrl = UrlUtils.replaceUrlParam(item.redirectUrl)
                            } else if (item.navigationType == TYPE_MINE) {
                                // Skipped once state is saved. The mine web fragment was created
                                // earlier with a null URL, so this setUrl call is how it gets its
                                // page, and a skipped update leaves it without one.
                                if (!supportFragmentManager.isStateSaved) {
                                    mMinePageUrl = UrlUtils.replaceUrlParam(item.redirectUrl)
                                    val fragment = mUserFragment
                                    if (mUserFragment != null) {
                                        (fragment as WebFragment).setUrl(mMinePageUrl)
                                    }
                                }
                            }
                        }
                    }
                }

                override fun onError(e: Throwable) {}
                override fun onComplete() {}
            })
    }

    /**
     * Reports the device IP with the user id and device ids. The response and any error are
     * ignored.
     */
    private fun uploadIpAddress(ip: String?) {
        val paramsMap = HashMap<String, Any?>()
        paramsMap["ip"] = ip
        paramsMap["userId"] = UserUtils.mlocalUser?.id
        paramsMap["deviceId"] = AppInfoUtil.getDeviceMd5Id()
        paramsMap["androidId"] = AppInfoUtil.getAndroidId()
        val observable = NetWorkClient.obtainService(IMainService::class.java)
            .updateLoginLog(NetWorkHelper.getCommonMapString(paramsMap))
        observable.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Any> {
                override fun onSubscribe(d: Disposable) {}
                override fun onNext(t: Any) {}
                override fun onError(e: Throwable) {}
                override fun onComplete() {}
            })
    }

    //菜单埋点
    private fun buryMenuPoint(menuType: String) {
        // Reports the id and name of the first menu entry whose type matches. Nothing is sent
        // before the navigation list arrives or when no entry matches.
        if (mNavigationMenuData == null) return
        for (item in mNavigationMenuData!!) {
            if (item.navigationType == menuType) {
                BuryPointUtils.buryPointMenuClick(item.id.toString(), item.name)
                break
            }
        }
    }

    private fun checkAppVersion() {
        AppVersionCheckUtils.checkAppVersion(
            this, false, null,
            true,
            object : AppVersionCheckUtils.OnCheckAppVersionListener {
                /**
                 * 设置版本更新状态
                 */
                override fun onVersionState(isNeedUpdate: Boolean) {
                    // Shows the red update dot only when the check says an update is needed.
                    vUpdateCircle?.let {
                        vUpdateCircle!!.visibility = if (isNeedUpdate) View.VISIBLE else View.GONE
                    }
                }
            })
    }

    /**
     * 以下为开启定位
     */
    override fun onResume() {
        super.onResume()
    }

    /**
     * With GPS off it only shows the GPS dialog, and onActivityResult calls back here. Once
     * permission is granted, LocationUtils starts and a timer decides the LocationManager
     * fallback. A denial shows the settings prompt.
     */
    private fun startLocation(isNeedLocation: Boolean) {
        if (!AppUtils.isGpsOpen()) {
            showGpsDialog()
            return
        }
        rxPermissions?.request(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
            ?.subscribe { aBoolean: Boolean ->
                if (aBoolean) {
                    // Read once per call. When true, the fallback below runs at once, in parallel
                    // with LocationUtils.
                    isGoogleLocate = SharedPreferencesUtils.getParam("isGoogleLocate", false) as Boolean
                    var simulator = false
                    if (AppUtils.isSimulator(this@MainActivity)) {
                        simulator = true
                    }
                    LocationUtils.setOnlocationListener(object : LocationUtils.OnLocationListener {
                        override fun onSuccess(lng: Double, lat: Double) {
                            // First fix wins, whether it comes from LocationUtils or
                            // mLocationListener.
                            if (hasReturnLacate) {
                                return
                            }
                            hasReturnLacate = true
                            checkLotteryShow(lng.toString(), lat.toString(), simulator)
                        }

                        override fun onFail() {
                            startGoogleLocate()
                        }
                    })
                    LocationUtils.startLocation()
                    // Delay before the fallback check: 0 ms after a previous fallback, otherwise
                    // 5000 ms. At 0 ms the fallback starts even if LocationUtils already answered,
                    // but hasReturnLacate still limits the report to one.
                    val time = if (isGoogleLocate) 0 else 5000
                    mHandler.postDelayed(
                        {
                            // After any fallback the preference is set, so every later start uses
                            // the 0 ms path.
                            if (!hasReturnLacate || time == 0) {
                                startGoogleLocate()
                                SharedPreferencesUtils.setParam("isGoogleLocate", true)
                            }
                        },
                        time.toLong()
                    )
                } else {
                    // The message is two resource strings joined back to back, so any spacing must
                    // come from the resources.
                    val string =
                        resources.getString(R.string.please_set_the_permission_allowed) +
                                resources.getString(R.string.location_permission)
                    PermissionDialogUtils2.permissionSettingDialog(this@MainActivity, string)
                }
            }?.isDisposed
    }

    /**
     * Asks the LocationManager for the best enabled provider that meets the low-power criteria. If
     * none exists, startGoogleLocation gets null and does nothing.
     */
    fun startGoogleLocate() {
        mLocationManager = getSystemService(LOCATION_SERVICE) as LocationManager
        val provider = mLocationManager!!.getBestProvider(
            criteria, true
        )
        startGoogleLocation(provider)
    }

    /**
     * 定位条件：低功耗，不要求速度、方位、海拔，不允许产生费用
     */
    private val criteria: Criteria
        get() {
            // A new Criteria is built on every read. It asks for low power and for no speed,
            // bearing, altitude or cost.
            val criteria = Criteria()
            criteria.isSpeedRequired = false
            criteria.isCostAllowed = false
            criteria.isBearingRequired = false
            criteria.isAltitudeRequired = false
            criteria.powerRequirement = Criteria.POWER_LOW
            return criteria
        }

    /**
     * Needs a non-empty provider and both location permissions, otherwise it returns silently.
     * Updates come every 3000 ms or 1 m and keep coming until stopGoogelLocation removes the
     * listener in onDestroy.
     */
    fun startGoogleLocation(locationProvider: String?) {
        if (TextUtils.isEmpty(locationProvider)) {
            return
        }
        if (ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
            && ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            Log.d("mytag", "kaishidingwei")
            mLocationManager?.requestLocationUpdates(
                locationProvider!!,
                3000,
                1F,
                mLocationListener
            )
        }
    }

    /**
     * 定位监听
     */
    private val mLocationListener: LocationListener = object : LocationListener {
        // 位置发生改变后调用
        override fun onLocationChanged(location: Location) {
            // Only the first platform fix reaches checkLotteryShow. Later updates keep arriving
            // but return here.
            if (hasReturnLacate) {
                return
            }
            hasReturnLacate = true
            val simulator = AppUtils.isSimulator(this@MainActivity)
            checkLotteryShow(
                location.longitude.toString() + "", location.latitude
                    .toString() + "", simulator
            )
        }

        // provider 的在可用、暂时不可用和无服务三个状态直接切换时触发此函数
        override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {
            super.onStatusChanged(provider, status, extras)
        }

        // provider 被用户开启时触发此函数，此处指 GPS 打开
        override fun onProviderEnabled(provider: String) {
            super.onProviderEnabled(provider)
        }

        // provider 被用户关闭时触发此函数，此处指 GPS 关闭
        override fun onProviderDisabled(provider: String) {
            super.onProviderDisabled(provider)
        }
    }

    /**
     * Starts LocationUtils once, silently: no dialog and no permission request. It returns when
     * GPS is off or permission is missing, and its listener ignores the result.
     */
    private fun startLocationWithNoNext() {
        if (hasLocation) {
            return
        }
        hasLocation = true
        // hasLocation is set before these checks, so a call blocked here is not retried later.
        if (!AppUtils.isGpsOpen()) {
            return
        }
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
            || ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }
        LocationUtils.setOnlocationListener(object : LocationUtils.OnLocationListener {
            override fun onSuccess(lng: Double, lat: Double) {
            }

            override fun onFail() {
            }
        })
        LocationUtils.startLocation()
    }

    private fun isGPSOpen(): Boolean {
        val locationManager =
            applicationContext.getSystemService(LOCATION_SERVICE) as LocationManager?
        //通过GPS卫星定位，定位级别可以精确到街（通过24颗卫星定位，在室外和空旷的地方定位准确、速度快）
        val gps = locationManager!!.isProviderEnabled(LocationManager.GPS_PROVIDER)
        return gps
    }

    /**
     * Downloads the icon pack into the shared icon folder under ICON_ZIP_FILE_NAME. On success it
     * unpacks on a worker thread through UnzipIconZipTask, which continues the chain with
     * getVerifySwitch.
     */
    private fun downLoadIconZip(url: String) {
        OkhttpDownloadUtil.getInstance().download(
            url,
            PathHelper.globalExternal(ICON_ZIP_FILE_NAME2),
            ICON_ZIP_FILE_NAME,
            object : OkhttpDownloadUtil.OnDownloadListener {
                override fun onDownloadSuccess(path: String) {
                    LogUtil.d(TAG, "图标下载成功")
                    try {
                        ThreadUtil.excute(object : Runnable {
                            override fun run() {
                                UnzipIconZipTask(path, this@MainActivity).execute()
                            }
                        })
                    } catch (e: IOException) {
                        getVerifySwitch()
                        LogUtil.d(
                            TAG,
                            "图标解压失败了"
                        )
                    }
                }

                override fun onDownloading(progress: Int) {
                }

                // A failed download only logs, so the verify switch check is not started from this
                // path.
                override fun onDownloadFailed() {
                    LogUtil.d(TAG, "图标下载失败了")
                }
            })
    }

    /**
     * Points the app guide at the app tab. When the AI button is hidden, this is the last step, so
     * its button text becomes the AI "know" text.
     */
    private fun showAppGuideView() {
        val layoutParams: ViewGroup.LayoutParams =
            ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        val view = LayoutInflater.from(this).inflate(R.layout.view_guide, null, false)
        // Visibility of the AI animation view decides whether a second guide follows.
        if (ltAnimationView?.visibility != View.VISIBLE) {
            val tvNext = view.findViewById<TextView>(R.id.tv_next)
            tvNext.text = getString(R.string.ai_know_tips)
        }
        val tvTitle = view.findViewById<TextView>(R.id.tv_title)
        tvTitle.paint.setFakeBoldText(true)
        tvTitle.text = SpanUtils.makeGuideSpan2(
            this,
            getString(R.string.app_guide_tips1) + " ",
            getString(R.string.app_guide_tips2),
            " " + getString(R.string.app_guide_tips3)
        )
        view.layoutParams = layoutParams
        // Shadow overlay with a round cutout on vApp and the custom view placed above it. The tap
        // handler hides this guide and chains to the AI guide when the AI button is shown.
        mAppGuideView = GuideView.Builder.newInstance(this)
            .setTargetView(vApp)
            .setCustomGuideView(view)
            .setDirction(GuideView.Direction.TOP)
            .setShape(GuideView.MyShape.CIRCULAR)
            .setBgColor(resources.getColor(R.color.shadow))
            .setOffset(PixUtils.dp2px(-30f), PixUtils.dp2px(-15f))
            .setOnclickListener {
                if (mAppGuideView != null) {
                    mAppGuideView!!.hide()
                }
                if (ltAnimationView?.visibility == View.VISIBLE) {
                    showAiGuideView()
                }
            }
            .build()
        mAppGuideView?.show()
    }

    private fun showAppPosterDialog() {
        // Only runs when needShowPoster is set. After the dialog shows, the "showAppPoster"
        // preference is set to false.
        if (!needShowPoster) return

        // The poster dialog is reused. Its arguments are rebuilt every time with the add-friend
        // remark formatted with the current user's name.
        if (mAppPosterDialog == null) mAppPosterDialog = AppPosterDialog()
        val bundle = Bundle()
        bundle.putString(
            AddFriendDialog.getDEFAULT_REMARK(),
            String.format(getString(R.string.add_friend_remark), localUser?.userName)
        )
        mAppPosterDialog!!.setArguments(bundle)
        mAppPosterDialog!!.setOnclickListener(object : AppPosterDialog.OnAgreementClickListener {
            override fun onClick() {
                mHomeFragment?.needShowGuide()
            }
        })
        mAppPosterDialog!!.isCancelable = true
        mAppPosterDialog!!.show(supportFragmentManager, "")
        SharedPreferencesUtils.setParam("showAppPoster", false)
    }

    /**
     * Last guide step. It always uses the "know" text, points at the AI animation with a 35 dp
     * circle, and only hides itself when tapped.
     */
    private fun showAiGuideView() {
        val layoutParams: ViewGroup.LayoutParams =
            RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        val view = LayoutInflater.from(this).inflate(R.layout.view_guide, null, false)
        val tvTitle = view.findViewById<TextView>(R.id.tv_title)
        val tvNext = view.findViewById<TextView>(R.id.tv_next)
        tvNext.text = getString(R.string.ai_know_tips)
        tvTitle.paint.setFakeBoldText(true)
        tvTitle.text = SpanUtils.makeGuideSpan2(
            this,
            getString(R.string.ai_guide_tips1) + " ",
            getString(R.string.ai_assistant),
            " " + getString(R.string.ai_guide_tips3)
        )
        view.layoutParams = layoutParams
        mAiGuideView = GuideView.Builder.newInstance(this)
            .setTargetView(ltAnimationView)
            .setCustomGuideView(view)
            .setDirction(GuideView.Direction.TOP)
            .setShape(GuideView.MyShape.CIRCULAR)
            .setRadius(PixUtils.dp2px(35f))
            .setOffset(0, PixUtils.dp2px(-15f))
            .setBgColor(resources.getColor(R.color.shadow))
            .setOnclickListener {
                if (mAiGuideView != null) {
                    mAiGuideView!!.hide()
                }
            }
            .build()
        mAiGuideView?.show()
    }

    /**
     * Second step of the pack chain, reached after the icon check or icon unpack. The whole
     * response is turned into JSON and searched for the text "true", so {"enabled":true} continues
     * to getLoginVerifyResource, and so does any field holding that text.
     */
    fun getVerifySwitch() {
        val systemService = SystemService.getInstance()
        systemService.getLoginVerifySwitch(localUser?.loginName, object : ResultCallback<Any?>() {
            override fun onPre(call: Call?) {
            }

            override fun onSuccess(resp: Any?) {
                if (resp != null) {
                    val s = JsonUtils.toJson(resp)
                    if (!TextUtils.isEmpty(s) && s.contains("true")) {
                        getLoginVerifyResource()
                    }
                }
            }

            override fun onError(errorMsg: ErrorMsg?) {
            }
        })
    }

    /**
     * Sends the user code, the coordinates as strings and the emulator flag. The answer sets the
     * lottery URL and decides between the one-time dialog and the icon state on the home fragment.
     */
    fun checkLotteryShow(lng: String, lat: String, isEmulator: Boolean) {
        val paramsMap = HashMap<String, Any?>()
        paramsMap["userCode"] = localUser?.userCode
        paramsMap["lng"] = lng
        paramsMap["lat"] = lat
        paramsMap["isEmulator"] = isEmulator
        val observable = NetWorkClient.obtainService(IMainService::class.java)
            .checkLotteryShow(NetWorkHelper.getCommonMapString(paramsMap))
        observable.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<CheckLotteryShowEntity> {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(verifyCodeModel: CheckLotteryShowEntity) {
                    val status = verifyCodeModel.status
                    val data = verifyCodeModel.data
                    // Only status 200 with a data body is applied. Errors and other statuses leave
                    // the lottery state unchanged.
                    if (status == 200 && data != null) {
                        this@MainActivity.mLotteryUrl =
                            UrlUtils.addExtraParam(data.lotteryUrl + "?parkCode=" + data.parkCode)
                        mHomeFragment?.setLotteryUrl(mLotteryUrl)
                        // The dialog flag is stored per login name, so the dialog shows at most
                        // once per user. For example, isLottery true with the flag already stored
                        // makes this false, and the frontendButtonEnd branch decides the icon.
                        isShowLotteryDialog = !SPUtil.getInstance(this@MainActivity)
                            .getLotteryShow(localUser?.loginName)
                        if (data.isLottery && isShowLotteryDialog) {
                            showLotteryDialog()
                            SPUtil.getInstance(this@MainActivity)
                                .saveLotteryShow(localUser?.loginName, true)
                        } else if (data.isLottery && isShowLotteryDialog) {
                            if (!data.isLottery) {
                                mHomeFragment?.hideLottery()
                            }
                        } else {
                            // Shows the home lottery icon when frontendButtonEnd is true, and
                            // hides it otherwise.
                            if (data.frontendButtonEnd) {
                                mHomeFragment?.showLottery()
                            } else {
                                mHomeFragment?.hideLottery()
                            }
                        }
                    }
                }

                override fun onError(e: Throwable) {
                }

                override fun onComplete() {
                }
            })
    }

    /**
     * Entry point for the lottery flow, called from onCreate and on every home refresh. It sends
     * no parameters. Any error or non-200 answer still starts the silent one-time location.
     */
    private fun checkLotteryGps() {
        val paramsMap = HashMap<String, Any>()
        val observable = NetWorkClient.obtainService(IMainService::class.java)
            .checkLotteryGps(NetWorkHelper.getCommonMapString(paramsMap))
        observable.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<CheckLotteryShowEntity> {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(verifyCodeModel: CheckLotteryShowEntity) {
                    val status = verifyCodeModel.status
                    val data = verifyCodeModel.data
                    if (status != null && status == 200 && data != null) {
                        // Only an explicit true shows the icon. The URL is set at once, and the
                        // icon appears after 1000 ms through the main handler.
                        if (data.showLotteryIcon == true) {
                            this@MainActivity.mLotteryUrl =
                                UrlUtils.addExtraParam(data.lotteryUrl + "?parkCode=" + data.parkCode)
                            mHomeFragment?.setLotteryUrl(mLotteryUrl)
                            mHandler.postDelayed(object : Runnable {
                                override fun run() {
                                    mHomeFragment?.showLottery()
                                }
                            }, 1000)
                            startLocationWithNoNext()
                        } else if (data.needLocate!!) {
                            // The server asks for a location. The full flow with dialog and
                            // permissions runs, and its first fix calls checkLotteryShow.
                            // hasLocation is set so the silent start will not run afterwards.
                            startLocation(true)
                            hasLocation = true
                        } else {
                            // No icon and no location needed: the icon is hidden and only the
                            // silent one-time location start runs.
                            mHomeFragment?.hideLottery()
                            startLocationWithNoNext()
                        }
                    } else {
                        startLocationWithNoNext()
                    }
                }

                override fun onError(e: Throwable) {
                    startLocationWithNoNext()
                }

                override fun onComplete() {
                }
            })
    }

    /**
     * Same folder as the app icon pack but a different file name. VerifyIconZipTask rebuilds that
     * path itself rather than using the reported path.
     */
    private fun downLoadVerifyIconZip(url: String) {
        OkhttpDownloadUtil.getInstance().download(
            url,
            PathHelper.globalExternal(ICON_ZIP_FILE_NAME2),
            VERIFY_ICON_ZIP_FILE_NAME,
            object : OkhttpDownloadUtil.OnDownloadListener {
                // The unpack runs on a worker thread and ends the chain, with no further request
                // after it.
                override fun onDownloadSuccess(path: String) {
                    LogUtil.d(TAG, "图标下载成功")
                    ThreadUtil.excute(object : Runnable {
                        override fun run() {
                            VerifyIconZipTask(this@MainActivity).execute()
                        }
                    })
                }

                override fun onDownloading(progress: Int) {
                }

                override fun onDownloadFailed() {
                    LogUtil.d(TAG, "图标下载失败了")
                }
            })
    }

    /**
     * Not cancelable, and its only button calls onLoginOut. It reuses the shared dialog with fresh
     * "content" and "cancel" arguments.
     */
    override fun showLogoutDialog() {
        if (mLogoutDialog == null) {
            mLogoutDialog = CommonTipsDialog()
        }
        val bundle = Bundle()
        bundle.putString("content", getString(R.string.dialog_user_has_logged_in_other_device))
        bundle.putBoolean("cancel", false)
        mLogoutDialog?.setArguments(bundle)
        mLogoutDialog?.setOnCommonClickListener(object : CommonTipsDialog.OnCommonClickListener {
            override fun onClick(v: View?) {
                onLoginOut()
            }
        })
        mLogoutDialog?.isCancelable = false
        mLogoutDialog?.show(supportFragmentManager, "")
    }

    /**
     * Same shared instance as the logout dialog, rewritten with the GPS text. Its button opens the
     * GPS settings with REQUEST_CODE_GPS.
     */
    private fun showGpsDialog() {
        if (mLogoutDialog == null) {
            mLogoutDialog = CommonTipsDialog()
        }
        val bundle = Bundle()
        bundle.putString("content", getString(R.string.gps_open_tips))
        bundle.putBoolean("cancel", true)
        mLogoutDialog?.setArguments(bundle)
        mLogoutDialog?.setOnCommonClickListener(object : CommonTipsDialog.OnCommonClickListener {
            override fun onClick(v: View?) {
                AppUtils.toOpenGps(this@MainActivity, REQUEST_CODE_GPS)
            }
        })
        mLogoutDialog?.isCancelable = false
        mLogoutDialog?.show(supportFragmentManager, "")
    }

    /**
     * Dismisses the shared instance, whichever prompt it is currently showing.
     */
    override fun hideLogoutDialog() {
        mLogoutDialog?.dismiss()
    }

    /**
     * Logs out of IM, clears stored user data, then starts login with a cleared task, so this
     * activity is removed with the old task.
     */
    private fun onLoginOut() {
        RongIM.getInstance().logout()
        ClearCacheUtil.clearUserInfo(this, true, localUser)
        val intent = Intent(this, LoginActivity::class.java)
            .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }

    /**
     * First step of the pack chain, triggered by the home fragment through onCheckIcon. It sends
     * the stored pack id ("" when none), and every path ends in either a download or
     * getVerifySwitch.
     */
    private fun checkIconVersion() {
        val localIconZipId = SharedPreferencesUtils.getParam("iconZipId2", "") as String
        SystemService.getInstance().getAppIcon(
            if (TextUtils.isEmpty(localIconZipId)) "" else "" + localIconZipId,
            object : ResultCallback<AppIconResp?>() {
                override fun onPre(call: Call?) {}

                override fun onSuccess(resp: AppIconResp?) {
                    if (resp != null) {
                        // Stored in memory now. The preference is updated only after the unpack
                        // succeeds, so a failed unpack leaves the old id and the next check asks
                        // again.
                        iconZipId = resp.iconZipId
                    }
                    // A server update downloads the new id. With no update but an empty local icon
                    // folder, it downloads the stored id again. Otherwise it moves on to the
                    // verify switch.
                    if (resp != null && resp.isUpdate) {
                        downLoadIconZip(UrlConst.getBasePath() + "api/mcop/downIconZip?fileId=" + iconZipId)
                    } else {
                        val externalIcons = PathHelper.externalIcons()
                        if (!FileUtils.isFolderNotEmpty(externalIcons)) {
                            downLoadIconZip(UrlConst.getBasePath() + "api/mcop/downIconZip?fileId=" + localIconZipId)
                        } else {
                            //图标文件夹不为空
                            getVerifySwitch()
                        }
                    }
                }

                // A failed icon check still continues to the verify switch, so the captcha pack is
                // checked either way.
                override fun onError(errorMsg: ErrorMsg) {
                    LogUtil.d(TAG, errorMsg.toString())
                    getVerifySwitch()
                }
            })
    }

    /**
     * Sends the stored captcha pack version, with "-1" standing in when nothing is stored. An
     * update downloads the new pack. No update with a missing folder downloads the same URL again.
     * Any other case does nothing.
     */
    private fun getLoginVerifyResource() {
        var verifyIconZipId = SharedPreferencesUtils.getParam("verifyIconZipId2", "-1") as String
        verifyIconZipId = if (TextUtils.isEmpty(verifyIconZipId)) {
            "-1"
        } else {
            "" + verifyIconZipId
        }
        SystemService.getInstance().getLoginVerifyVersion(
            verifyIconZipId,
            object : ResultCallback<VerifyVersionResp?>() {
                override fun onPre(call: Call?) {
                }

                override fun onSuccess(resp: VerifyVersionResp?) {
                    if (resp != null) {
                        // Only on an update does mVerifyIconZipId change, and VerifyIconZipTask
                        // then saves that version.
                        if (resp.isUpdate) {
                            mVerifyIconZipId = resp.version
                            downLoadVerifyIconZip(resp.downloadUrl)
                        } else {
                            // 检查目录是否存在，不存在应该是先前的图片环境不完整
                            val externalVerifyIcons = PathHelper.externalVerifyIcons()
                            if (!FileUtils.isFolderExist(externalVerifyIcons)) {
                                downLoadVerifyIconZip(resp.downloadUrl)
                            }
                        }
                    }
                }

                override fun onError(errorMsg: ErrorMsg?) {
                    LogUtil.d(TAG, errorMsg.toString())
                }
            })
    }

    /**
     * Builds pages in a fixed order: home 0, app list 1, contact 2 when hasTalk, then the mine web
     * page last. MINE_INDEX follows that count. The home and app list fragments come from routers
     * and are cast, so a different type would throw.
     */
    fun initFragmentData(hasTalk: Boolean) {
        mFragments = ArrayList()
        // The home fragment reports back for the guide, logout and refresh. A refresh re-runs the
        // lottery check.
        mHomeFragment = RouterUtils.HomeRouter.getHomeFragment() as HomeNewFragment
        mHomeFragment?.setOnShowMainGuideViewListener(object : HomeNewFragment.ShowMainGuideView {
            override fun show() {
                showAppGuideView()
            }
        })
        mHomeFragment?.setOnLogoutListener(object : HomeNewFragment.OnLogoutListener {
            override fun logout() {
                clearCacheToLogin()
            }
        })
        mHomeFragment?.setOnRefreshListener(object : HomeNewFragment.OnRefreshListener {
            override fun onRefresh() {
                checkLotteryGps()
            }
        })
        // The home and app list fragments are required: a null from either router throws here.
        mFragments!!.add(mHomeFragment!!)
        mAppListFragment = RouterUtils.AppListRouter.getAppListFragment() as AppListFragment?
        mAppListFragment?.let {
            it.setOnLogoutListener(object : AppListFragment.OnLogoutListener {
                override fun logout() {
                    clearCacheToLogin()
                }
            })
        }
        mFragments!!.add(mAppListFragment!!)

        // Starts at 2 and becomes 3 only when the contact page is added below.
        MINE_INDEX = 2

        tvContact?.visibility = View.GONE
        vAi?.visibility = View.GONE
        ltAnimationView?.visibility = View.GONE
        if (hasTalk) {
            mContactFragment = ContactFragment()
            mFragments!!.add(mContactFragment!!)
            MINE_INDEX = 3
            tvContact?.visibility = View.VISIBLE
            vAi?.visibility = View.VISIBLE
            ltAnimationView?.visibility = View.VISIBLE
        }

        // mMinePageUrl is still null here because the navigation response is handled after this
        // runnable. The URL arrives later through setUrl.
        mUserFragment = RouterUtils.WebRouter.getWebFragment(
            mMinePageUrl, resources
                .getString(R.string.title_user), 9, true
        )
        mFragments!!.add(mUserFragment!!)
        mAdapter = PageAdapter(supportFragmentManager, mFragments!!)
        if (vp != null) {
            vp!!.adapter = mAdapter
            // The limit equals the page count, so every page stays alive and keeps its state when
            // the user switches tabs.
            vp!!.offscreenPageLimit = mFragments!!.size
            vp!!.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                override fun onPageSelected(position: Int) {
                    // Position 2 enables the double-tap layer, which is the contact page when it
                    // exists.
                    v_bg?.isEnabled = position == 2
                    selectPager(position)
                }

                override fun onPageScrollStateChanged(state: Int) {}
            })
        }
    }

    /**
     * Colors each tab and swaps its top icon by comparing the position with that tab's index.
     * Without a contact page, position 2 matches both CONTACT and MINE, and the contact tab is
     * hidden then.
     */
    private fun selectPager(position: Int) {

        tvHome?.setTextColor(
            resources.getColor(
                if (position == HOME_INDEX) R.color.color_0099ff else
                    R.color.color_999999
            )
        )
        tvNew?.setTextColor(
            resources.getColor(
                if (position == NEW_INDEX) R.color.color_0099ff else
                    R.color.color_999999
            )
        )
        tvContact?.setTextColor(
            resources.getColor(
                if (position == CONTACT_INDEX) R.color.color_0099ff else
                    R.color.color_999999
            )
        )
        tvMine?.setTextColor(
            resources.getColor(
                if (position == MINE_INDEX) R.color.color_0099ff else
                    R.color.color_999999
            )
        )
        tvHome?.setCompoundDrawablesWithIntrinsicBounds(
            null, resources.getDrawable(
                if (position == HOME_INDEX) R.drawable.ic_nav_home_sel else
                    R.drawable.ic_nav_home
            ), null, null
        )
        tvNew?.setCompoundDrawablesWithIntrinsicBounds(
            null, resources.getDrawable(
                if (position == NEW_INDEX) R.drawable.ic_nav_new_sel else
                    R.drawable.ic_nav_new
            ), null, null
        )
        tvContact?.setCompoundDrawablesWithIntrinsicBounds(
            null, resources.getDrawable(
                if (position == CONTACT_INDEX) R.drawable.ic_nav_contact_sel else
                    R.drawable.ic_nav_contact
            ), null, null
        )
        tvMine?.setCompoundDrawablesWithIntrinsicBounds(
            null, resources.getDrawable(
                if (position == MINE_INDEX) R.drawable.ic_nav_my_sel else
                    R.drawable.ic_nav_my
            ), null, null
        )
    }

    //解决系统回收activity时，重生成fragment
    override fun onAttachFragment(fragment: Fragment) {
        // After recreation, the FragmentManager reattaches restored fragments before setup. Each
        // one is kept only if its field is still empty.
        super.onAttachFragment(fragment)
        if (fragment is HomeNewFragment && mHomeFragment == null) {
            mHomeFragment = fragment
        } else if (fragment is AppListFragment && mAppListFragment == null) {
            mAppListFragment = fragment
        } else if (fragment is ContactFragment && mContactFragment == null) {
            mContactFragment = fragment
        } else if (fragment is WebFragment && mUserFragment == null) {
            mUserFragment = fragment
        }
    }

    /**
     * Removes the platform location listener. It does nothing if startGoogleLocate never ran.
     */
    fun stopGoogelLocation() {
        mLocationManager?.let {
            it.removeUpdates(mLocationListener)
        }
    }

    /**
     * Detaches the adapter, removes the IM receive listener and EventBus registration, closes the
     * version dialog and stops location updates before the activity goes away.
     */
    override fun onDestroy() {
        vp?.let {
            it.adapter = null
        }
        mAdapter?.let {
            it.clear()
        }
        if (onReceiveMessageWrapperListener != null) {
            RongIM.removeOnReceiveMessageListener(onReceiveMessageWrapperListener!!)
        }
        mDownManager?.let {
            it.onDestroy()
        }
        EventBus.getDefault().unregister(this)
        AppVersionCheckUtils.dismissDialog()
        stopGoogelLocation()
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Codes 111 and 113, and code 2 when the result exists but has no scan extra, belong to
        // the mine web page and are passed straight to it.
        if (requestCode == 111 || requestCode == 113 || (requestCode == 2 && data?.hasExtra("SCAN_RESULT") == false)) {
            return mUserFragment!!.onActivityResult(requestCode, resultCode, data) // the Mine page's H5 scan and payments
        }
        // A cancelled result or one with no data only triggers refreshes: 203 reloads custom
        // items, 210 reloads notices, and the GPS code retries the location flow. Nothing else is
        // done for these cases.
        if (data == null || resultCode != RESULT_OK) {
            if (requestCode == 203) {
                mHomeFragment?.let {
                    it.refreshCustomItemData()
                }
            } else if (requestCode == 210) {
                mHomeFragment?.let {
                    it.refreshNoticeList()
                }
                //手机定位
            } else if (requestCode == REQUEST_CODE_GPS) {
                startLocation(true)
            }
            return
        }
        // Code 2 with a scan result and SCAN_RESULT_CODE 0 is a scan to route. A non-zero code is
        // ignored.
        if (requestCode == 2) {//识别二维码返回解析的数据
            val errorCode =
                data.getIntExtra("SCAN_RESULT_CODE", 0)
            if (errorCode == 0) {
                val obj = data.getParcelableExtra<HmsScan>("SCAN_RESULT")
                // The scanned text is URL-decoded. A malformed escape becomes "", so nothing
                // happens and no toast appears.
                val qrCodeContent = try { URLDecoder.decode(obj?.originalValue, "UTF-8") } catch (e: IllegalArgumentException) { "" }
                if (!TextUtils.isEmpty(qrCodeContent) && localUser != null) {
                    // Checks run in order and the first match wins. A code holding both
                    // "RCE_LOGIN" and "http" goes to IM login.
                    if (qrCodeContent.contains("RCE_LOGIN")) {
                        // Needs exactly three "@" parts and passes the middle one. For example
                        // "RCE_LOGIN@abc@x" sends "abc", while two or four parts show the failure
                        // toast.
                        val infos = qrCodeContent.split("@").toTypedArray()
                        if (infos.size == 3) {
                            ScanResultUtil.loginRongyunByQrcode(this, infos[1])
                        } else {
                            ToastUtil.shortShow(resources.getString(R.string.rongyun_scan_qrcode_failed))
                        }
                    } else if (qrCodeContent.contains("key=rce://group/join?")) {
                        // Group join needs exactly three "&" parts and passes parts 1 and 2. Any
                        // other count is ignored with no toast.
                        if (!StringUtil.isEmpty(qrCodeContent) && qrCodeContent.contains("&")) {
                            val infos = qrCodeContent.split("&").toTypedArray()
                            if (infos.size == 3) {
                                ScanResultUtil.getGroupInfoById(this, infos[1], infos[2])
                            }
                        }
                    } else if (qrCodeContent.contains("alipays://platformapi/startapp")) {
                        // This deep link is handed to the system to open in the app that handles
                        // it.
                        val uri = Uri.parse(qrCodeContent)
                        ActivityIntentUtils.toUriView(this, uri)
                    } else if (qrCodeContent.contains("key=sealtalk://user/info?")) {
                    } else if (qrCodeContent.contains("COP_LOGIN:")) {
                        // Login by code sends the whole scanned text along with the user's login
                        // name.
                        ScanResultUtil.loginByQrcode(this, localUser?.loginName, qrCodeContent)
                    } else if (qrCodeContent.contains("http")) {
                        // For the authorization link, the redirect_uri parameter is opened
                        // instead. If it is empty, the code falls through to the general link
                        // handling below.
                        if (qrCodeContent.contains(WX_URL)) {
                            // 取出授权链接中的 redirect_uri 并附加用户参数
                            val paramMap = UrlUtils.getExtraParamMap(qrCodeContent)
                            // The map value is cast to String?, so any other type there would
                            // throw.
                            val redirectUrl = paramMap["redirect_uri"] as String?
                            if (!TextUtils.isEmpty(redirectUrl)) {
                                var url = redirectUrl
                                if (!url!!.contains("http")) {
                                    url = "https://$url"
                                }
                                var urlNew: String? = null
                                urlNew = if (!isScanWhiteListedHost(url)) {
                                    url
                                } else if (url.contains("?")) {
                                    "$url&userCode=${localUser?.userCode}&loginName=${localUser?.loginName}"
                                } else {
                                    "$url?userCode=${localUser?.userCode}&loginName=${localUser?.loginName}"
                                }
                                ActivityIntentUtils.toWebViewActivity(
                                    this,
                                    urlNew,
                                    "",
                                    WebViewSimpleActivity.TYPE_NO_TITLE_BAR
                                )
                                // Returns so the general link handling below does not open a
                                // second page.
                                return
                            }
                        }
                        // Any other link opens without a title bar. Parameters are added through
                        // WebViewUrlConst.addParam only for whitelisted hosts.
                        val isNeedAddParam = isScanWhiteListedHost(qrCodeContent)
                        ActivityIntentUtils.toWebViewActivity(
                            this,
                            if (isNeedAddParam) WebViewUrlConst.addParam(qrCodeContent) else qrCodeContent,
                            "",
                            WebViewSimpleActivity.TYPE_NO_TITLE_BAR
                        )
                    } else {
                        // Text matching none of the patterns shows an "unreadable" toast.
                        ToastUtil.shortShow(getString(R.string.rongyun_can_not_read_qrcode))
                    }
                }
            }
        }
    }

    private fun isScanWhiteListedHost(url: String): Boolean {
        val host = Uri.parse(url).host ?: return false
        // Reads the whitelist JSON cached by getScanWhiteList. If nothing is cached or data is
        // null, every host returns false.
        val scanWhiteListResp = mGson.fromJson<ScanWhiteListResp>(
            SharedPreferencesUtils.getString(this, "scanWhiteList"),
            ScanWhiteListResp::class.java
        )
        val paramList = scanWhiteListResp?.data ?: return false
        for (param in paramList) {
            if (param.isNullOrEmpty()) continue
            // Entries may be full URLs or bare hosts. If parsing yields no host, the entry text
            // itself is compared.
            val entryHost = Uri.parse(param).host ?: param
            if (host.equals(entryHost, true) || host.endsWith(".$entryHost", true)) {
                return true
            }
        }
        return false
    }

    /**
     * Marks the privacy notice as read on the server with no parameters. The callback does nothing
     * with the answer.
     */
    fun updatePrivacyStatus() {
        WebService.getInstance().asyncPost(
            "api/mcop/setReadPrivacy",
            null, UpdatePrivacyStatusCallback()
        )
    }

    /**
     * Called by the home fragment to start the icon, verify switch and verify pack chain.
     */
    override fun onCheckIcon() {
        checkIconVersion()
    }

    /**
     * Counts unread messages across all conversation types, updates the tab badge and stores the
     * count as "notice_num". While the app is in the background, the launcher icon badge is also
     * updated.
     */
    fun getUnreadCount() {
        RongIMClient.getInstance().getUnreadCount(
            Conversation.ConversationType.values(), false,
            object : RongIMClient.ResultCallback<Int>() {
                override fun onSuccess(newCount: Int) {
                    setBadgeNum(newCount)
                    val isBackGround: Boolean =
                        CustomPushUtil.isBackground(application)
                    if (isBackGround && newCount >= 0) {
                        BadgeNumUtils.sendIconNumNotification(newCount)
                    }
                    SharedPreferencesUtils.setParam("notice_num", newCount)
                }

                override fun onError(errorCode: RongIMClient.ErrorCode) {
                }
            })
    }

    private fun setBadgeNum(num: Int) {
        if (tvNum != null) {
            // Zero or a negative count hides the badge. Counts above 9 use the first background
            // and 1 to 9 use the second, so 12 gets the first and 5 the second.
            tvNum!!.visibility = if (num > 0) View.VISIBLE else View.GONE
            if (num > 0) {
                tvNum!!.background = tvNum!!.resources.getDrawable(
                    if (num > 9) R.drawable.bg_red_color_8r_sol else R.drawable.bg_red_color_8r_16w_sol
                )
                tvNum!!.text = num.toString() + ""
            }
        }
    }

    /**
     * Every received message reloads the unread count. Group notices also refresh that group's
     * cached name and portrait through GroupInfoCallback.
     */
    private fun addRongyunReceiveListener() { //消息监听器
        onReceiveMessageWrapperListener =
            object : RongIMClient.OnReceiveMessageWrapperListener() {
                override fun onReceived(
                    message: Message,
                    left: Int,
                    hasPackage: Boolean,
                    offline: Boolean
                ): Boolean {
                    unReadCountListener?.let {
                        it.refreshUnReadCount()
                    }
                    val objectName = message.objectName
                    val tId = message.targetId
                    if (objectName == "RCE:GrpNtfy") { //群通知
                        RongyunNetworkUtil.getRongGroupInfoById(tId, GroupInfoCallback())
                    }
                    // Returning false does not claim the message, so other listeners still get it.
                    return false
                }
            }
        // Removed again in onDestroy through the same field.
        RongIM.addOnReceiveMessageListener(onReceiveMessageWrapperListener)

        // 设置会话已读未读监听
        RongIMClient.getInstance().setSyncConversationReadStatusListener { type, s ->
            LogUtil.e("TAG", s)
            // A read-status sync from another device is applied locally with the current time,
            // then the badge is reloaded.
            IMCenter.getInstance().syncConversationReadStatus(type, s, System.currentTimeMillis(), null)
            unReadCountListener?.let {
                it.refreshUnReadCount()
            }
        }
    }

    /**
     * Called when the data load finishes. The progress runnable then moves toward 100 and closes
     * the popup.
     */
    fun setDbBaseLoadState(isFinish: Boolean) {
        mIsLoadDBDataCompleted = isFinish
    }

    /**
     * The listener is set before connecting so the token callbacks cannot be missed. Those
     * callbacks add or remove the contact page on the live adapter.
     */
    fun connectRongyun() {
        RongyunSdkUtil.setOnRongConnectLister(object : RongyunSdkUtil.RongConnectListener {
            override fun onConnectSuccess() {
            }

            // Token failure closes the progress popup and, if the contact page is present, removes
            // it. Resetting the adapter rebuilds the pager, hides the IM views and moves
            // MINE_INDEX back to 2.
            override fun onGetTokenError() {
                mLoadDBDataPopupWindow?.dismiss()
                if (mFragments == null || mContactFragment == null) {
                    return
                }
                if (mFragments!!.contains(mContactFragment!!)) {
                    mAdapter?.removeFragment(mContactFragment!!)
                    mAdapter?.notifyDataSetChanged()
                    vp?.adapter = mAdapter
                    tvContact?.visibility = View.GONE
                    vAi?.visibility = View.GONE
                    ltAnimationView?.visibility = View.GONE
                    MINE_INDEX = 2
                }
            }

            override fun onGetTokenSuccess() {
                // Token success with no contact page inserts one at position 2. This moves the
                // mine page to 3 and shows the IM views, but never for the hard-coded login name.
                if (mContactFragment == null && localUser?.loginName != "user7") {
                    tvContact?.visibility = View.VISIBLE
                    vAi?.visibility = View.VISIBLE
                    ltAnimationView?.visibility = View.VISIBLE
                    MINE_INDEX = 3
                    val newIndex = 2
                    mContactFragment = ContactFragment()
                    if (mAdapter != null) {
                        mAdapter!!.insertFragment(newIndex, mContactFragment!!)
                    }
                    mAdapter?.notifyDataSetChanged()
                    vp?.adapter = mAdapter
                }
            }
        })
        RongyunSdkUtil.connectRongyun(this)
    }

    /**
     * Caches the whitelist response as JSON under "scanWhiteList" only when it has data. An error
     * or empty answer keeps the previous cache.
     */
    fun getScanWhiteList() {
        SystemService.getInstance().getScanWhiteList(object : ResultCallback<ScanWhiteListResp?>() {
            override fun onPre(call: Call?) {}
            override fun onSuccess(resp: ScanWhiteListResp?) {
                if (resp != null && resp.data != null) {
                    SharedPreferencesUtils.putString(
                        this@MainActivity,
                        "scanWhiteList",
                        mGson.toJson(resp)
                    )
                }
            }

            override fun onError(errorMsg: ErrorMsg) {
                LogUtil.e(TAG, errorMsg.toString())
            }
        })
    }

    @Subscribe
    fun onEvent(messageEvent: ContactMessageEvent) {
        // Only event type 1 reloads the friend check and friend lists. Other types are ignored.
        if (messageEvent.type == 1) {
            RongyunSdkUtil.requestCheckFriendList()
            RongyunSdkUtil.requestFriendList()
        }
    }

    /**
     * Saves the current page so the posted setup in onCreate can restore it after recreation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        vp?.let {
            outState.putInt(KEY_CURRENT_POSITION, vp!!.currentItem)
        }
    }

    /**
     * Lets IM listeners trigger an unread count reload without knowing about this activity.
     */
    interface UnReadCountListener {
        fun refreshUnReadCount()
    }

    /** Refreshes the IM cache of the group named in a group notice (GET /api/groups/{id}). */
    class GroupInfoCallback : RestFulResponseCallBack() {
        override fun success(json: String) {
            val obj = JSONObject(json)
            // Only result code "10000" is used. Missing fields become empty strings, so a missing
            // portrait becomes an empty Uri.
            if (obj.optString("code") != "10000") return
            val result = obj.getJSONObject("result")
            RongUserInfoManager.getInstance().refreshGroupInfoCache(
                Group(result.optString("id"), result.optString("name"), Uri.parse(result.optString("portrait_url")))
            )
        }
    }

    /** Answer of api/mcop/setReadPrivacy; nothing waits for it. */
    class UpdatePrivacyStatusCallback : JsonCallback<Any?>(ResponseRoot::class.java, null)

    /** Unpacks the downloaded app icon pack into PathHelper.externalIcons(), keeps its id, then checks the captcha pack. */
    class UnzipIconZipTask(private val zipPath: String, activity: MainActivity) {
        /**
         * Holds the activity weakly. If it is gone when execute runs, nothing is unpacked.
         */
        private val activityRef = WeakReference(activity)

        /**
         * Called on a ThreadUtil worker. It unpacks, saves the pack id only on success, and then
         * always posts getVerifySwitch to the UI thread.
         */
        fun execute() {
            val activity = activityRef.get() ?: return
            try {
                unzip(zipPath, PathHelper.externalIcons())
                // Saving the id only after a good unpack means a failed unpack is retried on the
                // next icon check.
                SharedPreferencesUtils.setParam("iconZipId2", activity.iconZipId)
            } catch (e: Exception) {
                LogUtil.e(TAG, "图标解压失败了", e)
            }
            activity.runOnUiThread { activity.getVerifySwitch() }
        }
    }

    /** Unpacks the downloaded captcha icon pack into PathHelper.externalVerifyIcons() and keeps its version. */
    class VerifyIconZipTask(activity: MainActivity) {
        private val activityRef = WeakReference(activity)

        /**
         * Unpacks the fixed captcha pack path on the worker thread. The version is saved only if
         * the unpack succeeds, and nothing follows it.
         */
        fun execute() {
            val activity = activityRef.get() ?: return
            try {
                unzip(
                    PathHelper.globalExternal(ICON_ZIP_FILE_NAME2) + File.separator + VERIFY_ICON_ZIP_FILE_NAME,
                    PathHelper.externalVerifyIcons()
                )
                SharedPreferencesUtils.setParam("verifyIconZipId2", activity.mVerifyIconZipId)
            } catch (e: Exception) {
                LogUtil.e(TAG, "验证图标解压失败了", e)
            }
        }
    }

    /**
     * Wraps the base context with the app's chosen language before any resources load.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LanguageUtils.attachContext(newBase))
    }

    companion object {
        /**
         * Bundle key for the current pager position saved in onSaveInstanceState.
         */
        private const val KEY_CURRENT_POSITION = "CURRENT_POSITION"
        private val TAG: String = "MainActivity2"
        private const val ICON_ZIP_FILE_NAME = "icon_resources_package.zip"
        private const val ICON_ZIP_FILE_NAME2 = "iconResourcespackage"
        /**
         * Upper bound in ms for the progress popup: after 60000 ms, mProgressRunnable closes it
         * whatever the progress.
         */
        private const val POP_WINDOW_END_TIME: Long = 60000
        private const val VERIFY_ICON_ZIP_FILE_NAME = "verify_icon_resources_package.zip"

        /** Unpacks the zip at zipPath into dir; an entry that would land outside dir fails the whole unpack. */
        private fun unzip(zipPath: String, dir: String) {
            // Canonical paths resolve ".." and links, so the prefix test below compares real
            // locations.
            val root = File(dir).canonicalFile
            ZipInputStream(FileInputStream(zipPath)).use { zin ->
                var entry = zin.nextEntry
                // Entries are read one after another until the stream has no more, and each is
                // written as it is read.
                while (entry != null) {
                    val out = File(root, entry.name).canonicalFile
                    // An entry must be the root itself or sit under root plus a separator. For
                    // root /r, "a/b" gives /r/a/b and passes, while "../a" gives /a and throws,
                    // which stops the unpack.
                    if (out != root && !out.path.startsWith(root.path + File.separator)) {
                        throw IOException("zip entry outside target: " + entry.name)
                    }
                    if (entry.isDirectory) out.mkdirs() else {
                        // Parent folders are created first so an entry can be written even when
                        // the zip has no directory entries.
                        out.parentFile?.mkdirs()
                        FileOutputStream(out).use { zin.copyTo(it) }
                    }
                    entry = zin.nextEntry
                }
            }
        }
    }

    /**
     * Shared by the whitelist cache writer and reader. It is initialized with the instance, before
     * any method runs.
     */
    private val mGson = Gson()

    /**
     * Drives the load popup's ring. Loading ticks every 300 ms and caps at 99. Once loading
     * completes, it keeps ticking at 300 ms until the 4000 ms budget is used, then every 20 ms,
     * and the popup closes at 100. From 60% with no budget left, that is about 40 ticks of 20 ms,
     * or 0.8 s.
     */
    private var mProgressRunnable: Runnable? = object : Runnable {
        override fun run() { //超过时间关闭加载弹框
            if (System.currentTimeMillis() - popStartTime >= POP_WINDOW_END_TIME) {
                if (mLoadDBDataPopupWindow != null) {
                    mLoadDBDataPopupWindow!!.dismiss()
                }
                return
            }
            // Stops rescheduling when the ring or popup is missing.
            if (mRingProgressBar == null || mLoadDBDataPopupWindow == null) {
                return
            }
            // The text below shows this value, read before the step, so it lags the ring by one.
            val progress = mRingProgressBar?.progress!!
            if (mIsLoadDBDataCompleted) {
                if (progress < 100) {
                    mRingProgressBar?.let {
                        it.progress = progress + 1
                    }
                } else {
                    if (mLoadDBDataPopupWindow != null) {
                        mLoadDBDataPopupWindow!!.dismiss()
                    }
                }
                //保证满足最短进度加载时间，并在达到100%的时候马上消失
                if (mMinLoadDBDataLeftTime > 0) {
                    // Each 300 ms tick takes 300 from the budget, so 4000 ms needs 14 ticks before
                    // the budget drops to zero or below.
                    mHandler.postDelayed(this, 300)
                    mMinLoadDBDataLeftTime -= 300
                } else {
                    // After the budget is spent, ticks come every 20 ms, and the tick after 100
                    // closes the popup.
                    mHandler.postDelayed(this, 20)
                }
            } else {
                mHandler.postDelayed(this, 300)
                mMinLoadDBDataLeftTime -= 300
                // While loading, the ring stops at 99 so it cannot reach 100 before the data is
                // ready.
                if (progress < 99) {
                    mRingProgressBar?.let {
                        it.progress = progress + 1
                    }
                }
            }
            tvProgress?.let {
                tvProgress!!.text = "$progress%"
            }
        }
    }
}
