/*
 * Keeps one Retrofit-built ApiService and checks on each getInstence call whether the stored
 * server has changed. getParam builds the single "params" form value that the form-posting
 * services send.
 */
package com.telmero.mcop.network.retrofit;

import com.google.gson.Gson;
import com.telmero.mcop.constant.UrlConst;
import com.telmero.mcop.network.web.request.RequestHeader;
import com.telmero.mcop.network.web.request.RequestRoot;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit for ApiService against the configured server path (UrlConst.getSeverPath()), with Gson
 * and RxJava 3. It is rebuilt when the server setting changes.
 */
public class RetrofitFactory {
    private static RetrofitFactory instance;
    private final String baseUrl;
    private final ApiService api;

    private RetrofitFactory(String baseUrl) {
        this.baseUrl = baseUrl;
        // Gson parses the replies, and RxJava 3 lets the service methods return Observables.
        api = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .build()
                .create(ApiService.class);
    }

    public static synchronized RetrofitFactory getInstence() {
        // Retrofit requires a base URL that ends in "/", hence the added slash.
        String baseUrl = UrlConst.getSeverPath() + "/";
        // Compared on every call: after the setting changes, the next call builds a new Retrofit,
        // while ApiService objects obtained earlier keep the old address.
        if (instance == null || !instance.baseUrl.equals(baseUrl)) {
            instance = new RetrofitFactory(baseUrl);
        }
        return instance;
    }

    public ApiService API() {
        return api;
    }

    /** The form value "params" for a request model: {header, body: model} as JSON. */
    public static String getParam(Object model) {
        // A new RequestHeader is made for each call, and the caller's model becomes the body.
        return new Gson().toJson(new RequestRoot(new RequestHeader(), model));
    }
}
