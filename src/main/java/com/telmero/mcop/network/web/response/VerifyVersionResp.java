/*
 * Read-only reply body with a version text, a download url and an isUpdate flag that reads false
 * when absent.
 */
package com.telmero.mcop.network.web.response;

/** 验证码图片包版本 */
public class VerifyVersionResp {
    private String version;
    private String downloadUrl;
    private boolean isUpdate;

    public String getVersion() { return version; }

    public String getDownloadUrl() { return downloadUrl; }

    public boolean isUpdate() { return isUpdate; }
}
