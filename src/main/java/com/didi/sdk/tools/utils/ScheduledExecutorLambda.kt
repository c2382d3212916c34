/*
 * Builds the pool for delayed and periodic work: a fixed set of MAX_POOL_SIZE normal-priority
 * threads named from the Schedulers scheduled counter, reporting escaping errors to Omega under
 * "kf-schedule".
 */
package com.didi.sdk.tools.utils

import com.didichuxing.omega.sdk.Omega
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.ThreadPoolExecutor

internal object ScheduledExecutorLambda :() -> ScheduledThreadPoolExecutor {

    /**
     * A ScheduledThreadPoolExecutor's delay queue is unbounded, so the rejection handler is
     * reached once the executor has been shut down rather than when it is busy.
     */
    override fun invoke() =
        ScheduledThreadPoolExecutor(Schedulers.MAX_POOL_SIZE,
            { runnable: Runnable -> createThread(runnable) },
            { runnable: Runnable, executor: ThreadPoolExecutor? ->
                rejectedExecution(
                    runnable,
                    executor
                )
            })

    private fun createThread(runnable: Runnable?): Thread =
        Thread(
            runnable,
            "kf-schedule" + Schedulers.getScheduledThreadCount().getAndIncrement()
        ).apply {
            // Normal priority sits between the minimum of the io pool and the maximum of the
            // general pool.
            priority = Thread.NORM_PRIORITY
            uncaughtExceptionHandler =
                Thread.UncaughtExceptionHandler { t: Thread?, e: Throwable? ->
                    trackUncaught(
                        t,
                        e
                    )
                }
        }

    private fun trackUncaught(thread: Thread?, th: Throwable?) {
        Omega.trackError("kf-schedule", th)
    }

    // 被拒绝的任务交给串行线程执行
    private fun rejectedExecution(task: Runnable, executor: ThreadPoolExecutor?) {
        // Rejected tasks run on the sequential executor immediately, so their scheduled delay or
        // period is lost.
        TaskDispatcher.executeSequencely(task)
    }

}
