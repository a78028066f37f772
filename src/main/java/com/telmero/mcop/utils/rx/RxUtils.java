package com.telmero.mcop.utils.rx;

import io.reactivex.rxjava3.disposables.Disposable;

public class RxUtils {

    /** Disposes d unless it is null or already disposed. */
    public static void dispose(Disposable d) {
        if (d != null && !d.isDisposed()) d.dispose();
    }
}
