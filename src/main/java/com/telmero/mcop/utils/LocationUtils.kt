/*
 * Gets one high-accuracy location fix through the Huawei fused location client and reports it to a
 * single registered listener. The object's init block creates the client and the request on first
 * access, using the context from ContextUtils, so that context must already be available then.
 * startLocation configures the request and registers the callback on the main looper. The Task
 * listeners only log; the coordinates themselves arrive through mLocationCallback.
 */
package com.telmero.mcop.utils

import android.os.Looper
import android.util.Log

import com.telmero.libutils.ContextUtils
import com.huawei.hmf.tasks.Task
import com.huawei.hms.location.FusedLocationProviderClient
import com.huawei.hms.location.LocationCallback
import com.huawei.hms.location.LocationRequest
import com.huawei.hms.location.LocationResult
import com.huawei.hms.location.LocationServices

object LocationUtils {
    var fusedLocationProviderClient: FusedLocationProviderClient? = null
    var mLocationRequest: LocationRequest? = null
    private var mOnlocationListener: OnLocationListener? = null


    fun setOnlocationListener(onLocationListener: OnLocationListener) {
        // Only one listener is kept, so a later call replaces the earlier one, and results that
        // arrive before any call are dropped.
        mOnlocationListener = onLocationListener
    }


    init {
        fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(ContextUtils.getContext())
        mLocationRequest = LocationRequest.create()
    }

    private val mLocationCallback: LocationCallback = object : LocationCallback() {
        override fun onLocationResult(locationResult: LocationResult) {
            if (locationResult != null) {
                val locations = locationResult.lastHWLocation
                if(locations!=null){
                    if(mOnlocationListener!=null){
                        // Longitude is passed first and latitude second, matching the parameter
                        // order of onSuccess.
                        mOnlocationListener!!.onSuccess(
                                locations.longitude,locations!!.latitude
                        )
                    }
                }else{
                    // A result with no last location is reported as a failure rather than a
                    // success.
                    mOnlocationListener?.onFail();

                }
            }
        }
    }

    fun startLocation() {
        //定位请求设置
        if (mLocationRequest != null) {
            mLocationRequest!!.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
            mLocationRequest!!.numUpdates = 1 // 值大于0的指定数字表示仅会获取几次位置信息。值小于或等于0 表示一直请求位置信息
            mLocationRequest!!.isNeedAddress = true // 请求地址信息，设置为true时，请求的结果包括地址信息和位置信息
        }
        // With numUpdates set to 1, each call requests a single update, delivered on the main
        // thread.
        if (null != fusedLocationProviderClient) {
            (fusedLocationProviderClient!!.requestLocationUpdates(mLocationRequest,
                    mLocationCallback,
                    Looper.getMainLooper()) as? Task<Void>)?.addOnSuccessListener { // 成功回调
                        Log.d("LocationUtils", "定位成功")
                    }?.addOnFailureListener { // 失败回调
                        Log.d("LocationUtils", "定位失败")
                    }
        }
    }

   interface OnLocationListener{
        fun onSuccess(longitude:Double,latitude: Double)
        fun onFail()
    }
}
