/*
 * Hosts an X5 WebView inside a fragment, loads a URL taken from saved state or arguments, and
 * exposes a JavaScript bridge named GRGJ2A. Through the bridge the page asks native code for
 * location, code scans, file picking, camera capture, file reading and sharing, payments and
 * title-bar changes. Setup is deferred: initPage runs from onResume or setUrl once the content
 * view exists and a URL is known, and it wires views, then the error page, then the WebView.
 * Results go back to the page through evaluateJavascript calls to named page functions, or by
 * completing the file-chooser callbacks from onActivityResult or the picture selector. Fields such
 * as uploadMessage, mImageUri, isTakePhoto, needLocate and isNeedOpenGps carry state from each
 * request to its later result.
 */
package com.telmero.mcop.activity.webview

import com.alibaba.android.arouter.facade.annotation.Route
import com.telmero.mcop.activity.qrcode.CaptureActivity
import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.location.Address
import android.location.Geocoder
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.provider.MediaStore
import android.provider.Settings
import android.text.TextUtils
import android.text.format.DateFormat
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import cn.sharesdk.framework.PlatformActionListener
import cn.sharesdk.wechat.friends.Wechat

import com.google.gson.Gson
import com.telmero.libcommon.model.LocalUserEntity
import com.telmero.libcommon.utils.DataBaseManager
import com.telmero.libcommon.utils.PathHelper
import com.telmero.libcommon.utils.UserUtils
import com.telmero.libcommon.view.dialog.PermissionDialogUtils2
import com.telmero.libpay.PayUtils
import com.telmero.librouter.RouterUtils
import com.telmero.libutils.AppInfoUtil
import com.telmero.libutils.FileUriConverter.toSafeUri
import com.telmero.libutils.AppUtils
import com.telmero.libutils.ContextUtils
import com.telmero.libutils.JsonUtils
import com.telmero.libutils.SharedPreferencesUtils
import com.telmero.libutils.StatusBarUtils
import com.telmero.libwidget.watermark.WaterMask
import com.telmero.mcop.R
import com.telmero.mcop.activity.login.LoginActivity
import com.telmero.mcop.base.BaseFragment
import com.telmero.mcop.constant.WebViewUrlConst
import com.telmero.mcop.entity.LocationEntity
import com.telmero.mcop.entity.UserPageListEntity
import com.telmero.mcop.network.core.SystemService
import com.telmero.mcop.network.core.callback.ResultCallback
import com.telmero.mcop.network.web.entity.ErrorMsg
import com.telmero.mcop.network.web.response.AttendanceIsSignResp
import com.telmero.mcop.network.web.response.AttendanceSignResp
import com.telmero.mcop.utils.ActivityIntentUtils
import com.telmero.mcop.utils.App
import com.telmero.mcop.utils.AppVersionCheckUtils
import com.telmero.mcop.utils.FileUtils
import com.telmero.mcop.utils.LogUtil
import com.telmero.mcop.utils.NetWorkUtil
import com.telmero.mcop.utils.OkhttpDownloadUtil
import com.telmero.mcop.utils.ShareMannger
import com.telmero.mcop.utils.StringUtil
import com.telmero.mcop.utils.ToastUtil
import com.telmero.mcop.view.dialog.BottomShareDialog
import com.telmero.mcop.view.dialog.UserShareDialog
import com.huawei.hms.location.FusedLocationProviderClient
import com.huawei.hms.location.LocationCallback
import com.huawei.hms.location.LocationRequest
import com.huawei.hms.location.LocationResult
import com.huawei.hms.location.LocationServices
import com.huawei.hms.ml.scan.HmsScan
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.config.PictureSelectionConfig
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnMediaEditInterceptListener
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.luck.picture.lib.thread.PictureThreadUtils
import com.luck.picture.lib.utils.DateUtils
import com.luck.picture.lib.utils.StyleUtils
import com.qmuiteam.qmui.widget.QMUILoadingView
import com.tbruyelle.rxpermissions3.RxPermissions
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.smtt.export.external.interfaces.JsPromptResult
import com.tencent.smtt.export.external.interfaces.SslError
import com.tencent.smtt.export.external.interfaces.SslErrorHandler
import com.tencent.smtt.export.external.interfaces.WebResourceError
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.sdk.DownloadListener
import com.tencent.smtt.sdk.ValueCallback
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import com.yalantis.ucrop.UCrop

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.rong.imkit.picture.GlideEngine

import java.io.File
import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale

import okhttp3.Call

import org.json.JSONException
import org.json.JSONObject

/**
 * Registered with ARouter under this path, so other modules can create the fragment by path
 * without referring to the class.
 */
@Route(path = "/web/webfragment")
class WebFragment : BaseFragment() {
    /**
     * Stays null until initData finds it in the layout; onResume and setUrl test for null to
     * decide whether the page still has to be built.
     */
    private var webView: WebView? = null //腾讯X5内核WebView
    /**
     * Pending multi-file callback from onShowFileChooser. A new chooser request first completes
     * any older one with null. onActivityResult (REQUEST_SELECT_FILE) or the picture selector
     * completes it and then resets it to null.
     */
    var uploadMessage: ValueCallback<Array<Uri>>? = null
    /**
     * Set to the camera output URI before launching capture; onActivityResult returns it only when
     * isTakePhoto is true and the result is RESULT_OK. The picture selector also overwrites it
     * with each picked image.
     */
    private var mImageUri: Uri? = null // 拍照或选择图片的Uri
    private var mImageFile // 拍照临时图片
            : File? = null
    var localUser: LocalUserEntity? = null
    private var loadingLayout: FrameLayout? = null
    var loadingView: QMUILoadingView? = null
    private var mErrorView: View? = null //错误页面的布局

    var llTitleBar: RelativeLayout? = null
    var ivLeft: ImageButton? = null
    var vTopbar: View? = null
    var ivClose: ImageButton? = null
    var mTvRight: TextView? = null
    private var vSetting: View? = null //设置按钮
    /**
     * True only between a granted camera request and its REQUEST_SELECT_FILE result;
     * onShowFileChooser resets it to false for every non-camera request, so a gallery result is
     * never mistaken for a photo.
     */
    private var isTakePhoto = false
    var rxPermissions: RxPermissions? = null
    private var webParentView: RelativeLayout? = null
    var tvErrorCode: TextView? = null
    var vWartermark: View? = null
    /**
     * The current target address. It is saved under KEY_URL by onSaveInstanceState and changed by
     * setUrl and loadUrl. While it is empty, initPage does nothing.
     */
    private var redirectUrl: String? = ""
    private var mGson: Gson? = null
    var tvTitle: TextView? = null
    private var title: String? = ""
    private var pushType: String? = ""
    /**
     * Holds -1 until initData reads the TYPE argument, which defaults to 1 (TYPE_NO_TITLE_BAR)
     * when absent.
     */
    private var titleBarType = -1
    /**
     * Set by initData when the starting URL contains "/checkConfirm/approve".
     */
    private var mIsEsign = false
    /**
     * Set to true after an alipays-scheme link is handed to an external activity by either
     * shouldOverrideUrlLoading overload.
     */
    private var mIsDetectFace = false
    private var mIsViewSignPdf = false
    /**
     * Sent as the isSimulate field in every location payload built by packLocationData.
     */
    private var isSimulate = false
    /**
     * Allows doLocate to open the system location settings once; it is cleared after the settings
     * screen is launched and set to true again by each checkLocation bridge call.
     */
    private var isNeedOpenGps = true
    override fun getContentViewResId(): Int {
        return R.layout.fragment_web
    }

    /**
     * Created lazily by doLocate together with mLocationRequest and reused for later location
     * requests.
     */
    private var fusedLocationProviderClient //com.huawei.hms.location.FusedLocationProviderClient
            : FusedLocationProviderClient? = null
    private var mLocationRequest //com.huawei.hms.location.LocationRequest
            : LocationRequest? = null

    // 主线程Handler，操作UI使用。
    var mHandler = ViewHandler()

    @SuppressLint("HandlerLeak")
    inner class ViewHandler : Handler() {
        // what 1 shows both the top placeholder and the title bar. what 2 hides only the
        // placeholder and leaves the title bar as it is. Any other value is ignored.
        override fun handleMessage(msg: Message) {
            val what = msg.what
            if (what == 1) {
                vTopbar?.visibility = View.VISIBLE
                llTitleBar?.visibility = View.VISIBLE
            } else if (what == 2) {
                vTopbar?.visibility = View.GONE
            }
        }
    }

    /**
     * Ensures that the location-permission dialog is shown at most once per checkLocation call.
     * While it is true, onResume also skips relocating on the check-in page.
     */
    var isShow = false
    private var userShareDialog: UserShareDialog? = null
    /**
     * A URL saved by onSaveInstanceState takes priority over the REDIRECT_URL argument, so a
     * recreated fragment reopens the last loaded page rather than the first one. This method does
     * not build the WebView; that is left to initPage.
     */
    override fun init(savedInstanceState: Bundle?) {
        val url = savedInstanceState?.getString(WebFragment.KEY_URL) ?: arguments?.getString(REDIRECT_URL)
        if (!TextUtils.isEmpty(url)) {
            redirectUrl = url.orEmpty()
        }

        // The settings button is found here, before initData runs. initData later sets its
        // visibility from the "needSettingIcon" argument.
        if (isContentViewInitialized) {
            vSetting = mContentView.findViewById(R.id.v_setting)
            vSetting?.setOnClickListener {
                RouterUtils.MineRouter.startSettingActivity()
            }
        }
        if (!TextUtils.isEmpty(redirectUrl)) {
            isContentViewInitialized
        }
    }

    // 初始化界面
    private fun initPage() {
        // Both conditions are required, because initData reads views from mContentView and
        // initWebView loads redirectUrl. When either is missing, webView stays null, so the next
        // onResume or setUrl call tries again.
        if (!isContentViewInitialized || TextUtils.isEmpty(redirectUrl)) {
            return
        }
        // Order matters: initData finds the WebView and the title-bar views, initErrorPage
        // inflates the error layout so tvErrorCode exists before any load error can occur, and
        // only then does initWebView attach the clients and load the URL.
        initData()
        initErrorPage()
        initWebView()
    }

