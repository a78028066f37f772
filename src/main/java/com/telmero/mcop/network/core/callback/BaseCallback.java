/*
 * Turns an OkHttp call's life into handler messages: onPre when the call is queued, then onSuccess
 * or one of the onFailure overloads. Each step stores its data in the public fields and posts PRE,
 * SUCCESS or ERROR with this callback as the message object.
 */
package com.telmero.mcop.network.core.callback;

import com.telmero.mcop.network.web.entity.ErrorMsg;

import java.io.IOException;
import java.net.ConnectException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * OkHttp callback of one legacy API call. Subclasses read the response in onResponse and report
 * through onSuccess/onFailure; the outcome reaches the ResultCallback on the handler's thread
 * (the main thread for the shared CallbackHandler).
 */
public abstract class BaseCallback<T> implements Callback {
    /**
     * Each field is set just before its send, because the handler reads it from the message's
     * object.
     */
    public ResultCallback<T> resultCallback;
    public ErrorMsg error;
    public Call call;
    public T resp;
    private final CallbackHandler handler;

    public BaseCallback(ResultCallback<T> resultCallback) {
        this(resultCallback, CallbackHandler.getHandler());
    }

    public BaseCallback(ResultCallback<T> resultCallback, CallbackHandler handler) {
        this.resultCallback = resultCallback;
        this.handler = handler;
    }

    /** The request is about to go out. */
    public void onPre(Call call) {
        this.call = call;
        send(CallbackHandler.PRE);
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // This is the default for any other IOException. The checks run in order, so a cancelled
        // call gives 8104 even if it failed while connecting, and only the exact connection-reset
        // text gives 8107.
        int code = 8102;
        if (call.isCanceled() || "Socket closed".equals(e.getMessage())) {
            code = 8104;
        } else if (e instanceof ConnectException) {
            code = 8106;
        } else if ("java.net.SocketException: Connection reset".equals(e.toString())) {
            code = 8107;
        }
        onFailure(call, new ErrorMsg(code));
    }

    public void onFailure(Call call, ErrorMsg error) {
        this.call = call;
        this.error = error;
        send(CallbackHandler.ERROR);
    }

    public void onSuccess(Call call, Response response, T resp) {
        this.call = call;
        this.resp = resp;
        send(CallbackHandler.SUCCESS);
    }

    private void send(int what) {
        handler.obtainMessage(what, this).sendToTarget();
    }
}
