/*
 * Decides at launch whether a saved user can be signed in silently, then routes to the login
 * screen, a one-time guide screen or the main screen. init prepares the views, and doLogin reads
 * the saved user JSON and either goes to login or posts a login request. A successful login saves
 * the refreshed user and fetches guide info, and both guide outcomes end in skip2. The error and
 * missing-credential branches end in toLoginActivity. Each route finishes the activity with a fade
 * transition, and fields carry state from the network callbacks to the final navigation.
 */
package com.telmero.mcop.activity.welcome

import com.alibaba.android.arouter.facade.annotation.Route
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.constraintlayout.widget.Group
import com.airbnb.lottie.LottieComposition
import com.telmero.libcommon.model.LocalUserEntity
import com.telmero.libcommon.utils.SPUtil
import com.telmero.libcommon.utils.UrlUtils
import com.telmero.libcommon.utils.UserUtils
import com.telmero.libfinger.FingerUtils
import com.telmero.librouter.RouterUtils
import com.telmero.libutils.AppInfoUtil
import com.telmero.libutils.IpUtils
import com.telmero.libutils.JsonUtils
import com.telmero.libutils.SharedPreferencesUtils
import com.telmero.libutils.StatusBarUtils
import com.telmero.libutils.ThreadUtil
import com.telmero.mcop.R
import com.telmero.mcop.activity.BaseActivity
import com.telmero.mcop.activity.guide.GuideActivity
import com.telmero.mcop.network.core.SystemService
import com.telmero.mcop.network.core.callback.ResultCallback
import com.telmero.mcop.network.web.entity.ErrorMsg
import com.telmero.mcop.network.web.request.LoginReq
import com.telmero.mcop.network.web.response.GuideInfoResp
import com.telmero.mcop.network.web.response.LoginResp
import com.telmero.mcop.utils.App
import com.telmero.mcop.utils.DataCleanManager
import com.telmero.mcop.utils.SDKInitUtils
import com.telmero.mcop.utils.SPConfigUtils
import com.telmero.mcop.utils.StringUtil
import com.telmero.mcop.utils.ToastUtil
import com.telmero.mcop.utils.rsa.RSAUtil
import com.qmuiteam.qmui.widget.QMUILoadingView
import okhttp3.Call

/**
 * Registered under a router path, so it can be opened by that path as well as by class.
 */
@Route(path = "/login/splashactivity")
class SplashActivity : BaseActivity() {
    /**
     * Started in doLogin while the login request runs and stopped in skip2; the group it sits in
     * is hidden there too.
     */
    private var mLoadingView: QMUILoadingView? = null
    private var mLoadingGround: Group? = null
    /**
     * Starts as the user parsed from preferences and is replaced by an entity built from the login
     * response; getGuideInfo and toLoginActivity both write it back to "local_user".
     */
    private var mLocalUser: LocalUserEntity? = null

    /**
     * Copied from the login response and passed to the main screen in skip2.
     */
    private var isSimplePassword: Boolean = false
    private var showGuide: Boolean = false
    /**
     * Read once when the activity object is built; a "psw" login type means auto login needs a
     * stored password.
     */
    private val isPassWordLogin = SPUtil.getInstance(this).loginType == "psw"

    private var guideInfoResp: GuideInfoResp? = null

    /**
     * Stays 0 unless skip2 runs, and is read only by onDestroy.
     */
    private var createTime: Long = 0

    override fun getContentViewResId(): Int {
        return R.layout.activity_splash
    }


    /**
     * initView must run before skip, because doLogin reads mLoadingView to decide whether to show
     * the spinner.
     */
    override fun init(savedInstanceState: Bundle?) {
        initData()
        initView()
        // The animation asset is parsed on a worker thread, and the empty listener ignores the
        // parsed result.
        ThreadUtil.excute {
            LottieComposition.Factory.fromAssetFileName(this, "home_ai.json") {
            }
        }
        skip()
        // Runs after skip has started navigation; a stored token marks the protocol as accepted
        // and clears the webMix flag.
        if (!TextUtils.isEmpty(UserUtils.getToken())) {
            SharedPreferencesUtils.setParam("has_permit_secrete_protocol", true)
            SharedPreferencesUtils.setParam("webMix", false)
        }
    }

    private fun initData() {
        // Takes the URI from the intent data or else the "fileUri" extra; both values are only
        // logged.
        val uri = intent.data ?: intent.getParcelableExtra<Uri>("fileUri")
        val mimeType = intent.getStringExtra("mimeType")
        Log.d("mytag", "mimetype:${mimeType} fileUri:${uri}")

    }

    private fun initView() {
        StatusBarUtils.setFullScreen(this, true)
        mLoadingGround = findViewById(R.id.group_loading)
        mLoadingView = findViewById(R.id.loadView)
    }