    // 初始化数据
    fun initData() {
        webView = mContentView.findViewById(R.id.web_view_common)
        vWartermark = mContentView.findViewById(R.id.v_wartermark)
        loadingLayout = mContentView.findViewById(R.id.loading_layout)
        loadingView = mContentView.findViewById(R.id.loadView)
        llTitleBar = mContentView.findViewById(R.id.ll_title_bar)
        ivLeft = mContentView.findViewById(R.id.iv_back)
        ivClose = mContentView.findViewById(R.id.iv_Close)
        tvTitle = mContentView.findViewById(R.id.tv_title)
        mTvRight = mContentView.findViewById(R.id.tv_right)
        vTopbar = mContentView.findViewById(R.id.v_top_bar)
        // 设置背景透明
        webView?.setBackgroundColor(0)
        val background = webView?.background
        background?.alpha = 0
        // The parent is kept so showErrorPage can swap the WebView for the error layout; the cast
        // requires the layout to place the WebView directly inside a RelativeLayout.
        if (webView?.parent != null) {
            webParentView = webView?.parent as RelativeLayout
        }
        rxPermissions = RxPermissions(this)
        if (redirectUrl?.contains("/checkConfirm/approve") == true) {
            mIsEsign = true
        }
        // requireArguments throws when the fragment has no arguments, so callers must always pass
        // a bundle; TITLE and PUSH, read below, may be absent and are then null.
        titleBarType = requireArguments().getInt(TYPE, 1)
        val isSetting = requireArguments().getBoolean("needSettingIcon", false)
        title = arguments?.getString(TITLE)
        pushType = arguments?.getString(PUSH)
        tvTitle?.text = title
        // Maps titleBarType to the visibility of the title bar, back arrow and close button. The
        // two attendance types also clear the WebView cache and ask the server which page to load:
        // type 6 sends 0 (personal) and type 5 sends 1 (department).
        when (titleBarType) {
            TYPE_NO_TITLE_BAR, TYPE_BACK_LOGIN_AND_NO_TITLE_BAR -> {
                llTitleBar?.visibility = View.GONE
            }

            TYPE_TITLE_BAR_BACK -> {
                llTitleBar?.visibility = View.VISIBLE
                ivLeft?.visibility = View.VISIBLE
                // onPageFinished recomputes the close button's visibility from the back history
                // after every load, so this value only lasts until the first page finishes.
                ivClose?.visibility = if (webView?.canGoBack() == true) View.VISIBLE else View.INVISIBLE
            }

            TYPE_TITLE_CLOSE -> {
                llTitleBar?.visibility = View.VISIBLE
                ivLeft?.visibility = View.INVISIBLE
                ivClose?.visibility = View.VISIBLE
            }

            TYPE_TITLE_BACK_AND_CLOSE -> {
                llTitleBar?.visibility = View.VISIBLE
                ivLeft?.visibility = View.VISIBLE
                ivClose?.visibility = View.VISIBLE
            }

            TYPE_PERSONAL_ATTENDANCE_SIGN, TYPE_DEPARTMENT_ATTENDANCE_SIGN -> {
                llTitleBar?.visibility = View.VISIBLE
                ivLeft?.visibility = View.VISIBLE
                ivClose?.visibility = if (webView?.canGoBack() == true) View.VISIBLE else View.GONE
                webView?.clearCache(true)
                attendanceIsSign(if (titleBarType == TYPE_PERSONAL_ATTENDANCE_SIGN) 0 else 1)
            }
            TYPE_TITLE_BAR -> {
                llTitleBar?.visibility = View.VISIBLE
                ivLeft?.visibility = View.GONE
                ivClose?.visibility = View.GONE
            }
            // Type 10 has no named constant. The cast to FragmentActivity fails if the fragment is
            // not attached to an activity at this point.
            10 -> { // 全屏，显示标题栏和顶部占位，不显示左右图标
                StatusBarUtils.setFullScreen(
                    activity as FragmentActivity,
                    false
                )
                llTitleBar?.setVisibility(View.VISIBLE)
                vTopbar?.setVisibility(View.VISIBLE)
                ivLeft?.setVisibility(View.GONE)
                ivClose?.setVisibility(View.GONE)
            }
        }
        // myFinish acts only when the fragment was opened from a push with pushType "1"; for other
        // entries a tap on the close button changes nothing.
        ivClose?.setOnClickListener {
            myFinish()
        }
        mTvRight?.setOnClickListener {
            onRightBtnClick()
        }
        // vSetting is null if init found no content view, and the safe calls then skip both
        // branches.
        if (isSetting) {
            vSetting?.visibility = View.VISIBLE
        } else {
            vSetting?.visibility = View.GONE
        }
    }

    // 初始化WebView：js接口、客户端、设置，并加载地址
    private fun initWebView() {
        // The bridge and clients are installed before the first loadUrl, so the first page already
        // has GRGJ2A available and its navigation and chooser events go through the handlers
        // below.
        addJsFun()
        initWebViewClient()
        initWebViewChromeClient()
        initWebViewSettings()
        if (!TextUtils.isEmpty(redirectUrl)) {
            // Marks the first load as done, so a later setUrl does not issue a second loadUrl for
            // the same setup.
            hasLoadUrl = true
            redirectUrl?.let { loadUrl(it) }
        }
        // Draws the current user's name and code as a watermark over vWartermark; if no local user
        // is stored, both values are null.
        val mask = WaterMask.getInstance().setTextSize(14f)
        mask.show(vWartermark, UserUtils.getLocalUser()?.userName, UserUtils.getLocalUser()?.userCode)
    }

    private var hasLoadUrl = false

    // 手动改变跳转地址，未加载过时直接加载
    fun setUrl(url: String?) {
        Log.d("webfragment", "刷新跳转地址:$url")
        redirectUrl = url
        if (webView == null) initPage() // the page came after the tab was shown
        if (webView != null && !hasLoadUrl && !TextUtils.isEmpty(url)) {
            webView?.loadUrl(url)
        }
    }

    /**
     * 刷新WebView
     */
    fun refreshWebView() {
        // Does nothing before initPage has created the WebView.
        webView?.reload()
    }

    // 设置WebViewClient
    private fun initWebViewClient() {
        webView?.setHorizontalScrollBarEnabled(false) //水平方向去掉滚动条
        // This is a static call, so remote debugging is turned off for every X5 WebView in the
        // process, not only this one.
        WebView.setWebContentsDebuggingEnabled(false)
        webView?.setVerticalScrollBarEnabled(false) //垂直方向去掉滚动条
        // Downloads are not handled inside the page; RongWebViewDownLoadListener passes the link
        // to an external app.
        webView?.setDownloadListener(RongWebViewDownLoadListener())
        webView?.setWebViewClient(object : WebViewClient() {
            // Any certificate error cancels the request, so the page fails to load instead of
            // continuing over the bad connection.
            override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
                // 证书校验失败时中止加载
                handler?.cancel()
            }

            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                if (!TextUtils.isEmpty(url) && (url!!.contains("http://") || url.contains("https://"))) {
                    return false
                }
                var parse = Uri.parse(url)
                if (url!!.startsWith("mailto:")) {
                    requireContext().startIfHandled(Intent(Intent.ACTION_SENDTO, Uri.parse(url)))
                } else if (url.startsWith("tel:")) {
                    requireContext().startIfHandled(Intent(Intent.ACTION_DIAL, Uri.parse(url)))
                } else if (parse.getScheme() == "alipays") {
                    // If no activity handles the alipays intent, startActivity throws. Returning
                    // false then leaves the address to the WebView, and mIsDetectFace stays
                    // unchanged.
                    try {
                        val intent = Intent("android.intent.action.VIEW", parse)
                        startActivity(intent)
                        mIsDetectFace = true
                        return true
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                        return false
                    }
                } else {
                    requireContext().openLink(url, parse) { view?.loadUrl(it) }
                }
                return true
            }

            override fun shouldOverrideUrlLoading(webView: WebView?, request: WebResourceRequest?): Boolean {
                val url = request?.url
                if (url != null && url.toString().startsWith("mailto:")) {
                    val intent = Intent(Intent.ACTION_SENDTO, url)
                    requireContext().startIfHandled(intent)
                    return true
                } else if ("$url".startsWith("tel:")) {
                    val intent = Intent(Intent.ACTION_DIAL, url)
                    requireContext().startIfHandled(intent)
                    return true
                } else if (url?.getScheme() == "alipays") {
                    try {
                        val intent = Intent("android.intent.action.VIEW", url)
                        startActivity(intent)
                        mIsDetectFace = true
                        return true
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                        return false
                    }
                } else if (!"$url".startsWith("http")) {
                    // The whole URI is passed both as text and as a Uri; the lambda lets openLink
                    // send a follow-up address back into this WebView.
                    requireContext().openLink("$url", url) { webView?.loadUrl(it) }
                    return true
                }
                return false
            }

            override fun onPageStarted(
                webView: WebView?,
                url: String?,
                bitmap: Bitmap?
            ) {
                LogUtil.e("页面加载", "设定加载开始的操作")
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                // Recomputed after every page for all title-bar types, so even with
                // TYPE_TITLE_CLOSE the close button becomes INVISIBLE while there is no back
                // history.
                ivClose?.visibility = if (view?.canGoBack() == true) View.VISIBLE else View.INVISIBLE
                LogUtil.e("页面加载", "设定加载结束的操作")
            }

            override fun onLoadResource(view: WebView?, url: String?) {
                LogUtil.e("页面加载", "设定加载资源的操作")
            }

            // The legacy error callback replaces the WebView with the error layout and fills the
            // hidden error-code text, which the user can reveal from the error page. The
            // request-based overload below only logs after calling super.
            override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {

                super.onReceivedError(view, errorCode, description, failingUrl)
                LogUtil.i("WebViewCommonActivity", "onReceivedError: ------->errorCode$errorCode:$description")
                showErrorPage()
                tvErrorCode?.text = "errorCode:$errorCode info:$description  failingUrl+:$failingUrl"
            }

            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                super.onReceivedError(view, request, error)
                LogUtil.e(TAG, "=================onReceivedError: $error")
            }

            protected fun openFileChooser(uploadMsg: ValueCallback<Uri?>?, acceptType: String?) {
                mUploadMessage = uploadMsg
                val i = Intent(Intent.ACTION_GET_CONTENT)
                i.addCategory(Intent.CATEGORY_OPENABLE)
                i.type = "*/*"
                this@WebFragment.startActivityForResult(
                    Intent.createChooser(i, "File Browser"),
                    FILE_CHOOSER_RESULT_CODE
                )
            }

            protected fun openFileChooser(
                uploadMsg: ValueCallback<Uri?>?,
                acceptType: String?,
                capture: String?
            ) {
                mUploadMessage = uploadMsg
                val i = Intent(Intent.ACTION_GET_CONTENT)
                i.addCategory(Intent.CATEGORY_OPENABLE)
                i.type = "*/*"
                this@WebFragment.startActivityForResult(
                    Intent.createChooser(i, "File Browser"),
                    FILE_CHOOSER_RESULT_CODE
                )
            }

            protected fun openFileChooser(uploadMsg: ValueCallback<Uri?>?) {
                mUploadMessage = uploadMsg
                val i = Intent(Intent.ACTION_GET_CONTENT)
                i.addCategory(Intent.CATEGORY_OPENABLE)
                i.type = "*/*"
                this@WebFragment.startActivityForResult(
                    Intent.createChooser(i, "File Chooser"),
                    FILE_CHOOSER_RESULT_CODE
                )
            }

