/*
 * A base class with one required method and an optional error hook.
 */
package com.telmero.mcop.network.restful;

import org.json.JSONException;

/**
 * Result of one IM REST call, delivered on the main thread by WebService: the reply body of a 2xx
 * answer to success, anything else (error body or failure text) to error.
 */
public abstract class RestFulResponseCallBack {

    public abstract void success(String json) throws JSONException;

    /**
     * Does nothing unless overridden, so by default failures pass silently.
     */
    public void error(String json) {
    }
}
