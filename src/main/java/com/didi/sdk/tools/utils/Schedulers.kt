/*
 * Gives the app one place to run work on the main thread, in strict order on a single background
 * thread, on a disk I/O pool, on an unbounded cached pool, or after a delay or on a period. A
 * main-thread Handler and four executors are each built lazily on first use and then shared by
 * every caller for the life of the process. Most public methods hand the task to SchedulerImpl,
 * while the internal accessors return the same lazy instances, and the schedule methods call the
 * scheduled pool directly. Each pool names its threads from its own AtomicInteger counter, which
 * the get...ThreadCount methods return as the live object.
 */
package com.didi.sdk.tools.utils

import android.os.Handler
import android.os.Looper
import kotlin.concurrent.thread
import kotlin.jvm.JvmStatic
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

class Schedulers {

    companion object {


        /**
         * Built only on first access, so loading this class on any thread does not create the
         * Handler early; once built, the Handler posts to the main Looper whichever thread created
         * it.
         */
        private val mainThread by lazy {
            Handler(Looper.getMainLooper())
        }

        @JvmStatic
        internal fun mainThread(): Handler = mainThread

        @JvmStatic
        fun removeTaskFromMainThread(r: Runnable) = SchedulerImpl.removeTaskFromMainThread(r)

        @JvmStatic
        fun executeOnMainThread(r: Runnable) = SchedulerImpl.executeOnMainThreadDelay(r, 0L)

        @JvmStatic
        @JvmOverloads
        fun executeOnMainThreadDelay(r: Runnable, delay: Long? = 0L) = SchedulerImpl.executeOnMainThreadDelay(r, delay)

        @JvmStatic
        fun executeOnceOnMainThread(r: Runnable) = SchedulerImpl.executeOnceOnMainThreadDelay(r, 0L)

        @JvmStatic
        @JvmOverloads
        fun executeOnceOnMainThreadDelay(r: Runnable, delay: Long? = 0L) = SchedulerImpl.executeOnceOnMainThreadDelay(r, delay)

        @JvmStatic
        fun removeTaskFromMainThread(block: () -> Unit) = SchedulerImpl.removeTaskFromMainThread(block)

        @JvmStatic
        fun executeOnMainThread(block: () -> Unit) = SchedulerImpl.executeOnMainThreadDelay(block, 0L)

        @JvmStatic
        @JvmOverloads
        fun executeOnMainThreadDelay(block: () -> Unit, delay: Long? = 0L) = SchedulerImpl.executeOnMainThreadDelay(block, delay)

        @JvmStatic
        fun executeOnceOnMainThread(block: () -> Unit) = SchedulerImpl.executeOnceOnMainThreadDelay(block, 0L)

        @JvmStatic
        @JvmOverloads
        fun executeOnceOnMainThreadDelay(block: () -> Unit, delay: Long? = 0L) = SchedulerImpl.executeOnceOnMainThreadDelay(block, delay)

        // Polling interval is never shorter than 15 seconds.
        @JvmStatic
        fun pollingWithMinTimeMillis(timeMs: Long): Long = Math.max(15000L, timeMs)

        private const val SEQUENCE_TAG = "kf-sequence"

        /**
         * Starts at 1, so the first thread is named kf-sequence-1; it only ever goes up, one step
         * per thread the factory creates.
         */
        private val sequenceThreadCount = AtomicInteger(1)

        /**
         * A single-thread executor runs tasks one at a time in submission order; if a task kills
         * its thread, the executor asks the factory for a replacement, so the number in the name
         * goes up.
         */
        private val sequence by lazy {
            // thread(start = false) only builds the Thread and the executor starts it itself;
            // starting it here as well would make the executor's own start throw. The threads are
            // non-daemon.
            Executors.newSingleThreadExecutor { r ->
                thread(
                    start = false,
                    isDaemon = false,
                    name = "$SEQUENCE_TAG-${sequenceThreadCount.getAndIncrement()}",
                    block = r::run
                )
            }
        }

        @JvmStatic
        internal fun sequence() = sequence

        @JvmStatic
        fun executeSequencely(r: Runnable) = SchedulerImpl.executeSequencely(r)

        @JvmStatic
        fun submitSequencely(r: Runnable) = SchedulerImpl.submitSequencely(r)

        @JvmStatic
        fun <T> submitSequencely(c: Callable<T>) = SchedulerImpl.submitSequencely(c)

        @JvmStatic
        fun executeSequencely(block: () -> Unit) = SchedulerImpl.executeSequencely(block)

        @JvmStatic
        fun submitSequencely(block: () -> Unit) = SchedulerImpl.submitSequencely(block)

        private const val IO_TAG = "kf-io"

        /**
         * Read once when the companion is initialised, so later changes in available processors
         * never resize any pool.
         */
        private val NCPU = Runtime.getRuntime().availableProcessors()

        @JvmField
        val CPU_COUNT = NCPU

        /**
         * With 4 processors this is (4 shl 1) + 1 = 9.
         */
        @JvmField
        val MAX_POOL_SIZE = (NCPU shl 1) + 1

        private val diskIoThreadCount = AtomicInteger(1)

        /**
         * ThreadPoolExecutor adds threads beyond the core size only when its queue refuses a task,
         * and an unbounded LinkedBlockingQueue never refuses one. This pool therefore runs at most
         * NCPU threads, and extra tasks wait in the queue.
         */
        private val diskIoExecutor by lazy {
            ThreadPoolExecutor(
                NCPU,
                MAX_POOL_SIZE,
                60,
                TimeUnit.SECONDS,
                LinkedBlockingQueue()
            ) { r ->
                thread(
                    start = false,
                    isDaemon = false,
                    name = "$IO_TAG-${diskIoThreadCount.getAndIncrement()}",
                    block = r::run
                )
            }.apply {
                // Lets even core threads exit after 60 seconds idle, so an idle pool drops to zero
                // threads and the next task creates a fresh one, bumping the name counter.
                allowCoreThreadTimeOut(true)
            }
        }

        @JvmStatic
        internal fun diskIO(): ThreadPoolExecutor = diskIoExecutor

        @JvmStatic
        fun executeOnDiskIO(r: Runnable) = SchedulerImpl.executeOnDiskIO(r)

        @JvmStatic
        fun submitOnDiskIO(r: Runnable) = SchedulerImpl.submitOnDiskIO(r)

        @JvmStatic
        fun <T> submitOnDiskIO(c: Callable<T>) = SchedulerImpl.submitOnDiskIO(c)

        @JvmStatic
        fun executeOnDiskIO(block: () -> Unit) = SchedulerImpl.executeOnDiskIO(block)

        @JvmStatic
        fun submitOnDiskIO(block: () -> Unit) = SchedulerImpl.submitOnDiskIO(block)

        private const val EXECUTOR_TAG = "kf-executor"

        private val executorThreadCount = AtomicInteger(1)

        /**
         * A core size of 0 with a SynchronousQueue hands each task to a waiting idle thread, or
         * else creates a new thread, up to Int.MAX_VALUE. Threads idle for 60 seconds are dropped,
         * so a burst of 50 long tasks running at once makes 50 threads.
         */
        private val executor by lazy {
            ThreadPoolExecutor(
                0x0,
                0x7fffffff,
                60,
                TimeUnit.SECONDS,
                SynchronousQueue()
            ) { r ->
                thread(
                    start = false,
                    isDaemon = false,
                    name = "$EXECUTOR_TAG-${executorThreadCount.getAndIncrement()}",
                    block = r::run
                )
            }
        }

        @JvmStatic
        internal fun executor(): ThreadPoolExecutor = executor

        @JvmStatic
        fun execute(r: Runnable) = SchedulerImpl.executeOnExecutor(r)

        @JvmStatic
        fun submit(r: Runnable) = SchedulerImpl.submitOnExecutor(r)

        @JvmStatic
        fun <T> submit(c: Callable<T>) = SchedulerImpl.submitOnExecutor(c)

        @JvmStatic
        fun execute(block: () -> Unit) = SchedulerImpl.executeOnExecutor(block)

        @JvmStatic
        fun submit(block: () -> Unit) = SchedulerImpl.submitOnExecutor(block)

        private const val SCHEDULED_TAG = "kf-schedule"

        private val scheduledThreadCount = AtomicInteger(1)

        /**
         * Keeps NCPU core threads; its internal delay queue is unbounded, so delayed tasks queue
         * up rather than adding threads.
         */
        private val scheduled by lazy {
            ScheduledThreadPoolExecutor(NCPU) { r ->
                thread(
                    start = false,
                    isDaemon = false,
                    name = "$SCHEDULED_TAG-${scheduledThreadCount.getAndIncrement()}",
                    block = r::run
                )
            }
        }

        @JvmStatic
        internal fun scheduledExecutor(): ScheduledThreadPoolExecutor = scheduled

        /**
         * The delay is in milliseconds, and the returned future can cancel the task before it
         * runs.
         */
        @JvmStatic
        fun scheduleWithDelay(runnable: Runnable, delayInMillis: Long): ScheduledFuture<*> {
            return scheduled.schedule(runnable, delayInMillis, TimeUnit.MILLISECONDS)
        }

        @JvmStatic
        fun <V> scheduleWithDelay(callable: Callable<V>, delayInMillis: Long) : ScheduledFuture<V> {
            return scheduled.schedule(callable, delayInMillis, TimeUnit.MILLISECONDS)
        }

        @JvmStatic
        fun <V> scheduleWithDelay(command: () -> V, delayInMillis: Long) : ScheduledFuture<V> {
            return scheduled.schedule(command, delayInMillis, TimeUnit.MILLISECONDS)
        }

        /**
         * If one run throws, all later runs are suppressed. A run that takes longer than the
         * period delays the next one rather than overlapping it.
         */
        @JvmStatic
        fun scheduleAtFixedRate(runnable: Runnable, initialDelayInMillis: Long, periodInMillis: Long): ScheduledFuture<*> {
            return scheduled.scheduleAtFixedRate(runnable, initialDelayInMillis, periodInMillis, TimeUnit.MILLISECONDS)
        }

        @JvmStatic
        fun scheduleAtFixedRate(command: () -> Unit, initialDelayInMillis: Long, periodInMillis: Long): ScheduledFuture<*> {
            // Wraps the Kotlin function in a Runnable lambda so the Runnable overload of the
            // executor is used.
            return scheduled.scheduleAtFixedRate({
                command()
            }, initialDelayInMillis, periodInMillis, TimeUnit.MILLISECONDS)
        }

        /**
         * Each run starts delayInMillis after the previous one ends, so a 100 ms task with a 1000
         * ms delay starts about every 1100 ms.
         */
        @JvmStatic
        fun scheduleWithFixedDelay(runnable: Runnable, initialDelayInMillis: Long, delayInMillis: Long): ScheduledFuture<*> {
            return scheduled.scheduleWithFixedDelay(runnable, initialDelayInMillis, delayInMillis, TimeUnit.MILLISECONDS)
        }

        @JvmStatic
        fun scheduleWithFixedDelay(command: () -> Unit, initialDelayInMillis: Long, delayInMillis: Long): ScheduledFuture<*> {
            return scheduled.scheduleWithFixedDelay({
                command()
            }, initialDelayInMillis, delayInMillis, TimeUnit.MILLISECONDS)
        }

        /**
         * Same as removeTaskFromMainThread with a Runnable.
         */
        @JvmStatic
        fun removeMainThreadTask(r: Runnable) = SchedulerImpl.removeTaskFromMainThread(r)

        /** Runs the block at once when called on the main thread, else posts it there. */
        @JvmStatic
        fun runMainThread(block: () -> Unit) {
            // Looper.myLooper() is null on a thread with no Looper, so a call from, for example, a
            // kf-io thread posts the block instead of running it at once.
            if (Looper.myLooper() == Looper.getMainLooper()) block() else executeOnMainThread(block)
        }

        @JvmStatic
        fun postOnMainThread(block: () -> Unit) = executeOnMainThread(block)

        @JvmStatic
        fun runOnBackground(block: () -> Unit) = execute(block)

        @JvmStatic
        fun executeOnBackground(r: Runnable) = execute(r)

        /**
         * Same as the function form of scheduleAtFixedRate.
         */
        @JvmStatic
        fun scheduleAtFixedRate2(command: () -> Unit, initialDelayInMillis: Long, periodInMillis: Long): ScheduledFuture<*> =
            scheduleAtFixedRate(command, initialDelayInMillis, periodInMillis)

        /**
         * Returns the counter object itself, not a snapshot. Its value is one more than the number
         * of threads ever created for the pool, not the number alive, and any change to it alters
         * the names of later threads.
         */
        @JvmStatic
        fun getIoThreadCount() = diskIoThreadCount

        @JvmStatic
        fun getExecutorThreadCount() = executorThreadCount

        @JvmStatic
        fun getScheduledThreadCount() = scheduledThreadCount

        @JvmStatic
        fun getSequenceThreadCount() = sequenceThreadCount
    }
}
