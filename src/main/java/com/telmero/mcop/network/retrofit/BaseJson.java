/*
 * A generic reply wrapper filled by Gson; data holds the typed payload and stays null when the
 * reply omits it.
 */
package com.telmero.mcop.network.retrofit;

/** Reply {status, msg, data}; status 200 is success. */
public class BaseJson<T> {
    private int status;
    private String msg;
    private T data;

    public int getStatus() { return status; }

    public String getMsg() { return msg; }

    public T getData() { return data; }
}
