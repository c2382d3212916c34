/*
 * Builds the general task pool, with createThread as the thread factory and rejectedExecution as
 * the overflow policy. Workers are named from a counter shared through Schedulers, and any error
 * escaping a task is reported to Omega under "kf-executor".
 */
package com.didi.sdk.tools.utils

import com.didichuxing.omega.sdk.Omega
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

internal object ExecutorPoolLambda : () -> ThreadPoolExecutor {

    /**
     * Core threads are CPU_COUNT + 1. Extra threads up to MAX_POOL_SIZE are created only after the
     * 128-slot queue is full, and they exit after one idle second.
     */
    override fun invoke() =
        ThreadPoolExecutor(Schedulers.CPU_COUNT + 1,
            Schedulers.MAX_POOL_SIZE,
            1,
            TimeUnit.SECONDS,
            LinkedBlockingQueue(128),
            { runnable: Runnable -> createThread(runnable) },
            { runnable: Runnable, executor: ThreadPoolExecutor? ->
                rejectedExecution(
                    runnable,
                    executor
                )
            })

    /**
     * getAndIncrement hands out the counter's value before incrementing, so consecutive threads
     * get consecutive suffixes, for example kf-executor3 then kf-executor4.
     */
    private fun createThread(runnable: Runnable): Thread {
        return Thread(
            runnable,
            "kf-executor" + Schedulers.getExecutorThreadCount().getAndIncrement()
        ).apply {
            // Maximum priority, in contrast to the low-priority io pool.
            priority = Thread.MAX_PRIORITY
            // Only failures of tasks passed to execute reach this handler; submit captures the
            // exception in the returned Future instead.
            uncaughtExceptionHandler =
                Thread.UncaughtExceptionHandler { t: Thread?, e: Throwable? ->
                    trackUncaught(
                        t,
                        e
                    )
                }
        }
    }

    private fun trackUncaught(thread: Thread?, th: Throwable?) {
        Omega.trackError("kf-executor", th)
    }

    // 队列已满时在提交任务的线程中直接执行
    private fun rejectedExecution(task: Runnable, executor: ThreadPoolExecutor?) {
        // Runs the task on the submitting thread, which slows down callers that submit faster than
        // the pool can drain. This can block the main thread if it is the caller.
        task.run()
    }

}