    private fun skip() {
        doLogin()
    }

    private fun doLogin() {
        val cinfoString =
                SharedPreferencesUtils.getParam(App.getInstance(), "local_user", "")
                        .toString()
        var loginName: String? = null
        var password: String? = null
        var phoneNumber: String? = null
        // With no saved user at all, the else branch goes straight to login.
        if (!StringUtil.isEmpty(cinfoString)) {
            mLocalUser = JsonUtils.fromJson(cinfoString, LocalUserEntity::class.java)
            if (mLocalUser != null) {
                loginName = mLocalUser!!.loginName
                phoneNumber = mLocalUser!!.mobilePhone
                // A password-type login with no stored password cannot sign in silently, so the
                // user must log in by hand.
                if (TextUtils.isEmpty(mLocalUser!!.pwd) && isPassWordLogin) {
                    toLoginActivity()
                    return
                }
                // With fingerprint login enabled and biometrics supported, the login screen opens
                // with needPassWord true, so the stored password is kept for that check.
                val fingerVerify2 = SharedPreferencesUtils.getParam("fingerVerify2", false) as Boolean
                if (fingerVerify2) {
                    if (FingerUtils.checkBiometricSupport(this)) {
                        toLoginActivity(true)
                        return
                    }
                }
                if (!StringUtil.isEmpty(loginName)) {
                    val willCheckPwdLogin = isPassWordLogin
                    password = mLocalUser!!.pwd
                    // Because of the earlier check, a password-type login reaching here always has
                    // a password; other login types go ahead even with an empty one.
                    if (!StringUtil.isEmpty(password) || !willCheckPwdLogin) {
                        // Shows the spinner only if it is not already showing.
                        if (mLoadingView != null && !mLoadingView!!.isShown) {
                            mLoadingView?.apply {
                                visibility = View.VISIBLE
                                setColor(R.color.qmui_config_color_black)
                                setBackgroundColor(resources.getColor(R.color.qmui_s_transparent))
                                isActivated = true
                                setSize(100)
                                start()
                            }
                            mLoadingView?.visibility = View.VISIBLE
                        }
                        val deviceMd5Id = AppInfoUtil.getDeviceMd5Id()
                        val androidId = AppInfoUtil.getAndroidId()
                        val req = LoginReq().apply {
                            this.loginName = loginName
                            // The password is encrypted with the embedded public key before it
                            // goes into the request.
                            this.password = RSAUtil.encryptByPublic(
                                    password, "MIIBIjANBgkqhkiG9w0FCRKHFIVIPU0RGTGAUqAPNKRTqXePIjR2llwD+6ucf5lB1WqFuh8iammCWf0SGuSc+Xd/S7A76diwwihJsC9KEvB94IPim1aRZOJsO+N5h7Uo6gUU8FGeBh6pJ+FFiLRNeJIBc5/ZtbfCwnfWxS0re30TPyKQKeiom/K0bjd+GSQxi6vKbALAW8u9BEWO3/4bQYUVckzpNkRraX6IOkgggLlxuvg/+u4p9RYliW1DQAxePLQZF5FxtABPSdS5hXl/bfIVjJ8vIvtrVxOQcj+qZLBZe0Yo9DEbaebt0NvjmYyW0mA1JFAZ3vXmLID4i0ajbuPp1cKbl+9NkFs9o/OqnD7vp5gkPm7kBfovZhTy8pRRYaJWQIBN"
                            )
                            appVersion = AppInfoUtil.getVersionName(this@SplashActivity)
                            manufacturers = AppInfoUtil.getManufacturers()
                            phoneModel = AppInfoUtil.getPhoneModel()
                            sysVersion = AppInfoUtil.getSysVersion()
                            deviceId = deviceMd5Id
                            this.androidId = androidId
                            type = SPUtil.getInstance(this@SplashActivity).loginType
                            mobilePhone = phoneNumber
                            val phoneIPAddress = IpUtils.getPhoneIPAddress()
                            // The ip field is left unset when no phone IP address is found.
                            if (!TextUtils.isEmpty(phoneIPAddress)) {
                                ip = phoneIPAddress
                            }
                        }
                        SystemService.getInstance().login(
                                req, object : ResultCallback<LoginResp>() {
                            override fun onSuccess(resp: LoginResp?) {
                                if (resp != null) {
                                    // A response without a token counts as expired: a toast is
                                    // shown and the user goes to the login screen.
                                    if (StringUtil.isEmpty(resp.token)) {
                                        ToastUtil.shortShow(
                                                getString(R.string.error_token_expired)
                                        )
                                        toLoginActivity()
                                        return
                                    }
                                    // Combines the response fields with the password and phone
                                    // number held locally, so the next launch can sign in again.
                                    mLocalUser = LocalUserEntity()
                                    mLocalUser?.apply {
                                        token = resp.token
                                        id = resp.id
                                        this.loginName = resp.loginName
                                        userName = resp.userName
                                        userCode = resp.userCode
                                        avatar = resp.avatar
                                        position = resp.position
                                        orgName = resp.orgName
                                        pwd = password
                                        mobilePhone = phoneNumber
                                        email = resp.email
                                    }
                                    isSimplePassword = resp.isSimplePassword
                                    // The URL replacement list is cleared before the network layer
                                    // is re-initialised with the new user.
                                    UrlUtils.mReplaceParamList = null
                                    App.getInstance().initNetWork()
                                    // Cache clearing runs on a worker thread and is not waited
                                    // for.
                                    ThreadUtil.excute {
                                        DataCleanManager.clearAllCache(App.getInstance())
                                    }
                                    // When face verification is needed, the login screen opens;
                                    // toLoginActivity then blanks and saves the password of this
                                    // new entity.
                                    if (resp.isNeedFace) {
                                        toLoginActivity()
                                        return
                                    }
                                    getGuideInfo(resp.id)
                                }
                            }

                            override fun onError(errorMsg: ErrorMsg) {
                                ToastUtil.shortShow(errorMsg.message)
                                toLoginActivity()
                            }

                            override fun onPre(call: Call) {

                            }
                        })
                        // Returning here keeps the fall-through toLoginActivity below from running
                        // while the request is pending.
                        return
                    }
                }
            }
            // Reached when the JSON parses to null or the login name is empty.
            toLoginActivity()
        } else {
            toLoginActivity()
        }
    }

