/*
 * Loads media-center entries from a URL chosen by the caller and publishes the body through
 * noticeListLiveData. requestNoticeList passes the caller's map through
 * NetWorkHelper.getCommonMapString, runs the call on the IO scheduler and delivers on the main
 * thread. Every reply or error leads to a post, either the body or null.
 */
package com.telmero.f_home.viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.telmero.f_home.apiservice.IHomeService
import com.telmero.f_home.model.MediaCenterModel
import com.telmero.libnet.NetWorkClient
import com.telmero.libnet.utils.NetWorkHelper

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * 请求首页业务模块：播报中心
 */
class MediaCenterViewModel(application: Application) : AndroidViewModel(application) {
    private val mNoticeListLiveData = MutableLiveData<MediaCenterModel.BodyDTO>()
    val noticeListLiveData:MutableLiveData<MediaCenterModel.BodyDTO> get() = mNoticeListLiveData
    /**
     * The url and map come straight from the caller and are forwarded unchanged to
     * requestMediaCenterList.
     */
    fun requestNoticeList(url: String?, map:Map<String, Any?>){
        NetWorkClient.obtainService(IHomeService::class.java)
            .requestMediaCenterList(url, NetWorkHelper.getCommonMapString(map))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<MediaCenterModel> {
                override fun onSubscribe(d: Disposable) {}

                override fun onNext(t: MediaCenterModel) {
                    // A "0000" code posts the body; any other code, or a null header, posts null,
                    // so observers must treat null as a failed load.
                    if(t.header!=null && t.header!!.code.equals("0000")){
                        mNoticeListLiveData.postValue(t.body)
                    }else{
                        mNoticeListLiveData.postValue(null)
                    }
                }

                // Stream errors also post null, the same as a rejected header.
                override fun onError(e: Throwable) {
                    mNoticeListLiveData.postValue(null)
                }

                override fun onComplete() {}

            })
    }
}
