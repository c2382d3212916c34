/*
 * Counts down a fixed number of milliseconds and then calls onFinish once, using Handler messages.
 * start sets a deadline on the elapsedRealtime clock and posts a message. Each message rechecks
 * the time left and re-posts itself with that delay. cancel sets a flag and removes pending
 * messages, and all of this runs under the timer's lock.
 */
package com.didi.drn.util

import android.os.Handler
import android.os.Message
import android.os.SystemClock
import android.util.Log

/**
 * 利用handler的消息机制，但是这个倒数时间实时性不能保证
 */
internal abstract class DRNCountDownTimer(//总计 毫秒数
    private val mMillisInFuture: Long) {
    companion object{
        private const val MSG = 1
    }

    private var mStopTimeInFuture : Long = 0
    private var mCancelled = false

    @Synchronized
    fun cancel() {
        mCancelled = true
        mHandler.removeMessages(MSG)
    }
    @Synchronized
    public fun start(): DRNCountDownTimer {
        mCancelled = false
        // A zero or negative duration calls onFinish at once on the calling thread and posts
        // nothing.
        if (mMillisInFuture <= 0) {
            onFinish()
            return this
        }
        mStopTimeInFuture = SystemClock.elapsedRealtime() + mMillisInFuture
        mHandler.sendMessage(mHandler.obtainMessage(MSG))
        return this
    }
    abstract fun onFinish()
    private val mHandler : Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            synchronized(this@DRNCountDownTimer) {
                if (mCancelled) {
                    return
                }
                // Example: started at 1000 with a duration of 500, the deadline is 1500, so a
                // message handled at 1000 re-posts with a delay of 500.
                val millisLeft = mStopTimeInFuture - SystemClock.elapsedRealtime()
                Log.d("TAG", "handleMessage() called" + msg + Thread.currentThread())
                if (millisLeft <= 0) {
                    onFinish()
                } else {
                    sendMessageDelayed(obtainMessage(MSG), millisLeft)
                }
            }
        }
    }
}
