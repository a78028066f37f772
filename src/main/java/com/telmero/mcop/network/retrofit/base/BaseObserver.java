/*
 * Adapts an RxJava observer to BaseJson replies. Subscribing fires onRequestStart. A reply with
 * status 200 goes to onSuccess and any other status goes to onCodeError. A stream error goes to
 * onFailure, flagged by its exception type. Exceptions thrown by subclass hooks are caught and
 * printed, so they never reach the stream.
 */
package com.telmero.mcop.network.retrofit.base;

import android.accounts.NetworkErrorException;
import android.content.Context;
import android.util.Log;

import com.telmero.mcop.network.retrofit.BaseJson;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;

public abstract class BaseObserver<T> implements Observer<BaseJson<T>> {
    /**
     * Held weakly so a pending request does not keep the Context alive. The no-arg constructor
     * leaves this null, so subclasses must check it.
     */
    protected WeakReference<Context> mContext;

    public BaseObserver(Context context) {
        this.mContext = new WeakReference<>(context);
    }

    public BaseObserver(){

    }


    @Override
    public void onSubscribe(Disposable d) {
            onRequestStart();
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onNext(BaseJson<T> tBaseResponse) {
        // Only exactly 200 counts as success; for example, a reply with status 500 goes to
        // onCodeError.
        if (tBaseResponse.getStatus()==200){
            try {
                onSuccess(tBaseResponse);

                // Runs only if onSuccess returns normally. Anything thrown here is caught below.
                Log.e("base",tBaseResponse.getMsg());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                onCodeError(tBaseResponse);
                Log.e("base",tBaseResponse.getMsg());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onError(Throwable e) {
        try {
            // An UnknownHostException when offline gives true. Any other Throwable, such as a
            // parse error, gives false.
            onFailure(e, e instanceof ConnectException
                    || e instanceof TimeoutException
                    || e instanceof NetworkErrorException
                    || e instanceof UnknownHostException);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    protected abstract void onSuccess(BaseJson<T> data) throws Exception;

    protected abstract void onFailure(Throwable e, boolean isNetWorkError) throws Exception;

    /**
     * The default does nothing, so a non-200 reply is dropped unless this is overridden.
     */
    protected void onCodeError(BaseJson<T> data) throws Exception {
    }

    /**
     * Called from onSubscribe on the subscribing thread, before any reply arrives.
     */
    protected void onRequestStart() {

    }
}
