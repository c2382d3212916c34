/*
 * Builds the serial disk-I/O pool. One minimum-priority worker drains a bounded queue, and workers
 * are named from the Schedulers io counter. Errors are reported to Omega under "kf-io", and
 * overflow goes to TaskDispatcher's sequential thread.
 */
package com.didi.sdk.tools.utils

import com.didichuxing.omega.sdk.Omega
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

internal object IoExecutorLambda : () -> ThreadPoolExecutor {

    /**
     * A single worker, so tasks run one at a time in FIFO order. Once 1024 tasks are waiting,
     * further tasks go to the rejection handler.
     */
    override fun invoke(): ThreadPoolExecutor =
        ThreadPoolExecutor(1,
            1,
            0,
            TimeUnit.MILLISECONDS,
            LinkedBlockingQueue(1024),
            { runnable -> createThread(runnable) },
            { runnable: Runnable, executor: ThreadPoolExecutor? ->
                rejectedExecution(
                    runnable,
                    executor
                )
            })

    /**
     * Each replacement thread takes the next counter value, so a pool whose worker died shows a
     * new suffix, for example kf-io0 followed by kf-io1.
     */
    private fun createThread(runnable: Runnable): Thread {
        return Thread(
            runnable,
            "kf-io" + Schedulers.getIoThreadCount().getAndIncrement()
        ).apply {
            // Minimum priority keeps this background work from competing with more urgent threads.
            priority = Thread.MIN_PRIORITY
            // As with any ThreadPoolExecutor, only failures from execute arrive here; tasks given
            // to submit keep their exception in the Future.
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
        // Uncaught errors are only reported; the thread still dies, and the pool replaces it for
        // the next task.
        Omega.trackError("kf-io", th)
    }

    // 队列已满时交给串行线程执行
    private fun rejectedExecution(task: Runnable, executor: ThreadPoolExecutor?) {
        // Overflow tasks are moved to the sequential executor rather than dropped, so they still
        // run but not on a "kf-io" thread.
        TaskDispatcher.executeSequencely(task)
    }

}
