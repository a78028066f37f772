/*
 * Fetches a file from a URL and hands the raw response body to observers through
 * fileStreamLiveData, which is the only output of requestFileStream.
 */
package com.telmero.libcommon.viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.telmero.libcommon.apiservice.ICommonService
import com.telmero.libnet.NetWorkClient

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

import okhttp3.ResponseBody

class PdfViewerViewModel(application: Application) : AndroidViewModel(application) {
    val fileStreamLiveData = MutableLiveData<ResponseBody>()

    fun requestFileStream(fileUrl: String) {
        //注入retrofit对象及apiservice
        NetWorkClient.obtainService(ICommonService::class.java).requestFileStream(fileUrl).subscribeOn(
            Schedulers.io()
        ).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<ResponseBody> {
                override fun onSubscribe(d: Disposable) {}
                override fun onNext(responseBody: ResponseBody) {
                    // This runs on the main thread because of observeOn, and the body is passed on
                    // unread, so the observer has to consume and close its stream.
                    fileStreamLiveData.postValue(responseBody)
                }

                // A failed request posts nothing, so observers keep the previous value or have
                // none.
                override fun onError(e: Throwable) {}
                override fun onComplete() {}
            })
    }
}