            fun onShowFileChooser(
                mWebView: com.tencent.smtt.sdk.WebView?,
                filePathCallback: ValueCallback<Array<Uri>>?,
                fileChooserParams: WebChromeClient.FileChooserParams
            ): Boolean {
                if (uploadMessage != null) {
                    uploadMessage?.onReceiveValue(null)
                    uploadMessage = null
                }
                uploadMessage = filePathCallback


                val acceptTypes = fileChooserParams.acceptTypes
                val mode = fileChooserParams.mode
                var isHave = false
                if (acceptTypes != null && acceptTypes.isNotEmpty()) {
                    for (type in acceptTypes) {
                        if (type == "image/*") {
                            isHave = true
                        }
                        if (type == "takephoto/*" || type == "takePhoto/*") {
                            PictureThreadUtils.runOnUiThread {
                                val subscribe = rxPermissions?.request(
                                    Manifest.permission.CAMERA,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                                )
                                    ?.observeOn(AndroidSchedulers.mainThread())
                                    ?.subscribe { granted: Boolean? ->
                                        if (granted!!) {
                                            isTakePhoto = true
                                            val imagePath = Environment.getExternalStorageDirectory()
                                                .toString() + File.separator + Environment.DIRECTORY_PICTURES + File.separator
                                            val imageName = "IMG_" + DateFormat.format(
                                                "yyyyMMdd_hhmmss",
                                                Calendar.getInstance(Locale.CHINA)
                                            ) + ".jpg"
                                            mImageFile = File(imagePath + imageName)
                                            mImageUri = mImageFile!!.toSafeUri(requireContext())
                                            val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                                            intent.putExtra(MediaStore.EXTRA_OUTPUT, mImageUri)
                                            startActivityForResult(intent, REQUEST_SELECT_FILE)
                                        } else {
                                            val sbAuthority =
                                                StringBuilder(resources.getString(R.string.please_set_the_permission_allowed))
                                            if (rxPermissions != null && rxPermissions!!.isGranted(Manifest.permission.CAMERA).not()) {
                                                sbAuthority.append(resources.getString(R.string.camara_permission))
                                            }
                                            if (rxPermissions != null && rxPermissions!!.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE).not()) {
                                                sbAuthority.append(resources.getString(R.string.write_storage_permission))
                                            }
                                            PermissionDialogUtils2.permissionSettingDialog(
                                                context,
                                                sbAuthority.toString()
                                            )
                                        }
                                    }
                                subscribe?.isDisposed
                            }
                            return true
                        }
                    }
                }

