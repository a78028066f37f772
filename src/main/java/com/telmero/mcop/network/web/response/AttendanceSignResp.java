/*
 * Response to an attendance sign request that carries a status code, a message and
 * signLoginFreeUrl, each with a plain getter and setter.
 */
package com.telmero.mcop.network.web.response;

public class AttendanceSignResp {

    /**
     * code : 1
     * msg : 操作成功
     */

    private int code;
    /**
     * Holds whatever URL the response supplies and stays null until set.
     */
    private String signLoginFreeUrl;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getSignLoginFreeUrl() {
        return signLoginFreeUrl;
    }

    public void setSignLoginFreeUrl(String signLoginFreeUrl) {
        this.signLoginFreeUrl = signLoginFreeUrl;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
