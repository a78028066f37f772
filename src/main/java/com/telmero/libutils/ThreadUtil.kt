/*
 * Runs work off the main thread on a lazily created cached thread pool, falling back to a new
 * thread when the pool could not be created, and posts work to the main looper.
 */
package com.telmero.libutils

import android.os.Handler
import android.os.Looper
import android.util.Log
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

object ThreadUtil {
    // 线程池，首次使用时创建
    private var executors: ExecutorService? = null
    fun excute(runnable: Runnable?) {
        val executorService = executorService
        if (executorService != null) {
            executorService.execute(runnable)
        } else Thread(runnable).start()
    }

    /**
     * A null runnable is ignored, and each call creates a new Handler on the main looper.
     */
    fun excuteInMainThread(runnable: Runnable?) {
        if (null != runnable) {
            val handler = Handler(Looper.getMainLooper())
            handler.post(runnable)
        }
    }

    /**
     * Creates the pool on first access and keeps it. If creation throws, null is returned and the
     * next access tries again.
     */
    private val executorService: ExecutorService?
        get() {
            if (executors == null) {
                try {
                    executors = Executors.newCachedThreadPool()
                } catch (e: Exception) {
                    Log.e("ThreadUtil", "create thread service error:" + e.message)
                }
            }
            return executors
        }
}
