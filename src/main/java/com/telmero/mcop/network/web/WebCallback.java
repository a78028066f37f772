/*
 * Lets a caller handle a JSON post's reply on its own.
 */
package com.telmero.mcop.network.web;

import com.telmero.mcop.network.web.entity.ErrorMsg;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

/** A raw reply of WebService's JSON posts, on OkHttp's thread: the caller reads the body itself. */
public interface WebCallback {
    void onPre(Call call);

    void onFailure(Call call, ErrorMsg errorMsg);

    /**
     * Reading the body, e.g. with string(), also closes the response.
     */
    void onResponse(Call call, Response response) throws IOException;
}
