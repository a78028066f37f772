/*
 * Routes callback messages to the ResultCallback on the handler's looper thread: msg.what picks
 * onError, onPre or onSuccess, and msg.obj carries the BaseCallback whose error, call or resp
 * field is passed on. One shared instance is created when the class is first loaded, so it binds
 * to the looper of whichever thread initializes the class.
 */
package com.telmero.mcop.network.core.callback;

import android.os.Handler;
import android.os.Message;

public class CallbackHandler extends Handler {
    //请求前回调
    public static final int PRE = 2;
    //成功回调
    public static final int SUCCESS = 1;
    //错误回调
    public static final int ERROR = -1;


    private static CallbackHandler handler = new CallbackHandler();

    //单例模式
    public static CallbackHandler getHandler() {
        return handler;
    }


    @SuppressWarnings("all")
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        // The sender must fill the matching field (error, call or resp) on this BaseCallback
        // before posting, since only that field is read here.
        BaseCallback callback = (BaseCallback) msg.obj;

        if (callback != null && callback.resultCallback != null) {
            // Messages whose what is not ERROR, PRE or SUCCESS are ignored, as are messages with
            // no callback or no resultCallback.
            switch (msg.what) {
                case ERROR:
                    //错误回调
                    callback.resultCallback.onError(callback.error);
                    break;
                case PRE:
                    //准处理回调
                    callback.resultCallback.onPre(callback.call);
                    break;
                case SUCCESS:
                    //成功回调
                    callback.resultCallback.onSuccess(callback.resp);
                    break;

            }
        }
    }
}
