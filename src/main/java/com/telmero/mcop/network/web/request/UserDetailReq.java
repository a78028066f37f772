/*
 * Request body that can carry a user id, a user code or both; any left unset stays null.
 */
package com.telmero.mcop.network.web.request;

public class UserDetailReq {
    private String userId;
    private String userCode;

    public void setUserId(String userId) { this.userId = userId; }

    public void setUserCode(String userCode) { this.userCode = userCode; }
}
