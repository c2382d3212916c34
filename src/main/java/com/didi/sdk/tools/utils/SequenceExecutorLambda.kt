/*
 * Builds the single-thread executor behind TaskDispatcher. createThread names each thread
 * kf-sequence plus the Schedulers sequence counter, gives it normal priority and routes errors
 * escaping a task to Omega.
 */
package com.didi.sdk.tools.utils

import com.didichuxing.omega.sdk.Omega
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

internal object SequenceExecutorLambda :()->ExecutorService{

    override fun invoke(): ExecutorService {
        // A single thread with an unbounded queue, so tasks run strictly in submission order and
        // are never rejected before shutdown.
        return Executors.newSingleThreadExecutor { runnable: Runnable -> createThread(runnable) }
    }

    /**
     * The executor creates threads on demand: first when a task arrives, and again whenever the
     * previous one has died.
     */
    private fun createThread(runnable: Runnable): Thread {
        return Thread(
            runnable,
            "kf-sequence" + Schedulers.getSequenceThreadCount().getAndIncrement()
        ).apply {
            priority = Thread.NORM_PRIORITY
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
        // Reports the error; the executor then starts a fresh thread with the next sequence
        // number.
        Omega.trackError("kf-sequence", th)
    }

}
