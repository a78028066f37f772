/*
 * Runs the home screen's three separate network loads (user detail, menu list and notice tips),
 * each publishing into its own LiveData. Every request method builds the common parameter map,
 * subscribes on the IO scheduler and observes on the main thread. The methods can be called in any
 * order, since the shown code shares no state between them beyond the token flag. requestHomeMenu
 * follows the same header handling as AppListViewModel, including clearing the stored token and
 * password on code "0002". The user-detail and notice requests post only on "0000", so on other
 * codes or errors their LiveData keeps its last value.
 */
package com.telmero.f_home.viewmodel

import android.app.Application
import android.text.TextUtils

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.telmero.f_home.apiservice.IHomeService
import com.telmero.f_home.model.HomeMenuListModel
import com.telmero.f_home.model.HomeUserDetailModel
import com.telmero.libcommon.apiservice.ICommonService
import com.telmero.libcommon.model.HomeNoticeEntity
import com.telmero.libcommon.model.LocalUserEntity
import com.telmero.libcommon.utils.UserUtils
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

import java.util.HashMap

/**
 * 请求业务列表：首页模块
 */
class HomeViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Each holder is exposed by a getter that returns the same mutable instance rather than a
     * read-only view.
     */
    private val mHomeMenuLiveData = MutableLiveData<HomeMenuListModel.BodyDTO>()
    private val mHomeUserDetailLiveData = MutableLiveData<HomeUserDetailModel.BodyDTO>()
    private val mHomeNoticeLiveData = MutableLiveData<HomeNoticeEntity.BodyDTO>()
    /**
     * Only requestHomeMenu writes this, and it posts true.
     */
    private val mTokenOutLiveData = MutableLiveData<Boolean>()
    val tokenOutLiveData: MutableLiveData<Boolean>
        get() = mTokenOutLiveData
    val homeMenuLiveData:MutableLiveData<HomeMenuListModel.BodyDTO> get() = mHomeMenuLiveData
    val homeUserDetailLiveData:MutableLiveData<HomeUserDetailModel.BodyDTO> get() = mHomeUserDetailLiveData
    val homeNoticeLiveData:MutableLiveData<HomeNoticeEntity.BodyDTO> get() = mHomeNoticeLiveData
    fun requestUserDetail(){
        var mMap:MutableMap<String,Any?> = HashMap()
        // When UserUtils.mlocalUser is null, the key is still put into the map, with a null value.
        mMap["userId"]=UserUtils.mlocalUser?.id
        NetWorkClient.obtainService(IHomeService::class.java)
            .requestHomeUserDetail(NetWorkHelper.getCommonMapString(mMap))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<HomeUserDetailModel> {
                override fun onSubscribe(d: Disposable) {}
                override fun onNext(t: HomeUserDetailModel) {
                    // Only an exact "0000" code posts the body; any other code leaves the
                    // user-detail LiveData unchanged.
                    if(t.header!=null && t.header!!.code.equals("0000")){
                        mHomeUserDetailLiveData.postValue(t.body)
                    }
                }
                // Errors are dropped here, with no value posted.
                override fun onError(e: Throwable) {}
                override fun onComplete() {}
            })
    }
    fun requestHomeMenu(){
        NetWorkClient.obtainService(IHomeService::class.java)
            .requestHomeMenuList(NetWorkHelper.getCommonMapString(null))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<HomeMenuListModel> {
                override fun onSubscribe(d: Disposable) {}
                override fun onNext(t: HomeMenuListModel) {
                    // A null header or an empty code posts null, as any code other than "0000" or
                    // "0002" does.
                    if(t.header!=null && !TextUtils.isEmpty(t.header!!.code)){
                        when(t.header!!.code){
                            "0000"-> mHomeMenuLiveData.postValue(t.body)
                            "0002"->{
                                // Rebuilds the user from the "local_user" preference rather than
                                // using UserUtils.mlocalUser, and only this persisted copy is
                                // changed below.
                                val mLocalUser=JsonUtils.fromJson(
                                    SharedPreferencesUtils.getParam(
                                        ContextUtils.getContext(),
                                        "local_user",
                                        LocalUserEntity().toString()).toString(),
                                    LocalUserEntity::class.java
                                )
                                // Without a stored non-empty token, this branch posts nothing to
                                // either LiveData.
                                if(mLocalUser!=null && !TextUtils.isEmpty(mLocalUser.getToken())){
                                    mLocalUser.token=""
                                    mLocalUser.pwd=""
                                    ToastUtil.shortShow(t.header!!.msg)
                                    // The cleared user is written back before tokenOutLiveData is
                                    // signalled.
                                    SharedPreferencesUtils.setParam("local_user",JsonUtils.toJson(mLocalUser))
                                    mTokenOutLiveData.postValue(true)
                                }
                            }
                            else->mHomeMenuLiveData.postValue(null)
                        }
                    }else{
                        mHomeMenuLiveData.postValue(null)
                    }
                }
                // Unlike the user-detail and notice requests, a failure here posts null.
                override fun onError(e: Throwable) {
                    mHomeMenuLiveData.postValue(null)
                }
                override fun onComplete() {}
            })
    }
    fun requestNoticeTips() {
        // Goes through ICommonService instead of IHomeService and sends only the common parameter
        // set.
        NetWorkClient.obtainService(ICommonService::class.java)
            .requestNoticeTips(NetWorkHelper.getCommonMapString(null))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<HomeNoticeEntity> {
                override fun onSubscribe(d: Disposable) {}
                override fun onNext(t: HomeNoticeEntity) {
                    // Only an exact "0000" code posts; other codes and errors leave the notice
                    // LiveData at its previous value.
                    if(t.header!=null && t.header!!.code.equals("0000")){
                        mHomeNoticeLiveData.postValue(t.body)
                    }
                }
                override fun onError(e: Throwable) {}
                override fun onComplete() {}
            })
    }
}
