/*
 * Holds a log tag plus the default server address and port, both stored as strings.
 */
package com.telmero.mcop.utils;

public class Const {
          public static final String TAG="示例公司";

    /**
     * 默认服务器ip地址
     */
    public static final String DEF_WEB_IP = "203.0.113.10";
    /**
     * 默认服务器端口号
     */
    public static final String DEF_WEB_PORT = "7789";

}
