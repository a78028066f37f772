/*
 * Sends a PC login state change to the server and publishes the outcome through one LiveData. The
 * request runs on the io scheduler and its reply is handled on the main thread. Success posts the
 * reply body, and every failure posts null.
 */
package com.telmero.f_login.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.telmero.f_login.apiservice.ILoginService
import com.telmero.f_login.model.LoginPcModel
import com.telmero.libcommon.utils.UserUtils
import com.telmero.libnet.NetWorkClient
import com.telmero.libnet.utils.NetWorkHelper
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * 确认登录PC端（二维码）
 */
class LoginPcViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Holds the last reply body, or null when the call failed or the header was not successful.
     */
    private val mLoginPcLiveData: MutableLiveData<LoginPcModel.BodyDTO?> = MutableLiveData()

    /**
     * 登录PC端
     */
    fun loginPcWithState(uuid: String?, loginState: Int) {
        val params = HashMap<String, Any?>()
        // loginName is null when no local user is held.
        params["loginName"] = UserUtils.mlocalUser?.loginName
        params["uuid"] = uuid
        params["state"] = loginState
        // The map becomes the single string posted as the "params" form field.
        NetWorkClient.obtainService<ILoginService>(ILoginService::class.java)
            .loginPc(NetWorkHelper.getCommonMapString(params))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<LoginPcModel> {
                override fun onSubscribe(d: Disposable) {}
                override fun onNext(loginPcModel: LoginPcModel) {
                    // Only a present header with code "0000" publishes the body, and that body may
                    // itself be null.
                    if (loginPcModel.header != null && loginPcModel.header.code == "0000") {
                        mLoginPcLiveData.postValue(loginPcModel.body)
                    } else {
                        mLoginPcLiveData.postValue(null)
                    }
                }

                override fun onError(e: Throwable) {
                    // Network or parse errors post null, the same as a rejected header.
                    mLoginPcLiveData.postValue(null)
                }

                override fun onComplete() {}
            })
    }

    fun getLoginPcLiveData(): MutableLiveData<LoginPcModel.BodyDTO?> {
        return mLoginPcLiveData
    }

}
