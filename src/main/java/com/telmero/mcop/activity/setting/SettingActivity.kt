/*
 * Settings screen for the signed-in user, covering web view mixing, fingerprint verification,
 * cache clearing, logout, privacy policy and account pages. `init` reads the stored user and
 * launch extras first, then `initView` applies stored switch states and attaches listeners. Both
 * switches persist their state in shared preferences under "webMix" and "fingerVerify2", which
 * other screens can read. The fingerprint switch changes only after a successful biometric prompt,
 * not on a plain tap. Five quick taps on the title bar reveal a hidden web-check row.
 */
package com.telmero.mcop.activity.setting

import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import butterknife.BindView
import com.alibaba.android.arouter.facade.annotation.Route
import butterknife.ButterKnife
import butterknife.OnClick
import com.google.android.material.switchmaterial.SwitchMaterial
import com.telmero.libcommon.model.LocalUserEntity
import com.telmero.libcommon.utils.SpanUtils
import com.telmero.libfinger.FingerUtils
import com.telmero.librouter.RouterUtils
import com.telmero.libutils.JsonUtils
import com.telmero.mcop.utils.PixUtils
import com.telmero.libutils.SharedPreferencesUtils
import com.telmero.libutils.StatusBarUtils
import com.telmero.libwidget.guide2.GuideView
import com.telmero.mcop.R
import com.telmero.mcop.activity.BaseActivity
import com.telmero.mcop.activity.login.LoginActivity
import com.telmero.mcop.activity.webview.WebViewSimpleActivity
import com.telmero.mcop.constant.WebViewUrlConst
import com.telmero.mcop.utils.ActivityIntentUtils
import com.telmero.mcop.utils.App
import com.telmero.mcop.utils.ClearCacheUtil
import com.telmero.mcop.utils.DataCleanManager
import com.telmero.mcop.utils.LogUtil
import com.telmero.mcop.utils.ToastUtil
import com.telmero.mcop.utils.WebUtils
import com.telmero.mcop.view.dialog.CommonTipsDialog
import io.rong.imkit.RongIM

@Route(path = "/mine/settingactivity")
class SettingActivity : BaseActivity() {
    /**
     * Raw JSON string of the stored user, kept so `localUser` can be parsed from it in `initData`.
     */
    var localUserStr: String? = null
    /**
     * Parsed stored user, passed to `ClearCacheUtil` on logout and cache clearing, and used to
     * build the password-change query.
     */
    var localUser: LocalUserEntity? = null
    var mCommonDialog: CommonTipsDialog? = null

    @JvmField
    @BindView(R.id.ll_check_web)
    var llCheckWeb: LinearLayout? = null

    @JvmField
    @BindView(R.id.sw_mix)
    var swMix: SwitchMaterial? = null

    @JvmField
    @BindView(R.id.sw_finger)
    var swFinger: SwitchMaterial? = null

    @JvmField
    @BindView(R.id.v_line)
    var vLine: View? = null

    @JvmField
    @BindView(R.id.cache_size)
    var cacheSize: TextView? = null

    @JvmField
    @BindView(R.id.ll_check_finger)
    var llCheckFinger: LinearLayout? = null

    @JvmField
    @BindView(R.id.ll_bind_phone)
    var llBindPhone: LinearLayout? = null

