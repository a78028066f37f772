package com.telmero.mcop.apiservice

import com.telmero.mcop.entity.CheckLotteryShowEntity
import com.telmero.mcop.entity.LoginWayEntity
import com.telmero.mcop.entity.NavigationListEntity
import com.telmero.mcop.entity.VerifyCodeEntity
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Main-screen and login calls. Each posts one form field "params" holding
 * NetWorkHelper.getCommonMapString(...); paths resolve against the server path.
 */
interface IMainService {
    /** 底部导航菜单 */
    @FormUrlEncoded
    @POST("cop/api/mcop/getNavigationList")
    fun requestNavigationList(@Field("params") params: String): Observable<NavigationListEntity>

    /** 登录日志 {ip, userId, deviceId, androidId} */
    @FormUrlEncoded
    @POST("cop/api/mcop/updateLoginLog")
    fun updateLoginLog(@Field("params") params: String): Observable<Any>

    /** 抽奖按钮 {userCode, lng, lat, isEmulator} */
    @FormUrlEncoded
    @POST("cop/api/mcop/checkLotteryShow")
    fun checkLotteryShow(@Field("params") params: String): Observable<CheckLotteryShowEntity>

    /** 抽奖是否需要定位 */
    @FormUrlEncoded
    @POST("cop/api/mcop/checkLotteryGps")
    fun checkLotteryGps(@Field("params") params: String): Observable<CheckLotteryShowEntity>

    /** 是否显示短信验证码登录 */
    @FormUrlEncoded
    @POST("cop/api/mcop/checkVerifyVisible")
    fun checkVerifyVisible(@Field("params") params: String): Observable<LoginWayEntity>

    /** 发送短信验证码 {loginName, mobilePhone} */
    @FormUrlEncoded
    @POST("cop/api/mcop/getVerifyCode")
    fun requestVerifyCode(@Field("params") params: String): Observable<VerifyCodeEntity>
}
