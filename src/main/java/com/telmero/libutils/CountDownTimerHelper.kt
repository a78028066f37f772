/*
 * Wraps Android's CountDownTimer with pause and resume by keeping the last tick's remaining time
 * and building a new timer from it. start always counts down from totalTime. pause stops the timer
 * without clearing that value, and resume relaunches from it through startWithRemainingTime.
 */
package com.telmero.libutils

import android.os.CountDownTimer

class CountDownTimerHelper(
    private val totalTime: Long, // 总时间（毫秒）
    private val interval: Long = 1000L, // 每次回调的时间间隔（毫秒）
    private val onTick2: (Long) -> Unit, // 每次回调函数
    private val onFinish2: () -> Unit // 计时完成时的回调函数
) {
    private var timer: CountDownTimer? = null
    private var remainingTime: Long = 0
    private var isRunning = false

    /**
     * 启动计时器
     */
    fun start() {
        // Calling start while running is ignored; after a pause or a finish it restarts from
        // totalTime.
        if (isRunning) return

        timer = object : CountDownTimer(totalTime, interval) {
            override fun onTick(millisUntilFinished: Long) {
                remainingTime = millisUntilFinished
                onTick2(millisUntilFinished)
            }

            override fun onFinish() {
                isRunning = false
                remainingTime = 0
                onFinish2()
            }
        }

        isRunning = true
        timer?.start()
    }

    /**
     * 暂停计时器
     */
    fun pause() {
        // remainingTime keeps the last tick's value, so resume restarts from that point. Example:
        // with a 1000 ms interval, a tick at 7000 followed by a pause 500 ms later resumes with
        // 7000.
        timer?.cancel()
        isRunning = false
    }

    /**
     * 恢复计时器
     */
    fun resume() {
        // Resume needs a paused timer that ticked at least once. Before the first tick, after
        // cancel or after the countdown finished, remainingTime is 0 and nothing happens.
        if (!isRunning && remainingTime > 0) {
            startWithRemainingTime(remainingTime)
        }
    }

    /**
     * 取消计时器
     */
    fun cancel() {
        timer?.cancel()
        isRunning = false
        remainingTime = 0
    }

    /**
     * 使用剩余时间重新启动计时器
     */
    private fun startWithRemainingTime(time: Long) {
        // Uses the same callbacks as start; only the starting duration differs.
        timer = object : CountDownTimer(time, interval) {
            override fun onTick(millisUntilFinished: Long) {
                remainingTime = millisUntilFinished
                onTick2(millisUntilFinished)
            }

            override fun onFinish() {
                isRunning = false
                remainingTime = 0
                onFinish2()
            }
        }

        isRunning = true
        timer?.start()
    }

    /**
     * 获取当前是否在运行
     */
    fun isRunning(): Boolean = isRunning
}
