package com.telmero.mcop.network.core.callback;

import com.telmero.mcop.network.web.entity.ErrorMsg;

import okhttp3.Call;

/**
 * Receives the result of one request; CallbackHandler chooses which method runs from the message
 * type.
 */
public abstract class ResultCallback<T> {

    /**
     * 成功回调
     *
     * @param resp
     */
    public abstract void onSuccess(final T resp);

    /**
     * 失败回调
     *
     * @param error
     */
    public abstract void onError(final ErrorMsg error);

    /**
     * 请求前处理Call
     *
     * @param call
     */
    public abstract void onPre(final Call call);

}
