/*
 * Uploads a file from disk together with a user ID as a multipart form request, then shows a toast
 * with the outcome on the main thread. The network call runs on the IO scheduler. The success
 * toast appears once for each emitted item, and the failure toast appears on any error.
 */
package com.telmero.mcop.utils

import com.telmero.mcop.network.retrofit.RetrofitFactory

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

import java.io.File

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

object LogUploadUtils {
          fun uploadFile(filePath: String,userIdStr : String) {
            val file = File(filePath)
            val requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file)
            val multipartBody = MultipartBody.Builder().setType(MultipartBody.FORM)
            multipartBody.addFormDataPart("file", file.name, requestFile)
            // The builder holds only the file part added above, so index 0 below is that part,
            // sent under the form name "file".
            val part = multipartBody.build().parts()
        val userId = RequestBody.create(MultipartBody.FORM,userIdStr)
        RetrofitFactory.getInstence().API().saveAndroidErrorFile(userId,part[0])
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<Any> {
                    override fun onSubscribe(d: Disposable) {}
                    override fun onNext(homeUserDetailModel: Any) {
                    ToastUtil.shortShow("上传成功")
                    }

                    override fun onError(e: Throwable) {
                    ToastUtil.shortShow("上传失败")

                    }

                    override fun onComplete() {}
                })
        }
}
