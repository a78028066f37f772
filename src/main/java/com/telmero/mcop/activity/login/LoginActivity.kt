/*
 * Runs the sign-in screen: it restores the last saved user from shared preferences, lets the user
 * sign in by name and password or by name, phone and SMS code, and can start a biometric sign-in
 * automatically. A button press is checked in testHttp, then getVerifySwitch asks the server
 * whether an extra check is needed; if so getVerifyTimes and AuthenticationDialog2 come before
 * doLogin, otherwise doLogin runs directly. doLogin sends the password encrypted with RSAUtil,
 * fills mLocalUser on success and may run face recognition. getGuideInfo then saves the user, and
 * skip opens the guide or main screen and finishes. mLoginType, mLocalUser and the shared loading
 * view carry state between these steps.
 */
package com.telmero.mcop.activity.login

import com.alibaba.android.arouter.facade.annotation.Route
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.SystemClock
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.telmero.mcop.R
import com.telmero.libcommon.model.LocalUserEntity
import com.telmero.libcommon.utils.LanguageUtils
import com.telmero.libcommon.utils.SPUtil
import com.telmero.libcommon.utils.UrlUtils
import com.telmero.libcommon.utils.UserUtils
import com.telmero.libcommon.view.dialog.PermissionDialogUtils2
import com.telmero.libfinger.FingerUtils
import com.telmero.libnet.NetWorkClient
import com.telmero.libnet.utils.NetWorkHelper
import com.telmero.librouter.RouterUtils
import com.telmero.libutils.AppInfoUtil
import com.telmero.libutils.AppUtils
import com.telmero.libutils.CountDownTimerHelper
import com.telmero.libutils.IpUtils
import com.telmero.libutils.JsonUtils
import com.telmero.libutils.SharedPreferencesUtils
import com.telmero.libutils.StatusBarUtils
import com.telmero.libutils.ThreadUtil
import com.telmero.mcop.activity.BaseActivity
import com.telmero.mcop.activity.config.CustomConfigActivity
import com.telmero.mcop.activity.guide.GuideActivity
import com.telmero.mcop.activity.webview.SimpleWebViewActivity
import com.telmero.mcop.activity.webview.WebViewSimpleActivity
import com.telmero.mcop.apiservice.IMainService
import com.telmero.mcop.constant.UrlConst
import com.telmero.mcop.constant.WebViewUrlConst
import com.telmero.mcop.entity.LoginWayEntity
import com.telmero.mcop.entity.VerifyCodeEntity
import com.telmero.mcop.network.core.SystemService
import com.telmero.mcop.network.core.callback.ResultCallback
import com.telmero.mcop.network.retrofit.RetrofitFactory
import com.telmero.mcop.network.retrofit.model.CheckFaceModel
import com.telmero.mcop.network.web.entity.ErrorMsg
import com.telmero.mcop.network.web.request.LoginReq
import com.telmero.mcop.network.web.response.GuideInfoResp
import com.telmero.mcop.network.web.response.LoginResp
import com.telmero.mcop.network.web.response.LoginVerifyTimeResp
import com.telmero.mcop.utils.ActivityIntentUtils
import com.telmero.mcop.utils.App
import com.telmero.mcop.utils.KeyboardUtil
import com.telmero.mcop.utils.LogUtil
import com.telmero.mcop.utils.NetWorkUtil
import com.telmero.mcop.utils.SDKInitUtils
import com.telmero.mcop.utils.SPConfigUtils
import com.telmero.mcop.utils.StringUtil
import com.telmero.mcop.utils.ToastUtil
import com.telmero.mcop.utils.rsa.RSAUtil
import com.telmero.mcop.view.dialog.AgreementDialog
import com.telmero.mcop.view.dialog.AuthenticationDialog2
import com.telmero.mcop.view.dialog.CommonTipsDialog
import com.telmero.mcop.view.dialog.PrivacyDialog
import com.vellavel.libface.FaceUtils
import com.qmuiteam.qmui.widget.QMUILoadingView
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.tbruyelle.rxpermissions3.RxPermissions

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

import java.io.File
import java.util.Date
import java.util.HashMap

import kotlin.system.exitProcess

import okhttp3.Call
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * Reachable through ARouter under this path as well as by direct intent, as in the relaunch done
 * by selectLanguageChange.
 */
@Route(path = "/login/loginactivity")
class LoginActivity : BaseActivity() {
    /**
     * Copied from LoginResp.isSimplePassword in doLogin and passed to the main screen by skip, so
     * it only has meaning after a successful login response.
     */
    private var isSimplePassword: Boolean = false
    /**
     * Created in a decorView.post from init, so it stays null until that later main-thread message
     * runs; every permission helper here checks for null and does nothing while it is.
     */
    var mRxPermissions: RxPermissions? = null

    // 验证码登录弹框
    private var authenticationDialog: AuthenticationDialog2? = null
    /**
     * Set true only by the login button in testHttp; doLogin reads it so that the empty SMS-code
     * check applies to button logins and not to a biometric login started from initData.
     */
    private var isClickLogin = false

    // 记录登录失败的次数
    private var loginFailedCount = 0

    /**
     * Two-press exit: firstTime starts at 0, so the first press always shows the toast and records
     * the time. A second press within 2000 ms ends the whole process with exitProcess rather than
     * only finishing the activity. Example: presses at 10000 and 11500 ms differ by 1500, so the
     * app exits.
     */
    override fun onBackPressed() {
        val secondTime = System.currentTimeMillis()
        if (secondTime - firstTime > 2000) {
            ToastUtil.shortShow(resources.getString(R.string.press_again_to_exit))
            firstTime = secondTime
        } else {
            exitProcess(0)
        }
    }

    /**
     * Switches to full screen, defers RxPermissions creation to a later main-thread message, then
     * restores the saved session through initData.
     */
    override fun init(savedInstanceState: Bundle?) {
        StatusBarUtils.setFullScreen(this, true)
        val decorView = window.decorView
        decorView.post {
            mRxPermissions = RxPermissions(this@LoginActivity)
        }
        initData()
    }

