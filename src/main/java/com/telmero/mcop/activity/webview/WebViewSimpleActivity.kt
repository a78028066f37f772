/*
 * Shows a web page in a WebView and links it to native features. The URL, title-bar style and
 * title come from intent extras. init calls initData, initErrorPage and initWebView in that order,
 * and onNewIntent repeats the same three calls. Page scripts call native code through JS2Android.
 * File inputs go through onShowFileChooser or openFileChooser, which store a callback in
 * uploadMessage or mUploadMessage until onActivityResult or the picture selector answers it. Back
 * navigation depends on titleBarType and mIsEsign. Scan, payment and attendance results reach the
 * page through evaluateJavascript or loadUrl.
 */
package com.telmero.mcop.activity.webview

import com.alibaba.android.arouter.facade.annotation.Route
import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Message
import android.provider.MediaStore
import android.text.TextUtils
import android.text.format.DateFormat
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import cn.sharesdk.framework.PlatformActionListener

import com.telmero.libutils.FileUriConverter.toSafeUri
import com.telmero.libcommon.model.LocalUserEntity
import com.telmero.libcommon.utils.PathHelper
import com.telmero.libcommon.view.dialog.PermissionDialogUtils2
import com.telmero.libpay.PayUtils
import com.telmero.libutils.FileUtils
import com.telmero.libutils.JsonUtils
import com.telmero.libutils.SharedPreferencesUtils
import com.telmero.mcop.R
import com.telmero.mcop.activity.BaseActivity
import com.telmero.mcop.activity.login.LoginActivity
import com.telmero.mcop.activity.qrcode.CaptureActivity
import com.telmero.mcop.constant.WebViewUrlConst
import com.telmero.mcop.network.core.SystemService
import com.telmero.mcop.network.core.callback.ResultCallback
import com.telmero.mcop.network.retrofit.BaseJson
import com.telmero.mcop.network.retrofit.RetrofitFactory
import com.telmero.mcop.network.retrofit.base.BaseObserver
import com.telmero.mcop.network.retrofit.model.PayStateModel
import com.telmero.mcop.network.retrofit.model.PayStateRequestModel
import com.telmero.mcop.network.web.entity.ErrorMsg
import com.telmero.mcop.network.web.response.AttendanceIsSignResp
import com.telmero.mcop.network.web.response.AttendanceSignResp
import com.telmero.mcop.utils.ActivityIntentUtils
import com.telmero.mcop.utils.App
import com.telmero.mcop.utils.LogUtil
import com.telmero.mcop.utils.NetWorkUtil
import com.telmero.mcop.utils.OkhttpDownloadUtil
import com.telmero.mcop.utils.StringUtil
import com.telmero.mcop.utils.ToastUtil
import com.telmero.mcop.view.dialog.BottomShareDialog
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.config.PictureSelectionConfig
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.luck.picture.lib.style.SelectMainStyle
import com.luck.picture.lib.style.TitleBarStyle
import com.luck.picture.lib.utils.DateUtils
import com.luck.picture.lib.utils.StyleUtils
import com.tbruyelle.rxpermissions3.RxPermissions
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.smtt.export.external.interfaces.JsPromptResult
import com.tencent.smtt.export.external.interfaces.SslError
import com.tencent.smtt.export.external.interfaces.SslErrorHandler
import com.tencent.smtt.export.external.interfaces.WebResourceError
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.sdk.ValueCallback
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import com.yalantis.ucrop.UCrop

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.rong.imkit.picture.GlideEngine
import io.reactivex.rxjava3.schedulers.Schedulers

import java.io.File
import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap
import java.util.Locale

import okhttp3.Call

import org.json.JSONException
import org.json.JSONObject

/**
 * Registered under this ARouter path, so callers can open it by route as well as by class.
 */
@Route(path = "/web/WebViewCommonActivity")
class WebViewSimpleActivity : BaseActivity() {
    /**
     * Pending callback from onShowFileChooser for inputs that accept several files. Every path
     * that answers it (camera, picker, selector, cancel) sets it back to null afterwards, so a
     * later result can never reach a callback that has already been answered.
     */
    var uploadMessage: ValueCallback<Array<Uri>?>? = null

    /**
     * Holds the title-bar type codes, the activity request codes and the intent extra keys.
     * initData, onBackPressed, onActivityResult and the attendance methods all read them.
     */
    companion object {
        /**
         * Type 1 is the default when the TYPE extra is missing. The page can still show or hide
         * the bar later through showTitleBar.
         */
        const val TYPE_NO_TITLE_BAR = 1//不显示标题栏（网页上面去控制标题栏显示与否）
        const val TYPE_TITLE_BAR_BACK = 2//有个后退按钮
        const val TYPE_TITLE_CLOSE = 3// 有个close按钮
        const val TYPE_TITLE_BACK_AND_CLOSE = 4//既有后退按钮也有close按钮
        private const val TAG = "WebViewCommonActivity"

        const val LOCATION_PERMISSION = 10086
        /**
         * Request code for web views opened by readOnline and needReloadView. In onActivityResult,
         * a result under this code is read as a CaptureActivity string and passed to the page.
         */
        const val ORCODE_CALLBACK = 2
        /**
         * Request code for the single-Uri openFileChooser helpers. Its result goes to
         * mUploadMessage, not to uploadMessage.
         */
        private const val FILE_CHOOSER_RESULT_CODE = 22222
        /**
         * Shared by the camera capture and the picker intent from onShowFileChooser.
         * onActivityResult tells them apart by isTakePhoto and mImageUri.
         */
        const val REQUEST_SELECT_FILE = 100

        /**
         * Types 6 and 5 also decide the user type sent to the server: attendanceIsSign and
         * onRightBtnClick send 0 for personal (6) and 1 for department (5).
         */
        const val TYPE_PERSONAL_ATTENDANCE_SIGN = 6 //个人考勤签字

        const val TYPE_DEPARTMENT_ATTENDANCE_SIGN = 5 //部门考勤签字

        /**
         * Extra keys that initData reads: REDIRECT_URL is the start address, TYPE picks the
         * title-bar layout and TITLE is the first title text.
         */
        var REDIRECT_URL = "redirectUrl"
        var TYPE = "type"
        var TITLE = "title"
    }

    private var webParentView: RelativeLayout? = null

    var llTitleBar: RelativeLayout? = null
    var ivLeft: ImageButton? = null
    var ivClose: ImageButton? = null
    var tvTitle: TextView? = null
    var mTvRight: TextView? = null

    var webView: WebView? = null
    private var loadingLayout: FrameLayout? = null
    /**
     * Holds the last URL passed to loadUrl, or the URL read from the REDIRECT_URL extra in
     * initData, whichever was set most recently.
     */
    private var redirectUrl: String? = ""
    /**
     * Stays -1 until initData reads TYPE. onBackPressed does nothing for a value that matches none
     * of the known types.
     */
    private var titleBarType: Int = -1
    private var title: String? = ""

    // 是否是签批的
    private var mIsEsign: Boolean = false
    /**
     * Camera state: the target file and its Uri. onActivityResult delivers this Uri for a capture
     * because the capture intent writes to EXTRA_OUTPUT. onShowFileChooser resets all three for
     * any request that is not a camera request.
     */
    private var mImageFile: File? = null
    private var mImageUri: Uri? = null
    private var isTakePhoto: Boolean = false
    /**
     * Filled only by attendanceIsSign. backLogin passes it on as it stands, so it is null if no
     * attendance check has run.
     */
    var localUser: LocalUserEntity? = null //本地用户，后台用户信息

    override fun getContentViewResId(): Int {
        return R.layout.activity_web_view_common
    }

