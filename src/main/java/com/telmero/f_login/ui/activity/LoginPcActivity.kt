/*
 * Confirms or cancels a PC login started from a QR code, using the uuid and isScan flag read from
 * the launching intent. Each action sends a numeric state with that uuid through
 * LoginPcViewModel.loginPcWithState. Replies come back through the view model's LiveData, and
 * subscribeUi decides whether to toast and close.
 */
package com.telmero.f_login.ui.activity

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.telmero.f_login.R
import com.telmero.f_login.databinding.ActivityLoginPcBinding
import com.telmero.f_login.viewmodel.LoginPcViewModel
import com.telmero.libbase.base.BaseActivity
import com.telmero.libutils.StatusBarUtils
import com.telmero.mcop.utils.ToastUtil

/**
 * 确认登录PC
 */
class LoginPcActivity : BaseActivity<ActivityLoginPcBinding, LoginPcViewModel>() {

    /**
     * These are the state codes sent as the request's state value. Scan is sent automatically,
     * while confirm and cancel come from the buttons.
     */
    private val LOGIN_SCAN = 1 //扫码
    private val LOGIN_CONFIRM = 2 //登录
    private val LOGIN_CANCEL = 3 //取消
    private var uuid: String? = null //uuid
    private var isScan: Boolean = false //是否是扫码

    override fun onCreateViewBinding(): ActivityLoginPcBinding {
        return ActivityLoginPcBinding.inflate(layoutInflater)
    }

    override fun onCreateViewModel(): LoginPcViewModel {
        return ViewModelProvider(this).get(LoginPcViewModel::class.java)
    }

    override fun initData(savedInstanceState: Bundle?) {
        uuid = intent.getStringExtra("uuid")
        isScan = intent.getBooleanExtra("isScan", false)
    }

    override fun initView() {
        StatusBarUtils.setFullScreen(this, false)
        mViewBinding?.run {
            vClose.setOnClickListener {
                // Close and cancel both report state 3 and finish at once, without waiting for the
                // reply.
                mViewModel?.loginPcWithState(uuid, LOGIN_CANCEL)
                finish()
            }
            tvLogin.setOnClickListener {
                mViewModel?.loginPcWithState(uuid, LOGIN_CONFIRM)
            }
            tvCancelLogin.setOnClickListener {
                mViewModel?.loginPcWithState(uuid, LOGIN_CANCEL)
                finish()
            }
        }

    }

    override fun subscribeUi() {
        mViewModel?.getLoginPcLiveData()?.observe(this) {
            // A null body, from an error or a non-"0000" header, makes result null. For example,
            // null is neither "scanOk" nor "cancelOk", so it falls through to the failure toast.
            if (it?.result == "ok") {
                ToastUtil.shortShow(getString(R.string.login_pc_success))
                finish()
            } else {
                if (it?.result != "scanOk" && it?.result != "cancelOk") {
                    ToastUtil.shortShow(getString(R.string.login_pc_fail))
                }
            }
        }
    }

    override fun requestData() {
        // This relies on initData having read isScan first. When isScan is false, no request is
        // sent until a button is tapped.
        if (isScan) {
            mViewModel?.loginPcWithState(uuid, LOGIN_SCAN)
        }
    }

}
