/*
 * Starts the App's third-party SDKs with one chained call, guarded by the static flag hasInitSdk
 * shared by every caller.
 */
package com.telmero.mcop.utils;

import android.text.TextUtils;

import com.telmero.libcommon.utils.UserUtils;

/**
 * 初始化第三方sdk的统一的管理类
 */
public class SDKInitUtils {

    public static boolean hasInitSdk;

    // 已登录且尚未初始化时才初始化
    public static void init() {
        String iToken = UserUtils.INSTANCE.getToken();
        if (!TextUtils.isEmpty(iToken) && !hasInitSdk) {
            // Set before the chain runs, so a step that throws is not retried.
            hasInitSdk = true;
            App.getInstance().initX5()
                    .initBugly()
                    .initMob()
                    .initRongYunSdk()
                    .rongyunNotification();
        }
    }

}