    /**
     * Restores the previous session from the JSON that getGuideInfo saved under local_user: it
     * refills the name and phone fields and the saved login mode. It then builds the agreement
     * text with a clickable, coloured span that opens the privacy page. Every view access uses ?.,
     * so this does nothing for fields that are still unbound.
     */
    fun initData() {
        mLoginType = TYPE_NAME_LOGIN
        // The value is read with an empty default; an empty value skips the restore and the screen
        // keeps TYPE_NAME_LOGIN.
        val jsonStr = SharedPreferencesUtils.getParam(App.getInstance(), "local_user", "").toString()
        if (!StringUtil.isEmpty(jsonStr)) {
            val localUser = JsonUtils.fromJson(jsonStr, LocalUserEntity::class.java)
            if (localUser != null) {
                loginNameET?.setText(localUser.loginName)
                edtPhone?.setText(localUser.mobilePhone)
                // Restores the mode last saved by skip; phone mode is applied through performClick
                // so that onViewClicked runs isUserNameLogin(false) and the field visibility
                // matches.
                mLoginType = SPUtil.getInstance(this).loginType
                if (mLoginType == TYPE_PHONE_LOGIN) {
                    tvPhoneLogin?.performClick()
                }
                // Biometric auto-login is offered only when a password was saved, or when password
                // mode is off and a token was saved, and the screen was not opened with the
                // reLogin extra; the fingerVerify2 preference must also be true.
                if ((!TextUtils.isEmpty(localUser.pwd) || (!isPassWordLogin && !TextUtils.isEmpty(localUser.token))) && !intent.hasExtra("reLogin")) {
                    val finger = SharedPreferencesUtils.getParam("fingerVerify2", false) as Boolean
                    if (finger) {
                        doLoginWithFinger(localUser)
                    }
                }
            }
        }

        val i_agree = this.getString(R.string.i_agree)
        privacyBuilder.append(i_agree)
        // The span offsets are fixed character indices into R.string.i_agree, end exclusive: 14 to
        // 20 for Chinese or short strings, 30 to 44 otherwise. The string must be at least 20 or
        // 44 characters long, because setSpan rejects ranges past the end, and any change to the
        // wording means moving these offsets.
        if (LanguageUtils.isChinese() || i_agree.length <= 30) {
            privacyBuilder.setSpan(clickableSpanService, 14, 20, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            privacyBuilder.setSpan(ForegroundColorSpan(resources.getColor(R.color.blue_text_color)), 14, 20, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        } else {
            privacyBuilder.setSpan(clickableSpanService, 30, 44, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            privacyBuilder.setSpan(ForegroundColorSpan(resources.getColor(R.color.blue_text_color)), 30, 44, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        }
        tvContent?.movementMethod = LinkMovementMethod.getInstance() //设置超链接可点击
        tvContent?.text = privacyBuilder
    }

    /**
     * Shows the one-time agreement dialog on a fresh start only; after a configuration change
     * savedInstanceState is non-null and the dialog does not appear again. Posting to the decor
     * view holds the dialog back until the window is attached.
     */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        if (null == savedInstanceState) {
            val has_permit_secrete_protocol = SharedPreferencesUtils.getParam(this, "has_permit_secrete_protocol", false) as Boolean
            if (!has_permit_secrete_protocol) {
                val decorView = window.decorView
                decorView.post { this.showAgreementDialog() }
            }
        }
    }

    /**
     * Shows the biometric prompt and, on success, logs in with the saved password; if that
     * password is empty, doLogin uses the password field instead. A failure only shows a toast,
     * and an unsupported device is ignored, which leaves the manual form.
     */
    private fun doLoginWithFinger(localUser: LocalUserEntity) {
        FingerUtils.showBiometricPrompt(this, object : FingerUtils.OnVerifyListener {
            override fun onSuccess() {
                doLogin(localUser.pwd)
            }

            override fun onFailure(errorInfo: String?) {
                ToastUtil.shortShow(resources.getString(R.string.verify_failed))
            }

            override fun onNotSupport() {

            }

        })
    }

    /**
     * Evaluated once at construction from the saved login type, true when it equals
     * TYPE_NAME_LOGIN. Switching tabs does not update it; initData reads it only for the
     * auto-login condition.
     */
    internal var isPassWordLogin: Boolean = SPUtil.getInstance(this).loginType.equals(TYPE_NAME_LOGIN)

    /**
     * Opens the forgot-password web page without a title bar, adding the trimmed login name as
     * currentLoginName when one has been typed.
     */
    @OnClick(R.id.forget_password)
    fun toForgetPassword(view: View) {
        ActivityIntentUtils.toWebViewActivity(this, WebViewUrlConst.getWebUrl(getUrlWithParam("/my/forgetPassword", "currentLoginName", loginNameET?.text.toString().trim())), "", WebViewSimpleActivity.TYPE_NO_TITLE_BAR)
    }

    /**
     * 隐私政策
     */
    val privacyBuilder: SpannableStringBuilder = SpannableStringBuilder()
    /**
     * Tap handler for the agreement span set in initData; opens the privacy page in a simple web
     * view with a back button.
     */
    var clickableSpanService: ClickableSpan = object : ClickableSpan() {
        override fun onClick(widget: View) {
            ActivityIntentUtils.toSimpleWebViewActivity(this@LoginActivity,"https://portal.example/privacy.html","",SimpleWebViewActivity.TYPE_TITLE_BAR_BACK)
        }
    }

    /**
     * Server value of isNeedVerifyCode that makes the name and phone tabs visible;
     * checkVerifyVisible caches the latest value and initView compares against it.
     */
    private val TYPE_LOGIN_VERIFY_WAY = "Y"//Y-需要验证短信验证码

    @BindView(R.id.tv_content)
    @JvmField
    var tvContent: TextView? = null
    @BindView(R.id.cb_agreement)
    @JvmField
    var cbAgreement: CheckBox? = null
    @BindView(R.id.tv_user_name_login)
    @JvmField
    var tvUserNameLogin: TextView? = null
    @BindView(R.id.tv_phone_login)
    @JvmField
    var tvPhoneLogin: TextView? = null
    @BindView(R.id.edt_phone)
    @JvmField
    var edtPhone: EditText? = null
    @BindView(R.id.edt_verify_code)
    @JvmField
    var edtVerifyCode: EditText? = null  //验证码
    @BindView(R.id.tv_request_code)
    @JvmField
    var tvRequestCode: TextView? = null
    @BindView(R.id.v_name_line)
    @JvmField
    var vNameLine: View? = null
    @BindView(R.id.v_code_line)
    @JvmField
    var vCodeLine: View? = null
    @BindView(R.id.tv_choose_language)
    @JvmField
    var tvChooseLanguage: TextView? = null

    /**
     * Current mode, TYPE_NAME_LOGIN or TYPE_PHONE_LOGIN. It decides which fields testHttp and
     * doLogin check, is sent as LoginReq.type, and is saved by skip for the next launch.
     */
    private var mLoginType: String = TYPE_NAME_LOGIN

    /**
     * Length in milliseconds of the SMS resend lock that startCountDown applies.
     */
    private val TOTAL_WAIT_CODE_TIME = (60 * 1000).toLong() // 默认 60s 等待时间

    /**
     * Holds the running resend countdown so that onDestroy can cancel it; every successful code
     * request replaces it.
     */
    var mCountDownTimerHelper: CountDownTimerHelper? = null

    @BindView(R.id.login_btn)
    @JvmField
    var loginBtn: Button? = null

    @BindView(R.id.iv_logo)
    @JvmField
    var ivLogo: ImageView? = null

    /**
     * COUNTS taps on the logo within DURATION ms open CustomConfigActivity through
     * continuousClick; the TYPE_ strings are the login modes saved in preferences and sent to the
     * server.
     */
    companion object {
        //连续点击logo 进入聚合页配置
        const val COUNTS = 5//点击次数
        const val DURATION = 1000L//规定有效时间
        const val IS_SIMPLE_PASSWORD = "isSimplePassWord"
        const val TYPE_NAME_LOGIN = "psw"
        const val TYPE_PHONE_LOGIN = "mobilePhone"
    }

    /**
     * Sliding window of the last COUNTS logo-tap times from SystemClock.uptimeMillis. It starts as
     * zeros, which lie far in the past, so fewer than COUNTS quick taps never match.
     */
    var mHits = LongArray(COUNTS)  //存储点击的时间

    /**
     * Binds the ButterKnife views before initView and requestData, because both of them read the
     * bound fields.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.savedInstanceState = savedInstanceState
        ButterKnife.bind(this)
        initView()
        requestData()
    }

    /**
     * Copy of the bundle passed to onCreate; non-null when the activity is being recreated.
     */
    private var savedInstanceState: Bundle? = null

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Shows or hides the two mode tabs from the login way cached by an earlier checkVerifyVisible
     * call, so the screen is correct before the new request returns. Then it hides the keyboard
     * once a full code has been typed.
     */
    private fun initView() {
        if (SPUtil.getInstance(this).loginWay == TYPE_LOGIN_VERIFY_WAY) {
            tvUserNameLogin?.visibility = View.VISIBLE
            tvPhoneLogin?.visibility = View.VISIBLE
        } else {
            tvUserNameLogin?.visibility = View.GONE
            tvPhoneLogin?.visibility = View.GONE
        }
        if (edtVerifyCode != null) {
            edtVerifyCode!!.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(code: Editable?) {
                    // Six characters count as a complete code; the keyboard is hidden, but login
                    // does not start on its own.
                    if (!TextUtils.isEmpty(code) && code.toString().length == 6) {
                        AppUtils.showSoftInput(false, edtVerifyCode!!)
                    }
                }
            })
        }

    }

    /**
     * Currently only refreshes the server setting that controls the mode tabs.
     */
    private fun requestData() {
        checkVerifyVisible()
    }

    /**
     * Appends one query parameter. It returns an empty string for an empty url, returns the url
     * unchanged for an empty value, and otherwise joins with & when a query already exists or with
     * ? when not. Example: ("/my/forgetPassword", "currentLoginName", "alice") gives
     * /my/forgetPassword?currentLoginName=alice, and a url of /a?x=1 gives
     * /a?x=1&currentLoginName=alice.
     */
    private fun getUrlWithParam(url: String?, paramKey: String, paramValue: String): String {
        return if (TextUtils.isEmpty(url)) {
            ""
        } else {
            if (TextUtils.isEmpty(paramValue)) {
                url!!
            } else {
                if (url!!.contains("?")) {
                    "$url&$paramKey=$paramValue"
                } else {
                    "$url?$paramKey=$paramValue"
                }
            }
        }
    }

    /**
     * Asks the server whether the mode tabs should be shown. Only a 0000 header with a non-empty
     * isNeedVerifyCode changes anything: the value is cached via saveLoginWay for initView, and
     * the tabs are shown for Y and hidden otherwise. Errors are ignored, so the state set by
     * initView stays.
     */
    private fun checkVerifyVisible() {
        NetWorkClient.obtainService(IMainService::class.java)
            .checkVerifyVisible(NetWorkHelper.getCommonMapString(null))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<LoginWayEntity> {
                override fun onSubscribe(d: Disposable?) {

                }

                override fun onNext(verifyCodeModel: LoginWayEntity) {
                    if (verifyCodeModel.header != null && verifyCodeModel.header.code == "0000"
                        && verifyCodeModel.body != null && !TextUtils.isEmpty(verifyCodeModel.body.isNeedVerifyCode)) {
                        SPUtil.getInstance(this@LoginActivity).saveLoginWay(verifyCodeModel.body.isNeedVerifyCode)
                        if (verifyCodeModel.body.isNeedVerifyCode == "Y") {
                            tvUserNameLogin?.visibility = View.VISIBLE
                            tvPhoneLogin?.visibility = View.VISIBLE
                        } else {
                            tvUserNameLogin?.visibility = View.GONE
                            tvPhoneLogin?.visibility = View.GONE
                        }
                    }
                }

                override fun onError(e: Throwable?) {

                }

                override fun onComplete() {

                }
            })
    }

