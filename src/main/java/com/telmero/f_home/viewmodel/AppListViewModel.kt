/*
 * Fetches the app menu list over the network and publishes the outcome through LiveData.
 * requestAppMenu builds the common request parameters, runs the call on the IO scheduler and
 * handles the reply on the main thread. A "0000" header code sends the body to appMenuLiveData. A
 * "0002" code clears the token and password of the stored local user and posts true to
 * tokenOutLiveData. Any other code, a missing header or a stream error posts null to the menu
 * LiveData.
 */
package com.telmero.f_home.viewmodel

import android.app.Application
import android.text.TextUtils

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.telmero.f_home.apiservice.IHomeService
import com.telmero.f_home.model.HomeMenuListModel
import com.telmero.libcommon.model.LocalUserEntity
import com.telmero.libnet.NetWorkClient
import com.telmero.libnet.utils.NetWorkHelper
import com.telmero.libutils.ContextUtils
import com.telmero.libutils.JsonUtils
import com.telmero.libutils.SharedPreferencesUtils
import com.telmero.mcop.utils.ToastUtil

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * 请求业务列表：首页模块
 */
class AppListViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * The public getter below returns this same mutable instance, so observers and any writers
     * share one holder.
     */
    private val mAppMenuLiveData = MutableLiveData<HomeMenuListModel.BodyDTO>()
    /**
     * Only the "0002" branch writes this, and it only ever posts true.
     */
    private val mTokenOutLiveData = MutableLiveData<Boolean>()
    val tokenOutLiveData: MutableLiveData<Boolean>
        get() = mTokenOutLiveData
    val appMenuLiveData:MutableLiveData<HomeMenuListModel.BodyDTO> get() = mAppMenuLiveData
    fun requestAppMenu(){
        NetWorkClient.obtainService(IHomeService::class.java)
            .requestAppMenuList(NetWorkHelper.getCommonMapString(null))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<HomeMenuListModel> {
                override fun onSubscribe(d: Disposable) {}
                override fun onNext(t: HomeMenuListModel) {
                    // The header is checked first: a null header or an empty code posts null, and
                    // otherwise the code selects the branch.
                    if(t.header!=null && !TextUtils.isEmpty(t.header!!.code)){
                        when(t.header!!.code){
                            "0000"-> mAppMenuLiveData.postValue(t.body)
                            "0002"->{
                                // Reads the "local_user" preference, passing a fresh
                                // LocalUserEntity's toString() as the fallback, and parses the
                                // string back into an entity that may be null.
                                val mLocalUser=JsonUtils.fromJson(
                                    SharedPreferencesUtils.getParam(
                                        ContextUtils.getContext(),
                                        "local_user",
                                        LocalUserEntity().toString()).toString(),
                                    LocalUserEntity::class.java
                                )
                                // Only a stored user with a non-empty token is rewritten;
                                // otherwise this branch posts nothing to either LiveData.
                                if(mLocalUser!=null && !TextUtils.isEmpty(mLocalUser.getToken())){
                                    mLocalUser.token=""
                                    mLocalUser.pwd=""
                                    ToastUtil.shortShow(t.header!!.msg)
                                    // Saves the user back as JSON with token and pwd emptied,
                                    // before tokenOutLiveData is signalled.
                                    SharedPreferencesUtils.setParam("local_user",JsonUtils.toJson(mLocalUser))
                                    mTokenOutLiveData.postValue(true)
                                }
                            }
                            else->mAppMenuLiveData.postValue(null)
                        }
                    }else{
                        mAppMenuLiveData.postValue(null)
                    }
                }
                // Failures are handled like a bad header: null is posted.
                override fun onError(e: Throwable) {
                    mAppMenuLiveData.postValue(null)
                }
                override fun onComplete() {}
            })
    }
}
