/*
 * Declares the Retrofit endpoints as RxJava Observables. Form and multipart POSTs use the paths in
 * Api. The four GETs take their whole address at call time. Only the form calls and the error
 * upload wrap their bodies in BaseJson, so only they fit BaseObserver.
 */
package com.telmero.mcop.network.retrofit;

import com.telmero.mcop.entity.CompanyListEntity;
import com.telmero.mcop.entity.DepartmentListEntity;
import com.telmero.mcop.entity.OrgRelationshipListEntity;
import com.telmero.mcop.entity.StaffListEntity;
import com.telmero.mcop.network.retrofit.model.AuthCodeModel;
import com.telmero.mcop.network.retrofit.model.CheckFaceModel;
import com.telmero.mcop.network.retrofit.model.PayStateModel;

import io.reactivex.rxjava3.core.Observable;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Url;

public interface ApiService {

    /**
     * Each map entry becomes one form field. Retrofit rejects a null key or value here.
     */
    @FormUrlEncoded
    @POST(Api.GET_PAY_STATE)
    Observable<BaseJson<PayStateModel>> getPayState(@FieldMap Map<String, 
            Object> map);

    /**
     * The unnamed part must be a MultipartBody.Part carrying its own name and filename. The reply
     * comes back unwrapped, not as BaseJson.
     */
    @Multipart
    @POST(Api.FACE_RECOGNIZE)
    Observable<CheckFaceModel> faceRecognize(@Part("params") RequestBody params, @Part MultipartBody.Part file);

    @Multipart
    @POST(Api.SAVE_ANDROID_ERROR_FILE)
    Observable<BaseJson<String>> saveAndroidErrorFile(@Part("userId") RequestBody params, @Part MultipartBody.Part file);

    @GET
    Observable<CompanyListEntity> getCompanies(@Url String url);

    @GET
    Observable<DepartmentListEntity> getDepartments(@Url String url);

    @GET
    Observable<OrgRelationshipListEntity> getOrganizations(@Url String url);

    @GET
    Observable<StaffListEntity> getStaffs(@Url String url);

    /**
     * Built like getPayState, with form fields taken from the map.
     */
    @FormUrlEncoded
    @POST(Api.GET_AUTH_CODE)
    Observable<BaseJson<AuthCodeModel>> getAuthCode(@FieldMap Map<String, Object> map);

}