    /**
     * Methods that page scripts can call under the name registered in addJsFun. The WebView calls
     * them off the main thread, so the ones that change views hand the work to mHandler or
     * runOnUiThread.
     */
    inner class JS2Android {

        /**
         * Shows msg as a toast and returns the same string to the calling script.
         */
        @JavascriptInterface
        fun clickAction(msg: String?): String? {
            jsShow(msg)
            return msg
        }

        @JavascriptInterface
        fun backActivity() {
            finish()
        }

        @JavascriptInterface
        fun backLogin() {
            // localUser may be null here (see the field).
            ActivityIntentUtils.toLoginActivity(this@WebViewSimpleActivity, localUser)
        }

        @JavascriptInterface
        fun readOnline(url: String?) {
            // Opens another web view with request code ORCODE_CALLBACK, so any string it returns
            // goes through the scan branch of onActivityResult. needReloadView below does the same
            // thing.
            ActivityIntentUtils.toWebViewActivity(
                this@WebViewSimpleActivity,
                url, "", ORCODE_CALLBACK
            )
        }

        @JavascriptInterface
        fun needReloadView(url: String?) {
            ActivityIntentUtils.toWebViewActivity(
                this@WebViewSimpleActivity,
                url, "", ORCODE_CALLBACK
            )
        }

        /**
         * Only the exact string "show" shows the bar; any other value hides it. The change goes
         * through mHandler (what 1 or 2) so that views are touched on the handler's thread, not on
         * the bridge thread.
         */
        @JavascriptInterface
        fun showTitleBar(type: String) {
            val msg = Message()
            if ("show" == type) {
                msg.what = 1
            } else {
                msg.what = 2
            }
            mHandler.sendMessage(msg)
        }

        /**
         * Expects a JSON object with the string keys img, title, content and link. getString
         * throws if any key is missing, so an incomplete object shows the please-share-again
         * toast, just as an empty input does.
         */
        @JavascriptInterface
        fun openShareWeb(jsonStr: String?) {
            if (!StringUtil.isEmpty(jsonStr)) {
                try {
                    val jsonObject = JSONObject(jsonStr)
                    val img = jsonObject.getString("img")
                    val title = jsonObject.getString("title")
                    val content = jsonObject.getString("content")
                    val link = jsonObject.getString("link")
                    share(title, content, img, link)
                } catch (e: JSONException) {
                    e.printStackTrace()
                    ToastUtil.shortShow(this@WebViewSimpleActivity.getString(R.string.please_share_again))
                }
            } else {
                ToastUtil.shortShow(this@WebViewSimpleActivity.getString(R.string.please_share_again))
            }
        }

        /**
         * Clears mOutTradeNo before paying, so a trade number left from an earlier payment is not
         * queried again. getPayState does nothing while the field is empty.
         */
        @JavascriptInterface
        fun openCPCNPayment(partyId: String?, amount: String?) {
            mOutTradeNo = null

            PayUtils.toPay(this@WebViewSimpleActivity, partyId, amount,
                "YOUR_WECHAT_APP_ID",
                WebViewCpcnAuthCodeGetter(this@WebViewSimpleActivity))
        }

        @JavascriptInterface
        fun antiScreenshot() {
            // Both display calls run their runnable on the UI thread, because window changes may
            // not be made from the bridge thread.
            runOnUiThread(AntiScreenshotRunnable(this@WebViewSimpleActivity))
        }

        @JavascriptInterface
        fun setScreenBrightness(newBrightnessPercent: Double) {
            runOnUiThread(
                SetScreenBrightnessRunnable(
                    this@WebViewSimpleActivity,
                    newBrightnessPercent
                )
            )
        }

        /**
         * Needs the WeChat app installed; otherwise only an error toast is shown. A null pathStr
         * skips the request without any message.
         */
        @JavascriptInterface
        fun jumpWXminiProgram(pathStr: String?) {
            val iwxapi =
                WXAPIFactory.createWXAPI(this@WebViewSimpleActivity, "YOUR_WECHAT_APP_ID")
            if (iwxapi.isWXAppInstalled) {
                val req = WXLaunchMiniProgram.Req()
                // Splits on "&": the first part becomes userName, the second becomes path, and any
                // further parts are ignored. For example, "abc&pages/home" gives userName "abc"
                // and path "pages/home", while "abc" alone sets only userName, so the mini program
                // opens at its home page.
                val list = pathStr?.split("&")
                list?.run {
                    if (list.isNotEmpty()) req.userName = list[0] // 填小程序原始id
                    if (list.size > 1) req.path = list[1] //拉起小程序页面的可带参路径，不填默认拉起小程序首页
                    req.miniprogramType =WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;  // 可选打开 开发版，体验版和正式版
                    iwxapi.sendReq(req)
                }

            } else {
                ToastUtil.shortShow(this@WebViewSimpleActivity.getString(R.string.open_wechat_error))
            }
        }
    }

    /**
     * Does more than check: if there is history it also navigates back, and it returns true only
     * in that case.
     */
    fun canGoBack(): Boolean {
        if (webView != null) {
            if (webView!!.canGoBack()) {
                webView!!.goBack()
                return true
            }
        }
        return false
    }

    /**
     * Clears the cache with includeDiskFiles false, so only the in-memory cache is dropped before
     * the WebView is destroyed.
     */
    override fun destroy() {
        if (webView != null) {
            webView!!.clearCache(false)
            webView!!.destroy()
        }
    }


    /**
     * Every load through here updates redirectUrl first, so the field always holds the latest URL
     * requested by native code.
     */
    fun loadUrl(url: String) {
        redirectUrl = url
        webView?.loadUrl(url)
    }


    /**
     * The order matters. initData binds webView and reads the extras before initWebView configures
     * and loads it. initErrorPage must run before any load error, so that showErrorPage has a view
     * to insert.
     */
    override fun init(savedInstanceState: Bundle?) {
        initData()
        //设置错误界面
        initErrorPage()

        initWebView()
    }

    /**
     * Pages reach JS2Android as a global object under this name. Registration happens before
     * loadUrl in initWebView, so the first page can already use it.
     */
    fun addJsFun() {
        webView?.addJavascriptInterface(JS2Android(), "GRGJ2A")
    }

    fun jsShow(msg: String?) {
        ToastUtil.shortShow(msg)
    }


    /**
     * Shows the bottom share dialog. WebViewShareListener receives the content, title, cover image
     * and link; the dialog only forwards clicks to it.
     */
    private fun share(title: String, content: String, cover: String, url: String) {
        val bottomShareDialog = BottomShareDialog()
        bottomShareDialog.setOnclickListener(
            WebViewShareListener(
                content,
                title,
                cover,
                url,
                this@WebViewSimpleActivity
            )
        )
        bottomShareDialog.show(supportFragmentManager, "")
    }

    val mPlatformActionListener: PlatformActionListener = PlatformActionListenerImpl()


    fun getMHandler(): ViewHandler {
        return mHandler
    }

    fun setMHandler(mHandler: ViewHandler) {
        this.mHandler = mHandler
    }

    /**
     * Created while the activity is being constructed, so the no-argument Handler is bound to the
     * main looper. showTitleBar relies on this.
     */
    private var mHandler = ViewHandler()

    /**
     * Message what 1 makes the title bar visible, what 2 removes it from layout, and any other
     * value is ignored.
     */
    inner class ViewHandler : Handler() {

        override fun handleMessage(msg: Message) {
            when (msg.what) {
                1 -> {
                    llTitleBar?.visibility = View.VISIBLE
                }
                2 -> {
                    llTitleBar?.visibility = View.GONE
                }
            }
        }
    }


    var tvErrorCode: TextView? = null

    /**
     * Inflated once by initErrorPage and reused. showErrorPage puts it into webParentView in place
     * of the page.
     */
    private var mErrorView: View? = null

    /**
     * Single-Uri callback used by the openFileChooser helpers. onActivityResult answers it under
     * FILE_CHOOSER_RESULT_CODE and then clears it.
     */
    private var mUploadMessage: ValueCallback<Uri>? = null

    /**
     * Created in initData. The choosers use it to request the CAMERA permission before opening the
     * camera or the gallery.
     */
    var rxPermissions: RxPermissions? = null

