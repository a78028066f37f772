/*
 * Generic envelope whose body type T is chosen per endpoint. Header and body stay null until
 * parsed, so getHeader().getCode() needs the header to be present.
 */
package com.telmero.mcop.network.web.response;

/**
 * 响应报文根节点: {header: {code, msg}, body}. Code "0000" is success.
 */
public class ResponseRoot<T> {
    private Header header;
    private T body;

    public Header getHeader() { return header; }

    public T getBody() { return body; }

    public static class Header {
        private String code;
        private String msg;

        public String getCode() { return code; }

        public String getMsg() { return msg; }
    }
}
