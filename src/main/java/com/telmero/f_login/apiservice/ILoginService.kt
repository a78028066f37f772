/*
 * Declares the Retrofit call that posts one form-encoded field named "params" to the QR-code PC
 * login path and emits the parsed LoginPcModel reply.
 */
package com.telmero.f_login.apiservice

import com.telmero.f_login.constans.UrlConstants
import com.telmero.f_login.model.LoginPcModel
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface ILoginService {

    //登录PC端
    @FormUrlEncoded
    @POST(UrlConstants.LOGIN_PC)
    fun loginPc(@Field("params") map: String): Observable<LoginPcModel>

}
