/*
 * Takes a snapshot of the header values when an instance is created: the language, the fixed
 * android tag, the current token and the version name. The fields are final and set at
 * construction. A token change after that does not reach an existing instance, so build a new one
 * for each request.
 */
package com.telmero.mcop.network.web.request;

import com.telmero.libcommon.utils.LanguageUtils;
import com.telmero.libcommon.utils.UserUtils;
import com.telmero.libutils.AppInfoUtil;
import com.telmero.mcop.utils.App;

/**
 * 请求报文头: the same four values App.initNetWork gives the Retrofit calls.
 */
public class RequestHeader {
    private final String lang = LanguageUtils.INSTANCE.getLang();
    private final String platform = "android";
    private final String token = UserUtils.INSTANCE.getToken();
    private final String version = AppInfoUtil.getVersionName(App.getInstance());
}