    /**
     * One ButterKnife handler for the mode tabs, the code-request link, the logo and the language
     * picker, dispatched by view id.
     */
    @OnClick(R.id.tv_choose_language, R.id.tv_phone_login, R.id.tv_request_code, R.id.tv_user_name_login, R.id.iv_logo)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.tv_user_name_login -> isUserNameLogin(true)
            R.id.tv_phone_login -> isUserNameLogin(false)
            R.id.tv_request_code -> {
                // Disabled at once so that repeated taps cannot send several requests; every
                // failure path in requestVerifyCode enables it again.
                tvRequestCode?.isEnabled = false
                val edtVerifyCode: EditText? = this.edtVerifyCode
                edtVerifyCode?.requestFocus()
                edtVerifyCode?.let { AppUtils.showSoftInput(true, it) }
                requestVerifyCode()
            }
            R.id.iv_logo -> continuousClick(COUNTS, DURATION)
            R.id.tv_choose_language -> settingLanguage()
        }
    }

    /**
     * Sends the login name and phone number to the SMS endpoint. Both must be non-empty and the
     * network connected; otherwise the link is enabled again and a toast explains why. While the
     * request runs the link is greyed out. A 0000 header starts the resend countdown, and any
     * other header or a transport error restores the link.
     */
    private fun requestVerifyCode() {

        if (loginNameET?.text.toString().trim().isEmpty() || edtPhone?.text.toString().trim().isEmpty()) {
            tvRequestCode?.isEnabled = true
            tvRequestCode?.setTextColor(resources.getColor(R.color.colorPrimary))
            ToastUtil.shortShow(getString(R.string.login_phone_code_tips))
            return
        }

        if (!NetWorkUtil.isNetWorkConnected(this)) {
            tvRequestCode?.isEnabled = true
            tvRequestCode?.setTextColor(resources.getColor(R.color.colorPrimary))
            ToastUtil.shortShow(getString(R.string.MSG_NO_NETWORK))
            return
        }
        tvRequestCode?.setTextColor(resources.getColor(R.color.color_73000000))

        val params = HashMap<String, Any>()
        params["loginName"] = loginNameET?.text.toString().trim()
        params["mobilePhone"] = edtPhone?.text.toString().trim()
        NetWorkClient.obtainService(IMainService::class.java)
            .requestVerifyCode(NetWorkHelper.getCommonMapString(params))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<VerifyCodeEntity> {
                override fun onSubscribe(d: Disposable?) {

                }

                override fun onNext(verifyCodeModel: VerifyCodeEntity) {
                    if (verifyCodeModel.header != null && verifyCodeModel.header.code == "0000") {
                        startCountDown()
                    } else {
                        verifyCodeModel.header?.msg?.let { ToastUtil.shortShow(it) }
                        tvRequestCode?.isEnabled = true
                        tvRequestCode?.setTextColor(resources.getColor(R.color.colorPrimary))
                    }
                }

                override fun onError(e: Throwable?) {
                    // Picks one of four ErrorMsg texts by matching the exception's message or
                    // toString, with the last as the fallback; the link is enabled again in every
                    // case.
                    if ("Socket closed" == e?.message) {
                        LogUtil.e("WebCallback", "onResponse  用户取消操作")
                        ToastUtil.shortShow(ErrorMsg.getErrorMsg(8104))
                    } else if (e.toString().contains("java.net.ConnectException")) {
                        LogUtil.e("WebCallback", "onFailure  $e")
                        ToastUtil.shortShow(ErrorMsg.getErrorMsg(8106))
                    } else if ("java.net.SocketException: Connection reset" == e.toString()) {
                        LogUtil.e("WebCallback", "onFailure  $e")
                        ToastUtil.shortShow(ErrorMsg.getErrorMsg(8107))
                    } else {
                        LogUtil.e("WebCallback", "onFailure  $e")
                        ToastUtil.shortShow(ErrorMsg.getErrorMsg(8102))
                    }
                    tvRequestCode?.isEnabled = true
                    tvRequestCode?.setTextColor(resources.getColor(R.color.colorPrimary))
                }

                override fun onComplete() {

                }
            })
    }


    /**
     * Locks the code link for TOTAL_WAIT_CODE_TIME and updates its label once a second; when the
     * timer ends, the link gets back its normal text, colour and enabled state.
     */
    private fun startCountDown() {
        // 禁用验证button
        tvRequestCode?.isEnabled = false
        // 开始倒计时
        mCountDownTimerHelper = CountDownTimerHelper(
            TOTAL_WAIT_CODE_TIME, 1000,
            { millisUntilFinished -> updateCodeButtonText(millisUntilFinished) },
            {
                resetCodeButton()
                tvRequestCode?.isEnabled = true
                tvRequestCode?.setTextColor(resources.getColor(R.color.colorPrimary))
            })
        mCountDownTimerHelper!!.start()
        saveCountDownState()
    }

    /**
     * Shows whole seconds left, using integer division: 42350 ms becomes 42s.
     */
    private fun updateCodeButtonText(millisUntilFinished: Long) {
        tvRequestCode?.text = (millisUntilFinished / 1000).toString() + "s"
        tvRequestCode?.setTextColor(resources.getColor(R.color.blue_text_color))

    }

    private fun saveCountDownState() {
    }

    /**
     * Restores the link's idle label, colour and enabled state; the countdown's finish callback
     * calls it.
     */
    private fun resetCodeButton() {
        tvRequestCode?.isEnabled = true
        tvRequestCode?.setText(R.string.request_verify_code_tips)
        tvRequestCode?.setTextColor(resources.getColor(R.color.colorPrimary))
    }

    /**
     * Switches mode. Name mode shows the password field and hides the phone field, code field,
     * code link and code underline; phone mode does the reverse. Tab colours and icons mark the
     * selected mode, and mLoginType is set first so that later checks match what is shown.
     */
    private fun isUserNameLogin(isUserName: Boolean) {
        mLoginType = if (isUserName) TYPE_NAME_LOGIN else TYPE_PHONE_LOGIN
        passwordET?.visibility = if (isUserName) View.VISIBLE else View.GONE
        edtVerifyCode?.visibility = if (isUserName) View.GONE else View.VISIBLE
        tvRequestCode?.visibility = if (isUserName) View.GONE else View.VISIBLE
        vNameLine?.visibility = if (isUserName) View.VISIBLE else View.GONE
        vCodeLine?.visibility = if (isUserName) View.GONE else View.VISIBLE

        tvUserNameLogin?.setTextColor(if (isUserName) resources.getColor(R.color.blue_text_color) else resources.getColor(R.color.color_73000000))
        tvPhoneLogin?.setTextColor(if (isUserName) resources.getColor(R.color.color_73000000) else resources.getColor(R.color.blue_text_color))
        tvUserNameLogin?.setCompoundDrawablesRelativeWithIntrinsicBounds(if (isUserName) resources.getDrawable(R.drawable.icon_user_login_select) else resources.getDrawable(R.drawable.icon_user_login), null, null, null)
        tvPhoneLogin?.setCompoundDrawablesRelativeWithIntrinsicBounds(if (isUserName) resources.getDrawable(R.drawable.icon_phone_login) else resources.getDrawable(R.drawable.icon_phone_login_select), null, null, null)
        edtPhone?.visibility = if (isUserName) View.GONE else View.VISIBLE
    }

    @BindView(R.id.login_title)
    @JvmField
    var tvLoginTitle: TextView? = null

    @BindView(R.id.login_name)
    @JvmField
    var loginNameET: EditText? = null

    @BindView(R.id.login_password)
    @JvmField
    var passwordET: EditText? = null

    @BindView(R.id.loadView)
    @JvmField
    var loadingView: QMUILoadingView? = null

    /**
     * Login button handler. It marks a manual login and checks the login name, then the password
     * in name mode or the phone and code in phone mode; each failure hides the keyboard and shows
     * a toast. An unticked agreement box opens the privacy dialog instead. Otherwise
     * getVerifySwitch decides whether extra verification comes before doLogin.
     */
    @OnClick(R.id.login_btn)
    fun testHttp() {
        isClickLogin = true
        val loginName = loginNameET?.text.toString()
        if (StringUtil.isEmpty(loginName.trim())) {
            KeyboardUtil.hideKeyboard(passwordET)
            ToastUtil.shortShow(resources.getString(R.string.user_name_not_allowed))
            return
        }
        if (mLoginType == TYPE_NAME_LOGIN) {
            val pwd = passwordET?.text.toString()
            if (TextUtils.isEmpty(pwd.trim())) {
                KeyboardUtil.hideKeyboard(passwordET)
                ToastUtil.shortShow(resources.getString(R.string.user_pwd_not_allowed))
                return
            }
        }
        if (mLoginType == TYPE_PHONE_LOGIN) {
            val phone = edtPhone?.text.toString()
            if (TextUtils.isEmpty(phone.trim())) {
                KeyboardUtil.hideKeyboard(passwordET)
                ToastUtil.shortShow(resources.getString(R.string.user_phone_not_allowed))
                return
            }
        }
        if (mLoginType == TYPE_PHONE_LOGIN) {
            val code = edtVerifyCode?.text.toString()
            if (TextUtils.isEmpty(code.trim())) {
                KeyboardUtil.hideKeyboard(passwordET)
                ToastUtil.shortShow(resources.getString(R.string.user_code_not_allowed))
                return
            }
        }
        KeyboardUtil.hideKeyboard(passwordET)
        // The agreement box must be ticked; confirming PrivacyDialog ticks it and clicks this
        // button again, which runs all the checks once more.
        if (cbAgreement != null && !cbAgreement!!.isChecked) {
            showPrivacyDialog()
            return
        }
        getVerifySwitch()
    }

    /**
     * Makes sure the storage-permission tips dialog is offered at most once per activity instance;
     * after that, showPermissionDialog goes straight to getVerifySwitch.
     */
    private var cancelPermissions = false
    /**
     * 需要提示用户权限
     */
    private fun showPermissionDialog() {
        // 没有存储权限，提示用户
        if (!cancelPermissions && ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
            // The flag is set before the dialog is shown, so the dialog never appears a second
            // time. The dialog cannot be cancelled, and its button leads to checkPermission.
            cancelPermissions = true
            // 对话框提示用户手动开启权限
            if (mPermissionDialog != null) {
                mPermissionDialog!!.dismiss()
            }
            // Any earlier instance was dismissed just above, so only one tips dialog exists at a
            // time.
            mPermissionDialog = CommonTipsDialog()
            val bundle = Bundle()
            bundle.putString("content", getString(R.string.login_permission_tips))
            bundle.putBoolean("cancel", true)
            mPermissionDialog!!.setArguments(bundle)
            mPermissionDialog!!.setOnCommonClickListener(object : CommonTipsDialog.OnCommonClickListener {
                override fun onClick(view: View?) {
                    checkPermission()
                }
            })

            mPermissionDialog!!.setCancelable(false)
            mPermissionDialog!!.show(supportFragmentManager, "")

        } else {
            getVerifySwitch()
        }
    }

    private var mPermissionDialog: CommonTipsDialog? = null
    /**
     * Requests write and read storage together; RxPermissions emits true only when all of them are
     * granted, and then login continues with getVerifySwitch. Otherwise the message lists the
     * camera and storage permissions still missing and opens the settings dialog. If camera and
     * write storage both turn out to be granted, it returns quietly.
     */
    @SuppressLint("CheckResult")
    private fun checkPermission() {
        if (mRxPermissions != null) {
            mRxPermissions!!.request("android.permission.WRITE_EXTERNAL_STORAGE","android.permission.READ_EXTERNAL_STORAGE")?.subscribe({

                when (it) {
                    true -> {
                        getVerifySwitch()
                    }
                    else -> {
                        val text = java.lang.StringBuilder()
                        text.append(resources.getString(R.string.please_set_the_permission_allowed))
                        if (!mRxPermissions!!.isGranted("android.permission.CAMERA")) {
                            text.append(resources.getString(R.string.camara_permission))
                        }
                        if (!mRxPermissions!!.isGranted("android.permission.WRITE_EXTERNAL_STORAGE")) {
                            text.append(resources.getString(R.string.write_storage_permission))
                        }
                        if (mRxPermissions!!.isGranted("android.permission.CAMERA") && mRxPermissions!!.isGranted("android.permission.WRITE_EXTERNAL_STORAGE")) {
                            return@subscribe
                        }
                        PermissionDialogUtils2.permissionSettingDialog(this, text.toString())
                    }
                }
            }, {})
        }
    }

    /**
     * Time of the last back press that showed the exit toast; 0 until the first press.
     */
    private var firstTime: Long = 0

    /**
     * Agreement dialog that cannot be cancelled. Only the agree button is handled: it saves
     * has_permit_secrete_protocol, ticks the agreement box and closes the dialog, so later
     * launches skip it.
     */
    private fun showAgreementDialog() {
        val dialog = AgreementDialog()
        dialog.setOnclickListener(object : AgreementDialog.OnAgreementClickListener {
            override fun onClick(view: View) {
                when (view?.id) {
                    R.id.bt_agree -> {
                        SharedPreferencesUtils.setParam(this@LoginActivity, "has_permit_secrete_protocol", true)
                        cbAgreement?.isChecked = true
                        dialog.dismiss()
                    }
                }
            }
        })
        dialog.isCancelable = false
        dialog.show(supportFragmentManager, "")
    }

    /**
     * First face step, which asks only for the camera. A grant continues to checkFace, which also
     * asks for storage; a refusal builds the same missing-permission message as checkPermission
     * and opens the settings dialog.
     */
    @SuppressLint("CheckResult")
    private fun checkFacePermission() {

        if (mRxPermissions != null) {
            mRxPermissions!!.request("android.permission.CAMERA")?.subscribe(
                {
                    if (it){
                        checkFace()
                    }else{
                        val backText = java.lang.StringBuilder()
                        backText.append(resources.getString(R.string.please_set_the_permission_allowed))
                        if (!mRxPermissions!!.isGranted("android.permission.CAMERA")) {
                            backText.append(resources.getString(R.string.camara_permission))
                        }
                        if (!mRxPermissions!!.isGranted("android.permission.WRITE_EXTERNAL_STORAGE")) {
                            backText.append(resources.getString(R.string.write_storage_permission))
                        }
                        if (mRxPermissions!!.isGranted("android.permission.CAMERA") && mRxPermissions!!.isGranted("android.permission.WRITE_EXTERNAL_STORAGE")) {
                            return@subscribe
                        }
                        PermissionDialogUtils2.permissionSettingDialog(this, backText.toString())
                    }
                }, {}
            )
        }
    }

    /**
     * Requests camera and storage together, then starts face capture. A captured image goes to
     * recognizeFace with the id from mLocalUser; a capture failure hides the loading view, enables
     * the login button again and shows a toast.
     */
    @SuppressLint("CheckResult")
    private fun checkFace() {

        if (mRxPermissions != null) {
            mRxPermissions!!.request("android.permission.CAMERA","android.permission.WRITE_EXTERNAL_STORAGE")?.subscribe(
                {
                    if (it){
                        FaceUtils.startFace(this, true, object : FaceUtils.OnActionFaceReturnListener {
                            override fun onFaceReturn(imagePath: String) {
                                recognizeFace(imagePath, mLocalUser?.id)
                            }

                            override fun onFailure(errorCode: Int) {
                                loadingView?.setVisibility(View.GONE);
                                loadingView?.stop();
                                loginBtn?.isEnabled = true;
                                ToastUtil.shortShow(getString(R.string.face_recognition_false))
                            }
                        })

                    }else{
                        val backText = java.lang.StringBuilder()
                        backText.append(resources.getString(R.string.please_set_the_permission_allowed))
                        if (!mRxPermissions!!.isGranted("android.permission.CAMERA")) {
                            backText.append(resources.getString(R.string.camara_permission))
                        }
                        if (!mRxPermissions!!.isGranted("android.permission.WRITE_EXTERNAL_STORAGE")) {
                            backText.append(resources.getString(R.string.write_storage_permission))
                        }
                        if (mRxPermissions!!.isGranted("android.permission.CAMERA") && mRxPermissions!!.isGranted("android.permission.WRITE_EXTERNAL_STORAGE")) {
                            return@subscribe
                        }
                        PermissionDialogUtils2.permissionSettingDialog(this, backText.toString())
                    }
                }, {}
            )
        }
    }

    /**
     * Performs the actual login. psw is the saved password from the biometric path; when it is
     * null or empty, the password field is used. The inputs are trimmed and checked again here,
     * because the biometric prompt and the verification dialog reach this method without going
     * through testHttp.
     */
    internal fun doLogin(psw: String? = null) {

        // The hide call runs last, so the soft keyboard ends up closed.
        val inputMethodManager = this
            .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.showSoftInput(loginNameET, InputMethodManager.SHOW_FORCED)
        inputMethodManager.hideSoftInputFromWindow(loginNameET?.windowToken, 0)

        // Manual trim: skips leading characters whose code is 32 or less, then drops trailing
        // ones, the same as String.trim. Example: two spaces, bob, then a tab (length 6) moves
        // padding to 2 and length from 5 to 4, and subSequence(2, 5) gives bob; an empty or
        // all-blank name gives an empty string.
        var loginName = loginNameET?.text.toString()
        var loginName1: CharSequence = loginName as CharSequence
        var padding = 0
        var flag = false
        var length = loginName1.length - 1
        while (padding <= length) {
            val matchFlag = if (flag) {
                loginName1[length]
            } else {
                loginName1[padding]
            }.toInt() <= 32
            if (flag) {
                if (!matchFlag) {
                    break
                }
                length--
            } else if (matchFlag) {
                padding++
            } else {
                flag = true
            }
        }
        loginName = loginName1.subSequence(padding, length + 1).toString()

        // A psw passed in is used without trimming; only the typed password goes through the same
        // trim loop.
        var pwd: String = psw ?: ""
        if (TextUtils.isEmpty(psw)) {
            pwd = passwordET?.text.toString()
            var pwd1: CharSequence = pwd as CharSequence
            var padding1 = 0
            var flag1 = false
            var length1 = pwd1.length - 1
            while (padding1 <= length1) {
                val matchFlag = if (flag1) {
                    pwd1[length1]
                } else {
                    pwd1[padding1]
                }.toInt() <= 32
                if (flag1) {
                    if (!matchFlag) {
                        break
                    }
                    length1--
                } else if (matchFlag) {
                    padding1++
                } else {
                    flag1 = true
                }
            }
            pwd = pwd1.subSequence(padding1, length1 + 1).toString()
        }

        if (StringUtil.isEmpty(loginNameET?.text.toString().trim())) {
            KeyboardUtil.hideKeyboard(passwordET)
            ToastUtil.shortShow(resources.getString(R.string.user_name_not_allowed))
            return
        }

        if (mLoginType == TYPE_NAME_LOGIN && TextUtils.isEmpty(pwd)) {
            KeyboardUtil.hideKeyboard(passwordET)
            ToastUtil.shortShow(resources.getString(R.string.user_pwd_not_allowed))
            return
        }

        if (mLoginType == TYPE_PHONE_LOGIN) {
            val phone = edtPhone?.text.toString()
            if (TextUtils.isEmpty(phone.trim())) {
                KeyboardUtil.hideKeyboard(passwordET)
                ToastUtil.shortShow(resources.getString(R.string.user_phone_not_allowed))
                return
            }
        }
        if (mLoginType == TYPE_PHONE_LOGIN) {
            val code = edtVerifyCode?.text.toString()
            // The code is required only for button logins (isClickLogin), so other callers can get
            // here with an empty code.
            if (TextUtils.isEmpty(code.trim()) && isClickLogin) {
                KeyboardUtil.hideKeyboard(passwordET)
                ToastUtil.shortShow(resources.getString(R.string.user_code_not_allowed))
                return
            }
        }
        if (cbAgreement != null && !cbAgreement!!.isChecked) {
            showPrivacyDialog()
            return
        }

        // The spinner is set up and started only when it is not already visible; the login button
        // stays disabled until a response arrives.
        if (loadingView != null && !loadingView!!.isShown()) {
            loadingView!!.setVisibility(View.VISIBLE);
            loadingView!!.setColor(R.color.qmui_config_color_black);
            loadingView!!.setBackgroundColor(loadingView!!.getResources().getColor(R.color.qmui_s_transparent));
            loadingView!!.setActivated(true);
            loadingView!!.setSize(100);
            loadingView!!.start()
            loginBtn?.isEnabled = false

        }
        val loginReq = LoginReq()
        loginReq.loginName = loginName
        // Only the encrypted form is sent, while the plain value stays in pwd for mLocalUser.
        loginReq.password = RSAUtil.encryptByPublic(pwd, "MIIBIjANBgkqhkiG9w0FCRKHFIVIPU0RGTGAUqAPNKRTqXePIjR2llwD+6ucf5lB1WqFuh8iammCWf0SGuSc+Xd/S7A76diwwihJsC9KEvB94IPim1aRZOJsO+N5h7Uo6gUU8FGeBh6pJ+FFiLRNeJIBc5/ZtbfCwnfWxS0re30TPyKQKeiom/K0bjd+GSQxi6vKbALAW8u9BEWO3/4bQYUVckzpNkRraX6IOkgggLlxuvg/+u4p9RYliW1DQAxePLQZF5FxtABPSdS5hXl/bfIVjJ8vIvtrVxOQcj+qZLBZe0Yo9DEbaebt0NvjmYyW0mA1JFAZ3vXmLID4i0ajbuPp1cKbl+9NkFs9o/OqnD7vp5gkPm7kBfovZhTy8pRRYaJWQIBN")
        loginReq.appVersion = AppInfoUtil.getVersionName(this)
        loginReq.manufacturers = AppInfoUtil.getManufacturers()
        loginReq.phoneModel = AppInfoUtil.getPhoneModel()
        loginReq.sysVersion = AppInfoUtil.getSysVersion()
        // Device details, and the phone's IP when one is found, go to the server with every login.
        loginReq.deviceId = AppInfoUtil.getDeviceMd5Id()
        loginReq.androidId = AppInfoUtil.getAndroidId()
        loginReq.type = mLoginType
        loginReq.vfcode = edtVerifyCode?.getText().toString().trim()
        loginReq.mobilePhone = edtPhone?.getText().toString().trim()
        val phoneIPAddress = IpUtils.getPhoneIPAddress()
        if (!TextUtils.isEmpty(phoneIPAddress)) {
            loginReq.ip = phoneIPAddress
        }
        SystemService.getInstance().login(loginReq, object : ResultCallback<LoginResp>() {
            override fun onSuccess(resp: LoginResp?) {
                loginBtn?.isEnabled = true;
                if (resp == null) {
                    return
                }
                // A non-empty token builds mLocalUser, including the plain password that initData
                // later offers to the biometric path. It also clears UrlUtils.mReplaceParamList,
                // sets up networking again and starts the prefetches on a worker thread.
                // isNeedFace then routes through the camera steps to recognizeFace, which calls
                // getGuideInfo on a match; otherwise getGuideInfo runs at once. An empty token
                // only shows a toast.
                if (!StringUtil.isEmpty(resp!!.token)) {
                    mLocalUser = LocalUserEntity()
                    mLocalUser?.token = resp!!.token
                    mLocalUser?.id = resp!!.id
                    mLocalUser?.loginName = resp!!.loginName
                    mLocalUser?.userName = resp!!.userName
                    mLocalUser?.userCode = resp!!.userCode
                    mLocalUser?.avatar = resp!!.avatar
                    mLocalUser?.position = resp!!.position
                    mLocalUser?.orgName = resp!!.orgName
                    mLocalUser?.pwd = pwd
                    mLocalUser?.mobilePhone = resp?.mobilePhone
                    mLocalUser?.email = resp?.email
                    UrlConst.getAlias(this@LoginActivity)
                    isSimplePassword = resp!!.isSimplePassword
                    UrlUtils.mReplaceParamList = null
                    App.getInstance().initNetWork()
                    ThreadUtil.excute(Runnable {
                        loadAllUrl()
                        loadMenuInfo()
                        loadDrawableList()
                        LocationConfigUtils.loadLocateConfig()
                    })
                    if (resp!!.isNeedFace) {
                        checkFacePermission()
                    } else
                        getGuideInfo(resp!!.id)
                } else {
                    ToastUtil.shortShow(resources.getString(R.string.error_token_expired))
                }
            }

            override fun onError(errorMsg: ErrorMsg) {
                // Counts failures for this instance and restores the form: spinner hidden, button
                // enabled, server message shown.
                loginFailedCount++
                loadingView?.setVisibility(View.GONE);
                loadingView?.stop();
                loginBtn?.isEnabled = true;
                ToastUtil.shortShow(errorMsg.message)
            }

            override fun onPre(call: Call) {

            }

        })
    }

    /**
     * Runs when the server requires extra verification. Below 5 recorded failures the
     * AuthenticationDialog2 check is shown; from 5 on, only a toast appears and login stops. A
     * null response does nothing, and a request error still shows the dialog.
     */
    private fun getVerifyTimes() {
        SystemService.getInstance().getLoginErrorTimes(loginNameET?.text?.toString()?.trim(), object : ResultCallback<LoginVerifyTimeResp>() {
            override fun onSuccess(resp: LoginVerifyTimeResp?) {
                if (resp == null) {

                } else {
                    if (resp.failCount < 5){
                        showAuthenticationDialog()
                    }else{
                        ToastUtil.shortShow(getString(R.string.select_the_correct_image_error_tips2))
                    }
                }
            }

            override fun onError(errorMsg: ErrorMsg?) {
                ToastUtil.shortShow(errorMsg?.message)
                showAuthenticationDialog()
            }

            override fun onPre(call: Call?) {

            }
        })
    }

    /**
     * Asks the server, for the trimmed login name, whether extra verification is needed. The
     * spinner is hidden in every outcome, and doLogin shows it again. The reply has no fixed type,
     * so it is turned into JSON and any occurrence of true counts: a plain true goes to
     * getVerifyTimes, and false goes straight to doLogin.
     */
    private fun getVerifySwitch() {

        if (loadingView != null && !loadingView!!.isShown()) {
            loadingView!!.setVisibility(View.VISIBLE);
            loadingView!!.setColor(R.color.qmui_config_color_black);
            loadingView!!.setBackgroundColor(loadingView!!.getResources().getColor(R.color.qmui_s_transparent));
            loadingView!!.setActivated(true);
            loadingView!!.setSize(100);
            loadingView!!.start()
            loginBtn?.isEnabled = false

        }

        SystemService.getInstance().getLoginVerifySwitch(loginNameET?.text?.toString()?.trim(), object : ResultCallback<Any>() {
            override fun onSuccess(resp: Any?) {
                if (resp == null) {
                    loadingView?.setVisibility(View.GONE);
                    loadingView?.stop();
                    loginBtn?.isEnabled = true;

                } else {
                    loadingView?.setVisibility(View.GONE);
                    loadingView?.stop();
                    loginBtn?.isEnabled = true;
                    val check = JsonUtils.toJson(resp)
                    if (!TextUtils.isEmpty(check) && check.contains("true")) {//根据用户获取是否需要验证码登录
                        getVerifyTimes()
                    }else{
                        doLogin()
                    }
                }
            }

            override fun onError(errorMsg: ErrorMsg?) {
                ToastUtil.shortShow(errorMsg?.message)
                loadingView?.setVisibility(View.GONE);
                loadingView?.stop();
                loginBtn?.isEnabled = true;
            }

            override fun onPre(call: Call?) {

            }
        })
    }

    /**
     * Replaces any open privacy dialog with a new one holding the same agreement text. Confirming
     * ticks the box and clicks the login button, so the full testHttp path runs again rather than
     * a biometric login carrying on. showAllowingStateLoss lets it open even after state has been
     * saved.
     */
    private fun showPrivacyDialog() {
        if (mPrivacyDialog != null)
            mPrivacyDialog?.dismiss()
        mPrivacyDialog =
            PrivacyDialog.builder().setCancel(true).setContent(privacyBuilder).build()
        mPrivacyDialog?.setOnClickListener(object : PrivacyDialog.OnClickListener {
            override fun onConfirm() {
                cbAgreement?.isChecked = true
                loginBtn?.performClick()
            }
        })
        mPrivacyDialog?.showAllowingStateLoss(this.supportFragmentManager, null)
    }

    private var mPrivacyDialog: PrivacyDialog? = null

    /**
     * Session built from the login response in doLogin; checkFace reads its id for recognizeFace,
     * and getGuideInfo saves it.
     */
    var mLocalUser: LocalUserEntity? = null

    /**
     * Completes a login. It saves mLocalUser as JSON under local_user, which initData reads on the
     * next launch, registers it with UserUtils, sets up networking again and starts the SDKs, then
     * fetches the guide info. Success and failure both end in skip.
     */
    @SuppressLint("CheckResult")
    public fun getGuideInfo(userId: String?) {
        SharedPreferencesUtils.setParam("local_user", JsonUtils.toJson(mLocalUser))
        UserUtils.setLocalUser(mLocalUser)
        App.getInstance().initNetWork()
        SDKInitUtils.init()
        SystemService.getInstance().getGuideInfo(userId, object : ResultCallback<GuideInfoResp?>() {
            override fun onSuccess(resp: GuideInfoResp?) {
                // The guide is shown only when the response has images, its version equals the
                // running app's version name, and that version differs from
                // last_show_guide_version, which is then updated. Example: app and response both
                // at version V, stored value W; the guide shows and V is stored, so the next login
                // at V skips it.
                if (resp != null
                    && resp!!.imgPath != null
                    && resp!!.imgPath!!.size > 0
                   && AppInfoUtil.getVersionName(this@LoginActivity) == resp?.version
                    ) {
                    val local = SPConfigUtils.getParam("last_show_guide_version", "") as String
                    if (local != resp?.version) {
                        showGuide = true
                        guideInfoResp = resp
                        SPConfigUtils.setParam("last_show_guide_version", resp?.version)
                    }
                }
                skip()
            }

            override fun onError(errorMsg: ErrorMsg) {
                skip()
            }

            override fun onPre(call: Call) {

            }

        })
    }

    /**
     * Set by getGuideInfo when the guide should appear; skip passes it to GuideActivity as a
     * serializable extra.
     */
    var guideInfoResp: GuideInfoResp? = null
    var showGuide = false
    /**
     * Leaves the login screen. It opens GuideActivity with the guide data, or the main screen
     * through the router with isSimplePassword, hides the spinner if it is visible, saves
     * mLoginType and finishes.
     */
    private fun skip() {
        if (showGuide) {
            val intent = Intent(this, GuideActivity::class.java)
            val bundle = Bundle()
            bundle.putSerializable("guide", guideInfoResp)
            intent.putExtras(bundle)
            startActivity(intent)
        } else {
            RouterUtils.MainRouter.startMainActivity(isSimplePassword)
        }
        loadingView?.let {
            if(it.isShown){
                it.visibility = View.GONE
                it.stop()
            }
        }
        // Saved only after a successful login, so a failed attempt does not change the mode
        // restored on the next launch.
        SPUtil.getInstance(this).saveLoginType(mLoginType)
        finish()
    }

    /**
     * Builds a photo file name from the current user's id and the time in ms, for example id 42 at
     * 1000 gives 42_1000.jpg; a null user or id gives a name starting with null.
     */
    internal fun getVideoName(): String {
        return "${UserUtils.mlocalUser?.id}_${Date().time}.jpg"
    }

    /**
     * Uploads the captured image as a JPEG multipart part named file, with a form body holding the
     * device ids and the user id. Only a 0000 header with isCompare true counts as a match; it
     * continues to getGuideInfo and leaves the spinner for skip to stop. Any other result or an
     * error shows a toast and hides the spinner.
     */
    fun recognizeFace(imagePath: String, id: String?) {
        val file = File(imagePath)
        val fileBody = RequestBody.create(MediaType.parse("image/jpeg"), file)
        val builder = MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("file", file.name, fileBody);
        // Only one part was added, so parts[0] is the file part.
        val parts = builder.build().parts()

        val map: MutableMap<String, Any?> = HashMap<String, Any?>()
        map["deviceId"] = AppInfoUtil.getDeviceMd5Id();
        map["androidId"] = AppInfoUtil.getAndroidId();
        map["userId"] = id
        val formDataBody =
            RequestBody.create(MultipartBody.FORM, NetWorkHelper.getCommonMapString(map));

        RetrofitFactory.getInstence().API().faceRecognize(formDataBody, parts[0])
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<CheckFaceModel> {
                override fun onSubscribe(d: Disposable?) {

                }

                override fun onNext(data: CheckFaceModel?) {
                    if (data != null && data?.header != null) {
                        if ("0000" == data!!.header!!.code) {
                            if (data.body!!.isCompare) {
                                ToastUtil.shortShow(getString(R.string.face_recognition_sucess))
                                getGuideInfo(id)
                                return
                            } else {
                                ToastUtil.shortShow(getString(R.string.face_recognition_false))
                            }
                        } else {
                            ToastUtil.shortShow(data!!?.header!!.msg)
                        }
                        loadingView?.setVisibility(View.GONE);
                        loadingView?.stop();
                        return
                    }
                    loadingView?.setVisibility(View.GONE);
                    loadingView?.stop();
                }

                override fun onError(e: Throwable?) {
                    loadingView?.setVisibility(View.GONE);
                    loadingView?.stop();
                    ToastUtil.shortShow(getString(R.string.face_recognition_false) + " " + e)
                }

                override fun onComplete() {

                }
            })

    }

    /**
     * Opens a new AuthenticationDialog2, closing any earlier one, with the trimmed login name and
     * whether storage is granted; that flag is left out while mRxPermissions is still null. A
     * successful result calls doLogin, and a failure leaves the form as it is. Nothing is shown
     * once the fragment manager is destroyed.
     */
    private fun showAuthenticationDialog() {
        if (authenticationDialog!=null)
            authenticationDialog?.dismiss()
        authenticationDialog = AuthenticationDialog2()
        val bundle = Bundle()
        bundle.putString("loginName",loginNameET?.getText()?.toString()?.trim())
        if (mRxPermissions!=null){
            bundle.putBoolean("hasStorageGranted",mRxPermissions!!.isGranted("android.permission.WRITE_EXTERNAL_STORAGE"))
        }
        authenticationDialog?.setArguments(bundle)
        authenticationDialog?.setOnAuthenticationListener(object : AuthenticationDialog2.OnAuthenticationListener {
            override fun result(success: Boolean) {
                if (success) {
                    doLogin()
                }
            }
        })
        if (!supportFragmentManager.isDestroyed) {
            authenticationDialog?.show(supportFragmentManager, "")
        }
    }
    /**
     * Layout that ButterKnife.bind in onCreate binds the annotated fields against.
     */
    override fun getContentViewResId(): Int {
        return R.layout.activity_login
    }




    /**
     * Counts quick logo taps. The array shifts left by one and the newest uptime goes at the end,
     * so mHits[0] is the tap from COUNTS-1 taps earlier. If it lies within DURATION of now, COUNTS
     * taps happened inside that window: taps at 100, 300, 500, 700 and 900 ms give 100 >= 900 -
     * 1000, so the config screen opens and the window is reset to zeros. The test uses the
     * companion constants.
     */
    private fun continuousClick(count: Int, time: Long) {
        //每次点击时，数组向前移动一位
        System.arraycopy(mHits, 1, mHits, 0, mHits.size - 1)
        //为数组最后一位赋值
        mHits[mHits.size - 1] = SystemClock.uptimeMillis()
        if (mHits[0] >= SystemClock.uptimeMillis() - DURATION) {
            mHits = LongArray(COUNTS);//重新初始化数组
            startActivity(Intent(this@LoginActivity, CustomConfigActivity::class.java))
        }

    }

    /*****************语言设置*****************/

    fun settingLanguage() {
        // Single-choice dialog with auto, Chinese and English at indices 0 to 2, matching the
        // saved index passed to setCheckedIndex. Each choice applies its locale, saves its index
        // and records whether LanguageUtils reports a change; only a change restarts the screen.
        var restart = false
        val items = arrayOf(resources.getString(R.string.language_auto), resources.getString(R.string.language_cn), resources.getString(R.string.language_en))
        val builder = QMUIDialog.CheckableDialogBuilder(this)
        builder.addItems(items) { dialog, which ->
            when (which) {
                0 -> {
                    ToastUtil.shortShow(items[0])
                    val isLanguageChanged = LanguageUtils.setAuto()
                    SPUtil.getInstance(this@LoginActivity).saveLanguage(0)
                    restart = isLanguageChanged
                }
                1 -> {
                    ToastUtil.shortShow(items[1])
                    val isLanguageChanged = LanguageUtils.setChinese()

                    SPUtil.getInstance(this@LoginActivity).saveLanguage(1)
                    restart = isLanguageChanged
                }
                2 -> {
                    ToastUtil.shortShow(items[2])
                    val isLanguageChanged = LanguageUtils.setEnglish()

                    SPUtil.getInstance(this@LoginActivity).saveLanguage(2)
                    restart = isLanguageChanged
                }

            }
            selectLanguageChange(restart)
            dialog.dismiss()
        }
                .setCheckedIndex(SPUtil.getInstance(this@LoginActivity).selectLanguage)
                .addAction(resources.getString(R.string.cancel)) { dialog, index -> dialog.dismiss() }
                .create(R.style.MyDialogStyle).show()
    }


    /**
     * Restarts LoginActivity in a new task and clears the current one, so every screen is rebuilt
     * with the new locale; with no change it does nothing.
     */
    private fun selectLanguageChange(restart: Boolean) {
        if (restart) {
            val intent = Intent(this@LoginActivity, LoginActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(intent)
            return
        }
    }

    // Post-login prefetches named by this screen only: no endpoint is known and nothing reads a result;
    // MainActivity loads the menus (requestNavigationList) and icon packs (checkIconVersion) itself.
    private fun loadAllUrl() {}
    private fun loadMenuInfo() {}
    private fun loadDrawableList() {}
    private object LocationConfigUtils { fun loadLocateConfig() {} }

    /**
     * Dismisses the verification dialog, ignoring any exception thrown while dismissing during
     * teardown, and cancels the resend countdown so that its callbacks stop touching views after
     * destroy.
     */
    override fun onDestroy() {
        try {
            if(authenticationDialog!=null){
                authenticationDialog?.dismiss()
            }
        } catch (e: Exception) {
        }
        super.onDestroy()
        if (mCountDownTimerHelper != null)
            mCountDownTimerHelper?.cancel()
    }
}