                mImageUri = null
                isTakePhoto = false
                mImageFile = null
                if (isHave) {
                    PictureThreadUtils.runOnUiThread {
                        val subscribe = rxPermissions?.request(
                            Manifest.permission.CAMERA,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        )
                            ?.observeOn(AndroidSchedulers.mainThread())
                            ?.subscribe { granted: Boolean? ->
                                if (granted!!) {
                                    openPictureSelector(if (mode == 1) 9 else 1)
                                } else {
                                    val sbAuthority =
                                        StringBuilder(resources.getString(R.string.please_set_the_permission_allowed))
                                    if (rxPermissions != null && rxPermissions!!.isGranted(Manifest.permission.CAMERA).not()) {
                                        sbAuthority.append(resources.getString(R.string.camara_permission))
                                    }
                                    if (rxPermissions != null && rxPermissions!!.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE).not()) {
                                        sbAuthority.append(resources.getString(R.string.write_storage_permission))
                                    }
                                    PermissionDialogUtils2.permissionSettingDialog(
                                        context,
                                        sbAuthority.toString()
                                    )
                                }
                            }
                        subscribe?.isDisposed
                    }
                    return true
                } else {
                    val intent = fileChooserParams.createIntent()
                    try {
                        startActivityForResult(intent, REQUEST_SELECT_FILE)
                    } catch (e: ActivityNotFoundException) {
                        uploadMessage = null
                        Toast.makeText(context, "Cannot Open File Chooser", Toast.LENGTH_LONG)
                            .show()
                        return false
                    }
                    return true
                }
            }
        })
    }

    /**
     * Installs a subclass of MyWebChromeClient, so the file-chooser, prompt and video-poster
     * handling stays in place while progress and title handling are added here.
     */
    private fun initWebViewChromeClient() {
        webView?.setWebChromeClient(object : MyWebChromeClient() {
            // Each progress event shows the loading layout and sets the bar. For example, 30
            // leaves the bar visible at 30, while 100 hides the layout and resets the bar to 0 for
            // the next load.
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                loadingLayout?.visibility = View.VISIBLE
                LogUtil.i("WebViewCommonActivity", "onProgressChanged:----------->$newProgress")
                val progressBar =
                    loadingLayout?.findViewById<ProgressBar>(R.id.loading_progress)
                progressBar?.progress = newProgress
                if (newProgress == 100) {
                    loadingLayout?.visibility = View.GONE
                    progressBar?.progress = 0
                }
                super.onProgressChanged(view, newProgress)
            }

            override fun onReceivedTitle(view: WebView?, title: String) {
                super.onReceivedTitle(view, title)
                LogUtil.i("WebViewCommonActivity", "onReceivedTitle:title ------>$title")
                // A page title, once received, replaces the TITLE argument that initData put in
                // the bar.
                tvTitle?.text = title
            }
        })
    }

    /**
     * 设置WebView属性,运行执行js脚本
     */
    private fun initWebViewSettings() {
        // Turns on JavaScript, DOM storage, database storage and file and content access, fixes
        // the text zoom at 100 percent, and turns off saving of passwords and form data. Focus is
        // requested so that inputs can take touch focus.
        val settings: WebSettings? = webView?.settings
        webView?.requestFocusFromTouch()
        settings?.let {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                it.setMediaPlaybackRequiresUserGesture(false)
            }
            it.setCacheMode(WebSettings.LOAD_NO_CACHE)
            it.setJavaScriptCanOpenWindowsAutomatically(true)
            //设置这个属性可以让HTML里面的弹窗弹出来（例如alert(“hello”)这个方法就能弹出对话框)
            it.setJavaScriptEnabled(true)
            //设置支持javascript脚本
            it.setSupportZoom(true)
            it.setBuiltInZoomControls(true)
            it.setUseWideViewPort(true)
            it.setLoadWithOverviewMode(true)
            it.setAppCacheEnabled(true) //应用可以有缓存
            it.setDomStorageEnabled(true) //设置适应Html5的一些方法
            it.setTextZoom(100)
            it.setPluginState(WebSettings.PluginState.ON)
            it.setDisplayZoomControls(false)
            it.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN)
            it.supportMultipleWindows()
            it.setSupportMultipleWindows(false) // 设置Web浏览器是否支持多个窗口

            it.setDatabaseEnabled(true)
            var dir: String? = null

            dir = this.webView?.context?.cacheDir?.absolutePath
            it.setAppCachePath(dir)
            it.setAllowFileAccess(true)
            it.setNeedInitialFocus(true)
            if (Build.VERSION.SDK_INT >= 19) {
                it.setLoadsImagesAutomatically(true)
            } else {
                it.setLoadsImagesAutomatically(false)
            }
            it.setNeedInitialFocus(true)
            it.setDefaultTextEncodingName("UTF-8")
            it.setAllowContentAccess(true) // 是否允许WebView访问内容提供者的内容
            it.setSavePassword(false)
            it.setSaveFormData(false)
            // The app appends tokens to the WebView's own user agent, giving
            // "<base>;webank/h5face;webank/1.0;netType:<network
            // type>;appVersion:<versionCode>;packageName:<package>". If the package lookup throws
            // NameNotFoundException, only the two webank tokens are appended.
            val userAgentInfo = it.getUserAgentString()
            try {
                it.setUserAgentString(
                    userAgentInfo + ";webank/h5face;webank/1.0" + ";netType:" +
                            NetWorkUtil.getNetworkType(ContextUtils.getContext()) +
                            ";appVersion:" + ContextUtils.getContext().packageManager.getPackageInfo(
                        ContextUtils.getContext().packageName, 0
                    ).versionCode + ";packageName:" + ContextUtils.getContext().packageName
                )
            } catch (e: PackageManager.NameNotFoundException) {
                it.setUserAgentString("$userAgentInfo;webank/h5face;webank/1.0")
                e.printStackTrace()
            }
        }
    }

    /**
     * Returns true when at least one activity resolves the intent. It is used before startActivity
     * so that an unhandled download link does not throw; a null intent throws on the !! operator.
     */
    fun checkIntent(context: Context, intent: Intent?): Boolean {
        val pm = context.packageManager
        val list =
            pm.queryIntentActivities(intent!!, 0)
        return list.size > 0
    }

    /**
     * Besides reporting history, this takes one step back when it can, and returns whether that
     * step was taken.
     */
    fun canGoBack(): Boolean {
        var result = false
        result = if (webView?.canGoBack() == true) {
            webView?.goBack()
            true
        } else {
            false
        }
        return result
    }

    /**
     * clearCache(false) keeps the disk files. After destroy the webView field stays non-null, so
     * onResume does not rebuild the page.
     */
    fun destroy() {
        webView?.clearCache(false)
        webView?.destroy()
    }

    /**
     * Also records the address in redirectUrl, so the page reached by the attendance flow is what
     * onSaveInstanceState saves.
     */
    fun loadUrl(url: String) {
        redirectUrl = url
        webView?.loadUrl(url)
    }

    /**
     * 显示错误页面
     */
    private fun showErrorPage() {
        // Removes every child of the WebView's parent, the WebView included, and then puts the
        // error layout at index 0 to fill the parent.
        webParentView?.removeAllViews()
        val layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        webParentView?.addView(mErrorView, 0, layoutParams)
    }

    //加载错误页面
    private fun initErrorPage() {
        // The error layout is inflated only once; tapping the info text toggles the visibility of
        // the detailed error code between VISIBLE and GONE.
        if (mErrorView == null) {
            mErrorView = View.inflate(
                context,
                R.layout.web_view_error, null
            )
            tvErrorCode = mErrorView?.findViewById(R.id.tv_error_code)
            val tvShowErrorInfo =
                mErrorView?.findViewById<TextView>(R.id.tv_show_error_info)
            tvShowErrorInfo?.setOnClickListener(View.OnClickListener {
                if (tvErrorCode != null) {
                    tvErrorCode!!.setVisibility(if (tvErrorCode!!.getVisibility() == View.VISIBLE) View.GONE else View.VISIBLE)
                }
            })
        }
    }

    // 设置js调用接口
    fun addJsFun() {
        // The page calls native methods as properties of the global object GRGJ2A; only methods
        // marked @JavascriptInterface in JS2Android can be reached this way.
        webView?.addJavascriptInterface(JS2Android(), "GRGJ2A")
    }

    fun jsShow(msg: String?) {
        // The toast is posted to the UI thread because bridge methods arrive on a WebView
        // background thread.
        PictureThreadUtils.runOnUiThread(Runnable {
            ToastUtil.shortShow(
                msg
            )
        })
    }

    /**
     * Reset by each checkLocation(locations) call, set when AppUtils reports a simulator, and sent
     * to the page in every location payload.
     */
    private var isEmulator = false
    private fun showAppImgDialog() {
        // The dialog is created once and reused, and its share listener is set again on every
        // show.
        if (userShareDialog == null) {
            userShareDialog = UserShareDialog()
        }
        userShareDialog?.setOnSharClickListener(object : UserShareDialog.OnSharClickListener {
            override fun onShareClick() {
                share()
            }
        })
        userShareDialog?.show(childFragmentManager, "")
    }

    /**
     * Opens the bottom share sheet for the app's download page. The address carries the installed
     * version name and clientType=android, the title and summary come from string resources, and
     * the cover is empty.
     */
    private fun share() {
        val summary = resources.getString(R.string.click_to_download_latest_version)
        val title = resources.getString(R.string.login_title)
        var titleUrl =
            "https://portal.example/mh5/#/appDownload?version=" + AppInfoUtil.getVersionName(activity) + "&clientType=android"
        val dialog = BottomShareDialog()
        dialog.setOnclickListener(ShareAppButtonClickListener(summary, title, "", titleUrl, this))
        val supportFragmentManager = activity
        supportFragmentManager?.let {
            dialog.show(it.supportFragmentManager, "")
        }
    }

    /**
     * 向js调用方法，是否成功支付
     */
    private fun checkPayState() {
        // mOutTradeNo is cleared by openCPCNPayment before each payment; when it is null or empty
        // the page is not called. Otherwise the page's checkPayState gets it as a single-quoted
        // string.
        if (TextUtils.isEmpty(mOutTradeNo)) {
            return
        }
        webView?.evaluateJavascript("javascript:checkPayState('$mOutTradeNo')") { value: String? -> println(value) }
    }

    /**
     * Page-driven sharing: the fields parsed by openShareWeb go into a bottom share sheet shown
     * with the activity's fragment manager.
     */
    private fun share(title: String, content: String, cover: String, url: String) {
        val dialog = BottomShareDialog()
        dialog.setOnclickListener(ShareButtonClickListener(content, title, cover, url, this))
        dialog.show(requireActivity().supportFragmentManager, "")
    }

    private var mUploadMessage: ValueCallback<Uri?>? = null
    var mOutTradeNo: String? = null
    private fun doCheckAudioPermission() {
        // RxPermissions emits true only when every requested permission is granted. The page
        // receives 'true' or 'false' through checkAudioPermissionReturn whether or not the denial
        // dialog is shown.
        val subscribe = rxPermissions?.request(
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.MODIFY_AUDIO_SETTINGS,
        )
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe { granted: Boolean? ->
                if (!granted!!) {
                    val sbAuthority =
                        StringBuilder(resources.getString(R.string.please_set_the_permission_allowed))
                    // The audio message is added when either RECORD_AUDIO or MODIFY_AUDIO_SETTINGS
                    // is missing, and the storage message only when the write permission is
                    // missing.
                    if (rxPermissions != null && (rxPermissions!!.isGranted(Manifest.permission.MODIFY_AUDIO_SETTINGS).not() || rxPermissions!!.isGranted(
                            Manifest.permission.RECORD_AUDIO
                        ).not())
                    ) {
                        sbAuthority.append(resources.getString(R.string.record_audio_permission))
                    }
                    if (rxPermissions != null && rxPermissions!!.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE).not()) {
                        sbAuthority.append(resources.getString(R.string.write_storage_permission))
                    }
                    PermissionDialogUtils2.permissionSettingDialog(
                        context,
                        sbAuthority.toString()
                    )
                }
                webView?.evaluateJavascript("javascript:checkAudioPermissionReturn('$granted')") { value: String? ->
                    LogUtil.e("将code回调给js成功", "" + granted)
                    println(value)
                }
            }
    }

    /**
     * Declared open so that initWebViewChromeClient can extend it with progress and title handling
     * while keeping the chooser and prompt behaviour defined here.
     */
    open inner class MyWebChromeClient : WebChromeClient() {
        /**
         * Supplies a bundled image as the poster for videos that have not started; if decoding
         * throws, it falls back to the default poster from super.
         */
        override fun getDefaultVideoPoster(): Bitmap {
            return try {
                LogUtil.w("全网搜索", "   加载视频默认图片")
                BitmapFactory.decodeResource(
                    ContextUtils.getContext().resources,
                    R.mipmap.img_banner
                )
            } catch (e: Exception) {
                LogUtil.w("全网搜索", "   加载视频默认图片失败,,,,,,,,,,,,,")
                super.getDefaultVideoPoster()
            }
        }

        protected fun openFileChooser(uploadMsg: ValueCallback<Uri?>?, acceptType: String?) {
            mUploadMessage = uploadMsg
            val i = Intent(Intent.ACTION_GET_CONTENT)
            i.addCategory(Intent.CATEGORY_OPENABLE)
            i.type = "*/*"
            this@WebFragment.startActivityForResult(
                Intent.createChooser(i, "File Browser"),
                FILE_CHOOSER_RESULT_CODE
            )
        }

        protected fun openFileChooser(uploadMsg: ValueCallback<Uri?>?) {
            mUploadMessage = uploadMsg
            val i = Intent(Intent.ACTION_GET_CONTENT)
            i.addCategory(Intent.CATEGORY_OPENABLE)
            i.type = "*/*"
            this@WebFragment.startActivityForResult(
                Intent.createChooser(i, "File Chooser"),
                FILE_CHOOSER_RESULT_CODE
            )
        }

        override fun onShowFileChooser(
            mWebView: com.tencent.smtt.sdk.WebView?,
            filePathCallback: ValueCallback<Array<Uri>>?,
            fileChooserParams: FileChooserParams?
        ): Boolean {
            // A chooser that is still waiting is completed with null first, so the earlier input
            // gets an empty result instead of waiting forever.
            if (uploadMessage != null) {
                uploadMessage?.onReceiveValue(null)
                uploadMessage = null
            }
            uploadMessage = filePathCallback
            val acceptTypes = fileChooserParams?.acceptTypes
            val mode = fileChooserParams?.mode
            var isHave = false
            if (acceptTypes != null && acceptTypes.isNotEmpty()) {
                for (type in acceptTypes) {
                    if (type == "image/*") {
                        isHave = true
                    }
                    if (type == "takephoto/*" || type == "takePhoto/*") {
                        // Here only CAMERA is requested. The denial message still reports storage
                        // if the write permission happens to be missing.
                        PictureThreadUtils.runOnUiThread {
                            val subscribe = rxPermissions?.request(
                                Manifest.permission.CAMERA
                            )
                                ?.observeOn(AndroidSchedulers.mainThread())
                                ?.subscribe { granted: Boolean? ->
                                    if (granted!!) {
                                        isTakePhoto = true
                                        val imagePath = Environment.getExternalStorageDirectory()
                                            .toString() + File.separator + Environment.DIRECTORY_PICTURES + File.separator
                                        // The name follows "IMG_yyyyMMdd_hhmmss.jpg". Because hh
                                        // is a 12-hour field, captures at 02:05:09 and at 14:05:09
                                        // on the same day get the same name.
                                        val imageName = "IMG_" + DateFormat.format(
                                            "yyyyMMdd_hhmmss",
                                            Calendar.getInstance(Locale.CHINA)
                                        ) + ".jpg"
                                        mImageFile = File(imagePath + imageName)
                                        // This URI is passed as EXTRA_OUTPUT for the capture and
                                        // is later returned to the page as the only element of the
                                        // result array.
                                        mImageUri = mImageFile!!.toSafeUri(requireContext())
                                        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                                        intent.putExtra(MediaStore.EXTRA_OUTPUT, mImageUri)
                                        startActivityForResult(intent, REQUEST_SELECT_FILE)
                                    } else {
                                        val sbAuthority =
                                            StringBuilder(resources.getString(R.string.please_set_the_permission_allowed))
                                        if (rxPermissions != null && rxPermissions!!.isGranted(Manifest.permission.CAMERA).not()) {
                                            sbAuthority.append(resources.getString(R.string.camara_permission))
                                        }
                                        if (rxPermissions != null && rxPermissions!!.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE).not()) {
                                            sbAuthority.append(resources.getString(R.string.write_storage_permission))
                                        }
                                        PermissionDialogUtils2.permissionSettingDialog(
                                            context,
                                            sbAuthority.toString()
                                        )
                                    }
                                }
                            subscribe?.isDisposed
                        }
                        // Returning true right away tells the WebView that the callback will be
                        // completed later, after the permission result and the camera activity.
                        return true
                    }
                }
            }

            // Clears any leftover camera state, so that the REQUEST_SELECT_FILE result of a
            // gallery or system chooser is read through parseResult instead of as a photo.
            mImageUri = null
            isTakePhoto = false
            mImageFile = null
            if (isHave) {
                // mode is nullable here; a null mode is not 1, so the picker then allows a single
                // image.
                val finalMode = mode
                PictureThreadUtils.runOnUiThread {
                    val subscribe = rxPermissions?.request(
                        Manifest.permission.CAMERA
                    )
                        ?.observeOn(AndroidSchedulers.mainThread())
                        ?.subscribe { granted: Boolean? ->
                            if (granted!!) {
                                openPictureSelector(if (finalMode == 1) 9 else 1)
                            } else {
                                val sbAuthority =
                                    StringBuilder(resources.getString(R.string.please_set_the_permission_allowed))
                                if (rxPermissions != null && rxPermissions!!.isGranted(Manifest.permission.CAMERA).not()) {
                                    sbAuthority.append(resources.getString(R.string.camara_permission))
                                }
                                if (rxPermissions != null && rxPermissions!!.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE).not()) {
                                    sbAuthority.append(resources.getString(R.string.write_storage_permission))
                                }
                                PermissionDialogUtils2.permissionSettingDialog(
                                    context,
                                    sbAuthority.toString()
                                )
                            }
                        }
                    subscribe?.isDisposed
                }
                return true
            } else {
                // If no activity can handle the intent, the callback is dropped. Returning false
                // tells the WebView that this chooser will not deliver a result.
                val intent = fileChooserParams?.createIntent()
                try {
                    startActivityForResult(intent, REQUEST_SELECT_FILE)
                } catch (e: ActivityNotFoundException) {
                    uploadMessage = null
                    return false
                }
                return true
            }
        }

        /**
         * Legacy chooser variant with a capture hint. Both the accept type and the capture value
         * are ignored, and the flow is the same as the two-argument version.
         */
        override fun openFileChooser(
            uploadMsg: ValueCallback<Uri?>?,
            acceptType: String?,
            capture: String?
        ) {
            mUploadMessage = uploadMsg
            val i = Intent(Intent.ACTION_GET_CONTENT)
            i.addCategory(Intent.CATEGORY_OPENABLE)
            i.type = "*/*"
            this@WebFragment.startActivityForResult(
                Intent.createChooser(i, "File Browser"),
                FILE_CHOOSER_RESULT_CODE
            )
        }

        override fun onJsPrompt(
            view: WebView?,
            url: String?,
            message: String?,
            defaultValue: String?,
            result: JsPromptResult?
        ): Boolean {
            // A prompt is confirmed and returns true either way, so no native prompt dialog
            // appears. When defaultValue or message is null, or either one contains "File", the
            // message text is also loaded as an address. For example, prompt("page/File1","")
            // loads "page/File1".
            return if (defaultValue != null && !defaultValue.contains("File") && message != null && !message.contains("File")) {
                result?.confirm()
                true
            } else {
                result?.confirm()
                webView?.loadUrl(message)
                true
            }
        }
    }

    /**
     * Set after sending the user to the location settings, so that onResume calls doLocate again
     * when they come back.
     */
    private var needLocate = false


    /**
     * 定位，GPS未开启时跳转到设置页
     */
    private fun doLocate() {
        // The client and request are built once; setNumUpdates(1) makes each request deliver a
        // single result to mLocationCallback.
        if (fusedLocationProviderClient == null || mLocationRequest == null) {
            fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(context)
            mLocationRequest = LocationRequest()
            mLocationRequest!!.run {
                setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                setNumUpdates(1)
                setNeedAddress(true) // 返回地址信息
            }
        }

        val locationManager =
            ContextUtils.getContext().getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        if (gps) {
            // Cleared once the provider is enabled, so onResume does not start another request
            // after this one.
            needLocate = false
            try {
                PictureThreadUtils.runOnUiThread {
                    val subscribe = rxPermissions?.request(
                        Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION
                    )
                        ?.observeOn(AndroidSchedulers.mainThread())
                        ?.subscribe { granted: Boolean? ->
                            if (granted!!) {
                                // The update is delivered to mLocationCallback on the main looper.
                                // If the request itself fails, the page gets a failure payload
                                // instead.
                                fusedLocationProviderClient!!.requestLocationUpdates(
                                    mLocationRequest!!, mLocationCallback, Looper.getMainLooper()
                                )
                                    .addOnSuccessListener { }
                                    .addOnFailureListener { e: kotlin.Exception -> packLocationData(false, 0.0, 0.0, "", false) }
                            } else {
                                // A denial always sends a failure payload. The settings dialog is
                                // shown only the first time after checkLocation resets isShow.
                                packLocationData(false, 0.0, 0.0, "", false)
                                if (!isShow) {
                                    val sbAuthority =
                                        StringBuilder(resources.getString(R.string.please_set_the_permission_allowed))
                                    sbAuthority.append(resources.getString(R.string.location_permission))
                                    PermissionDialogUtils2.permissionSettingDialog(context, sbAuthority.toString())
                                    isShow = true
                                }

                            }
                        }
                }
            } catch (e: Exception) {
            }
        } else {
            // Once the single settings prompt has been used, a disabled GPS sends a failure
            // payload at once. The toast is shown in both branches.
            if (!isNeedOpenGps) {
                packLocationData(false, 0.0, 0.0, "", false)
            }
            ToastUtil.shortShow(resources.getString(R.string.gps_note_allowed))
            if (isNeedOpenGps) {
                val intent = Intent()
                intent.action = Settings.ACTION_LOCATION_SOURCE_SETTINGS
                startActivityForResult(intent, 1315)
                needLocate = true
                isNeedOpenGps = false
            }

        }
    }

    /**
     * When the location has a featureName, the address is state, city, county and featureName
     * joined with no separators, so "A", "B", "C", "D" become "ABCD". Otherwise the Geocoder is
     * used. isRange is always sent as false from here.
     */
    private val mLocationCallback: LocationCallback = object : LocationCallback() {
        override fun onLocationResult(locationResult: LocationResult) {
            if (locationResult.lastHWLocation != null) {
                val hwLocation = locationResult.lastHWLocation
                val address = if (!TextUtils.isEmpty(hwLocation.featureName)) hwLocation.state + "" + hwLocation.city + "" + hwLocation.county + "" + hwLocation.featureName
                else
                    getAddress(hwLocation.latitude, hwLocation.longitude)
                packLocationData(
                    true, hwLocation.latitude, hwLocation.longitude,
                    address, false
                )
            } else {
                packLocationData(false, 0.0, 0.0, "", false)
            }
        }
    }

    /**
     * The list of locations the page passed to checkLocation, parsed from JSON.
     */
    private var mSignLocationEntityList: List<LocationEntity>? = null


    /**
     * 通过经纬度获取地址信息
     */
    private fun getAddress(latitude: Double, longitude: Double): String {
        val address: String
        address = try {
            val list: List<Address> =
                Geocoder(context).getFromLocation(latitude, longitude, 3)
            if (list.isNotEmpty()) list[0].getAddressLine(0) else ""
        } catch (e: Exception) {
            e.printStackTrace()
            return ""
        }
        return if (TextUtils.isEmpty(address)) {
            ""
        } else address
    }

    /**
     * 将定位的数据返回js调用方法
     */
    private fun packLocationData(
        sucess: Boolean,
        latitude: Double,
        longitude: Double,
        address: String,
        isRange: Boolean
    ) {
        val jsonObject = JSONObject()
        try {
            jsonObject.put("success", sucess)
            if (sucess) {
                jsonObject.put("msg", resources.getString(R.string.locate_success))
                val dataJsonObject = JSONObject()
                dataJsonObject.put("latitude", latitude)
                dataJsonObject.put("longitude", longitude)
                dataJsonObject.put("address", address)
                dataJsonObject.put("isRange", isRange)
                dataJsonObject.put("isSimulate", isSimulate)
                dataJsonObject.put("isEmulator", isEmulator)
                jsonObject.put("data", dataJsonObject)
            } else {
                val jsonObject1 = JSONObject()
                jsonObject1.put("isSimulate", isSimulate)
                jsonObject1.put("isEmulator", isEmulator)
                jsonObject.put("data", jsonObject1)
                jsonObject.put("msg", resources.getString(R.string.locate_failed))
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        val returnData = jsonObject.toString()
        PictureThreadUtils.runOnUiThread {
            webView?.evaluateJavascript("javascript:returnLocation('$returnData')"
            ) { value: String? -> println(value) }
        }
    }

    /**
     * 文件阅读
     */

    fun checkPermission(filePath: String?, end: String?, fileName: String?) {
        PictureThreadUtils.runOnUiThread {
            val subscribe = rxPermissions?.request(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe { granted: Boolean? ->
                    if (granted!!) {
                        downloadOrOpen(filePath, end, fileName)
                    } else {
                        val sbAuthority =
                            StringBuilder(resources.getString(R.string.please_set_the_permission_allowed))
                        sbAuthority.append(resources.getString(R.string.write_storage_permission))
                        PermissionDialogUtils2.permissionSettingDialog(context, sbAuthority.toString())

                    }
                }
        }
    }

    /**
     * SharedPreferences map a file key to a downloaded path. A stored path whose file still exists
     * is opened directly. Otherwise the file is downloaded into the external download directory,
     * opened, and its path stored under the key, so a deleted file is downloaded again.
     */
    private fun downloadOrOpen(filePath: String?, end: String?, fileName: String?) {
        ToastUtil.shortShow(resources.getString(R.string.opening_file))
        val filePath1 = SharedPreferencesUtils.getString(context, fileName)
        if (!StringUtil.isEmpty(filePath1) && FileUtils.isFileExist(filePath1)) {
            openFileReader(requireContext(), filePath1, end)
        } else {
            val fileDownloadPath: String = PathHelper.externalDownload()
            OkhttpDownloadUtil.getInstance()
                .download(filePath, fileDownloadPath, fileName, object : OkhttpDownloadUtil.OnDownloadListener {
                    override fun onDownloadSuccess(filePath: String) {
                        openFileReader(context!!, filePath, end)
                        SharedPreferencesUtils.setParam(fileName, filePath)
                    }

                    override fun onDownloading(progress: Int) {}
                    // The download callback is not assumed to run on the UI thread, so the failure
                    // toast is posted there.
                    override fun onDownloadFailed() {
                        PictureThreadUtils.runOnUiThread {
                            ToastUtil.shortShow(resources.getString(R.string.open_file_failed))
                        }
                    }
                })
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Saves the current address, which init reads back under KEY_URL before it falls back to
        // the REDIRECT_URL argument.
        super.onSaveInstanceState(outState)
        val url: String? = redirectUrl
        outState.putString(KEY_URL, url)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Scan results are used only when SCAN_RESULT_CODE is 0, which is also its value when the
        // extra is absent. HmsScan's originalValue is preferred over the plain string extra.
        if (requestCode == ORCODE_CALLBACK && intent != null) {
            if (intent.getIntExtra("SCAN_RESULT_CODE", 0) == 0) {
                val hmsScan = intent.getParcelableExtra<HmsScan>("SCAN_RESULT")
                var code: String? = null

                code = if (hmsScan != null) {
                    hmsScan.originalValue
                } else {
                    intent.getStringExtra(CaptureActivity.EXTRA_STRING) // what the H5 scanner returns
                }
                if (!StringUtil.isEmpty(code)) {
                    LogUtil.e("将code回调给js", code)
                    // JSONObject.quote produces a valid JavaScript string literal, so a code like
                    // a"b reaches returnAssetNo as "a\"b" and cannot end the call early.
                    webView?.evaluateJavascript("javascript:returnAssetNo(${JSONObject.quote(code)})") { value: String? ->
                        LogUtil.e(
                            "将code回调给js成功",
                            code
                        )
                        println(value)
                    }
                }
            }
        } else if (requestCode == REQUEST_SELECT_FILE) {
            if (uploadMessage == null) return

            if (isTakePhoto && mImageUri != null && resultCode == Activity.RESULT_OK) {
                val results = arrayOf(mImageUri!!)
                uploadMessage?.onReceiveValue(results)
            } else {
                uploadMessage?.onReceiveValue(
                    WebChromeClient.FileChooserParams.parseResult(resultCode, intent)
                )
            }
            uploadMessage = null
        } else if (requestCode == FILE_CHOOSER_RESULT_CODE) {
            if (null == mUploadMessage) return
            val result =
                if (intent == null || resultCode != Activity.RESULT_OK) null else intent.data
            mUploadMessage!!.onReceiveValue(result)
            mUploadMessage = null
        } else if (requestCode == WECHAT_PAYMENT_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                webView?.reload()
            }
        } else if (requestCode == 111) {
            val status = intent?.getStringExtra("status")
            val errMsg = intent?.getStringExtra("errMsg")
            checkPayState()
        }
    }

    override fun onResume() {
        // Builds the page on the first resume that has both a content view and a URL.
        super.onResume()
        Log.d("webfragment", "onResume() $redirectUrl")
        if (webView == null) initPage()
        // 考勤打卡页面或从GPS设置页返回时重新定位
        if (redirectUrl?.contains("/#/checkin") == true && !isShow && !isNeedOpenGps || needLocate) {
            doLocate()
        }
    }

    /**
     * Opens the gallery for images only, limited to maxNum. Edits are sent to UCrop, and the
     * result completes uploadMessage. A null or empty result leaves the callback pending until the
     * next chooser request cancels it.
     */
    private fun openPictureSelector(maxNum: Int) {
        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofImage())
            .setMaxSelectNum(maxNum)
            .setImageEngine(GlideEngine.createGlideEngine())
            .setEditMediaInterceptListener(object : OnMediaEditInterceptListener {
                override fun onStartMediaEdit(
                    fragment: Fragment?,
                    currentLocalMedia: LocalMedia?,
                    requestCode: Int
                ) {
                    val currentEditPath = currentLocalMedia?.availablePath
                    val inputUri =
                        if (PictureMimeType.isContent(currentEditPath)) Uri.parse(currentEditPath) else Uri.fromFile(
                            File(currentEditPath)
                        )
                    val destinationUri = Uri.fromFile(
                        File(
                            sandboxPath, DateUtils.getCreateFileName("CROP_") + ".jpeg"
                        )
                    )
                    val uCrop: UCrop = UCrop.of(inputUri, destinationUri)
                    val options: UCrop.Options = buildOptions()
                    options.setHideBottomControls(false)
                    uCrop.withOptions(options)
                    uCrop.startEdit(fragment?.requireActivity()!!, fragment, requestCode)
                }
            })
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>?) {
                    if (result != null && result.size > 0) {
                        val resultList = java.util.ArrayList<Uri>()
                        for (i in result.indices) {
                            val mimeType = result[i]?.mimeType
                            if (mimeType != null && mimeType.startsWith("image")) {
                                val path =
                                    if (!TextUtils.isEmpty(result[i]?.cutPath)) result[i]?.cutPath else result[i]?.realPath
                                val file = File(path)
                                // mImageUri ends up holding the last picked image. isTakePhoto was
                                // reset to false earlier, so this does not affect
                                // onActivityResult.
                                mImageUri = Uri.fromFile(file)
                                mImageUri?.let { resultList.add(it) }
                            }
                        }
                        uploadMessage?.onReceiveValue(resultList.toTypedArray())
                        uploadMessage = null
                    }
                }

                override fun onCancel() {
                    run {
                        // Completing with null on cancel lets the page's file input finish instead
                        // of waiting.
                        uploadMessage?.onReceiveValue(null)
                        uploadMessage = null
                    }
                }
            })
    }

    /**
     * Crops go to the sandbox directory, skipping is not allowed during multi-image cropping, and
     * zoom is capped at a multiplier of 100. Colours follow the global selector style when it sets
     * a status bar colour; otherwise a fixed dark toolbar with white widgets is used.
     */
    private fun buildOptions(): UCrop.Options {
        val options = UCrop.Options()
        options.setCropOutputPathDir(sandboxPath!!)
        options.isCropDragSmoothToCenter(false)
        options.isForbidSkipMultipleCrop(true)
        options.setMaxScaleMultiplier(100f)
        if (PictureSelectionConfig.selectorStyle != null && PictureSelectionConfig.selectorStyle.selectMainStyle.statusBarColor != 0) {
            val mainStyle = PictureSelectionConfig.selectorStyle.selectMainStyle
            val isDarkStatusBarBlack = mainStyle.isDarkStatusBarBlack
            val statusBarColor = mainStyle.statusBarColor
            options.isDarkStatusBarBlack(isDarkStatusBarBlack)
            if (StyleUtils.checkStyleValidity(statusBarColor)) {
                options.setStatusBarColor(statusBarColor)
                options.setToolbarColor(statusBarColor)
            } else {
                options.setStatusBarColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.color_393a3e
                    )
                )
                options.setToolbarColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.color_393a3e
                    )
                )
            }
            val titleBarStyle = PictureSelectionConfig.selectorStyle.titleBarStyle
            if (StyleUtils.checkStyleValidity(titleBarStyle.titleTextColor)) {
                options.setToolbarWidgetColor(titleBarStyle.titleTextColor)
            } else {
                options.setToolbarWidgetColor(ContextCompat.getColor(requireContext(), R.color.white))
            }
        } else {
            options.setStatusBarColor(ContextCompat.getColor(requireContext(), R.color.color_393a3e))
            options.setToolbarColor(ContextCompat.getColor(requireContext(), R.color.color_393a3e))
            options.setToolbarWidgetColor(ContextCompat.getColor(requireContext(), R.color.white))
        }
        return options
    }

    /**
     * Returns "<external files dir>/Sandbox/" with a trailing separator and creates the directory
     * on first use.
     */
    private val sandboxPath: String?
        get() {
            val pictureDirName = "Sandbox"
            return if (Build.VERSION.SDK_INT >= 8) {
                val externalFilesDir = context?.getExternalFilesDir("")
                val pictureDir = File(externalFilesDir?.absolutePath, pictureDirName)
                if (!pictureDir.exists()) {
                    pictureDir.mkdirs()
                }
                pictureDir.absolutePath + File.separator
            } else {
                null
            }
        }

    /**
     * 从推送进入时返回首页
     */
    private fun myFinish() {
        // Acts only when pushType is exactly "1", meaning the page was opened from a push. It then
        // opens the main activity; in all other cases the call does nothing.
        if (!StringUtil.isEmpty(pushType) && pushType == "1") {
            ActivityIntentUtils.toMainActivity(context, 0)
        }
    }

    private fun clearCacheToLogin() {
        // Passes the stored local user, which may be null, to the login navigation.
        ActivityIntentUtils.toLoginActivity(context, UserUtils.getLocalUser())
    }

    /**
     * 打开文件
     *
     * @param context
     * @param path    文件路径
     * @param type    打开的文件类型
     */
    fun openFileReader(context: Context, path: String?, type: String?) {
        // Fully qualified because the imported FileUtils is a different class from this one.
        com.telmero.libutils.FileUtils.openFile(context, path, type)
    }


    /**
     * 考勤接口
     *
     * @param type 0：个人，1：部门
     */
    private fun attendanceIsSign(type: Int) {
        // The stored "local_user" JSON is read with the default LocalUserEntity().toString(). Only
        // an empty value sends the user to login.
        val localUserEntityJson = SharedPreferencesUtils.getParam(
            App.getInstance(),
            "local_user",
            LocalUserEntity()
                .toString()
        )
            .toString()
        if (StringUtil.isEmpty(localUserEntityJson)) {
            ToastUtil.shortShow(App.mContext.resources.getString(R.string.please_login_again))
            startActivity(Intent(context, LoginActivity::class.java))
            return
        }
        localUser = JsonUtils.fromJson(
            localUserEntityJson, LocalUserEntity::class.java
        )
        if (localUser != null) {
            // A missing user code is sent as "", so the server call is still made.
            val userCode = if (StringUtil.isEmpty(localUser!!.userCode)) "" else localUser!!.userCode
            SystemService.getInstance().attendanceIsSign(
                userCode, type.toString(),
                object : ResultCallback<AttendanceIsSignResp?>() {
                    override fun onSuccess(resp: AttendanceIsSignResp?) {
                        // The codes are strings here, while attendanceSignature compares integers.
                        // "0" with a pdfUrl opens the PDF viewer page, "1" opens the personal or
                        // department signature page, "2" opens the user list for departments or
                        // shows the message for personal, and "-1" shows the message.
                        when (resp?.code) {
                            "0" -> {
                                val pdfUrl = resp.pdfUrl
                                if (pdfUrl != null) {
                                    // The right button is shown whenever a pdfUrl is present, even
                                    // when getOpenFileUrl returns null and nothing is loaded. Both
                                    // types load the same viewer address.
                                    mTvRight?.visibility = View.VISIBLE
                                    if (type == 0 && WebViewUrlConst.getOpenFileUrl(pdfUrl) != null) {
                                        loadUrl(WebViewUrlConst.getOpenFileUrl(pdfUrl)!!)
                                    } else if (type == 1 && WebViewUrlConst.getOpenFileUrl(pdfUrl) != null) {
                                        loadUrl(WebViewUrlConst.getOpenFileUrl(pdfUrl)!!)
                                    }
                                }
                            }
                            "1" -> { //签名
                                if (type == 0) {
                                    loadUrl(WebViewUrlConst.getWebUrl("/checkConfirm/person"))
                                } else {
                                    loadUrl(WebViewUrlConst.getWebUrl("/checkConfirm/department"))
                                }
                            }
                            "2" -> { //查看签名
                                if (type == 1) {
                                    loadUrl(WebViewUrlConst.getWebUrl("/checkConfirm/userList"))
                                } else {
                                    ToastUtil.shortShow(resp.msg)
                                }
                            }
                            "-1" -> {
                                ToastUtil.shortShow(resp?.msg)
                            }
                        }
                    }

                    override fun onError(errorMsg: ErrorMsg) {
                        ToastUtil.shortShow(errorMsg.message)
                    }

                    override fun onPre(call: Call) {}
                })
        }
    }

    private fun onRightBtnClick() {
        // Only the two attendance types respond to the right button. It asks the server to start a
        // signature for type 0 (personal) or type 1 (department).
        if (titleBarType == TYPE_PERSONAL_ATTENDANCE_SIGN || titleBarType == TYPE_DEPARTMENT_ATTENDANCE_SIGN) {
            val localUserEntityJson = SharedPreferencesUtils.getParam(
                App.getInstance(),
                "local_user",
                LocalUserEntity()
                    .toString()
            )
                .toString()
            if (StringUtil.isEmpty(localUserEntityJson)) {
                ToastUtil.shortShow(App.mContext.resources.getString(R.string.please_login_again))
                startActivity(Intent(context, LoginActivity::class.java))
                return
            }
            val localUser: LocalUserEntity? = JsonUtils.fromJson(
                localUserEntityJson, LocalUserEntity::class.java
            )
            localUser?.let {
                val userCode = if (StringUtil.isEmpty(it.userCode)) "" else it.userCode
                val type = if (titleBarType == TYPE_PERSONAL_ATTENDANCE_SIGN) 0 else 1
                SystemService.getInstance().attendanceSignature(
                    userCode, type.toString(),
                    object : ResultCallback<AttendanceSignResp?>() {
                        override fun onSuccess(resp: AttendanceSignResp?) {
                            when (resp?.code) {
                                -1 -> {
                                    ToastUtil.shortShow(resp.msg)
                                }

                                // After the toast, myFinish runs 2800 ms later, so the message can
                                // be read before any navigation happens.
                                1 -> { //签名已完成
                                    ToastUtil.shortShow("签名已完成")
                                    val handler = Handler()
                                    handler.postDelayed({ myFinish() }, 2800)
                                }
                                // Hides the right button and loads the returned signature address,
                                // if any, in this WebView.
                                0 -> {
                                    mTvRight?.visibility = View.GONE
                                    resp.signLoginFreeUrl?.let { loadUrl(it) }
                                }

                            }
                        }

                        override fun onError(errorMsg: ErrorMsg) {
                            ToastUtil.shortShow(errorMsg.message)
                        }

                        override fun onPre(call: Call) {}
                    })
            }
        }
    }

    private fun checkSharePermission(url: String) {
        // Storage permission is needed because the shared file is first downloaded to external
        // storage.
        PictureThreadUtils.runOnUiThread {
            val subscribe = rxPermissions?.request(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe { granted: Boolean ->
                    if (granted) {
                        dealWithShareParam(url)
                    } else {
                        PermissionDialogUtils2.permissionSettingDialog(
                            requireContext(),
                            resources.getString(R.string.please_set_the_permission_allowed) + "\n" +
                                    resources.getString(R.string.write_storage_permission)
                        )
                    }
                }
        }
    }

    private fun dealWithShareParam(url: String) {
        LogUtil.e("返回的url", url)
        try {
            val decode = URLDecoder.decode(url, "UTF-8")
            LogUtil.e("编码后返回的url", decode)
            if (!StringUtil.isEmpty(decode)) {
                if (decode.contains("&furl=")) {
                    val downloadUrl = decode.split("&furl=").toTypedArray()[1]
                    LogUtil.e("下载的url", downloadUrl)
                    val sharePlaramArray = decode.split("&").toTypedArray()
                    var fileName = ""
                    var fileType = ""
                    var timeStamp = ""
                    for (sharePlaram in sharePlaramArray) {
                        val params = sharePlaram.split("=").toTypedArray()
                        if (params[0] == "fileName") {
                            fileName = params[1]
                        } else if (params[0] == "fileType") {
                            fileType = params[1]
                        } else if (params[0] == "timestap") {
                            timeStamp = params[1]
                        }
                    }
                    val saveName = fileName + timeStamp + "." + fileType
                    downloadAndShareWx(downloadUrl, fileName + "." + fileType, saveName)
                }
            }
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }
    }

    /**
     * A path stored under saveName is reused; otherwise the file is downloaded, shared and
     * recorded under that key. The title shown in the share has no timestamp.
     */
    private fun downloadAndShareWx(fileDownloadPath: String, fileName: String, saveName: String) {
        ToastUtil.shortShow(resources.getString(R.string.file_loading))
        val filePath = SharedPreferencesUtils.getString(context, saveName)
        val fileDownloadPaht = PathHelper.externalDownload()
        if (StringUtil.isEmpty(filePath)) {
            OkhttpDownloadUtil.getInstance()
                .download(fileDownloadPath, fileDownloadPaht, saveName, object : OkhttpDownloadUtil.OnDownloadListener {
                    override fun onDownloadSuccess(filePath: String) {
                        shareWx(filePath, fileName)
                        SharedPreferencesUtils.setParam(saveName, filePath)
                    }

                    override fun onDownloading(progress: Int) {}
                    override fun onDownloadFailed() {
                        PictureThreadUtils.runOnUiThread {
                            ToastUtil.shortShow(resources.getString(R.string.open_file_failed))
                        }
                    }
                })
        } else {
            shareWx(filePath, fileName)
        }
    }

    private fun shareWx(filePath: String, title: String) {
        // Shares the local file to the ShareSDK Wechat platform, using the app's login title as
        // the share title and the given name as its text.
        ShareMannger.getInstance().shareFilePath(Wechat.NAME, getString(R.string.login_title), title, filePath)
            .setPlatformActionListener(mPlatformActionListener)
    }

    val mPlatformActionListener: PlatformActionListener = PlatformActionListenerImpl()

    /**
     * Opens the download link in an external app with ACTION_VIEW when any activity resolves it.
     * When nothing resolves it, or the fragment is detached, the link is ignored.
     */
    open inner class RongWebViewDownLoadListener : DownloadListener {
        // 下载链接交给浏览器等外部应用打开
        override fun onDownloadStart(
            url: String,
            userAgent: String,
            contentDisposition: String,
            mimetype: String,
            contentLength: Long
        ) {
            val uri = Uri.parse(url)
            val intent =
                Intent(Intent.ACTION_VIEW, uri)
            if (context != null) {
                if (checkIntent(requireContext(), intent)) {
                    startActivity(intent)
                }
            }
        }
    }

    /**
     * Every method is called on a WebView background thread. UI work is therefore posted through
     * PictureThreadUtils.runOnUiThread or mHandler, and permission requests are started on the UI
     * thread.
     */
    inner class JS2Android {
        /**
         * 弹出js传来的提示并原样返回
         */
        @JavascriptInterface
        fun clickAction(message: String?): String? {
            jsShow(message)
            return message
        }

        /**
         * 显示水印
         *
         * @param isAddWaterMark 是否显示
         */
        @JavascriptInterface
        fun showWaterMark(isAddWaterMark: Boolean) {
            PictureThreadUtils.runOnUiThread(ShowWaterMarkRunnable(this@WebFragment, isAddWaterMark))
        }

        /**
         * 扫一扫
         */
        @JavascriptInterface
        fun scanQRCode() {
            // The three scan methods differ only in the integer passed to toCaptureActivity2. All
            // of them expect their result under ORCODE_CALLBACK, which returns the code through
            // returnAssetNo.
            PictureThreadUtils.runOnUiThread {
                val subscribe = rxPermissions?.request(
                    Manifest.permission.CAMERA
                )
                    ?.observeOn(AndroidSchedulers.mainThread())
                    ?.subscribe { granted: Boolean ->
                        if (granted) {
                            ActivityIntentUtils.toCaptureActivity2(
                                activity,
                                0, ORCODE_CALLBACK
                            )
                        } else {
                            val sbAuthority =
                                StringBuilder(resources.getString(R.string.please_set_the_permission_allowed))
                            sbAuthority.append(resources.getString(R.string.camara_permission))
                            PermissionDialogUtils2.permissionSettingDialog(context, sbAuthority.toString())

                        }
                    }
            }
        }


        /**
         * 扫描条形码
         */
        @JavascriptInterface
        fun scanBarCode() {
            PictureThreadUtils.runOnUiThread {
                val subscribe = rxPermissions?.request(
                    Manifest.permission.CAMERA
                )
                    ?.observeOn(AndroidSchedulers.mainThread())
                    ?.subscribe { granted: Boolean ->
                        if (granted) {
                            ActivityIntentUtils.toCaptureActivity2(
                                activity,
                                1, ORCODE_CALLBACK
                            )
                        } else {
                            val sbAuthority =
                                StringBuilder(resources.getString(R.string.please_set_the_permission_allowed))
                            sbAuthority.append(resources.getString(R.string.camara_permission))
                            PermissionDialogUtils2.permissionSettingDialog(context, sbAuthority.toString())
                        }
                    }
            }
        }

        /**
         * 扫二维码
         */
        @JavascriptInterface
        fun scanCode() {
            PictureThreadUtils.runOnUiThread {
                val subscribe = rxPermissions?.request(
                    Manifest.permission.CAMERA
                )
                    ?.observeOn(AndroidSchedulers.mainThread())
                    ?.subscribe { granted: Boolean ->
                        if (granted) {
                            ActivityIntentUtils.toCaptureActivity2(
                                activity,
                                2, ORCODE_CALLBACK
                            )
                        } else {
                            val sbAuthority =
                                StringBuilder(resources.getString(R.string.please_set_the_permission_allowed))
                            sbAuthority.append(resources.getString(R.string.camara_permission))
                            PermissionDialogUtils2.permissionSettingDialog(context, sbAuthority.toString())
                        }
                    }
            }
        }


        /**
         * 关闭或返回上一级页面
         */
        @JavascriptInterface
        fun backActivity() {
            myFinish()
        }

        /**
         * 回到登录页面
         */
        @JavascriptInterface
        fun backLogin() {
            clearCacheToLogin()
        }

        /**
         * 注册、修改手机号码成功后，更新保存
         */
        @JavascriptInterface
        fun changeLoginPhone(newPhone: String?) {
            // Rewrites the stored "local_user" JSON with the new mobile phone number, so that
            // later reads of the local user see the change.
            val loginUserEntity = UserUtils.getLocalUser()
            loginUserEntity?.setMobilePhone(newPhone)
            SharedPreferencesUtils.setParam(
                "local_user",
                JsonUtils.toJson(loginUserEntity)
            )
        }

        /**
         * 文件在线阅读打开（文件格式共通）
         *
         * @param filePath 文件路径
         * @param end      打开的文件类型
         */
        @JavascriptInterface
        fun readOnline(filePath: String?, end: String?, fileName: String?) {
            // The file name alone is the cache key, so two modules that use the same name share
            // one cached download.
            checkPermission(filePath, end, fileName)
        }

        @JavascriptInterface
        fun readOnline(filePath: String?, end: String?, fileName: String?, moduleName: String?) {
            // An empty module name only triggers a toast; the call still goes on with the key
            // "_name", or "null_name" when moduleName is null.
            if (TextUtils.isEmpty(moduleName)) {
                ToastUtil.shortShow(getString(R.string.no_module_name_tips))
            }
            checkPermission(filePath, end, "${moduleName}_${fileName}")
        }

        /**
         * 跳转页面
         */
        @JavascriptInterface
        fun readOnline(url: String?) {
            ActivityIntentUtils.toWebViewActivity(
                context, url, "", WebViewSimpleActivity.TYPE_TITLE_BAR_BACK
            )
        }

        /**
         * 在新的网页页面中打开
         */
        @JavascriptInterface
        fun needReloadView(url: String?) {
            ActivityIntentUtils.toWebViewActivity(
                context, url, "", WebViewSimpleActivity.TYPE_TITLE_BAR_BACK
            )
        }

        /**
         * 显示title
         *
         * @param type "show"时显示，否则隐藏顶部占位
         */
        @JavascriptInterface
        fun showAppTitleBar(type: String) {
            if (activity == null) {
                return
            }
            val msg = Message()
            // "show" sends message 1. Any other value sends message 2, switches the activity to
            // full screen and tells the page a fixed status bar height through
            // returnPhoneStatusBarHeight.
            if ("show" == type) {
                msg.what = 1
            } else {
                msg.what = 2
                PictureThreadUtils.runOnUiThread(Runnable {
                    StatusBarUtils.setFullScreen(
                        activity!!,
                        false
                    )
                    webView?.evaluateJavascript("javascript:returnPhoneStatusBarHeight('35')") { }
                })
            }
            mHandler.sendMessage(msg)
        }

        /**
         * js调用定位
         */
        @JavascriptInterface
        fun checkLocation(locations: String?) {
            // Each call re-checks for a simulator, allows one new GPS-settings prompt and one new
            // permission dialog, and stores the page's location list before it locates.
            isEmulator = false
            if (context == null) {
                return
            }
            val context2 = context!!
            if (AppUtils.isSimulator(context2)) {
                isEmulator = true
                AppUtils.clipSimulatorCheckInfo(context!!)
            }
            isNeedOpenGps = true
            mSignLocationEntityList = JsonUtils.jsonToList(
                locations, LocationEntity::class.java
            ) as List<LocationEntity>?
            isShow = false
            doLocate()
        }

        @JavascriptInterface
        fun checkLocation() {
            isNeedOpenGps = true
            isShow = false
            doLocate()
        }


        /**
         * js调用判断语音采集权限
         */
        @JavascriptInterface
        fun checkAudioPermission() {
            PictureThreadUtils.runOnUiThread(Runnable { doCheckAudioPermission() })
        }

        /**
         * js调用手机分享功能
         *
         * @param jsonStr
         */
        @JavascriptInterface
        fun openShareWeb(jsonStr: String?) {
            // All four keys img, title, content and link are required. A missing key throws
            // JSONException, which shows the "please share again" toast. An empty argument goes to
            // OpenShareWebRunnable instead.
            if (!StringUtil.isEmpty(jsonStr)) {
                try {
                    val jsonObject = JSONObject(jsonStr)
                    val cover = jsonObject.getString("img")
                    val title = jsonObject.getString("title")
                    val content = jsonObject.getString("content")
                    val url = jsonObject.getString("link")
                    share(title, content, cover, url)
                } catch (e: JSONException) {
                    e.printStackTrace()
                    ToastUtil.shortShow(getString(R.string.please_share_again))
                }
            } else {
                PictureThreadUtils.runOnUiThread(OpenShareWebRunnable(this@WebFragment))
            }
        }


        /**
         * js调用 跳转到微信支付中
         */
        @JavascriptInterface
        fun openWechatPayment(toWxPayData: String?) {
            if (context == null) {
                return
            }
            val context2 = context!!
            // The payment activity's RESULT_OK comes back under WECHAT_PAYMENT_REQUEST_CODE, and
            // onActivityResult then reloads the page.
            if (isWxAppInstalledAndSupported(context2)) {
                ActivityIntentUtils.toWXPayEntryActivity(activity, toWxPayData, WECHAT_PAYMENT_REQUEST_CODE)
            } else {
                PictureThreadUtils.runOnUiThread(Runnable { ToastUtil.shortShow(getString(R.string.open_wechat_error)) })
            }
        }

        @JavascriptInterface
        fun checkNet() {
            RouterUtils.CheckNetRouter.startCheckNetActivity()
        }

        @JavascriptInterface
        fun openCPCNPayment(partyId: String?, amount: String?) {
            // Cleared before the payment starts, so that checkPayState does not report an earlier
            // order's number.
            mOutTradeNo = null
            PayUtils.toPay(requireActivity(), partyId, amount, "YOUR_WECHAT_APP_ID", OpenCpcnPaymentAuthCodeListener(this@WebFragment))
        }

        @JavascriptInterface
        fun fileShareWX(url: String) {
            checkSharePermission(url)
        }

        @JavascriptInterface
        fun jumpWXminiProgram(pathStr: String?) {
                var api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID")
                if (api.isWXAppInstalled()) {
                    val req = WXLaunchMiniProgram.Req()
                    // The argument is split on "&": the first piece becomes the mini program's
                    // user name and the second its path, so "name&pages/index" opens pages/index.
                    // Further pieces are dropped, and the release version is always requested.
                    val params = pathStr?.split("&")
                    if (params != null) {
                        if (params.isNotEmpty()) {
                            req.userName = params[0]
                        }
                        if (params.size > 1) {
                            req.path = params[1]
                        }
                        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE
                        api.sendReq(req)
                    }
                } else {
                    PictureThreadUtils.runOnUiThread(JumpWxMiniProgramRunnable(this@WebFragment))
                }
        }

        /**
         * 设置屏幕亮度
         *
         * @param newBrightnessPercent 新的亮度百分比
         */
        @JavascriptInterface
        fun setScreenBrightness(newBrightnessPercent: Double) {
            // requireActivity is called on the bridge thread, so it throws if the fragment has
            // already been detached when the page calls.
            PictureThreadUtils.runOnUiThread(SetScreenBrightnessRunnable(requireActivity(), newBrightnessPercent))
        }

        /**
         * 防止屏幕截屏
         */
        @JavascriptInterface
        fun antiScreenshot() {
            PictureThreadUtils.runOnUiThread(AntiScreenshotRunnable(requireActivity()))
        }

        @JavascriptInterface
        @Throws(JSONException::class)
        fun getPhoneInfo() {
            // The IMEI field is added inside the subscriber whatever the permission result, so the
            // page receives returnPhoneInfo after the user has answered the prompt. The JSON is
            // wrapped in single quotes.
            val jsonObject = JSONObject()
            jsonObject.put("clientType", "android")
            jsonObject.put("manufacture", AppInfoUtil.getManufacturers())
            jsonObject.put("phoneModel", AppInfoUtil.getPhoneModel())
            jsonObject.put("sysVersion", AppInfoUtil.getSysVersion())
            jsonObject.put("deviceMd5Id", AppInfoUtil.getDeviceMd5Id())
            jsonObject.put("androidId", Settings.Secure.getString(activity?.contentResolver, Settings.Secure.ANDROID_ID))
            PictureThreadUtils.runOnUiThread {
                val subscribe = rxPermissions?.request(
                    Manifest.permission.READ_PHONE_STATE
                )
                    ?.observeOn(AndroidSchedulers.mainThread())
                    ?.subscribe {
                        jsonObject.put("IMEI", AppInfoUtil.getIMEI(context))
                        webView?.evaluateJavascript("javascript:returnPhoneInfo('$jsonObject')") { }
                    }
            }
        }

        @JavascriptInterface
        fun getPhoneStatusBarHeight() {
            PictureThreadUtils.runOnUiThread {
                // Always reports the same fixed height, whatever the real status bar height is.
                webView?.evaluateJavascript("javascript:returnPhoneStatusBarHeight('35')") { }
            }
        }

        @JavascriptInterface
        fun toSettingPage() {
            PictureThreadUtils.runOnUiThread {
                RouterUtils.MineRouter.startSettingActivity()
            }
        }

        @JavascriptInterface
        fun showSettingIcon(type: String) {
            PictureThreadUtils.runOnUiThread {
                // Only the exact value "show" shows the settings icon; any other value hides it.
                vSetting?.visibility = if (type == "show") View.VISIBLE else View.GONE
            }
        }

        @JavascriptInterface
        fun shareApp() {
            PictureThreadUtils.runOnUiThread {
                showAppImgDialog()
            }
        }

        @JavascriptInterface
        fun checkAppVersion() {
            PictureThreadUtils.runOnUiThread {
                AppVersionCheckUtils.checkAppVersion(activity, true, loadingView)
            }
        }

        @JavascriptInterface
        fun toFullWebPage(url: String?, title: String?) {
            RouterUtils.WebRouter.startWebActivity(url, title, RouterUtils.WebRouter.TYPE_TITLE_BAR_BACK)
        }

        @JavascriptInterface
        fun changeBatteryBarColor(theme: String?) {
            PictureThreadUtils.runOnUiThread {
                if (activity != null) {
                    // Passes true for the theme "dark" and false for anything else, including
                    // null.
                    StatusBarUtils.setStatusBarTextColorCompat(
                        requireActivity(),
                        theme == "dark"
                    )
                }
            }
        }

        @JavascriptInterface
        fun saveUserPageList(data: String?) {
            if (mGson == null) {
                mGson = Gson()
            }
            // The page sends a bare array, which is wrapped as {"data":<array>} so that Gson can
            // map it to UserPageListEntity. For example, [{...}] becomes {"data":[{...}]}. A null
            // parse result returns before the database is touched.
            val entity: UserPageListEntity = mGson?.fromJson(
                "{\"data\":$data}", UserPageListEntity::class.java
            ) ?: return
            // Inserts or replaces all entries in a single database transaction.
            DataBaseManager.mDaoSession.getAppListDTODao().insertOrReplaceInTx(entity.data)
        }

        @JavascriptInterface
        fun showTitleBar(type: String) {

        }
    }

    companion object {
        private const val TAG = "WebViewCommonActivity"
        @JvmField
        var REDIRECT_URL = "redirectUrl"
        const val KEY_URL = "url"
        /**
         * Request code under which onActivityResult reads scan results.
         */
        const val ORCODE_CALLBACK = 2

        // 设置接收选择文件的请求result code值
        const val REQUEST_SELECT_FILE = 100
        /**
         * Used only by the legacy openFileChooser paths that complete mUploadMessage.
         */
        private const val FILE_CHOOSER_RESULT_CODE = 22222
        const val LOCATION_PERMISSION = 10086


        /**
         * web页面标题栏的类型
         * 1：不显示标题栏
         * 2：显示返回箭头，可后退时显示关闭按钮
         * 3：只显示关闭按钮
         * 4：返回箭头和关闭按钮都显示
         * 5：部门考勤签名
         * 6：个人考勤签名
         * 7：不显示标题栏
         */
        const val TYPE_NO_TITLE_BAR = 1
        const val TYPE_TITLE_BAR_BACK = 2
        const val TYPE_TITLE_CLOSE = 3
        const val TYPE_TITLE_BACK_AND_CLOSE = 4
        const val TYPE_DEPARTMENT_ATTENDANCE_SIGN = 5
        const val TYPE_PERSONAL_ATTENDANCE_SIGN = 6
        const val TYPE_BACK_LOGIN_AND_NO_TITLE_BAR = 7

        /**
         * Shows only the title: initData hides both the back arrow and the close button.
         */
        const val TYPE_TITLE_BAR = 8  //只显示标题不显示左侧图标

        /**
         * Argument keys for the title-bar type, the initial title and the push marker that
         * initData and myFinish read.
         */
        @JvmField
        var TYPE = "type"
        @JvmField
        var TITLE = "title"
        @JvmField
        var PUSH = "push"

        /**
         * Used for the payment activity, so that onActivityResult can reload the page after a
         * successful payment.
         */
        private const val WECHAT_PAYMENT_REQUEST_CODE = 113


        /**
         * 判断微信是否安装（SDK检测不到时再查已安装应用列表）
         */
        fun isWxAppInstalledAndSupported(context: Context): Boolean {
            val api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID")
            if (!api.isWXAppInstalled) {
                val installedPackages = context.packageManager.getInstalledPackages(0)
                for (i in 0 until installedPackages.size) {
                    if (installedPackages[i].packageName.equals("com.tencent.mm")) {
                        return true
                    }
                }
                return false
            }
            return true
        }
    }
}
