// Stand-in for RongCloud IMKit (not served by any registry): only the members this app calls.
package io.rong.imkit.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** A background thread for file work and the main thread for what follows it. */
public class ExecutorHelper {
    private static final ExecutorHelper INSTANCE = new ExecutorHelper();
    private final Executor diskIO = Executors.newSingleThreadExecutor();

    public static ExecutorHelper getInstance() {
        return INSTANCE;
    }

    public Executor diskIO() {
        return diskIO;
    }

    public Executor mainThread() {
        return r -> new Handler(Looper.getMainLooper()).post(r);
    }
}
