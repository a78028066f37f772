/*
 * Loads the notice list from a URL chosen by the caller, through IHomeService.requestNoticeList,
 * and publishes a NoticeListModel body via noticeListLiveData. The caller's map goes through
 * NetWorkHelper.getCommonMapString. The request runs on the IO scheduler and its result is
 * delivered on the main thread. Each outcome posts a value, so the LiveData never stays silent
 * after a reply.
 */
package com.telmero.f_home.viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.telmero.f_home.apiservice.IHomeService
import com.telmero.f_home.model.NoticeListModel
import com.telmero.libnet.NetWorkClient
import com.telmero.libnet.utils.NetWorkHelper

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * 请求首页业务模块：公告通知
 */
class NoticeViewModel(application: Application) : AndroidViewModel(application) {
    private val mNoticeListLiveData = MutableLiveData<NoticeListModel.BodyDTO>()
    val noticeListLiveData:MutableLiveData<NoticeListModel.BodyDTO> get() = mNoticeListLiveData
    /**
     * Both url and map are forwarded unchanged, so the caller chooses the endpoint and any paging
     * fields.
     */
    fun requestNoticeList(url: String?, map:Map<String, Any?>){
        NetWorkClient.obtainService(IHomeService::class.java)
            .requestNoticeList(url, NetWorkHelper.getCommonMapString(map))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<NoticeListModel> {
                override fun onSubscribe(d: Disposable) {}

                override fun onNext(t: NoticeListModel) {
                    // Only an exact "0000" code yields the body; every other case posts null.
                    if(t.header!=null && t.header!!.code.equals("0000")){
                        mNoticeListLiveData.postValue(t.body)
                    }else{
                        mNoticeListLiveData.postValue(null)
                    }
                }

                // Network or parsing errors post null, just like a rejected header.
                override fun onError(e: Throwable) {
                    mNoticeListLiveData.postValue(null)
                }

                override fun onComplete() {}

            })
    }
}