    /**
     * Trade number that getPayState queries. openCPCNPayment resets it, and a null or empty value
     * makes getPayState return at once.
     */
    var mOutTradeNo: String? = null
    var mOnGetAuthCodeStateListener: PayUtils.OnGetAuthCodeStateListener? = null

    /**
     * Opens a remote file and remembers the downloaded location in SharedPreferences, keyed by
     * fileName. The first call downloads to the external download folder. Later calls with the
     * same fileName open the stored path directly, even if filePath differs.
     */
    private fun downloadOrOpen(filePath: String, end: String, fileName: String) {
        // The "opening" toast is posted to the UI thread, so this method can be called from the
        // bridge thread.
        runOnUiThread {
            ToastUtil.shortShow(resources.getString(R.string.opening_file))
        }

        var filePathSp = SharedPreferencesUtils.getString(this, fileName)
        if (StringUtil.isEmpty(filePathSp)) {
            val defaultPath: String = PathHelper.externalDownload()
            OkhttpDownloadUtil.getInstance()
                .download(
                    filePath,
                    defaultPath, fileName,
                    object : OkhttpDownloadUtil.OnDownloadListener {
                        // The file is opened first, then its path is stored, so the next request
                        // for the same fileName skips the download.
                        override fun onDownloadSuccess(path: String?) {
                            openFileReader(this@WebViewSimpleActivity, path, end)
                            SharedPreferencesUtils.setParam(fileName, path)
                        }

                        override fun onDownloading(progress: Int) {}
                        override fun onDownloadFailed() {
                            ToastUtil.shortShow(resources.getString(R.string.open_file_failed))
                        }
                    })
        } else {
            openFileReader(this, filePathSp, end)
        }
    }

    fun openFileReader(context: Context, filePath: String?, fileType: String?) {
        FileUtils.openFile(context, filePath, fileType)
    }

    /**
     * Routes each result by request code: scanned string back to the page, multi-file chooser,
     * single-file chooser, or payment return (111). Every chooser branch answers its callback and
     * clears it, so a stale callback cannot receive a second value.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)


        if (requestCode == ORCODE_CALLBACK && intent != null) {
            val result = intent.getStringExtra(CaptureActivity.EXTRA_STRING)
            if (!StringUtil.isEmpty(result)) {
                LogUtil.e("将code回调给js", result)
                // JSONObject.quote escapes the text and wraps it in double quotes, so a result
                // such as ABC"1 becomes the valid call returnAssetNo("ABC\"1") and cannot break
                // out of the script.
                webView?.evaluateJavascript(
                    "javascript:returnAssetNo(" + JSONObject.quote(result) + ")"
                ) { value -> // 处理返回值
                    LogUtil.e("将code回调给js成功", result)
                    println(value)
                }

            }
        } else if (requestCode == REQUEST_SELECT_FILE) {
            if (uploadMessage == null) return
            // A camera capture returns no data Uri, so the Uri prepared in onShowFileChooser is
            // delivered. All other outcomes go through parseResult, which gives null when the user
            // cancels.
            if (mImageUri != null && isTakePhoto && resultCode == Activity.RESULT_OK) {
                val results = arrayOf(mImageUri!!)
                uploadMessage?.onReceiveValue(results)
            } else {
                if (uploadMessage != null) {
                    uploadMessage?.onReceiveValue(
                        WebChromeClient.FileChooserParams.parseResult(
                            resultCode, intent
                        )
                    )
                }
            }
            uploadMessage = null
        } else if (requestCode == FILE_CHOOSER_RESULT_CODE) {
            if (null == mUploadMessage) return
            // A missing intent or any result code other than OK delivers null, which tells the
            // page that no file was chosen.
            var result: Uri? =
                if (intent == null || resultCode != Activity.RESULT_OK) null else intent.data
            mUploadMessage?.onReceiveValue(result)
            mUploadMessage = null
        } else if (requestCode == 111) {
            // Payment return under request code 111. The trade-state query starts first, then the
            // page's onPullingDown function is invoked on the UI thread, whatever the returned
            // status is.
            var status: String? = null

            if (intent != null) status = intent.getStringExtra("status")
            if (intent != null) intent.getStringExtra("errMsg")

            getPayState()

            if ("20" == status) {
                runOnUiThread {
                    webView?.evaluateJavascript(
                        "javascript:onPullingDown()"
                    ) { value -> // 处理返回值
                        println(value)
                    }
                }
            } else {

                runOnUiThread {
                    webView?.evaluateJavascript(
                        "javascript:onPullingDown()"
                    ) { value -> // 处理返回值
                        println(value)
                    }
                }
            }
        }
    }

    /**
     * 获取支付状态
     */
    private fun getPayState() {
        // Queries the server for the result of the payment identified by mOutTradeNo. It only
        // shows a toast when payStatus is "1". Network failures and other statuses produce no
        // feedback.
        if (TextUtils.isEmpty(mOutTradeNo)) {
            return
        }
        var map: MutableMap<String?, Any?> = HashMap()
        var payStateRequestModel = PayStateRequestModel()
        payStateRequestModel.outTradeNo = mOutTradeNo
        // The request model is encoded by RetrofitFactory.getParam and sent under the single form
        // key "params".
        val param = RetrofitFactory.getParam(payStateRequestModel)
        map["params"] = param
        // The call runs on the IO scheduler and the result is handled on the main thread, because
        // onSuccess shows a toast.
        RetrofitFactory.getInstence().API().getPayState(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<PayStateModel?>() {
                override fun onCodeError(result: BaseJson<PayStateModel?>?) {
                    super.onCodeError(result)
                }

                override fun onFailure(e: Throwable?, isNetWorkError: Boolean) {}
                override fun onSuccess(result: BaseJson<PayStateModel?>?) {
                    var payStatue: String? = null
                    if (result != null) payStatue = result.data?.payStatus
                    if ("1" == payStatue) {
                        ToastUtil.longShow(getString(R.string.pay_success_tips))
                    }
                }
            })
    }

    //region init
    fun initData() {

        // Binds the views, reads the extras and applies the title-bar layout. onNewIntent calls it
        // again, so every step here must tolerate running a second time on the same activity.
        webView = findViewById<WebView?>(R.id.web_view_common)
        loadingLayout = findViewById<FrameLayout?>(R.id.loading_layout)
        val parent = webView?.parent
        // If the parent is not a RelativeLayout, the previous webParentView is kept. showErrorPage
        // then acts on that older reference, or does nothing while it is null.
        webParentView = parent as? RelativeLayout ?: webParentView

        val intent: Intent = intent
        intent.getStringExtra("args")
        this.rxPermissions = RxPermissions(this)

        this.redirectUrl = intent.getStringExtra(REDIRECT_URL)

        // Only ever set to true. After onNewIntent, a true value from an earlier intent stays true
        // even if the new URL does not contain the approve path. onKeyDown relies on this flag.
        if (redirectUrl != null && redirectUrl!!.contains("/checkConfirm/approve")) {
            mIsEsign = true
        }

        // A missing TYPE extra means type 1: no title bar, and back navigation steps through web
        // history.
        this.titleBarType = intent.getIntExtra(TYPE, TYPE_NO_TITLE_BAR)
        this.title = intent.getStringExtra(TITLE)

        this.llTitleBar = findViewById<RelativeLayout?>(R.id.ll_title_bar)
        this.ivLeft = findViewById(R.id.iv_back)
        this.ivClose = findViewById(R.id.iv_Close)
        this.tvTitle = findViewById(R.id.tv_title)
        this.mTvRight = findViewById(R.id.tv_right)
        tvTitle?.text = title

        // Types 2, 3 and 4 choose which of the back and close buttons are visible. Types 5 and 6
        // show only back, clear the whole cache including disk files, and start the attendance
        // check. Any other value leaves the bar as the layout inflated it.
        if (titleBarType == TYPE_NO_TITLE_BAR) {
            llTitleBar?.visibility = View.GONE
        } else if (titleBarType == TYPE_TITLE_BAR_BACK) {// 2
            llTitleBar?.visibility = View.VISIBLE
            ivLeft?.visibility = View.VISIBLE
            ivClose?.visibility = View.INVISIBLE
        } else if (titleBarType == TYPE_TITLE_CLOSE) {
            llTitleBar?.visibility = View.VISIBLE
            ivLeft?.visibility = View.INVISIBLE
            ivClose?.visibility = View.VISIBLE
        } else if (titleBarType == TYPE_TITLE_BACK_AND_CLOSE) {
            llTitleBar?.visibility = View.VISIBLE
            ivLeft?.visibility = View.VISIBLE
            ivClose?.visibility = View.VISIBLE
        } else if (titleBarType == TYPE_PERSONAL_ATTENDANCE_SIGN || titleBarType == TYPE_DEPARTMENT_ATTENDANCE_SIGN) {
            llTitleBar?.visibility = View.VISIBLE
            ivLeft?.visibility = View.VISIBLE
            ivClose?.visibility = View.GONE
            webView?.clearCache(true)

            attendanceIsSign(if (titleBarType == TYPE_PERSONAL_ATTENDANCE_SIGN) 0 else 1)
        }


        // Routed through onBackPressed, so the back button follows the same per-type rules as the
        // system back action.
        ivLeft?.setOnClickListener {
            onBackPressed()
        }

        // Close always ends the activity, whatever web history exists.
        ivClose?.setOnClickListener {
            finish()
        }

        mTvRight?.setOnClickListener {
            onRightBtnClick()
        }
    }

