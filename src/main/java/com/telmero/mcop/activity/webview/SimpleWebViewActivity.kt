/*
 * Hosts one WebView that loads an address taken from the launching Intent and shows a title bar
 * whose buttons depend on a type extra. The WebViewClient sends mail, dial and alipays links to
 * other apps and passes the rest to openLink, while the chrome client drives the progress bar, the
 * title and file uploads. The page reaches native code through the JS2Android object registered as
 * GRGJ2A, which can close the screen, share, pay, open a WeChat mini program or toggle the title
 * bar. Upload requests park the page's callback in uploadMessage or mUploadMessage until
 * onActivityResult or the picture selector answers it, and the callback is cleared after that one
 * reply. init must run initData before initWebView, because the WebView, redirectUrl and
 * titleBarType are only read there after initData has filled them.
 */
package com.telmero.mcop.activity.webview

import android.Manifest
import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.net.http.SslError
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
import android.webkit.JsPromptResult
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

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
import com.luck.picture.lib.interfaces.OnMediaEditInterceptListener
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.luck.picture.lib.utils.DateUtils
import com.luck.picture.lib.utils.StyleUtils
import com.tbruyelle.rxpermissions3.RxPermissions
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.yalantis.ucrop.UCrop

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import io.rong.imkit.picture.GlideEngine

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

class SimpleWebViewActivity : BaseActivity() {

    /**
     * Set to null in onDestroy, so every later use goes through a safe call and quietly does
     * nothing once the activity is torn down.
     */
    private var webView: WebView? = null
    /**
     * The WebView's own parent; showErrorPage empties it and puts the error view in its place.
     */
    private var webParentView: RelativeLayout? = null
    /**
     * Inflated at most once by initErrorPage, so repeated init passes from onNewIntent reuse the
     * same error view and its listener.
     */
    private var mErrorView: View? = null
    var tvErrorCode: TextView? = null
    /**
     * Starts as the REDIRECT_URL extra and then follows every loadUrl call; initWebView loads
     * nothing while it is empty.
     */
    private var redirectUrl: String = ""
    private var loadingLayout: FrameLayout? = null
    var tvTitle: TextView? = null
    var ivLeft: ImageButton? = null
    var ivClose: ImageButton? = null
    var llTitleBar: RelativeLayout? = null
    private var title: String = ""
    /**
     * Holds one of the TYPE_ constants from the Intent (TYPE_NO_TITLE_BAR when the extra is
     * absent); -1 matches no branch, so the title bar keeps its layout state and onBackPressed
     * does nothing.
     */
    private var titleBarType: Int = -1
    var mTvRight: TextView? = null

    var rxPermissions: RxPermissions? = null
    /**
     * Multi-file callback from onShowFileChooser; only one is held at a time and it is answered by
     * the REQUEST_SELECT_FILE result or by openPictureSelector.
     */
    var uploadMessage: ValueCallback<Array<Uri?>>? = null
    /**
     * Target of a camera capture; only used as the upload result when isTakePhoto is also true and
     * the camera returned RESULT_OK.
     */
    private var mImageUri: Uri? = null
    private var mImageFile: File? = null
    private var isTakePhoto = false

    /**
     * Single-Uri callback from the openFileChooser variants, answered and cleared in the
     * FILE_CHOOSER_RESULT_CODE branch of onActivityResult.
     */
    private var mUploadMessage: ValueCallback<Uri?>? = null
    /**
     * Set after an alipays link has been opened, so that the next onNewIntent also reloads the
     * realnameUrl it carries.
     */
    private var mIsDetectFace = false
    private var mIsViewSignPdf = false
    /**
     * True when the starting address contains /checkConfirm/approve; it makes the back key return
     * to that page instead of walking the history.
     */
    private var mIsEsign = false
    /**
     * Cleared before each payment; getPayState sends no query while it is null or empty.
     */
    var mOutTradeNo: String? = null
    var localUser: LocalUserEntity? = null

    override fun getContentViewResId() = R.layout.activity_simple_web_view

    val mPlatformActionListener: PlatformActionListener = PlatformActionListenerImpl()

    /**
     * Views and extras first, then the error page, then the WebView, whose setup needs redirectUrl
     * from initData.
     */
    override fun init(savedInstanceState: Bundle?) {
        initData()
        initErrorPage()
        initWebView()
    }

    /**
     * Consumes every back key press. With no history the screen closes. In the e-sign flow, a back
     * press on any page other than the approve page clears the history and reloads the approve
     * page. A further press there finishes the activity. Outside that flow the WebView steps back
     * one page, unless its current page is the approve page. Other keys go to the default
     * handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView?.canGoBack() == true) {
                if (mIsEsign) {
                    val topUrl = webView?.url
                    if (topUrl != null &&
                        !topUrl.contains("/checkConfirm/approve")
                    ) {
                        webView?.clearHistory()
                        loadUrl(WebViewUrlConst.getWebUrl("/checkConfirm/approve"))
                        return true
                    }
                }

                val topUrl = webView?.url

                if (topUrl?.contains("/checkConfirm/approve") == true) {
                    finish()
                } else {
                    webView?.goBack()
                }
            } else {
                finish()
            }
            return true
        } else {
            return super.onKeyDown(keyCode, event)
        }
    }

    /**
     * The WebView is blanked, emptied of history and cache, and detached from its parent before
     * destroy(), so it is no longer part of the view tree when destroyed. The field is then nulled
     * for the null checks elsewhere.
     */
    override fun onDestroy() {
        webView?.apply {
            loadDataWithBaseURL(null, "", "text/html", "utf-8", null)
            clearHistory()
            clearCache(false)
            if (parent != null) {
                (parent as ViewGroup).removeView(this)
            }
            destroy()
            webView = null
        }
        super.onDestroy()
    }