    @JvmField
    @BindView(R.id.ll_edit_password)
    var llEditPassword: LinearLayout? = null
    /**
     * Taken from the launch intent in `initData`; when true, `showFingerGuide` highlights the
     * fingerprint switch once the view is set up.
     */
    var needShowFingerGuide = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtils.setFullScreen(this, false)
        ButterKnife.bind(this)
    }

    override fun getContentViewResId(): Int {
        return R.layout.activity_setting
    }

    /**
     * Data comes before views because `initView` ends in `showFingerGuide`, which reads
     * `needShowFingerGuide` set by `initData`.
     */
    override fun init(savedInstanceState: Bundle?) {
        initData()
        initView()
    }

    fun initView() {
        if (swMix != null) {
            // The stored flag is inverted against the switch: true means use the system web view,
            // so the switch shows checked (mixing on) when the stored value is false.
            val useSystemWebView = (SharedPreferencesUtils.getParam("webMix", false) as Boolean)
            swMix!!.isChecked = !useSystemWebView
        }

        if (swMix != null) {
            // Turning the switch on stores false; turning it off stores true and shows a tip
            // dialog explaining the change.
            swMix!!.setOnCheckedChangeListener { buttonView: CompoundButton?, isChecked: Boolean ->
                SharedPreferencesUtils.setParam(
                    "webMix",
                    !isChecked
                )
                if (!isChecked) {
                    showWebMixTipDialog()
                }
            }
        }
        //支持指纹
        if (FingerUtils.checkBiometricSupport(this)) {
            if (swFinger != null) {
                // Shown only on devices that pass the biometric check; otherwise the whole row is
                // hidden below.
                val flag = SharedPreferencesUtils.getParam("fingerVerify2", false) as Boolean
                swFinger!!.isChecked = flag
            }
            if (swFinger != null) {
                // Keeps the preference in step whenever the checked state changes, including the
                // change made in `onSuccess` below.
                swFinger!!.setOnCheckedChangeListener { buttonView: CompoundButton?, isChecked: Boolean -> SharedPreferencesUtils.setParam("fingerVerify2", isChecked) }
            }

            //当按钮被点击的时候触发的操作
            if (swFinger != null) {
                // Consumes every touch so the switch never flips on its own; on finger lift it
                // opens the biometric prompt, and only a successful check toggles it.
                swFinger!!.setOnTouchListener(object : View.OnTouchListener {
                    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                        if (event != null && event.action == MotionEvent.ACTION_UP) {
                            FingerUtils.showBiometricPrompt(this@SettingActivity,
                                object : FingerUtils.OnVerifyListener {
                                    // Flips the switch on the UI thread, shows an enabled or
                                    // disabled toast based on the new state, then stores that
                                    // state.
                                    override fun onSuccess() {
                                        if (swFinger != null) {
                                            runOnUiThread {
                                                swFinger!!.isChecked = !swFinger!!
                                                    .isChecked
                                                ToastUtil.shortShow(
                                                    getString(
                                                        if (swFinger!!.isChecked)
                                                            R.string.open_verify_tips
                                                        else
                                                            R.string.close_verify_tips
                                                    )
                                                )
                                            }
                                            SharedPreferencesUtils.setParam("fingerVerify2", swFinger!!.isChecked)
                                        }
                                    }

                                    override fun onNotSupport() {}
                                    // Empty error text is ignored; otherwise it is logged and
                                    // shown as a long toast on the UI thread.
                                    override fun onFailure(errorInfo: String?) {
                                        if (!TextUtils.isEmpty(errorInfo)) {
                                            runOnUiThread {
                                                LogUtil.d("FingerUtils", errorInfo)
                                                ToastUtil.longShow(errorInfo)
                                            }
                                        }
                                    }
                                })
                        }
                        // Returning true for all events, including ACTION_DOWN, keeps the switch
                        // from handling the tap itself.
                        return true
                    }
                })
            }
            if (llCheckFinger != null) {
                llCheckFinger!!.setVisibility(View.VISIBLE)
            }
            // Returns at once unless the launch intent requested the guide.
            showFingerGuide()
        } else {
            if (llCheckFinger != null) {
                llCheckFinger!!.setVisibility(View.GONE)
            }
        }
        // Reading the `cache` property fills the cache size label; the getter is used for this
        // side effect.
        cache
    }

    /**
     * Any existing logout dialog is dismissed before a new one is built, so at most one is tracked
     * in `mLogoutDialog`.
     */
    fun showLogoutDialog() {
        if (mLogoutDialog != null) {
            mLogoutDialog!!.dismiss()
        }
        mLogoutDialog = CommonTipsDialog.builder()
            .setContent(resources.getString(R.string.confirm_to_login_out))
            .setCancel(true)
            .build()
        if (mLogoutDialog != null) {
            val dialog = mLogoutDialog
            dialog!!.setOnCommonClickListener(object : CommonTipsDialog.OnCommonClickListener {
                override fun onClick(view: View?) {
                    doLoginOut()
                }
            })
            mLogoutDialog!!.show(
                supportFragmentManager,
                ""
            )
        }
    }

    var mLogoutDialog: CommonTipsDialog? = null
    /**
     * Home closes the screen; the call still goes to super, whose result is returned.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    fun initData() {
        // If nothing is stored, the default is the string form of a new empty `LocalUserEntity`,
        // which is then parsed like stored data.
        localUserStr =
            SharedPreferencesUtils.getParam(App.getInstance(), "local_user", LocalUserEntity().toString())
                .toString()
        localUser = JsonUtils.fromJson(localUserStr, LocalUserEntity::class.java)
        // Defaults to false, so the guide shows only when a caller sets the extra.
        needShowFingerGuide =
            intent.getBooleanExtra(RouterUtils.MineRouter.NEED_SHOW_FINGER_GUIDE, false)
    }

    @OnClick(R.id.logout_bnt)
    fun logout(view: View?) {
        showLogoutDialog()
    }

    /**
     * Signs out of the IM service, clears stored user data with the true flag, then opens login in
     * a cleared task. CLEAR_TASK with NEW_TASK removes this screen and the rest of the back stack.
     */
    private fun doLoginOut() {
        RongIM.getInstance().logout()
        ClearCacheUtil.clearUserInfo(this, true, localUser)
        val intent = Intent(this, LoginActivity::class.java).setFlags(
            Intent.FLAG_ACTIVITY_CLEAR_TASK or
                    Intent.FLAG_ACTIVITY_NEW_TASK
        )
        startActivity(intent)
    }

    @OnClick(R.id.clear_cache)
    fun clearCache(view: View?) {
        // Steps run in order inside one try: if any step throws, the later steps and the success
        // toast are skipped and only a log entry is written.
        try {
            DataCleanManager.clearAllCache(App.getInstance())
            // Refreshes the size label after clearing, before cookies and user info are removed.
            cache
            WebUtils.clearCookies(this)
            // Passes false where logout passes true, so the user info is cleared in the non-logout
            // mode.
            ClearCacheUtil.clearUserInfo(this, false, localUser)
            ToastUtil.shortShow(resources.getString(R.string.clear_cache_success))
        } catch (e: Exception) {
            LogUtil.e("ExampleCo", resources.getString(R.string.clear_cache_failed))
            e.printStackTrace()
        }
    }

    @OnClick(R.id.ll_privacy_policy)
    fun gotoPrivacyPolicy(view: View?) {
        ActivityIntentUtils.toWebViewSimpleActivity(this, "https://app.example/privacy.html", "", WebViewSimpleActivity.TYPE_TITLE_BAR_BACK)
    }

    /**
     * A Unit property whose getter only writes the current cache size into `cacheSize`; a failure
     * to read the size is logged and the label is left unchanged.
     */
    val cache: Unit
        get() {
            try {
                val cache = DataCleanManager.getTotalCacheSize(App.getInstance())
                if (cacheSize != null) {
                    cacheSize!!.setText(cache)
                }
            } catch (e: Exception) {
                LogUtil.e("ExampleCo", resources.getString(R.string.get_cache_size_failed))
                e.printStackTrace()
            }
        }

    @OnClick(R.id.ll_title_bar, R.id.ll_unsubscribe_user, R.id.ll_bind_phone, R.id.ll_edit_password, R.id.ll_check_net, R.id.ll_check_web)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.ll_title_bar -> {
                // The tap history is created on the first title-bar tap and reset after each
                // successful reveal.
                if (mHits == null) {
                    mHits = LongArray(COUNTS)
                }
                //每隔1000毫秒5次点击后显示审查元素
                continuousClick(
                    COUNTS,
                    DURATION
                )
            }
            R.id.ll_unsubscribe_user -> ToastUtil.shortShow(getString(R.string.unsubscribe_user_tips))
            R.id.ll_bind_phone -> ActivityIntentUtils.toWebViewActivity(
                this,
                WebViewUrlConst.getWebUrl("/my/bindingPhone"), "", WebViewSimpleActivity.TYPE_NO_TITLE_BAR
            )

            R.id.ll_check_net -> startActivity(Intent(this, CheckNetActivity::class.java))
            // The page URL carries the stored phone and email as query parameters.
            R.id.ll_edit_password -> ActivityIntentUtils.toWebViewActivity(
                this,
                WebViewUrlConst.getWebUrl(
                    "/my/updatePassword",
                    "&mobilePhone=" + localUser?.mobilePhone + "&email=" + localUser?.email
                ), "", WebViewSimpleActivity.TYPE_NO_TITLE_BAR
            )

            // Opens the web check page through the router with a title bar type that adds check
            // tips; the row is visible only after the hidden tap gesture.
            R.id.ll_check_web -> RouterUtils.WebRouter.startWebActivity(
                "https://debugtbs.qq.com",
                getString(R.string.net_check_web),
                RouterUtils.WebRouter.TYPE_TITLE_BAR_BACK_WITH_CHECK_WEB_TIPS
            )

            else -> {}
        }
    }

    /**
     * Sliding window of the last `COUNTS` tap times, oldest first.
     */
    var mHits: LongArray? = null
    private fun continuousClick(count: Int, time: Long) {
        // Shifts every timestamp one slot toward index 0, dropping the oldest, then stores the
        // current uptime in the last slot.
        System.arraycopy(mHits!!, 1, mHits, 0, mHits!!.size - 1)
        mHits!![mHits!!.size - 1] = SystemClock.uptimeMillis()
        // The oldest of five taps within `DURATION` of now means five taps in one second. For taps
        // at 0, 200, 400, 600 and 800 ms, `mHits[0]` is 0 and 0 >= 800 - 1000, so the row appears.
        if (mHits!![0] >= SystemClock.uptimeMillis() - DURATION) {
            // A fresh zeroed array makes the next reveal need another five quick taps.
            mHits = LongArray(COUNTS)
            if (llCheckWeb != null) {
                llCheckWeb!!.visibility = View.VISIBLE
            }
            if (vLine != null) {
                vLine!!.visibility = View.VISIBLE
            }
        }
    }

    /**
     * 网页混合开关关闭时的提示弹窗
     * */
    private fun showWebMixTipDialog() {
        if (mCommonDialog != null) {
            mCommonDialog!!.dismiss()
        }
        // Built without cancel, so the dialog closes only through its click listener below.
        mCommonDialog = CommonTipsDialog.builder()
            .setContent(getString(R.string.net_mix_dialog_tips))
            .setCancel(false)
            .build()
        if (mCommonDialog != null) {
            val dialog = mCommonDialog
            dialog!!.setOnCommonClickListener(object : CommonTipsDialog.OnCommonClickListener {
                override fun onClick(view: View?) {
                    if (mCommonDialog != null) {
                        mCommonDialog!!.dismiss()
                    }
                }
            })
            mCommonDialog!!.show(
                supportFragmentManager,
                ""
            )
        }
    }

    /**
     * Builds a custom guide view with a styled title and a next label, then points it at the
     * fingerprint switch with a circular highlight above it.
     */
    private fun showFingerGuide() {
        if (!needShowFingerGuide) return
        val layoutParams = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        val lp = ViewGroup.MarginLayoutParams(100, 100)
        lp.setMargins(0, 0, 25, 0)
        layoutParams.setMargins(PixUtils.dp2px(15f), 0, PixUtils.dp2px(15f), 0)
        // Inflated without a parent; the layout params set above carry the 15 dp side margins.
        val vGuide = LayoutInflater.from(this).inflate(R.layout.view_guide, null, false)
        val nextTextView = vGuide.findViewById<TextView>(R.id.tv_title)
        val nextTextView2 = vGuide.findViewById<TextView>(R.id.tv_next)
        nextTextView.paint.setFakeBoldText(true)
        // The title joins three strings with spaces; the middle one is passed separately so the
        // span helper can style it apart.
        nextTextView.text = SpanUtils.makeGuideSpan2(
            this, getString(R.string.biometrics_tips1) + " ", getString(R.string.biometrics_tips2), " " + getString(
                R.string.biometrics_tips3
            )
        )
        nextTextView2.text = getString(R.string.biometrics_tips4)
        vGuide.layoutParams = layoutParams
        // Declared before the builder runs so the click callback can hide the guide it belongs to.
        var guideView: GuideView? = null
        guideView = GuideView.Builder.newInstance(this)
            .setTargetView(swFinger)
            .setCustomGuideView(vGuide)
            .setDirction(GuideView.Direction.TOP)
            .setShape(GuideView.MyShape.CIRCULAR)
            .setOffset(0, PixUtils.dp2px(0f))
            .setBgColor(resources.getColor(R.color.shadow))
            .setOnclickListener(object : GuideView.OnClickCallback {
                override fun onClickedGuideView() {
                    guideView?.hide()
                }
            })
            .build()
        guideView?.show()
    }

    @OnClick(R.id.iv_back)
    fun onViewClicked() {
        onBackPressed()
    }

    /**
     * Five taps within 1000 ms on the title bar reveal the web-check row.
     */
    companion object {
        const val COUNTS = 5
        const val DURATION = 1000L
    }
}
