package com.telmero.mcop.utils

import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.telmero.libutils.ContextUtils

object AmapUtils {
    /**
     * Each call builds a new client and keeps no reference to it.
     */
    fun startLocation() {
        val mLocationClient = AMapLocationClient(ContextUtils.getContext())
        var mLocationOption: AMapLocationClientOption = AMapLocationClientOption()
        mLocationOption.setMockEnable(false)
        mLocationOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn)
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy)
        mLocationClient.setLocationOption(mLocationOption)
        // The stop call comes just before start on the same client.
        mLocationClient.stopLocation()
        mLocationClient.startLocation()
    }
}