    /**
     * Home closes the screen and the reload menu item reloads the page; the item is then always
     * passed on to the default handling as well.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
            }
            R.id.web_view_reload_menu -> refreshWebView()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Runs from init and again from onNewIntent, so it re-reads every extra from the current
     * Intent, rebinds the views and replaces the click listeners.
     */
    open fun initData() {
        webView = findViewById(R.id.web_view_common)
        loadingLayout = findViewById(R.id.loading_layout)
        // If the parent is missing or is not a RelativeLayout, the field keeps its previous value
        // instead of being reset.
        webParentView = webView?.parent as? RelativeLayout ?: webParentView
        val intent = intent
        intent.getStringExtra("args")
        rxPermissions = RxPermissions(this)
        redirectUrl = intent.getStringExtra(REDIRECT_URL).orEmpty()
        // Only ever set to true here, so a later Intent without the approve path leaves an earlier
        // true value in place.
        if (redirectUrl.contains("/checkConfirm/approve") == true) {
            mIsEsign = true
        }
        titleBarType = intent.getIntExtra(TYPE, TYPE_NO_TITLE_BAR)
        title = intent.getStringExtra(TITLE).orEmpty()
        llTitleBar = findViewById<RelativeLayout>(R.id.ll_title_bar)
        ivLeft = findViewById<ImageButton>(R.id.iv_back)
        ivClose = findViewById(R.id.iv_Close)
        tvTitle = findViewById<TextView>(R.id.tv_title)
        mTvRight = findViewById<TextView>(R.id.tv_right)
        tvTitle?.text = title

        // Types 1 to 4 only change which buttons show; types 5 and 6 also ask the server whether
        // signing is needed. Any other value leaves the bar as the layout defines it.
        when (titleBarType) {
            TYPE_NO_TITLE_BAR -> {
                llTitleBar?.visibility = View.GONE
            }
            TYPE_TITLE_BAR_BACK -> {
                llTitleBar?.visibility = View.VISIBLE
                ivLeft?.visibility = View.VISIBLE
                ivClose?.visibility = View.INVISIBLE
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
                ivClose?.visibility = View.GONE
                // Clears the WebView cache, including disk files, so the attendance pages are
                // fetched fresh.
                webView?.clearCache(true)
                // The server takes 0 for the personal record and 1 for the department record; the
                // same mapping is used in onRightBtnClick.
                attendanceIsSign(if (titleBarType == TYPE_PERSONAL_ATTENDANCE_SIGN) 0 else 1)
            }
        }
        // The back arrow goes through onBackPressed and its per-type rules, while the close button
        // always finishes at once.
        ivLeft?.setOnClickListener { onBackPressed() }
        ivClose?.setOnClickListener { finish() }
        mTvRight?.setOnClickListener {
            onRightBtnClick()
        }
    }

    /**
     * The bridge, both clients and the settings are all in place before the first loadUrl, so the
     * first page already sees GRGJ2A and the custom user agent.
     */
    private fun initWebView() {
        addJsFun()
        initWebViewClient()
        initWebViewChromeClient()
        initWebViewSettings()
        if (!StringUtil.isEmpty(redirectUrl)) {
            loadUrl(redirectUrl)
        }
    }

    fun refreshWebView() {
        webView?.reload()
    }

    private fun initWebViewClient() {


        webView?.isHorizontalScrollBarEnabled = false
        // This is a static switch, so it applies to every WebView in the process, not just this
        // one.
        WebView.setWebContentsDebuggingEnabled(false)
        webView?.isVerticalScrollBarEnabled = false

        webView?.webViewClient = object : WebViewClient() {
            // Every certificate error is cancelled, so the page or resource with the bad
            // certificate fails to load instead of continuing.
            override fun onReceivedSslError(
                view: WebView?,
                handler: SslErrorHandler?,
                error: SslError?
            ) {
                handler?.cancel()
            }

            override fun shouldOverrideUrlLoading(webView: WebView?, url: String?): Boolean {
                if (!TextUtils.isEmpty(url) && url != null && (url.contains("http://") || url.contains(
                        "https://"
                    ))) {
                    return false
                }
                val uri = Uri.parse(url)
                when {
                    // mailto and tel addresses go to the system mail and dialer screens through
                    // startIfHandled, and the WebView does not load them.
                    url?.startsWith("mailto:") == true -> {
                        startIfHandled(
                            Intent(
                                Intent.ACTION_SENDTO/*"跳转到系统发送邮件界面"*/,
                                Uri.parse(url)
                            )
                        )
                    }
                    url?.startsWith("tel:") == true -> {
                        startIfHandled(
                            Intent(
                                Intent.ACTION_DIAL/*"跳转到系统拨号界面"*/,
                                Uri.parse(url)
                            )
                        )
                    }
                    // Opens the alipays link in another app and marks mIsDetectFace so onNewIntent
                    // can pick up the return. If no activity can take it, returning false lets the
                    // WebView try the address itself.
                    uri.scheme == "alipays" -> {
                        return try {
                            startActivity(
                                Intent(
                                    Intent.ACTION_VIEW,
                                    uri
                                )
                            )
                            mIsDetectFace = true
                            true
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                            false
                        }
                    }
                    else -> {
                        // Any other scheme goes to openLink, with a lambda that lets it load a
                        // replacement address back into this WebView.
                        openLink(url, uri) { webView?.loadUrl(it) }
                    }
                }
                // Reached after the mail, dial and openLink cases, so the WebView does not load
                // those addresses.
                return true
            }


            // Request-based overload. Unlike the string version, it has no early return for http
            // or https, so ordinary web links also reach openLink in the else branch.
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                val uri = request?.url
                when {
                    request?.url?.toString()?.startsWith("mailto:") == true -> {
                        startIfHandled(
                            Intent(
                                Intent.ACTION_SENDTO/*"跳转到系统发送邮件界面"*/,
                                uri
                            )
                        )
                    }
                    request?.url?.toString()?.startsWith("tel:") == true -> {
                        startIfHandled(
                            Intent(
                                Intent.ACTION_DIAL/*"跳转到系统拨号界面"*/,
                                uri
                            )
                        )
                    }
                    request?.url?.scheme == "alipays" -> {
                        return try {
                            startActivity(
                                Intent(
                                    Intent.ACTION_VIEW,
                                    uri
                                )
                            )
                            mIsDetectFace = true
                            true
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                            false
                        }
                    }
                    else -> {
                        openLink(uri?.toString(), uri) { view?.loadUrl(it) }
                    }
                }
                return true
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                /*开始加载网页时要做的工作*/
                LogUtil.e("页面加载", "设定加载开始的操作")
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                LogUtil.e("页面加载", "设定加载结束的操作")
            }

            override fun onLoadResource(view: WebView?, url: String?) {
                LogUtil.e("页面加载", "设定加载资源的操作")

            }

            // Legacy error callback: swaps the page for the error view and fills the hidden detail
            // line. For example, it could read "errorCode:-6 info:x  failingUrl+:y".
            override fun onReceivedError(
                view: WebView?,
                errorCode: Int,
                description: String?,
                failingUrl: String?
            ) {
                super.onReceivedError(view, errorCode, description, failingUrl)
                LogUtil.i(TAG, "onReceivedError: ------->errorCode$errorCode:$description")
                showErrorPage()
                tvErrorCode?.text = "errorCode:$errorCode" + " info:" + description +
                        "  failingUrl+:" + failingUrl
            }

            // Only logs. The platform's base WebViewClient forwards main-frame errors to the
            // legacy overload above, so calling super here is what still brings up the error page.
            @SuppressLint("RequiresApi")
            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                super.onReceivedError(view, request, error)
                LogUtil.e("WebViewCommonActivity", "=================onReceivedError: $error")
            }

