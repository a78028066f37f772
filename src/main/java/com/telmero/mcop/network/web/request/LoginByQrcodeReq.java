/*
 * Request body pairing a uuid with a login name, each filled through its own setter and otherwise
 * null.
 */
package com.telmero.mcop.network.web.request;

public class LoginByQrcodeReq {
    private String uuid;
    private String loginName;

    public void setUuid(String uuid) { this.uuid = uuid; }

    public void setLoginName(String loginName) { this.loginName = loginName; }
}
