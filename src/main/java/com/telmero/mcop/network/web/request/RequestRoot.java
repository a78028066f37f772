/*
 * Pairs a RequestHeader with a body object of any type; both fields are public and can be replaced
 * after construction.
 */
package com.telmero.mcop.network.web.request;

/**
 * 请求报文根节点
 */
public class RequestRoot {

    public RequestHeader header;
    public Object body;

    public RequestRoot(RequestHeader header, Object body){
        this.header = header;
        this.body = body;
    }
}
