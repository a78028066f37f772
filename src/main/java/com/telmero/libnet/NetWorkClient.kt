/*
 * Keeps one shared OkHttpClient and a Retrofit built on it with Gson conversion and RxJava3 call
 * adapters, and hands out proxies for API interfaces. The Retrofit is built when the object is
 * first touched, and it reads NetWorkHelper's lateinit base URL, so NetWorkHelper.initConfig must
 * run before then. After that, obtainService compares the current base URL with the one in use and
 * rebuilds Retrofit on a change.
 */
package com.telmero.libnet

import android.util.Log
import com.telmero.libnet.interceptors.HttpLoggingInterceptor
import com.telmero.libnet.utils.NetWorkHelper
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock
import okhttp3.Cookie
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * 网络请求基类
 */
object NetWorkClient {

    /**
     * Set once in init and replaced only by obtainService when the base URL changes.
     */
    private var mRetrofit: Retrofit

    private const val mIsDebugMode = true
    private val cookieStore = HashMap<String?, List<Cookie>>()

    /**
     * Reads time out after 120 seconds, while connects and writes get ten minutes each; redirects
     * are followed, including switches between http and https.
     */
    private var okHttpClient = OkHttpClient.Builder().readTimeout(120L, TimeUnit.SECONDS)
        .connectTimeout(10, TimeUnit.MINUTES)
        .writeTimeout(10, TimeUnit.MINUTES)
        .followRedirects(true)
        .followSslRedirects(true)
        .build()

    init {
        mRetrofit = Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .client(okHttpClient)
            .baseUrl(NetWorkHelper.getBaseUrl())
            .build()
    }

    /**
     * 关联接口服务
     *
     * @param api 接口类型
     * @return 接口
     */
    fun <T> obtainService(api: Class<T>): T {
        // Each call asks Retrofit for a new proxy of the interface; all of them share the one
        // client, and the base URL follows the current NetWorkHelper setting.
        if (mRetrofit.baseUrl().toString() != HttpUrl.get(NetWorkHelper.getBaseUrl()).toString()) {
            mRetrofit = mRetrofit.newBuilder().baseUrl(NetWorkHelper.getBaseUrl()).build()
        }
        return mRetrofit.create(api)
    }

    /**
     * 创建日志拦截器，每条日志带请求序号输出
     */
    private fun createHttpLoggingInterceptor(): Interceptor {
        // The lock and counter belong to this one interceptor, so interceptors from separate calls
        // number their logs independently.
        val lock: Lock = ReentrantLock()
        val reqIdAtomic = AtomicInteger(0)
        // Each callback takes the next number from the counter, starting at 0, even when it has no
        // lines to log.
        return HttpLoggingInterceptor { isReq, msgList ->
            val reqId = reqIdAtomic.andIncrement
            if (msgList != null && msgList.size > 0) {
                // Holding the lock keeps one batch's lines together in logcat when several
                // requests log at once.
                lock.lock()
                try {
                    for (msg in msgList) {
                        Log.d(HttpLoggingInterceptor.TAG, "REQID-" + reqId + " " + msg)
                    }
                } finally {
                    lock.unlock()
                }
            }
        }
    }
}
