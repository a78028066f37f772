/*
 * Request body holding one user id, which stays null until setUserId runs.
 */
package com.telmero.mcop.network.web.request;

public class GuideInfoReq {
    private String userId;

    public void setUserId(String userId) { this.userId = userId; }
}
