/*
 * Request body holding one user code, which stays null until setUserCode runs.
 */
package com.telmero.mcop.network.web.request;

public class AttendanceMenuReq {
    private String userCode;

    public void setUserCode(String userCode) { this.userCode = userCode; }
}
