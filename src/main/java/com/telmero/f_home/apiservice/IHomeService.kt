/*
 * Declares the home module's Retrofit endpoints, all form-encoded POST requests that carry their
 * payload as one string in the form field "params" and return an RxJava Observable of the parsed
 * model. The first three methods use fixed relative paths from UrlConstants. The remaining four
 * take the endpoint through @Url at call time, so each caller picks the address.
 */
package com.telmero.f_home.apiservice

import com.telmero.f_home.constants.UrlConstants
import com.telmero.f_home.model.HomeMenuListModel
import com.telmero.f_home.model.HomeUserDetailModel
import com.telmero.f_home.model.MediaCenterModel
import com.telmero.f_home.model.NoticeListModel
import com.telmero.f_home.model.NoticeNumModel
import com.telmero.f_home.model.WebUrlModel
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * Because the menu list and app list calls share HomeMenuListModel, the same parsing code can
 * handle both responses.
 */
interface IHomeService {
    /**
     * 获取首页模块列表
     * @param map
     */
    @FormUrlEncoded
    @POST(UrlConstants.HOME_MENU_LIST)
    fun requestHomeMenuList(
        @Field("params") map: String
    ): Observable<HomeMenuListModel>

    /**
     * 获取应用列表
     * @param map
     */
    @FormUrlEncoded
    @POST(UrlConstants.APP_MENU_LIST)
    fun requestAppMenuList(
        @Field("params") map: String
    ): Observable<HomeMenuListModel>

    /**
     * 查看个人信息
     * @param map
     */
    @FormUrlEncoded
    @POST(UrlConstants.HOME_USER_DETAIL)
    fun requestHomeUserDetail(
        @Field("params") map: String
    ): Observable<HomeUserDetailModel>

    /**
     * 获取公告（机构）通知公告(中心) 列表图片轮播
     * @param url
     * @param map
     */
    @FormUrlEncoded
    @POST
    fun requestMediaCenterList(
        @Url url: String?,
        @Field("params") map: String
    ): Observable<MediaCenterModel>

    /**
     * 获取公告（机构）  首页通知公告 列表图片轮播
     * @param url
     * @param map
     */
    @FormUrlEncoded
    @POST
    fun requestNoticeList(
        @Url url: String?,
        @Field("params") map: String
    ): Observable<NoticeListModel>

    /**
     * 显示通知公告（机构）未读信息数量
     * @param url
     * @param map
     */
    @FormUrlEncoded
    @POST
    fun requestNoticeNum(
        @Url url: String,
        @Field("params") map: String
    ): Observable<NoticeNumModel>

    /**
     * 获取网页地址
     * @param url
     * @param map
     */
    @FormUrlEncoded
    @POST
    fun requestWebUrl(
        @Url url: String,
        @Field("params") map: String
    ): Observable<WebUrlModel>

}
