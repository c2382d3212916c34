/*
 * Checks the main-thread scheduling helpers and the background pool. Delayed main-thread work is
 * run by advancing the Robolectric looper clock. Background work is awaited through a latch that
 * is released on the worker thread.
 */
package com.didi.sdk.tools.utils

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class SchedulersTest {

    @Test
    fun mainThreadTaskRunsOnceAndRemovedLambdaNever() {
        var runs = 0
        val task = Runnable { runs++ }
        Schedulers.executeOnceOnMainThreadDelay(task, 100L)
        // Scheduling the same Runnable twice still yields one run, so runs ends at 1 and not 2.
        Schedulers.executeOnceOnMainThreadDelay(task, 100L)
        val block = { runs += 10 }
        Schedulers.executeOnMainThreadDelay(block, 100L)
        // Removal is passed the same lambda reference, so its +10 never lands.
        Schedulers.removeTaskFromMainThread(block)
        // 200 ms is past the 100 ms delay, so any task still queued would have run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertEquals(1, runs)
    }

    @Test
    fun backgroundWorkRunsOnTheExecutorPool() {
        val done = CountDownLatch(1)
        var thread = ""
        Schedulers.runOnBackground {
            thread = Thread.currentThread().name
            done.countDown()
        }
        assertTrue(done.await(5, TimeUnit.SECONDS))
        // The thread name is also the failure message, and the test expects the kf-executor
        // prefix.
        assertTrue(thread, thread.startsWith("kf-executor"))
    }
}
