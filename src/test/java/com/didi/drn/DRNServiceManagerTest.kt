/*
 * Starts the DRN runtime, routes its log lines into a thread-safe list, launches one headless JS
 * task and waits on the main looper until the finish line is logged. It then checks that the
 * service manager logged exactly a start and then a finish.
 */
package com.didi.drn

import com.didi.drn.api.logger.DRNLogger
import com.didi.drn.core.DRNHeadlessJsTaskConfig
import com.didi.drn.download.startDrn
import com.didi.drn.util.Logger
import com.peltelin.driver.testing.awaitMain
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.CopyOnWriteArrayList

@RunWith(RobolectricTestRunner::class)
class DRNServiceManagerTest {

    /** A headless task gets a React context made for it, then starts (and, with no JS to run, ends). */
    @Test
    fun aHeadlessTaskStartsOnANewReactContext() {
        startDrn()
        val logs = CopyOnWriteArrayList<String>()
        Logger.setLogger(object : DRNLogger {
            override fun log(msg: String) { logs.add(msg) }
        })

        DRNServiceManager.launchHeadlessJsTask(DRNHeadlessJsTaskConfig.build { mTaskName = "sync"; mUrl = "sync.bundle" })

        // awaitMain waits until the lambda returns a value other than null, here the first line
        // that mentions the finish.
        awaitMain { logs.firstOrNull { it.contains("onHeadlessJsTaskFinish") } }
        // Each line is cut to the text after "-- " with trailing colons and spaces removed, so a
        // line ending in "-- onHeadlessJsTaskStart: " becomes "onHeadlessJsTaskStart".
        assertEquals(listOf("onHeadlessJsTaskStart", "onHeadlessJsTaskFinish"),
            logs.filter { it.contains("DRNServiceManager") }.map { it.substringAfter("-- ").trimEnd(':', ' ') })
    }
}
