/*
 * Logs each RxJava 3 Observer callback through LogUtil, at error level for onError and debug level
 * for the rest, so a subclass can override only the callbacks it cares about.
 */
package com.telmero.mcop.utils.rx;

import com.telmero.mcop.utils.LogUtil;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

public class SimpleObserver<T> implements Observer<T> {

    /**
     * Built from the runtime class, so each subclass logs under its own tag rather than a shared
     * one.
     */
    private final String mTag = "SimpleObserver_" + getClass().getSimpleName();

    @Override
    public void onSubscribe(Disposable d) {
        LogUtil.d(mTag, "onSubscribe() called with: d = [" + d + "]");
    }

    @Override
    public void onNext(T t) {
        LogUtil.d(mTag, "onNext() called with: t = [" + t + "]");
    }

    @Override
    public void onError(Throwable e) {
        LogUtil.e(mTag, "onError: " + e.toString());
    }

    @Override
    public void onComplete() {
        LogUtil.d(mTag, "onComplete() called");
    }
}