    /**
     * The bridge, both clients and the settings are all attached before the first load, so the
     * initial page already gets JS access and the custom user agent. A null or empty redirectUrl
     * loads nothing here; the attendance types load their page later from the network callback.
     */
    private fun initWebView() {
        addJsFun()
        //设置webViewClient
        initWebViewClient()
        //设置WebChromeClient
        initWebViewChromeClient()
        //初始化webview设置
        initWebViewSettings()
        if (!StringUtil.isEmpty(redirectUrl)) {
            loadUrl(redirectUrl!!)
        }
    }

    fun refreshWebView() {
        webView?.reload()
    }

    /**
     * Turns off the scroll bars and remote debugging. It installs the client that handles SSL
     * errors, link routing by scheme, and the error page.
     */
    private fun initWebViewClient() {

        webView?.isHorizontalScrollBarEnabled = false
        // This is a static switch, so it applies to every WebView in the process, not only to this
        // one.
        WebView.setWebContentsDebuggingEnabled(false)
        webView?.isVerticalScrollBarEnabled = false
        webView?.webViewClient = object : WebViewClient() {
            override fun onReceivedSslError(
                view: WebView?,
                handler: SslErrorHandler?,
                error: SslError?
            ) {
                // A certificate error cancels the load instead of proceeding.
                handler?.cancel() //证书校验失败，不继续加载
                super.onReceivedSslError(view, handler, error)


            }

            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                // H5调用原生页面
                if (!TextUtils.isEmpty(url) && (url?.contains("http://") == true || url?.contains("https://") == true)) {
                    return false
                }
                val uri = Uri.parse(url)
                if (url?.startsWith("mailto:") == true) {
                    startIfHandled(
                        Intent(
                            Intent.ACTION_SENDTO,
                            Uri.parse(url)
                        )
                    )
                } else if (url?.startsWith("tel:") == true) {
                    startIfHandled(
                        Intent(
                            Intent.ACTION_DIAL,
                            Uri.parse(url)
                        )
                    )
                } else if (uri.scheme == "alipays") {
                    // An alipays link is handed to whichever app handles it. If launching throws,
                    // false is returned and the WebView tries the URL itself.
                    try {
                        // 打开支付宝的拖活动
                        val intent = Intent(Intent.ACTION_VIEW, uri)
                        startActivity(intent)
                        // Tells onNewIntent to read callback data from the next intent that brings
                        // the user back to this activity.
                        mIsDetectFace = true
                        return true
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    return false
                } else {
                    // Remaining schemes go to openLink together with a loader that can put a URL
                    // back into this same WebView.
                    openLink(url, uri) { view?.loadUrl(it) }
                }
                return true
            }


            // Request-based overload with the same mailto, tel and alipays handling. It has no
            // early return for http or https, so ordinary web links also reach openLink and the
            // method returns true for them.
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                // H5调用原生页面
                val uri = request?.url
                if (uri?.toString()
                        ?.startsWith("mailto:") == true
                ) {
                    startIfHandled(
                        Intent(
                            Intent.ACTION_SENDTO,
                            uri
                        )
                    )
                } else if (uri.toString()
                        .startsWith("tel:")
                ) {
                    startIfHandled(
                        Intent(
                            Intent.ACTION_DIAL,
                            uri
                        )
                    )
                } else if (uri?.scheme == "alipays") {
                    try {
                        // 打开支付宝的拖活动
                        val intent = Intent(Intent.ACTION_VIEW, uri)
                        startActivity(intent)
                        mIsDetectFace = true
                        return true
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    return false
                } else {
                    openLink(uri?.toString(), uri) { view?.loadUrl(it) }
                }
                return true
            }

            // The three page lifecycle callbacks only write log lines.
            override fun onPageStarted(
                view: WebView?,
                url: String?,
                favicon: Bitmap?
            ) {
                LogUtil.e("页面加载", "设定加载开始的操作");
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                LogUtil.e("页面加载", "设定加载结束的操作");
            }

            override fun onLoadResource(view: WebView?, url: String?) {
                LogUtil.e("页面加载", "设定加载资源的操作");
            }

            /**
             * 在客户端加载针对此网页加载资源失败，引起加载错误，提醒web端做好处置。
             */
            override fun onReceivedError(
                view: WebView?,
                errorCode: Int,
                description: String?,
                failingUrl: String?
            ) {
                // Legacy error callback. It replaces the page with the error view and writes the
                // code, description and failing URL into tvErrorCode. The request-based overload
                // below only logs, so the error page appears only through this path.
                super.onReceivedError(view, errorCode, description, failingUrl)
                LogUtil.i(
                    TAG,
                    "onReceivedError: ------->errorCode" + errorCode + ":" + description
                )
                // showErrorPage removes every child of the WebView's parent, the WebView included,
                // before it inserts the error view.
                showErrorPage()
                if (tvErrorCode != null) {
                    tvErrorCode!!.text = ("errorCode:" + errorCode
                            + " info:" + description
                            + "  failingUrl+:" + failingUrl)
                }
            }

            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                super.onReceivedError(view, request, error)
                LogUtil.e(TAG, "=================onReceivedError: $error")
            }

            // Stores the single-Uri callback and opens a system picker for any openable file type.
            // The result comes back in onActivityResult under FILE_CHOOSER_RESULT_CODE. The two
            // overloads further down behave the same.
            protected fun openFileChooser(uploadMsg: ValueCallback<Uri>?, acceptType: String?) {
                this@WebViewSimpleActivity.mUploadMessage = uploadMsg
                val i = Intent(Intent.ACTION_GET_CONTENT)
                i.addCategory(Intent.CATEGORY_OPENABLE)
                i.type = "*/*"
                this@WebViewSimpleActivity.startActivityForResult(
                    Intent.createChooser(i, "File Browser"),
                    FILE_CHOOSER_RESULT_CODE
                )
            }


            // Same logic as MyWebChromeClient.onShowFileChooser (commented there): release the old
            // callback, store the new one, choose the camera, gallery or params intent from the
            // accept types.
            fun onShowFileChooser(
                mWebView: WebView?,
                filePathCallback: ValueCallback<Array<Uri>?>?,
                fileChooserParams: WebChromeClient.FileChooserParams
            ): Boolean {
                var open = false
                // Answering the previous callback with null releases the earlier file input before
                // the new one takes its place.
                if (uploadMessage != null) {
                    uploadMessage!!.onReceiveValue(null)
                    uploadMessage = null
                }
                uploadMessage = filePathCallback
                val acceptTypes = fileChooserParams.acceptTypes
                // A take-photo type returns from inside the loop, so any type listed after it is
                // never examined.
                if (acceptTypes != null && acceptTypes.isNotEmpty()) {
                    for (type in acceptTypes) {
                        if (type == "image/*") {
                            open = true // 打开图库
                        }
                        if (type == "takephoto/*" || type == "takePhoto/*") {
                            rxPermissions?.apply {
                                request(Manifest.permission.CAMERA)?.subscribe { aBoolean: Boolean ->
                                    if (aBoolean) {
                                        isTakePhoto = true
                                        // 同意
                                        val mTakePhotoPath: String =
                                            Environment.getExternalStorageDirectory()
                                                .toString() + File.separator +
                                                    Environment.DIRECTORY_PICTURES + File.separator
                                        // 保存的图片名字
                                        val mPhotoName = "IMG_" + DateFormat.format(
                                            "yyyyMMdd_hhmmss",
                                            Calendar.getInstance(Locale.CHINA)
                                        ) + ".jpg"
                                        // The photo goes into the public Pictures directory; its
                                        // name is built from the current time.
                                        mImageFile = File(mTakePhotoPath + mPhotoName)
                                        mImageUri = mImageFile!!.toSafeUri(this@WebViewSimpleActivity)
                                        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                                        intent.putExtra(MediaStore.EXTRA_OUTPUT, mImageUri)
                                        startActivityForResult(
                                            intent,
                                            REQUEST_SELECT_FILE
                                        )
                                    } else {
                                        // 拒绝
                                        val builder = StringBuilder()
                                        builder.append(resources.getString(R.string.please_set_the_permission_allowed))
                                        if (!isGranted(Manifest.permission.CAMERA)) {
                                            builder.append(resources.getString(R.string.camara_permission))
                                        }
                                        if (!isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                            builder.append(resources.getString(R.string.write_storage_permission))
                                        }
                                        PermissionDialogUtils2.permissionSettingDialog(this@WebViewSimpleActivity,builder.toString())
                                    }
                                }?.isDisposed
                            }
                            return true
                        }
                    }
                }
                // Reached only when no camera type was found. Clearing the camera state makes a
                // later REQUEST_SELECT_FILE result go through parseResult.
                mImageUri = null
                isTakePhoto = false
                mImageFile = null
                if (open) {
                    rxPermissions?.apply {
                        request(Manifest.permission.CAMERA)?.subscribe { aBoolean: Boolean ->
                            if (aBoolean) {
                                openPictureSelector()
                            } else {
                                val builder = StringBuilder()
                                builder.append(resources.getString(R.string.please_set_the_permission_allowed))
                                if (!isGranted(Manifest.permission.CAMERA)) {
                                    builder.append(resources.getString(R.string.camara_permission))
                                }
                                if (!isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                    builder.append(resources.getString(R.string.write_storage_permission))
                                }
                                PermissionDialogUtils2.permissionSettingDialog(this@WebViewSimpleActivity, builder.toString())
                            }
                        }?.isDisposed
                    }
                    return true
                } else {
                    // With no activity to handle the params intent, the callback is dropped and
                    // false is returned, so the WebView treats the request as not handled.
                    val intent = fileChooserParams.createIntent()
                    try {
                        this@WebViewSimpleActivity.startActivityForResult(
                            intent,
                            REQUEST_SELECT_FILE
                        )
                    } catch (e: ActivityNotFoundException) {
                        uploadMessage = null
                        return false
                    }
                }
                return true
            }


            protected fun openFileChooser(
                uploadMsg: ValueCallback<Uri>?,
                acceptType: String?, capture: String?
            ) {
                this@WebViewSimpleActivity.mUploadMessage = uploadMsg
                val i = Intent(Intent.ACTION_GET_CONTENT)
                i.addCategory(Intent.CATEGORY_OPENABLE)
                i.type = "*/*"
                this@WebViewSimpleActivity.startActivityForResult(
                    Intent.createChooser(i, "File Browser"),
                    FILE_CHOOSER_RESULT_CODE
                )

            }

            protected fun openFileChooser(uploadMsg: ValueCallback<Uri>?) {
                this@WebViewSimpleActivity.mUploadMessage = uploadMsg
                val i = Intent(Intent.ACTION_GET_CONTENT)
                i.addCategory(Intent.CATEGORY_OPENABLE)
                i.type = "*/*"
                this@WebViewSimpleActivity.startActivityForResult(
                    Intent.createChooser(i, "File Chooser"),
                    FILE_CHOOSER_RESULT_CODE
                )

            }

        }
    }

    /**
     * 调用相册
     */
    private fun openPictureSelector() {
        // 进入相册
        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofImage())
            .setMaxSelectNum(1)
            .setImageEngine(GlideEngine.createGlideEngine())
            .setEditMediaInterceptListener { fragment, currentLocalMedia, requestCode ->
                val sourcePath = currentLocalMedia?.availablePath
                var inputUri =
                    if (PictureMimeType.isContent(sourcePath)) Uri.parse(sourcePath) else Uri.fromFile(
                        File(sourcePath)
                    )
                var destinationUri = Uri.fromFile(
                    File(
                        getSandboxPath(),
                        DateUtils.getCreateFileName("CROP_") + ".jpeg"
                    )
                )
                val uCrop = UCrop.of(inputUri, destinationUri)
                val options = buildOptions()
                options.setHideBottomControls(false) // 是否隐藏底部控件
                uCrop.withOptions(options)
                // Started with the selector's fragment and request code, so the crop result
                // returns to the picker and not to onActivityResult.
                uCrop.startEdit(fragment?.requireActivity()!!, fragment, requestCode)
            }
            .forResult(object : OnResultCallbackListener<LocalMedia?> {
                // Max selection is 1, and the callback is cleared after the first image, so at
                // most one Uri reaches the page. Items that are not images are skipped without an
                // answer.
                override fun onResult(selectList: ArrayList<LocalMedia?>?) {
                    if (selectList != null && selectList.size > 0) {
                        for (media in selectList) {
                            if (media?.mimeType?.startsWith("image") == true) {
                                // Prefers the cropped file (cutPath) and falls back to the
                                // original path when no crop was saved.
                                val realPath =
                                    if (!TextUtils.isEmpty(media.cutPath)) media.cutPath else media.realPath
                                var file = File(realPath)
                                mImageUri = Uri.fromFile(file)
                                val results = arrayOf(mImageUri!!)
                                uploadMessage?.onReceiveValue(results)
                                uploadMessage = null

                            }
                        }
                    }
                }

                // Cancelling answers the page with null, so the file input does not stay pending.
                override fun onCancel() {
                    uploadMessage?.onReceiveValue(null)
                    uploadMessage = null
                }
            })
    }

    private fun buildOptions(): UCrop.Options {
        val options = UCrop.Options()
        val sandboxPath = getSandboxPath()
        options.setCropOutputPathDir(sandboxPath)
        options.isCropDragSmoothToCenter(false)
        options.isForbidSkipMultipleCrop(true)
        options.setMaxScaleMultiplier(100f)
        if (PictureSelectionConfig.selectorStyle != null
            && PictureSelectionConfig.selectorStyle.selectMainStyle.statusBarColor != 0
        ) {
            val mainStyle: SelectMainStyle =
                PictureSelectionConfig.selectorStyle.selectMainStyle
            val isDarkStatusBar: Boolean = mainStyle.isDarkStatusBarBlack
            val statusBarColor: Int = mainStyle.statusBarColor
            options.isDarkStatusBarBlack(isDarkStatusBar)
            if (StyleUtils.checkStyleValidity(statusBarColor)) {
                options.setStatusBarColor(statusBarColor)
                options.setToolbarColor(statusBarColor)
            } else {
                options.setStatusBarColor(ContextCompat.getColor(this, R.color.color_393a3e))
                options.setToolbarColor(ContextCompat.getColor(this, R.color.color_393a3e))
            }
            val titleBarStyle: TitleBarStyle =
                PictureSelectionConfig.selectorStyle.titleBarStyle
            if (StyleUtils.checkStyleValidity(titleBarStyle.titleTextColor)) {
                options.setToolbarWidgetColor(titleBarStyle.titleTextColor)
            } else {
                options.setToolbarWidgetColor(ContextCompat.getColor(this, R.color.white))
            }
        } else {
            options.setStatusBarColor(ContextCompat.getColor(this, R.color.color_393a3e))
            options.setToolbarColor(ContextCompat.getColor(this, R.color.color_393a3e))
            options.setToolbarWidgetColor(ContextCompat.getColor(this, R.color.white))
        }
        return options
    }

    /**
     * 自定义裁剪存储地址
     */
    private fun getSandboxPath(): String? {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO) {
            TODO("VERSION.SDK_INT < FROYO")
        }
        // Returns the app's external files directory plus Sandbox and a trailing separator,
        // creating it when absent. If getExternalFilesDir returns null, File(null, "Sandbox")
        // resolves to a relative Sandbox path.
        val externalFilesDir = getExternalFilesDir("")
        val customFile = File(externalFilesDir?.absolutePath, "Sandbox")
        if (!customFile.exists()) {
            customFile.mkdirs()
        }
        return customFile.absolutePath + File.separator
    }

    private fun initWebViewChromeClient() {
        webView?.webChromeClient = object : MyWebChromeClient() {

            // The loading layout is shown on every progress update and hidden at 100, with the bar
            // reset to 0. For example, 30 shows the layout with the bar at 30, and 100 hides it.
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                loadingLayout?.visibility = View.VISIBLE
                LogUtil.i(TAG, "onProgressChanged:----------->$newProgress")
                val pb = loadingLayout?.findViewById<ProgressBar?>(R.id.loading_progress)
                pb?.progress = newProgress
                if (newProgress == 100) {
                    loadingLayout?.visibility = View.GONE
                    pb?.progress = 0

                }
                super.onProgressChanged(view, newProgress)
            }

            // The page's own title replaces the TITLE extra as soon as the page reports one.
            override fun onReceivedTitle(view: WebView?, title: String) {
                super.onReceivedTitle(view, title)
                LogUtil.i(TAG, "onReceivedTitle:title ------>$title")
                tvTitle?.text = title

            }


        }

    }


    /**
     * JavaScript must stay enabled for JS2Android and the evaluateJavascript calls to work.
     * LOAD_NO_CACHE makes every load go to the network, while DOM storage and database remain on.
     */
    private fun initWebViewSettings() {
        val mWebSettings = webView?.settings
        webView?.requestFocusFromTouch()
        if (mWebSettings != null) {
            mWebSettings.cacheMode = WebSettings.LOAD_NO_CACHE
            mWebSettings.javaScriptCanOpenWindowsAutomatically = true // 是否允许允许webview使用js脚本给打开的新窗口或者新标签页赋予属性
            mWebSettings.javaScriptEnabled = true//支持页面JS跳转
            mWebSettings.setSupportZoom(true) //支持缩放
            mWebSettings.builtInZoomControls = true
            mWebSettings.useWideViewPort = true
            mWebSettings.loadWithOverviewMode = true
            mWebSettings.setAppCacheEnabled(true)
            mWebSettings.domStorageEnabled = true
            mWebSettings.pluginState = WebSettings.PluginState.ON
            mWebSettings.displayZoomControls = false
            mWebSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN //单列显示
            mWebSettings.supportMultipleWindows()
            mWebSettings.setSupportMultipleWindows(false) //设置WebView是否支持多窗口。
            mWebSettings.databaseEnabled = true
            mWebSettings.setAppCachePath(webView?.context?.cacheDir?.absolutePath)
            mWebSettings.allowFileAccess = true // 支持文件流
            mWebSettings.setNeedInitialFocus(true)
            mWebSettings.setNeedInitialFocus(true)

            mWebSettings.defaultTextEncodingName = "UTF-8"
            mWebSettings.allowContentAccess = (true) // 是否可访问Content Provider的资源，默认值 true
            mWebSettings.setSavePassword(false)
            mWebSettings.setSaveFormData(false)
            // Appends app details to the default user agent. For example, base agent X with
            // version code 12 becomes X followed by the two fixed tokens, ";netType:" and the
            // network type, ";appVersion:12", and ";packageName:" with the package name. If the
            // package lookup fails, only the fixed tokens are added.
            val userAgentString = mWebSettings.userAgentString
            try {
                mWebSettings.userAgentString = (userAgentString + ";webank/h5face;webank/1.0;netType:"
                        + NetWorkUtil.getNetworkType(applicationContext) + ";appVersion:"
                        + applicationContext.packageManager
                    .getPackageInfo(applicationContext.packageName, 0).versionCode + ";packageName:"
                        + applicationContext.packageName)
            } catch (e: PackageManager.NameNotFoundException) {
                mWebSettings.userAgentString = (userAgentString + ";webank/h5face;webank/1.0")
                e.printStackTrace()
            }
        }
    }

    /**
     * The null check means repeated calls from onNewIntent reuse the same error view and
     * tvErrorCode, without inflating again.
     */
    private fun initErrorPage() {
        if (mErrorView == null) {
            mErrorView = View.inflate(this, R.layout.web_view_error, null)
            tvErrorCode = mErrorView?.findViewById(R.id.tv_error_code)
            // Tapping the info text toggles the details: VISIBLE becomes GONE, and any other state
            // becomes VISIBLE.
            mErrorView?.findViewById<TextView>(R.id.tv_show_error_info)
                ?.setOnClickListener { v: View? ->
                    if (tvErrorCode != null) {
                        tvErrorCode?.visibility =
                            if (tvErrorCode != null && tvErrorCode?.visibility == View.VISIBLE) View.GONE else View.VISIBLE
                    }
                }
        }
    }

    /**
     * Open so that initWebViewChromeClient can extend it with progress and title handling. It
     * holds the file-chooser entry points the WebView calls for file inputs.
     */
    open inner class MyWebChromeClient : WebChromeClient() {

        protected fun openFileChooser(uploadMsg: ValueCallback<Uri>?, acceptType: String?) {
            this@WebViewSimpleActivity.mUploadMessage = uploadMsg
            val i = Intent(Intent.ACTION_GET_CONTENT)
            i.addCategory(Intent.CATEGORY_OPENABLE)
            i.type = "*/*"
            this@WebViewSimpleActivity.startActivityForResult(
                Intent.createChooser(i, "File Browser"),
                FILE_CHOOSER_RESULT_CODE
            )
        }


        /**
         * Entry point for file inputs on pages. It returns true when it has taken ownership of
         * filePathCallback and will answer it later; it returns false only when no picker activity
         * exists. Each call first releases any pending callback.
         */
        override fun onShowFileChooser(
            mWebView: WebView?,
            filePathCallback: ValueCallback<Array<Uri>?>?,
            fileChooserParams: FileChooserParams?
        ): Boolean {
            var open = false
            // Answers an unanswered earlier request with null, so the previous input is released
            // before the new one is stored.
            if (uploadMessage != null) {
                uploadMessage?.onReceiveValue(null)
                uploadMessage = null
            }
            uploadMessage = filePathCallback
            val acceptTypes = fileChooserParams?.acceptTypes
            if (acceptTypes != null && acceptTypes.isNotEmpty()) {
                for (type in acceptTypes) {
                    if (type == "image/*") {
                        open = true // 打开图库
                    }
                    // The CAMERA permission is requested asynchronously; true is returned before
                    // the user decides, and the callback stays stored in uploadMessage meanwhile.
                    if (type == "takephoto/*" || type == "takePhoto/*") {
                        rxPermissions?.apply {
                            request(Manifest.permission.CAMERA)?.subscribe { aBoolean: Boolean ->
                                if (aBoolean) {
                                    isTakePhoto = true
                                    // 同意
                                    val mTakePhotoPath: String =
                                        Environment.getExternalStorageDirectory()
                                            .toString() + File.separator +
                                                Environment.DIRECTORY_PICTURES + File.separator
                                    // 保存的图片名字
                                    val mPhotoName = "IMG_" + DateFormat.format(
                                        "yyyyMMdd_hhmmss",
                                        Calendar.getInstance(Locale.CHINA)
                                    ) + ".jpg"
                                    // hh is the 12-hour field, so a capture at 14:05:09 gets
                                    // 020509 as the time part of IMG_…jpg. The file Uri is handed
                                    // to the camera as EXTRA_OUTPUT and kept in mImageUri for
                                    // onActivityResult.
                                    mImageFile = File(mTakePhotoPath + mPhotoName)
                                    mImageUri = mImageFile!!.toSafeUri(this@WebViewSimpleActivity)
                                    val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                                    intent.putExtra(MediaStore.EXTRA_OUTPUT, mImageUri)
                                    startActivityForResult(
                                        intent,
                                        REQUEST_SELECT_FILE
                                    )
                                } else {
                                    // 拒绝
                                    val builder = StringBuilder()
                                    // The denial message lists only the permissions still missing,
                                    // camera and/or storage, and then opens the
                                    // permission-settings dialog.
                                    builder.append(resources.getString(R.string.please_set_the_permission_allowed))
                                    if (!isGranted(Manifest.permission.CAMERA)) {
                                        builder.append(resources.getString(R.string.camara_permission))
                                    }
                                    if (!isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                        builder.append(resources.getString(R.string.write_storage_permission))
                                    }
                                    PermissionDialogUtils2.permissionSettingDialog(this@WebViewSimpleActivity,builder.toString())
                                }
                            }?.isDisposed
                        }
                        return true
                    }
                }
            }
            // No camera type was found: clearing the camera state makes a later
            // REQUEST_SELECT_FILE result go through parseResult, not through a stale mImageUri.
            mImageUri = null
            isTakePhoto = false
            mImageFile = null
            // The gallery path also asks for CAMERA first and opens openPictureSelector only if it
            // is granted.
            if (open) {
                rxPermissions?.apply {
                    request(Manifest.permission.CAMERA)?.subscribe { aBoolean: Boolean ->
                        if (aBoolean) {
                           openPictureSelector()
                        } else {
                            val builder = StringBuilder()
                            builder.append(resources.getString(R.string.please_set_the_permission_allowed))
                            if (!isGranted(Manifest.permission.CAMERA)) {
                                builder.append(resources.getString(R.string.camara_permission))
                            }
                            if (!isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                builder.append(resources.getString(R.string.write_storage_permission))
                            }
                            PermissionDialogUtils2.permissionSettingDialog(this@WebViewSimpleActivity, builder.toString())
                        }
                    }?.isDisposed
                }
                return true
            } else {
                // No image or camera type was given, so the platform's own intent for these params
                // is used, and its result comes back under REQUEST_SELECT_FILE.
                val intent = fileChooserParams?.createIntent()
                try {
                    this@WebViewSimpleActivity.startActivityForResult(
                        intent!!,
                        REQUEST_SELECT_FILE
                    )
                } catch (e: ActivityNotFoundException) {
                    // Clearing the callback before returning false means onActivityResult cannot
                    // answer it later.
                    uploadMessage = null
                    return false
                }
            }
            return true
        }


        /**
         * Overridable legacy entry point; same as the helpers: single-Uri callback, any openable
         * type, result under FILE_CHOOSER_RESULT_CODE.
         */
        override fun openFileChooser(
            uploadMsg: ValueCallback<Uri>?,
            acceptType: String?, capture: String?
        ) {
            this@WebViewSimpleActivity.mUploadMessage = uploadMsg
            val i = Intent(Intent.ACTION_GET_CONTENT)
            i.addCategory(Intent.CATEGORY_OPENABLE)
            i.type = "*/*"
            this@WebViewSimpleActivity.startActivityForResult(
                Intent.createChooser(i, "File Browser"),
                FILE_CHOOSER_RESULT_CODE
            )

        }

        protected fun openFileChooser(uploadMsg: ValueCallback<Uri>?) {
            this@WebViewSimpleActivity.mUploadMessage = uploadMsg
            val i = Intent(Intent.ACTION_GET_CONTENT)
            i.addCategory(Intent.CATEGORY_OPENABLE)
            i.type = "*/*"
            this@WebViewSimpleActivity.startActivityForResult(
                Intent.createChooser(i, "File Chooser"),
                FILE_CHOOSER_RESULT_CODE
            )

        }

        /**
         * Placeholder frame shown on video elements before playback, taken from the app's banner
         * image. If decoding throws, the superclass poster is used.
         */
        override fun getDefaultVideoPoster(): Bitmap {
            return try {
                // 这个地方是加载h5的视频列表 默认图   点击前的视频图
                LogUtil.w("全网搜索", "   加载视频默认图片")
                BitmapFactory.decodeResource(
                    applicationContext.resources,
                    R.mipmap.img_banner

                )
            } catch (e: Exception) {
                LogUtil.w("全网搜索", "   加载视频默认图片失败,,,,,,,,,,,,,")
                super.getDefaultVideoPoster()
            }
        }

        // 提示框内容含"File"或为空时，确认后加载message中的地址
        override fun onJsPrompt(
            view: WebView?,
            url: String?,
            message: String?,
            defaultValue: String?,
            result: JsPromptResult?
        ): Boolean {

            if (defaultValue == null || defaultValue.contains("File")
                || message == null || message.contains("File")
            ) {
                result?.confirm()
                webView?.loadUrl(message)
                return true
            } else {
                result?.confirm()
                return true
            }

        }
    }

    /**
     * Set when an alipays link is launched. onNewIntent checks it and processNewIntentExtraData
     * resets it.
     */
    private var mIsDetectFace = false

    /**
     * Back key handling. With web history it steps back; on the approve page it closes instead. In
     * e-sign mode, any other page clears history and returns to the approve page. With no history
     * it finishes. It returns true for the back key, so the key counts as handled here.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return if (webView?.canGoBack() == true) {
               // For example, in e-sign mode on a detail page, back clears history and loads the
               // approve page. A further back there takes the approve-page branch, or the
               // no-history branch, and finishes.
               if(mIsEsign) {
                   if (webView?.url?.contains("/checkConfirm/approve")== false) {
                       webView?.clearHistory()
                       loadUrl(WebViewUrlConst.getWebUrl("/checkConfirm/approve"))
                       return true
                   }
               }

                if (webView?.url?.contains("/checkConfirm/approve") == true) {
                    finish()
                } else

                    webView?.goBack()

                true
            } else {
                finish()
                true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Tear-down: blank content, history and memory cache cleared, the WebView detached from its
     * parent and then destroyed, and the field nulled. Code that runs after this must expect
     * webView to be null.
     */
    override fun onDestroy() {
        // WebView加载web资源
        if (webView != null) {
            webView?.loadDataWithBaseURL(null, "", "text/html", "utf-8", null)
            // 清除历史记录
            webView?.clearHistory()
            webView?.clearCache(false)
            // The platform expects a WebView to be removed from the view system before destroy()
            // is called, hence the detach first.
            val parent = webView?.parent
            if (parent != null) {
                (parent as ViewGroup).removeView(webView)
            }
            webView?.destroy()
            webView = null
        }
        super.onDestroy()
    }

    /**
     * Home finishes and the reload item reloads the current page. Both still return whatever the
     * superclass returns.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.getItemId()) {
            android.R.id.home -> {
                finish()
            }
            R.id.web_view_reload_menu -> {
                refreshWebView()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * The error view goes in at index 0 with match-parent size, after all existing children (the
     * WebView included) have been removed.
     */
    private fun showErrorPage() {
        webParentView?.removeAllViews()
        val layoutParams =
            LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
            )
        webParentView?.addView(
            mErrorView,
            0,
            layoutParams
        )
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onBackPressed() {

        // Types 1, 2 and 4 step back through web history and finish only when there is none. Types
        // 3, 5 and 6 always finish. Any other titleBarType, such as the initial -1, makes back do
        // nothing.
        if (titleBarType == TYPE_NO_TITLE_BAR) {
            if (webView != null && webView!!.canGoBack()) {
                webView!!.goBack()
            } else {
                finish()
            }

        } else if (titleBarType == TYPE_TITLE_BAR_BACK) {
            if (webView != null && webView!!.canGoBack()) {
                webView!!.goBack()
            } else {
                finish()
            }
        } else if (titleBarType == TYPE_TITLE_CLOSE) {
            finish()
        } else if (titleBarType == TYPE_TITLE_BACK_AND_CLOSE) {
            if (webView != null && webView!!.canGoBack()) {
                webView!!.goBack()
            } else {
                finish()
            }
        } else if (titleBarType == TYPE_PERSONAL_ATTENDANCE_SIGN || titleBarType == TYPE_DEPARTMENT_ATTENDANCE_SIGN?.toInt()) {
            finish()
        }
    }


    /**
     * Re-runs the whole setup for the new intent. setIntent must come first so that initData reads
     * the new extras. The bridge and clients are attached again and redirectUrl is loaded.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        setIntent(intent)
        initData()
        initErrorPage()
        initWebView()
        // Runs after initWebView, so a realnameUrl found in the returning intent replaces the page
        // just loaded from the extras.
        if (mIsDetectFace) {
            processNewIntentExtraData()
        }
    }

    /**
     * 处理从支付宝实人认证跳转回来的数据
     */
    private fun processNewIntentExtraData() {
        val uri = intent.data
        if (uri != null) {
            val realnameUrl: String? = uri.getQueryParameter("realnameUrl")
            if (!TextUtils.isEmpty(realnameUrl)) {
                var realnameUrlDecode: String
                try {
                    realnameUrlDecode = URLDecoder.decode(realnameUrl, "utf-8")
                    loadUrl(realnameUrlDecode)
                } catch (e: UnsupportedEncodingException) {
                    e.printStackTrace()
                }
            }
        }
        // The flag is reset whether or not a URL was found, so only the first return after a
        // launch is processed.
        mIsDetectFace = false
    }


    /**
     * Checks whether the stored user still has to sign this period's attendance. userType 0 is
     * personal and 1 is department. The page to show is chosen from the response code.
     */
    private fun attendanceIsSign(userType: Int) {
        // An empty stored user sends the user to LoginActivity and skips the request. The parsed
        // user is also kept in localUser for backLogin.
        val localUserJson = SharedPreferencesUtils.getParam(
            App.getInstance(), "local_user",
            LocalUserEntity().toString()
        ).toString()
        if (StringUtil.isEmpty(localUserJson)) {
            ToastUtil.shortShow(App.mContext.getResources().getString(R.string.please_login_again))
            startActivity(Intent(this, LoginActivity::class.java))
            return
        }
        this.localUser = JsonUtils.fromJson(localUserJson, LocalUserEntity::class.java)

        if (localUser != null) {
            // A blank user code is sent as "".
            val userCode: String? = if (StringUtil.isEmpty(localUser?.userCode)) "" else localUser?.userCode
            SystemService.getInstance().attendanceIsSign(
                userCode,
                userType.toString(),
                object : ResultCallback<AttendanceIsSignResp?>() {
                    override fun onError(errorMsg: ErrorMsg) {
                        ToastUtil.shortShow(errorMsg.message)
                    }

                    override fun onPre(call: Call) {
                    }

                    override fun onSuccess(resp: AttendanceIsSignResp?) {
                        // The code is compared as a string, so a numeric 1 matches "1". "1" opens
                        // the person or department confirm page. "2" opens the user list for
                        // department and shows the message for personal. "-1" shows the message.
                        // Any other code does nothing.
                        when (resp?.code?.toString()) {
                            "1" -> if (userType == 0) {
                                loadUrl(WebViewUrlConst.getWebUrl("/checkConfirm/person"))
                            } else {
                                loadUrl(WebViewUrlConst.getWebUrl("/checkConfirm/department"))
                            }
                            "2" -> if (userType == 1) {
                                loadUrl(WebViewUrlConst.getWebUrl("/checkConfirm/userList"))
                            } else {
                                ToastUtil.shortShow(resp?.msg)
                            }
                            "0" -> {
                                // For code 0 with a pdfUrl, the right button is enabled for
                                // signing, and the converted file URL is loaded when
                                // getOpenFileUrl returns one. Both user types behave the same.
                                if (resp?.pdfUrl != null) {

                                    mTvRight?.visibility = View.VISIBLE

                                    if (userType == 0 && WebViewUrlConst.getOpenFileUrl(resp?.pdfUrl) != null) {
                                        loadUrl(WebViewUrlConst.getOpenFileUrl(resp?.pdfUrl)!!)
                                    } else if (userType == 1 && WebViewUrlConst.getOpenFileUrl(resp?.pdfUrl) != null) {
                                        loadUrl(WebViewUrlConst.getOpenFileUrl(resp?.pdfUrl)!!)
                                    }
                                }
                            }
                            "-1" -> ToastUtil.shortShow(resp?.msg)
                        }
                    }
                })
        }
    }

    /**
     * Right-button action; it acts only for the attendance types. It submits the signature for the
     * stored user with flag 0 (personal) or 1 (department).
     */
    private fun onRightBtnClick() {
        if (titleBarType == TYPE_PERSONAL_ATTENDANCE_SIGN || titleBarType == TYPE_DEPARTMENT_ATTENDANCE_SIGN) {
            val localUserJson = SharedPreferencesUtils.getParam(
                App.getInstance(), "local_user",
                LocalUserEntity().toString()
            ).toString()
            if (StringUtil.isEmpty(localUserJson)) {
                ToastUtil.shortShow(App.mContext.getResources().getString(R.string.please_login_again))
                startActivity(Intent(this, LoginActivity::class.java))
                return
            }
            val localUser = JsonUtils.fromJson(localUserJson, LocalUserEntity::class.java)

            if (localUser != null) {
                val userCode: String? = if (StringUtil.isEmpty(localUser.userCode)) "" else localUser.userCode
                val flag: Int = if (titleBarType == TYPE_PERSONAL_ATTENDANCE_SIGN) 0 else 1
                SystemService.getInstance().attendanceSignature(
                    userCode,
                    flag.toString(),
                    object : ResultCallback<AttendanceSignResp?>() {
                        override fun onError(errorMsg: ErrorMsg) {
                            ToastUtil.shortShow(errorMsg.message)
                        }

                        override fun onPre(call: Call) {
                        }

                        override fun onSuccess(resp: AttendanceSignResp?) {
                            when (resp?.code) {
                                // Code 1 shows a completion toast and closes the activity 2800 ms
                                // later, so the user sees the toast first.
                                1 -> {
                                    ToastUtil.shortShow("签名已完成")

                                    val mHandler = Handler()
                                    mHandler.postDelayed({
                                        this@WebViewSimpleActivity.finish()
                                    }, 2800)


                                }
                                // Code 0 hides the button and loads signLoginFreeUrl if one was
                                // returned. Code -1 shows the message, and any other code is
                                // ignored.
                                0 -> {
                                    mTvRight?.visibility = View.GONE
                                    resp?.signLoginFreeUrl?.let { loadUrl(it) }
                                }
                                -1 -> ToastUtil.shortShow(resp?.msg)
                            }
                        }
                    })
            }
        }
    }
    //endregion init

}
