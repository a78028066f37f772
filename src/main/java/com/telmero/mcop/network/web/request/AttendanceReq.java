/*
 * Request body pairing a user code with a user type; either stays null unless its setter is
 * called.
 */
package com.telmero.mcop.network.web.request;

public class AttendanceReq {
    private String userCode;
    private String userType;

    public void setUserCode(String userCode) { this.userCode = userCode; }

    public void setUserType(String userType) { this.userType = userType; }
}