    /**
     * Persists the user and sets up the network and SDKs before fetching guide info, so the next
     * screen finds a signed-in state.
     */
    private fun getGuideInfo(userId: String) {
        SharedPreferencesUtils.setParam(
                "local_user", JsonUtils.toJson(mLocalUser)
        )
        UserUtils.setLocalUser(mLocalUser)

        App.getInstance().initNetWork()

        SDKInitUtils.init()

        SystemService.getInstance().getGuideInfo(userId, object : ResultCallback<GuideInfoResp>() {
            override fun onSuccess(resp: GuideInfoResp?) {
                // The guide is shown once per version. Example: app version 3.2.0, resp.version
                // 3.2.0, stored "" gives showGuide true and stores 3.2.0. On the next launch the
                // stored value matches, so the guide is skipped.
                if (resp != null && resp.imgPath != null && resp.imgPath.size > 0) {
                    val versionName = AppInfoUtil.getVersionName(this@SplashActivity)
                    if (versionName == resp.version) {
                        val shownVersion = SPConfigUtils.getParam("last_show_guide_version", "") as String
                        if (shownVersion != resp.version) {
                            showGuide = true
                            guideInfoResp = resp
                            SPConfigUtils.setParam("last_show_guide_version", resp.version)
                        }
                    }
                }
                skip2()
            }

            // A failed guide request never blocks startup; it goes straight to the main route.
            override fun onError(errorMsg: ErrorMsg) = skip2()

            override fun onPre(call: Call) {}
        })
    }

    /**
     * The final step of a successful login: stops the loading UI, then opens the guide or the main
     * screen.
     */
    private fun skip2() {
        if (mLoadingView != null && mLoadingView!!.isShown) {
            mLoadingView!!.stop()
            mLoadingGround?.visibility = View.GONE
        }
        createTime = System.currentTimeMillis()
        if (showGuide) {
            val intent = Intent(this@SplashActivity, GuideActivity::class.java)
            val bundle = Bundle().also {
                it.putSerializable("guide", guideInfoResp)
            }
            intent.putExtras(bundle)
            startActivity(intent)
        } else {
            RouterUtils.MainRouter.startMainActivity(isSimplePassword)
        }
        // Either way the splash closes, so back navigation does not return to it.
        finish()
    }

    /**
     * needPassWord is true only on the fingerprint route; every other call blanks the stored
     * password and saves the user, so the next launch cannot auto login by password.
     */
    private fun toLoginActivity(needPassWord: Boolean = false) {
        RouterUtils.LoginRouter.startLoginActivity2()
        if (!needPassWord && mLocalUser != null) {
            mLocalUser!!.pwd = ""
            SharedPreferencesUtils.setParam(
                    "local_user", JsonUtils.toJson(mLocalUser)
            )
        }
        finish()
    }

    /**
     * Every exit path goes through here, so each one gets the splash fade animation.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
    }

    override fun onDestroy() {
        // Logs seconds since skip2 ran, for example 1500 ms logs 1.5.
        Log.d("mytag", "启动时间：${(System.currentTimeMillis() - createTime) / 1000.0}秒")
        super.onDestroy()
    }

}
