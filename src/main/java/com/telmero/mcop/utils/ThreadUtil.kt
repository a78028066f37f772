/*
 * Runs work in the background on a shared cached thread pool created on first use, or on the main
 * thread through a Handler on the main looper.
 */
package com.telmero.mcop.utils

import android.os.Handler
import android.os.Looper
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

object ThreadUtil {
    private var executors: ExecutorService? = null

    /**
     * 在子线程中运行
     */
    fun excute(runnable: Runnable?) {
        val service = executorService
        // If the pool could not be created, each call starts a new plain thread instead.
        service?.execute(runnable) ?: Thread(runnable).start()
    }

    /**
     * 在主线程中运行
     */
    fun excuteInMainThread(runnable: Runnable?) {
        if (runnable != null) {
            val handler = Handler(Looper.getMainLooper())
            handler.post(runnable)
        }
    }

    /**
     * 获取线程池
     */
    private val executorService: ExecutorService?
        get() {
            if (executors == null) {
                try {
                    executors = Executors.newCachedThreadPool()
                } catch (e: Exception) {
                    // The failure is only logged; executors stays null and the getter tries again
                    // on the next call.
                    LogUtil.e("ThreadUtil", "create thread service error:" + e.message)
                }
            }
            return executors
        }
}
