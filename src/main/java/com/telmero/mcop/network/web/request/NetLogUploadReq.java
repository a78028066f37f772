/*
 * Request body that describes one failed network call: its url, its request method, its
 * parameters, and the error code and message. All five are strings. Each field stays null until
 * its setter runs, so only the parts the caller sets are present.
 */
package com.telmero.mcop.network.web.request;

public class NetLogUploadReq {
    private String url;
    private String requestMethod;
    private String param;
    private String errorCode;
    private String errorMsg;

    public void setUrl(String url) { this.url = url; }

    public void setRequestMethod(String requestMethod) { this.requestMethod = requestMethod; }

    public void setParam(String param) { this.param = param; }

    public void setErrorCode(String errorCode) { this.errorCode = errorCode; }

    public void setErrorMsg(String errorMsg) { this.errorMsg = errorMsg; }
}
