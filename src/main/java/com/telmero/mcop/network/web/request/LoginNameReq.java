/*
 * Request body holding a single login name, which stays null until its setter runs.
 */
package com.telmero.mcop.network.web.request;

public class LoginNameReq {
    private String loginName;

    public void setLoginName(String loginName) { this.loginName = loginName; }
}