            // Mirrors the chrome client's openFileChooser, storing the single-Uri callback and
            // opening a chooser for any file type under FILE_CHOOSER_RESULT_CODE.
            protected fun openFileChooser(
                uploadMsg: ValueCallback<Uri?>?,
                acceptType: String?
            ) {
                mUploadMessage = uploadMsg
                val intent1 = Intent(Intent.ACTION_GET_CONTENT)
                intent1.addCategory(Intent.CATEGORY_OPENABLE)
                intent1.setType("*/*")
                startActivityForResult(
                    Intent.createChooser(intent1, "File Browser"),
                    FILE_CHOOSER_RESULT_CODE
                )
            }

            // Step for step the same as MyWebChromeClient.onShowFileChooser: it answers any
            // pending callback with null, then picks between camera, picture selector and the
            // platform chooser based on the accept types.
            fun onShowFileChooser(
                mWebView: WebView?,
                filePathCallback: ValueCallback<Array<Uri?>>?,
                fileChooserParams: WebChromeClient.FileChooserParams
            ): Boolean {
                if (uploadMessage != null) {
                    uploadMessage!!.onReceiveValue(null)
                    uploadMessage = null
                }
                uploadMessage = filePathCallback
                val acceptTypes = fileChooserParams.acceptTypes
                var openImageTag = false
                if (acceptTypes != null && acceptTypes.size > 0) {
                    for (acceptType in acceptTypes) {
                        if ("image/*" == acceptType) {
                            openImageTag = true
                        }
                        if ("takephoto/*" == acceptType || "takePhoto/*" == acceptType) {
                            rxPermissions?.request(Manifest.permission.CAMERA)?.subscribe { granted ->
                                if (granted) {
                                    isTakePhoto = true
                                    val sdDir =
                                        Environment.getExternalStorageDirectory()// 获取根目录
                                    val picName =
                                        ("" + sdDir + File.separator + Environment.DIRECTORY_PICTURES + File.separator + "IMG_" +
                                                DateFormat.format(
                                                    "yyyyMMdd_hhmmss",
                                                    Calendar.getInstance(Locale.CHINA)
                                                ) + ".jpg")
                                    mImageFile = File(picName)
                                    mImageUri = mImageFile!!.toSafeUri(this@SimpleWebViewActivity)
                                    val i = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                                    i.putExtra(MediaStore.EXTRA_OUTPUT, mImageUri)
                                    startActivityForResult(i, REQUEST_SELECT_FILE)
                                } else {
                                    val content = StringBuilder()
                                    content.append(resources.getString(R.string.please_set_the_permission_allowed))
                                    if (rxPermissions?.isGranted(Manifest.permission.CAMERA) == false) {
                                        content.append(resources.getString(R.string.camara_permission))
                                    }
                                    if (rxPermissions?.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE) == false) {
                                        content.append(resources.getString(R.string.write_storage_permission))
                                    }
                                    PermissionDialogUtils2.permissionSettingDialog(
                                        this@SimpleWebViewActivity,
                                        content.toString()
                                    )
                                }
                            }
                            return true
                        }
                    }
                }
                mImageUri = null
                isTakePhoto = false
                mImageFile = null
                if (openImageTag) {
                    rxPermissions?.request(Manifest.permission.CAMERA)?.subscribe { granted ->
                        if (granted) {
                            openPictureSelector()
                        } else {
                            val content = StringBuilder()
                            content.append(resources.getString(R.string.please_set_the_permission_allowed))
                            if (rxPermissions?.isGranted(Manifest.permission.CAMERA) == false) {
                                content.append(resources.getString(R.string.camara_permission))
                            }
                            if (rxPermissions?.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE) == false) {
                                content.append(resources.getString(R.string.write_storage_permission))
                            }
                            PermissionDialogUtils2.permissionSettingDialog(
                                this@SimpleWebViewActivity,
                                content.toString()
                            )
                        }
                    }
                    return true
                }
                val intent = fileChooserParams.createIntent()
                try {
                    startActivityForResult(intent, REQUEST_SELECT_FILE)
                } catch (e: ActivityNotFoundException) {
                    uploadMessage = null
                    return false
                }
                return true
            }

            protected fun openFileChooser(
                uploadMsg: ValueCallback<Uri?>?,
                acceptType: String?,
                capture: String?
            ) {
                mUploadMessage = uploadMsg
                val intent1 = Intent(Intent.ACTION_GET_CONTENT)
                intent1.addCategory(Intent.CATEGORY_OPENABLE)
                intent1.setType("*/*")
                startActivityForResult(
                    Intent.createChooser(intent1, "File Browser"),
                    FILE_CHOOSER_RESULT_CODE
                )
            }

            protected fun openFileChooser(uploadMsg: ValueCallback<Uri?>?) { //所有类型
                mUploadMessage = uploadMsg
                val intent1 = Intent(Intent.ACTION_GET_CONTENT)
                intent1.addCategory(Intent.CATEGORY_OPENABLE)
                intent1.setType("*/*")
                startActivityForResult(
                    Intent.createChooser(intent1, "File Chooser"),
                    FILE_CHOOSER_RESULT_CODE
                )
            }
        }
    }

    /**
     * Opens the image gallery for a single picture. The chosen image can be edited through UCrop
     * into the sandbox folder, and its file Uri becomes the answer to uploadMessage. Cancelling
     * answers with null, so the page can ask again.
     */
    private fun openPictureSelector() {
        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofImage())
            .setMaxSelectNum(1)
            .setImageEngine(GlideEngine.createGlideEngine())
            .setEditMediaInterceptListener(object : OnMediaEditInterceptListener {
                override fun onStartMediaEdit(
                    fragment: Fragment?,
                    currentLocalMedia: LocalMedia?,
                    requestCode: Int
                ) {
                    val currentEditPath = currentLocalMedia?.availablePath
                    val inputUri = if (PictureMimeType.isContent(currentEditPath)) {
                        (Uri.parse(currentEditPath))
                    } else {
                        Uri.fromFile(File(currentEditPath))
                    }
                    // The crop output goes into the sandbox folder under a generated name with a
                    // CROP_ prefix and a .jpeg suffix.
                    val destinationUri = Uri.fromFile(
                        File(
                            sandboxPath,
                            DateUtils.getCreateFileName("CROP_") + ".jpeg"
                        )
                    )
                    val uCrop = UCrop.of(inputUri, destinationUri)
                    val options = buildOptions()
                    options.setHideBottomControls(false)
                    uCrop.withOptions(options)
                    uCrop.startEdit(fragment?.requireActivity()!!, fragment, requestCode)
                }
            })
            .forResult(object : OnResultCallbackListener<LocalMedia?> {
                override fun onResult(selectList: ArrayList<LocalMedia?>?) {
                    if (selectList != null && selectList.size > 0) {
                        for (media in selectList) {
                            if (media?.mimeType?.startsWith("image") == true) {
                                // An edited image carries a cutPath, which is sent instead of the
                                // original realPath.
                                var path = if (!TextUtils.isEmpty(media.cutPath)) {
                                    media.cutPath
                                } else {
                                    media.realPath
                                }
                                val file = File(path)
                                mImageUri = Uri.fromFile(file)
                                val results: Array<Uri?> = arrayOf(mImageUri!!)
                                // Once the first image has been delivered, uploadMessage is null,
                                // so any further items in the list can no longer answer the page.
                                uploadMessage?.onReceiveValue(results)
                                uploadMessage = null
                            }
                        }
                    }
                }

                override fun onCancel() {
                    uploadMessage?.onReceiveValue(null)
                    uploadMessage = null
                }
            })
    }

    /**
     * 配置ucrop属性
     *
     * @return options
     */
    private fun buildOptions(): UCrop.Options {
        val options = UCrop.Options()
        options.setCropOutputPathDir(sandboxPath)
        options.isCropDragSmoothToCenter(false)
        options.isForbidSkipMultipleCrop(true)
        // Lets the crop view zoom up to 100 times.
        options.setMaxScaleMultiplier(100f)
        if (PictureSelectionConfig.selectorStyle != null
            && PictureSelectionConfig.selectorStyle.selectMainStyle.statusBarColor != 0
        ) {
            val mainStyle = PictureSelectionConfig.selectorStyle.selectMainStyle
            val isDarkStatusBarBlack = mainStyle.isDarkStatusBarBlack
            val statusBarColor = mainStyle.statusBarColor
            options.isDarkStatusBarBlack(isDarkStatusBarBlack)
            if (StyleUtils.checkStyleValidity(statusBarColor)) {
                options.setStatusBarColor(statusBarColor)
                options.setToolbarColor(statusBarColor)
            } else {
                options.setStatusBarColor(ContextCompat.getColor(this, R.color.color_393a3e))
                options.setToolbarColor(ContextCompat.getColor(this, R.color.color_393a3e))
            }
            val titleBarStyle = PictureSelectionConfig.selectorStyle.titleBarStyle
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
     * A Sandbox folder under the app's external files directory, created on first use. The path
     * ends with a separator so callers can append a file name directly.
     */
    private val sandboxPath: String
        private get() {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO) TODO("VERSION.SDK_INT < FROYO")
            val externalFilesDir =
                getExternalFilesDir("")
            val customFile = File(externalFilesDir?.absolutePath, "Sandbox")
            if (!customFile.exists()) {
                customFile.mkdirs()
            }
            return customFile.absolutePath + File.separator
        }


    /**
     * Subclasses MyWebChromeClient, so the file choosers, prompt handling and video poster stay in
     * place while progress and title are added here.
     */
    private fun initWebViewChromeClient() {

        webView?.webChromeClient = object : MyWebChromeClient() {
            @SuppressLint("SetTextI18n")
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                loadingLayout?.visibility = View.VISIBLE
                LogUtil.i(TAG, "onProgressChanged:----------->$newProgress")
                val progressBar = loadingLayout?.findViewById<ProgressBar>(R.id.loading_progress)
                progressBar?.progress = newProgress
                if (newProgress == 100) {
                    loadingLayout?.visibility = View.GONE
                    progressBar?.progress = 0
                }
                super.onProgressChanged(view, newProgress)
            }

            // The page's own title replaces the TITLE extra that initData put in the bar.
            override fun onReceivedTitle(view: WebView?, title: String) {
                super.onReceivedTitle(view, title)
                LogUtil.i(TAG, "onReceivedTitle:title ------>$title")
                tvTitle?.text = title
            }

        }

    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    private fun initWebViewSettings() {
        val webSetting = webView?.settings
        webView?.requestFocusFromTouch()
        if (webSetting != null) {
            webSetting.cacheMode = WebSettings.LOAD_NO_CACHE
            webSetting.javaScriptCanOpenWindowsAutomatically = true
            webSetting.setJavaScriptEnabled(true)
            webSetting.setSupportZoom(true)
            webSetting.builtInZoomControls = true
            webSetting.useWideViewPort = true
            webSetting.setLoadWithOverviewMode(true) // 调整到适合webView大小

            webSetting.setAppCacheEnabled(true)
            webSetting.domStorageEnabled = true
            webSetting.pluginState = WebSettings.PluginState.ON
            webSetting.displayZoomControls = false
            webSetting.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
            webSetting.supportMultipleWindows()
            // Popups and window.open stay inside this same WebView, because multiple windows are
            // turned off.
            webSetting.setSupportMultipleWindows(false)
            webSetting.databaseEnabled = true
            webSetting.setAppCachePath(
                webView?.context?.cacheDir?.absolutePath
            )
            webSetting.allowFileAccess = true // 开启本地文件读取
            webSetting.setNeedInitialFocus(true)
            webSetting.setNeedInitialFocus(true)
            webSetting.setDefaultTextEncodingName("UTF-8")
            webSetting.allowContentAccess = true
            webSetting.savePassword = false
            webSetting.saveFormData = false
            val ua = webSetting.userAgentString
            try {
                // The result is the default agent, then the two fixed tokens, then netType, the
                // versionCode and the package name, each joined with ";"; if the package lookup
                // fails, only the fixed tokens are added.
                webSetting.userAgentString = ua + ";webank/h5face;webank/1.0" + ";netType:" +
                        NetWorkUtil.getNetworkType(applicationContext) + ";appVersion:" +
                        applicationContext.packageManager.getPackageInfo(
                            applicationContext.packageName, 0
                        ).versionCode +
                        ";packageName:" + applicationContext.packageName
            } catch (e: PackageManager.NameNotFoundException) {
                webSetting.userAgentString = "$ua;webank/h5face;webank/1.0"
                e.printStackTrace()
            }
        }
    }

    /**
     * 返回是否能够在浏览器里面后退
     */
    fun canGoBack(): Boolean {
        if (webView != null && webView!!.canGoBack()) {
            webView!!.goBack()
            return true
        }
        return false
    }

    override fun destroy() {
        if (webView != null) {
            webView!!.clearCache(false)
            webView!!.destroy()
        }
    }

    /**
     * 重新加载页面
     *
     * @param url
     */
    fun loadUrl(url: String) {
        redirectUrl = url
        webView?.loadUrl(url)
    }

    /**
     * 显示错误页面
     */
    private fun showErrorPage() {
        webParentView?.removeAllViews()
        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT
        )
        webParentView?.addView(mErrorView, 0, layoutParams)
    }

    /**
     * 初始化错误页面
     */
    private fun initErrorPage() {
        if (mErrorView == null) {
            mErrorView = View.inflate(this, R.layout.web_view_error, null)
            tvErrorCode = mErrorView?.findViewById(R.id.tv_error_code)
            val tvShowErrorInfo = mErrorView?.findViewById<TextView>(R.id.tv_show_error_info)
            tvShowErrorInfo?.setOnClickListener {
                tvErrorCode?.let {
                    val visible = View.VISIBLE
                    it.visibility =
                        if (it.visibility != visible) visible else View.GONE
                }
            }
        }
    }

    /**
     * 注册js调用代码
     */
    @SuppressLint("JavascriptInterface", "AddJavascriptInterface")
    fun addJsFun() {
        webView?.addJavascriptInterface(JS2Android(), "GRGJ2A")
    }

    /**
     * js调用安卓代码
     *
     * @param msg
     */
    fun jsShow(msg: String?) {
        ToastUtil.shortShow(msg)
    }

    /**
     * SimpleWebViewShareListener takes the content before the title, so the first two arguments
     * are passed in swapped order compared with this method's parameters.
     */
    private fun share(titles: String, contents: String, covers: String, urls: String) {
        val dialog = BottomShareDialog()
        dialog.setOnclickListener(
            SimpleWebViewShareListener(
                contents,
                titles,
                covers,
                urls,
                this
            )
        )
        dialog.show(supportFragmentManager, "")
    }

    /**
     * The path saved after a successful download is stored in shared preferences under nameEn. A
     * later call with the same nameEn opens that stored path instead of downloading again. The
     * toast is posted to the UI thread because this may be called from another thread.
     */
    private fun downloadOrOpen(strUrl: String?, end: String, nameEn: String) {
        runOnUiThread {
            ToastUtil.shortShow(
                resources.getString(R.string.opening_file)
            )
        }
        val param = SharedPreferencesUtils.getString(this, nameEn)
        if (StringUtil.isEmpty(param)) {
            /*下载*/
            val filePath = PathHelper.externalDownload()
            OkhttpDownloadUtil.getInstance().download(
                strUrl, filePath, nameEn, object : OkhttpDownloadUtil.OnDownloadListener {
                    override fun onDownloadSuccess(path: String?) {
                        openFileReader(this@SimpleWebViewActivity, path, end)
                        // The path is saved only after the file has been opened, so a failed
                        // download leaves nothing stored and the next call tries again.
                        SharedPreferencesUtils.setParam(nameEn, path)
                    }

                    override fun onDownloading(progress: Int) {}
                    override fun onDownloadFailed() {
                        ToastUtil.shortShow(
                            resources.getString(R.string.open_file_failed)
                        )
                    }
                })
        } else {
            openFileReader(this, param, end)
        }
    }


    /**
     * Created with the activity, on the main thread, so its messages are handled on the main
     * looper where view changes are allowed.
     */
    var mHandler: ViewHandler = ViewHandler()

    /**
     * js调用安卓代码
     */
    inner class JS2Android {

        @JavascriptInterface
        open fun clickAction(msg: String?): String? {
            jsShow(msg)
            return msg
        }

        @JavascriptInterface
        open fun backActivity() {
            finish()
        }

        /**
         * 跳转到登录页面
         */
        @JavascriptInterface
        open fun backLogin() {
            ActivityIntentUtils.toLoginActivity(this@SimpleWebViewActivity, localUser)
        }

        // Opens a new web screen with a back-only title bar. The type constant comes from
        // WebViewSimpleActivity, and needReloadView below does exactly the same.
        @JavascriptInterface
        open fun readOnline(url: String?) {
            ActivityIntentUtils.toWebViewActivity(this@SimpleWebViewActivity, url, "", WebViewSimpleActivity.TYPE_TITLE_BAR_BACK)
        }

        @JavascriptInterface
        open fun needReloadView(url: String?) {
            ActivityIntentUtils.toWebViewActivity(this@SimpleWebViewActivity, url, "", WebViewSimpleActivity.TYPE_TITLE_BAR_BACK)
        }

        /**
         * 显示titleBar
         */
        @JavascriptInterface
        open fun showTitleBar(type: String) {
            val message = Message()
            if ("show" == type) {
                message.what = 1
            } else {
                message.what = 2
            }
            mHandler.sendMessage(message)
        }

        @JavascriptInterface
        open fun openShareWeb(jsonStr: String?) {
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
                    ToastUtil.shortShow(getString(R.string.please_share_again))
                }
            } else {
                ToastUtil.shortShow(getString(R.string.please_share_again))
            }
        }


        @JavascriptInterface
        open fun openCPCNPayment(partyId: String?, amount: String?) {
            mOutTradeNo = null
            PayUtils.toPay(
                this@SimpleWebViewActivity,
                partyId,
                amount,
                "YOUR_WECHAT_APP_ID",
                SimpleWebViewCpcnAuthCodeGetter(
                    this@SimpleWebViewActivity
                )
            )
        }

        @JavascriptInterface
        open fun jumpWXminiProgram(pathStr: String?) {
            val wXAPI = WXAPIFactory.createWXAPI(
                this@SimpleWebViewActivity,
                "YOUR_WECHAT_APP_ID"
            )
            if (wXAPI.isWXAppInstalled) {
                val req = WXLaunchMiniProgram.Req()
                val split = pathStr?.split("&")
                if (split != null) {
                    if (split.isNotEmpty()) {
                        req.userName = split[0] // 小程序原始id

                    }
                    if (split.size > 1) {
                        req.path = split[1]

                    }
                    // Type 0 launches the released version of the mini program.
                    req.miniprogramType = 0 // 正式版
                    wXAPI.sendReq(req)
                }
            } else {
                ToastUtil.shortShow(
                    getString(R.string.open_wechat_error)
                )
            }
        }
    }

    /**
     * webChromeClient
     */
    open inner class MyWebChromeClient : WebChromeClient() {
        /**
         * Shown for embedded videos before they play. If decoding the banner throws, it falls back
         * to the platform default.
         */
        override fun getDefaultVideoPoster(): Bitmap? {
            //web嵌套的视频，加载完显示的图标。
            var bitmap: Bitmap?
            try {
                LogUtil.w("全网搜索", "   加载视频默认图片")
                bitmap = BitmapFactory.decodeResource(
                    applicationContext.resources,
                    R.mipmap.img_banner
                )
            } catch (ex: Exception) {
                LogUtil.w("全网搜索", "   加载视频默认图片失败,,,,,,,,,,,,,")
                bitmap = super.getDefaultVideoPoster()
            }
            return bitmap
        }

        protected fun openFileChooser(uploadMsg: ValueCallback<Uri?>?, acceptType: String?) {
            mUploadMessage = uploadMsg
            val intent1 = Intent(Intent.ACTION_GET_CONTENT)
            intent1.addCategory(Intent.CATEGORY_OPENABLE)
            intent1.setType("*/*")
            startActivityForResult(
                Intent.createChooser(intent1, "File Browser"),
                FILE_CHOOSER_RESULT_CODE
            )
        }

        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        override fun onShowFileChooser(
            mWebView: WebView?,
            filePathCallback: ValueCallback<Array<Uri?>>?,
            fileChooserParams: FileChooserParams?
        ): Boolean {
            if (uploadMessage != null) {
                uploadMessage!!.onReceiveValue(null)
                uploadMessage = null
            }
            uploadMessage = filePathCallback
            val acceptTypes = fileChooserParams?.acceptTypes
            var openImageTag = false
            if (acceptTypes != null && acceptTypes.size > 0) {
                for (acceptType in acceptTypes) {
                    if ("image/*" == acceptType) {
                        openImageTag = true
                    }
                    if ("takephoto/*" == acceptType || "takePhoto/*" == acceptType) {
                        rxPermissions?.request(Manifest.permission.CAMERA)?.subscribe { granted ->
                            if (granted) {
                                isTakePhoto = true
                                val sdDir =
                                    Environment.getExternalStorageDirectory() // 获取根目录
                                // The photo goes to the Pictures folder on external storage as
                                // IMG_ plus date and time. hh is the 12-hour hour, so 14:05:00 is
                                // written as 020500.
                                val picName =
                                    ("" + sdDir + File.separator + Environment.DIRECTORY_PICTURES + File.separator + "IMG_" +
                                            DateFormat.format(
                                                "yyyyMMdd_hhmmss",
                                                Calendar.getInstance(Locale.CHINA)
                                            ) + ".jpg")
                                mImageFile = File(picName)
                                mImageUri = mImageFile!!.toSafeUri(this@SimpleWebViewActivity)
                                val i = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                                i.putExtra(MediaStore.EXTRA_OUTPUT, mImageUri)
                                // REQUEST_SELECT_FILE together with isTakePhoto makes
                                // onActivityResult return mImageUri instead of parsing the
                                // camera's result Intent.
                                startActivityForResult(i, REQUEST_SELECT_FILE)
                            } else {
                                val content = StringBuilder()
                                // The settings dialog lists camera and storage for each one not
                                // yet granted, although only CAMERA was requested.
                                content.append(resources.getString(R.string.please_set_the_permission_allowed))
                                if (rxPermissions?.isGranted(Manifest.permission.CAMERA) == false) {
                                    content.append(resources.getString(R.string.camara_permission))
                                }
                                if (rxPermissions?.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE) == false) {
                                    content.append(resources.getString(R.string.write_storage_permission))
                                }
                                PermissionDialogUtils2.permissionSettingDialog(
                                    this@SimpleWebViewActivity,
                                    content.toString()
                                )
                            }
                        }
                        return true
                    }
                }
            }
            // Clears the camera state so that a later chooser result is parsed from its Intent
            // rather than answered with an older photo Uri.
            mImageUri = null
            isTakePhoto = false
            mImageFile = null
            if (openImageTag) {
                rxPermissions?.request(Manifest.permission.CAMERA)?.subscribe { granted ->
                    if (granted) {
                        openPictureSelector()
                    } else {
                        val content = StringBuilder()
                        content.append(resources.getString(R.string.please_set_the_permission_allowed))
                        if (rxPermissions?.isGranted(Manifest.permission.CAMERA) == false) {
                            content.append(resources.getString(R.string.camara_permission))
                        }
                        if (rxPermissions?.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE) == false) {
                            content.append(resources.getString(R.string.write_storage_permission))
                        }
                        PermissionDialogUtils2.permissionSettingDialog(
                            this@SimpleWebViewActivity,
                            content.toString()
                        )
                    }
                }
                return true
            }
            val intent = fileChooserParams?.createIntent()
            try {
                startActivityForResult(intent!!, REQUEST_SELECT_FILE)
            } catch (e: ActivityNotFoundException) {
                uploadMessage = null
                return false
            }
            return true
        }

        override fun openFileChooser(
            uploadMsg: ValueCallback<Uri?>?,
            acceptType: String?,
            capture: String?
        ) {
            mUploadMessage = uploadMsg
            val intent1 = Intent(Intent.ACTION_GET_CONTENT)
            intent1.addCategory(Intent.CATEGORY_OPENABLE)
            intent1.setType("*/*")
            startActivityForResult(
                Intent.createChooser(intent1, "File Browser"),
                FILE_CHOOSER_RESULT_CODE
            )
        }

        protected fun openFileChooser(uploadMsg: ValueCallback<Uri?>?) { //所有类型
            mUploadMessage = uploadMsg
            val intent1 = Intent(Intent.ACTION_GET_CONTENT)
            intent1.addCategory(Intent.CATEGORY_OPENABLE)
            intent1.setType("*/*")
            startActivityForResult(
                Intent.createChooser(intent1, "File Chooser"),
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
            if (defaultValue != null) {
                if (!defaultValue.contains("File") && message != null && !message.contains("File")) {
                    result?.confirm()
                    return true
                }
            }
            result?.confirm()
            if (webView != null) {
                webView!!.loadUrl(message!!)
            }
            return true
        }
    }

    /**
     * 处理显示titleBar与隐藏titleBar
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

    /**
     * Routes each result by request code. 2 returns a scanned code to the page, 100 answers the
     * multi-file upload, 22222 answers the single-file upload, and 111 rechecks a payment and
     * refreshes the page.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        when (requestCode) {
            ORCODE_CALLBACK -> {
                if (intent != null) {
                    val code = intent.getStringExtra(CaptureActivity.EXTRA_STRING)
                    if (!StringUtil.isEmpty(code)) {
                        LogUtil.e("将code回调给js", code)
                        // JSONObject.quote turns the code into a quoted JavaScript string literal,
                        // so ab"1 arrives as returnAssetNo("ab\"1").
                        webView?.evaluateJavascript(
                            "javascript:returnAssetNo(" + JSONObject.quote(code) + ")"
                        ) { value -> //打印js返回结果
                            LogUtil.e("将code回调给js成功", code)
                            println(value)
                        }
                    }
                }
            }
            REQUEST_SELECT_FILE -> {
                // Without a pending callback the result is ignored. A cancelled chooser reaches
                // the parseResult call, which gives null, so the page is always answered once.
                uploadMessage ?: return
                if (mImageUri != null && isTakePhoto && resultCode == RESULT_OK) {
                    val results: Array<Uri?> = arrayOf(mImageUri!!)
                    uploadMessage?.onReceiveValue(results)
                } else {
                    uploadMessage?.onReceiveValue(
                        WebChromeClient.FileChooserParams.parseResult(resultCode, intent)
                    )
                }
                uploadMessage = null
            }
            FILE_CHOOSER_RESULT_CODE -> {
                if (null == mUploadMessage) return
                var result: Uri? = null
                // A cancelled pick or a missing Intent answers the page with null rather than
                // leaving the callback waiting.
                result = if (intent == null || resultCode != RESULT_OK) {
                    null
                } else {
                    intent.data
                }
                mUploadMessage!!.onReceiveValue(result)
                mUploadMessage = null
            }
            111 -> {

                // Status 20 and every other status lead to the same onPullingDown call. The
                // payment state query runs first, in the background.
                var status = intent?.getStringExtra("status")
                intent?.getStringExtra("errMsg")
                getPayState()
                when (status) {
                    "20" -> {
                        runOnUiThread {
                            webView?.evaluateJavascript(
                                "javascript:" + "onPullingDown()"
                            ) { value -> //打印js返回结果
                                println(value)
                            }
                        }
                    }
                    else -> {
                        runOnUiThread {
                            webView?.evaluateJavascript(
                                "javascript:" + "onPullingDown()"
                            ) { value -> //打印js返回结果
                                println(value)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Sends the stored trade number as the params entry and shows a success toast only when
     * payStatus is "1". Error codes go to BaseObserver's default handling, and network failures
     * are ignored.
     */
    private fun getPayState() {
        if (TextUtils.isEmpty(mOutTradeNo)) return

        val map = HashMap<String, Any>()
        val requestModel = PayStateRequestModel()
        requestModel.outTradeNo = mOutTradeNo
        map["params"] = RetrofitFactory.getParam(requestModel)

        RetrofitFactory.getInstence().API().getPayState(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()) // 在主线程中执行
            .subscribe(object : BaseObserver<PayStateModel?>() {
                override fun onSuccess(model: BaseJson<PayStateModel?>?) {
                    if (model?.data?.payStatus == "1") {
                        ToastUtil.longShow(getString(R.string.pay_success_tips))
                    }
                }

                override fun onCodeError(model: BaseJson<PayStateModel?>?) {
                    super.onCodeError(model)
                }

                override fun onFailure(
                    e: Throwable,
                    isNetWorkError: Boolean
                ) {

                }
            })
    }

    /**
     * The new Intent replaces the old one and the whole setup runs again on the same WebView, so
     * its REDIRECT_URL is loaded. After a face check, the realnameUrl is loaded next and replaces
     * that page.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        setIntent(intent)
        initData()
        initErrorPage()
        initWebView()
        if (mIsDetectFace) {
            processNewIntentExtraData()
        }
    }


    override fun onResume() {
        super.onResume()
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    override fun onBackPressed() {
        when (titleBarType) {
            TYPE_NO_TITLE_BAR -> {
                if (webView?.canGoBack() == true) {
                    webView?.goBack()
                } else {
                    finish()
                }
            }
            TYPE_TITLE_BAR_BACK -> {
                if (webView?.canGoBack() == true) {
                    webView?.goBack()
                } else {
                    finish()
                }
            }
            TYPE_TITLE_CLOSE -> {
                finish()
            }
            TYPE_TITLE_BACK_AND_CLOSE -> {
                if (webView?.canGoBack() == true) {
                    webView?.goBack()
                } else {
                    finish()
                }
            }
            TYPE_PERSONAL_ATTENDANCE_SIGN, TYPE_DEPARTMENT_ATTENDANCE_SIGN -> {
                finish()
            }
        }
    }

    /**
     * 跳转文件阅读客户端应用
     */
    fun openFileReader(context: Context, filePath: String?, fileType: String?) {
        FileUtils.openFile(context, filePath, fileType)
    }

    /**
     * 个人与部门是否签名接口
     */
    private fun attendanceIsSign(type: Int) {
        val s = SharedPreferencesUtils.getParam(
            App.getInstance(),
            "local_user", LocalUserEntity().toString()
        ).toString()
        if (StringUtil.isEmpty(s)) {
            ToastUtil.shortShow(App.mContext.resources.getString(R.string.please_login_again))
            startActivity(
                Intent(
                    this,
                    LoginActivity::class.java
                )
            )
            return
        }
        localUser = JsonUtils.fromJson(s, LocalUserEntity::class.java)
        if (localUser != null) {
            var userCode: String? = ""
            // A blank userCode is sent as an empty string.
            if (StringUtil.isEmpty(localUser!!.userCode)) {
                userCode = ""
            } else {
                userCode = localUser!!.userCode
            }
            SystemService.getInstance()
                .attendanceIsSign(
                    userCode,
                    type.toString(), object : ResultCallback<AttendanceIsSignResp>() {
                        override fun onSuccess(resp: AttendanceIsSignResp?) {
                            when (resp?.code) {
                                "0" -> {
                                    if (resp?.pdfUrl != null) {
                                        mTvRight?.visibility = View.VISIBLE
                                        if (type == 0 && WebViewUrlConst.getOpenFileUrl(resp?.pdfUrl) != null) {
                                            var openFileUrl =
                                                WebViewUrlConst.getOpenFileUrl(resp?.pdfUrl)
                                            loadUrl(openFileUrl!!)
                                        } else if (type == 1 && WebViewUrlConst.getOpenFileUrl(resp?.pdfUrl) != null) {
                                            var openFileUrl =
                                                WebViewUrlConst.getOpenFileUrl(resp?.pdfUrl)
                                            loadUrl(openFileUrl!!)
                                        }
                                    }
                                }
                                "1" -> {
                                    if (type == 0) {
                                        loadUrl(WebViewUrlConst.getWebUrl("/checkConfirm/person"))
                                    } else {
                                        loadUrl(WebViewUrlConst.getWebUrl("/checkConfirm/department"))
                                    }
                                }
                                "2" -> {
                                    if (type == 1) {
                                        loadUrl(WebViewUrlConst.getWebUrl("/checkConfirm/userList"))
                                    } else {
                                        ToastUtil.shortShow(
                                            resp?.msg
                                        )
                                    }
                                }
                                "-1" -> {
                                    ToastUtil.shortShow(
                                        resp?.msg
                                    )
                                }
                            }
                        }

                        override fun onError(errorMsg: ErrorMsg) {
                            ToastUtil.shortShow(
                                errorMsg.message
                            )
                        }

                        override fun onPre(call: Call) {}
                    })
        }
    }

    /**
     * 右侧签名按钮
     */
    private fun onRightBtnClick() {
        when (titleBarType) {
            TYPE_PERSONAL_ATTENDANCE_SIGN, TYPE_DEPARTMENT_ATTENDANCE_SIGN -> {
                val s = SharedPreferencesUtils.getParam(
                    App.getInstance(),
                    "local_user", LocalUserEntity().toString()
                ).toString()
                if (StringUtil.isEmpty(s)) {
                    ToastUtil.shortShow(App.mContext.resources.getString(R.string.please_login_again))
                    startActivity(
                        Intent(
                            this,
                            LoginActivity::class.java
                        )
                    )
                    return
                }
                val localUser = JsonUtils.fromJson(s, LocalUserEntity::class.java)
                if (localUser != null) {
                    var userCode: String? =
                        if (StringUtil.isEmpty(localUser!!.userCode)) "" else localUser!!.userCode
                    SystemService.getInstance()
                        .attendanceSignature(
                            userCode,
                            if (titleBarType == TYPE_PERSONAL_ATTENDANCE_SIGN) 0.toString() else 1.toString(),
                            object : ResultCallback<AttendanceSignResp>() {
                                override fun onSuccess(resp: AttendanceSignResp?) {
                                    when (resp?.code) {
                                        0 -> {
                                            mTvRight?.visibility = View.GONE
                                            resp?.signLoginFreeUrl?.let { loadUrl(it) }
                                        }
                                        1 -> {
                                            ToastUtil.shortShow("签名已完成")
                                            Handler().postDelayed({ finish() }, 2800)
                                        }
                                        -1 -> {
                                            ToastUtil.shortShow(
                                                resp?.msg
                                            )
                                        }
                                    }
                                }

                                override fun onError(errorMsg: ErrorMsg) {
                                    ToastUtil.shortShow(
                                        errorMsg.message
                                    )
                                }

                                override fun onPre(call: Call) {}
                            })
                }
            }

        }
    }


    /**
     * 跳转支付宝人脸识别后重新加载跳转链接
     */
    private fun processNewIntentExtraData() {
        val intent = intent
        val intentUri = intent.data
        if (null != intentUri) {
            val s = intentUri.getQueryParameter("realnameUrl")
            if (!TextUtils.isEmpty(s)) {
                try {
                    val realnameUrl = URLDecoder.decode(s, "utf-8")
                    loadUrl(realnameUrl)
                } catch (e: UnsupportedEncodingException) {
                    e.printStackTrace()
                }
            }
        }
        mIsDetectFace = false
    }

    /**
     * Title bar types 1 to 4 set only the buttons; 5 and 6 are the department and personal
     * attendance screens that also call the signing service.
     */
    companion object {
        const val TYPE_NO_TITLE_BAR = 1
        const val TYPE_TITLE_BAR_BACK = 2
        const val TYPE_TITLE_CLOSE = 3
        const val TYPE_TITLE_BACK_AND_CLOSE = 4

        const val TYPE_DEPARTMENT_ATTENDANCE_SIGN = 5
        const val TYPE_PERSONAL_ATTENDANCE_SIGN = 6


        /**
         * 扫码回调
         */
        const val  ORCODE_CALLBACK=2

        /**
         * Request code for the multi-file upload, shared by the camera, the platform chooser and
         * the Lollipop-style callback.
         */
        const val REQUEST_SELECT_FILE = 100

        /**
         * Request code for the single-Uri openFileChooser path.
         */
        private const val FILE_CHOOSER_RESULT_CODE = 22222

        /**
         * The Intent extra keys are declared with var, so they are mutable at run time and not
         * compile-time constants.
         */
        var REDIRECT_URL = "redirectUrl"

        var TYPE = "type"

        var TITLE = "title"

        private const val TAG = "WebViewCommonActivity"


        /**
         * 定位权限请求码
         */
        const val LOCATION_PERMISSION = 10086
    }

}
