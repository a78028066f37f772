/*
 * Read-only reply body: a missing isForceUpdate reads as false. The version text is returned
 * exactly as received, and this class does no comparison with the installed version.
 */
package com.telmero.mcop.network.web.response;

/** 最新版本: version "x.y.z", release notes, apk address, forced or not. */
public class AppVerisonResp {
    private String version;
    private String content;
    private String appUrl;
    private boolean isForceUpdate;

    public String getVersion() { return version; }

    public String getContent() { return content; }

    public String getAppUrl() { return appUrl; }

    public boolean isForceUpdate() { return isForceUpdate; }
}
