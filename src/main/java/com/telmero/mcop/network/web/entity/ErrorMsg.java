/*
 * Carries a failure as a numeric code plus the message shown for it. The one-argument constructor
 * looks the message up through getErrorMsg, so listed client codes get fixed wording and any other
 * code gets a generic text with the number appended.
 */
package com.telmero.mcop.network.web.entity;

/**
 * A failed request: the server's header code (or the HTTP status, or one of the 81xx client codes
 * below) with the text shown to the user.
 */
public class ErrorMsg {
    private final int code;
    private final String message;

    public ErrorMsg(int code) {
        // getErrorMsg is static, so Java allows calling it inside the this(...) arguments before
        // the instance exists. E.g. new ErrorMsg(8106) carries the no-connection text.
        this(code, getErrorMsg(code));
    }

    public ErrorMsg(int code, String message) {
        this.code = code;
        this.message = message;
    }

    /** Text for a client code: 8102 failed or unreadable reply, 8104 cancelled, 8106 no connection, 8107 reset. */
    public static String getErrorMsg(int code) {
        switch (code) {
            case 8104: return "请求已取消";
            case 8106: return "无法连接服务器，请检查网络";
            case 8107: return "网络连接已断开";
            case 8102: return "请求失败，请稍后重试";
            // Every unlisted code lands here, HTTP statuses included, with the number in
            // parentheses. E.g. 404 gives 请求失败(404).
            default: return "请求失败(" + code + ")";
        }
    }

    public int getCode() { return code; }

    public String getMessage() { return message; }

    @Override
    public String toString() { return "ErrorMsg{" + code + ", " + message + "}"; }
}
