/*
 * Request body holding one user id, which stays null until setUserId is called.
 */
package com.telmero.mcop.network.web.request;

public class MineMenuReq {
    private String userId;

    public void setUserId(String userId) { this.userId = userId; }
}
