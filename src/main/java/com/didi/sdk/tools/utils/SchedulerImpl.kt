/*
 * Each call fetches its target from Schedulers anew, so nothing is cached here. TaskDispatcher
 * stands apart: it builds its own sequential thread on first use and takes the overflow of the
 * pool factories.
 */
package com.didi.sdk.tools.utils

import android.os.SystemClock
import java.util.concurrent.Callable
import java.util.concurrent.Future

/**
 * Hands Schedulers' calls to its pools. Lambdas posted to the main thread carry themselves as the
 * message token, so the same lambda can later be removed.
 */
internal object SchedulerImpl {

    private fun main() = Schedulers.mainThread()

    /**
     * A null delay posts with 0 ms; the Boolean is Handler's result, false when the main looper is
     * quitting.
     */
    fun executeOnMainThreadDelay(r: Runnable, delay: Long?) = main().postDelayed(r, delay ?: 0L)

    /**
     * The deadline uses the uptime clock, e.g. delay 300 means uptimeMillis plus 300, so deep
     * sleep does not count.
     */
    fun executeOnMainThreadDelay(block: () -> Unit, delay: Long?) =
        main().postAtTime({ block() }, block, SystemClock.uptimeMillis() + (delay ?: 0L))

    /** Drops what is still pending of the same task first, so it runs once. */
    fun executeOnceOnMainThreadDelay(r: Runnable, delay: Long?): Boolean {
        removeTaskFromMainThread(r)
        return executeOnMainThreadDelay(r, delay)
    }

    /**
     * Removal matches by token, so only earlier posts made with this same lambda instance are
     * dropped; an equal-looking new lambda is a different token.
     */
    fun executeOnceOnMainThreadDelay(block: () -> Unit, delay: Long?): Boolean {
        removeTaskFromMainThread(block)
        return executeOnMainThreadDelay(block, delay)
    }

    /**
     * Lambdas are posted wrapped in a new Runnable, so this overload never removes them; only the
     * lambda overload does.
     */
    fun removeTaskFromMainThread(r: Runnable) = main().removeCallbacks(r)

    fun removeTaskFromMainThread(block: () -> Unit) = main().removeCallbacksAndMessages(block)

    fun executeSequencely(r: Runnable) = Schedulers.sequence().execute(r)

    fun executeSequencely(block: () -> Unit) = Schedulers.sequence().execute(block)

    fun submitSequencely(r: Runnable): Future<*> = Schedulers.sequence().submit(r)

    fun submitSequencely(block: () -> Unit): Future<*> = Schedulers.sequence().submit(Runnable { block() })

    fun <T> submitSequencely(c: Callable<T>): Future<T> = Schedulers.sequence().submit(c)

    fun executeOnDiskIO(r: Runnable) = Schedulers.diskIO().execute(r)

    fun executeOnDiskIO(block: () -> Unit) = Schedulers.diskIO().execute(block)

    fun submitOnDiskIO(r: Runnable): Future<*> = Schedulers.diskIO().submit(r)

    fun submitOnDiskIO(block: () -> Unit): Future<*> = Schedulers.diskIO().submit(Runnable { block() })

    fun <T> submitOnDiskIO(c: Callable<T>): Future<T> = Schedulers.diskIO().submit(c)

    fun executeOnExecutor(r: Runnable) = Schedulers.executor().execute(r)

    fun executeOnExecutor(block: () -> Unit) = Schedulers.executor().execute(block)

    fun submitOnExecutor(r: Runnable): Future<*> = Schedulers.executor().submit(r)

    fun submitOnExecutor(block: () -> Unit): Future<*> = Schedulers.executor().submit(Runnable { block() })

    fun <T> submitOnExecutor(c: Callable<T>): Future<T> = Schedulers.executor().submit(c)
}

/**
 * The dispatcher the pool factories hand overflow to: one sequential thread, made by
 * SequenceExecutorLambda.
 */
internal object TaskDispatcher {
    /**
     * The object itself is the initializer, so the executor is created on the first overflow and
     * then shared; lazy's default mode makes that creation synchronized.
     */
    private val sequence by lazy(SequenceExecutorLambda)

    fun executeSequencely(r: Runnable) = sequence.execute(r)
}
