/*
 * Starts high-accuracy location requests through one lazily created client held for the life of
 * this object.
 */
package com.telmero.mcop.utils

import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.telmero.libutils.ContextUtils

object AmapUtils {
    /**
     * Stays null until the first startLocation call, which creates it from the ContextUtils
     * context.
     */
    private var mClient: AMapLocationClient? = null

    /**
     * Each call reuses the one client kept by this object.
     */
    fun startLocation() {
        val mLocationClient = mClient ?: AMapLocationClient(ContextUtils.getContext()).also { mClient = it }
        var mLocationOption: AMapLocationClientOption = AMapLocationClientOption()
        mLocationOption.setMockEnable(false)
        mLocationOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn)
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy)
        mLocationClient.setLocationOption(mLocationOption)
        // Stopping before starting makes a repeat call restart the client under the option object
        // built on this call.
        mLocationClient.stopLocation()
        mLocationClient.startLocation()
    }
}
