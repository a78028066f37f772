/*
 * Retrofit service whose calls return RxJava3 Observables. One GET streams a file from a full URL
 * given per call, and @Streaming hands back the body without buffering it in memory. Two
 * form-encoded POSTs each send a single params field to a relative path from UrlConstants, which
 * is resolved against the Retrofit base URL.
 */
package com.telmero.libcommon.apiservice

import com.telmero.libcommon.constants.UrlConstants
import com.telmero.libcommon.model.HomeNoticeEntity

import io.reactivex.rxjava3.core.Observable

import okhttp3.ResponseBody

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Streaming
import retrofit2.http.Url

/**
 * Depiction:    接口
 */
interface ICommonService {

    /**
     * 根据文件url获取下载文件流
     */
    @GET
    @Streaming
    fun requestFileStream(
        @Url fileUrl: String
    ): Observable<ResponseBody>

    @FormUrlEncoded
    @POST(UrlConstants.HOME_NOTICE_TIPS)
    fun requestNoticeTips(
        @Field("params") v: String
    ): Observable<HomeNoticeEntity>


    /**
     * 埋点上报
     */
    @FormUrlEncoded
    @POST(UrlConstants.BURY_POINT)
    fun buryPoint(
        @Field("params") v: String
    ): Observable<Any>
}
