/*
 * Repeatedly stores the current time in seconds through ServingRecoverRecorder. Each run
 * reschedules itself on the main thread at an interval taken from the Apollo duration. clear()
 * resets the recorder and removes the pending main-thread run.
 */
package com.peltelin.driver.order_serving.serving.util

import com.didi.sdk.tools.utils.Schedulers

object ServingRecoverTimer {

    private val mRunnable = object : Runnable {
        override fun run() {
            // 存储当前时间戳(秒)
            ServingRecoverRecorder.update(System.currentTimeMillis() / 1000)
            val duration = ServingRecoverControlApollo.getServingRecoverDuration()
            // The duration is in seconds with a 10-second floor: 5 gives 10000 ms, 10 gives 10000
            // ms, and 30 gives 30000 ms.
            Schedulers.executeOnMainThreadDelay(this, if (duration > 10) duration.toLong() * 1000 else 10000)
        }
    }

    // 启动定时器
    fun startTimer() {
        val task = mRunnable
        Schedulers.execute(task)
        Schedulers.executeOnMainThread(task)
    }

    // 清除缓存数据
    fun clear() {
        ServingRecoverRecorder.update("")
        ServingRecoverRecorder.update(0)
        ServingRecoverRecorder.update(0L)
        Schedulers.removeTaskFromMainThread(mRunnable)
    }

}
