package com.didi.sdk.tools.utils

import android.os.CountDownTimer

/**
 * A count-down on the main looper: ticks every interval until the time in the future has passed.
 * [isRunning] is true from [start] until it finishes or is cancelled.
 */
abstract class LocalCountDownTimer(millisInFuture: Long, countDownInterval: Long) {

    var isRunning = false
        private set

    private val timer = object : CountDownTimer(millisInFuture, countDownInterval) {
        override fun onTick(millisUntilFinished: Long) = this@LocalCountDownTimer.onTick(millisUntilFinished)

        // CountDownTimer calls onFinish only when the time runs out, never after cancel, so cancel
        // clears the flag itself.
        override fun onFinish() {
            // Cleared before the callback, so an onFinish that reads isRunning or starts the timer
            // again sees it stopped.
            isRunning = false
            this@LocalCountDownTimer.onFinish()
        }
    }

    abstract fun onTick(millisUntilFinished: Long)

    abstract fun onFinish()

    fun start(): LocalCountDownTimer {
        isRunning = true
        timer.start()
        return this
    }

    fun cancel() {
        isRunning = false
        timer.cancel()
    }
}
