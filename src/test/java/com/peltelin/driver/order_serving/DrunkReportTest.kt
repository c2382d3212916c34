/*
 * Tests DrunkReportHelper.report against a MockWebServer whose dispatcher picks its answer from
 * the request body and path. Outcomes go into one list that both a broadcast receiver for the
 * drunk-report success action and the trip-page callback add to. setUp points the network base URL
 * at the server and registers the receiver; tearDown unregisters it, clears the URL and stops the
 * server.
 */
package com.peltelin.driver.order_serving

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.didi.sdk.foundation.net.NetUrlUtil
import com.didi.sdk.foundation.tools.BroadcastHelper
import com.peltelin.driver.order_serving.serving.component.drunkreport.DrunkReportHelper
import com.peltelin.driver.order_serving.serving.component.drunkreport.model.DrunkReportResult
import com.peltelin.driver.testing.awaitMain
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The driver's answer to the drunk-passenger question of the trip page. */
@RunWith(RobolectricTestRunner::class)
class DrunkReportTest {

    private val server = MockWebServer()
    /**
     * Shared by the receiver and the callback; the two success entries can land in either order,
     * so the success test compares them as a set.
     */
    private val results = mutableListOf<String>()
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            results.add("broadcast")
        }
    }
    private val callback = object : DrunkReportHelper.TripInfoPageReportCallback() {
        override fun onReportSucceed(info: DrunkReportResult.Data) {
            // The base callback's own success handling still runs before the result is recorded.
            super.onReportSucceed(info)
            results.add("ok:" + info.toast)
        }

        override fun onReportFailed() {
            results.add("failed")
        }
    }

    @Before
    fun setUp() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = when {
                // The body is checked before the path, so order bad gets errno 1 even on the
                // dDrunkReport endpoint and the report is refused.
                request.body.readUtf8().contains("oid=bad") -> MockResponse().setBody("""{"errno":1}""")
                // A good report gets errno 0 with toast Thanks, which the callback records as
                // ok:Thanks.
                request.path!!.contains("dDrunkReport") -> MockResponse().setBody("""{"errno":0,"data":{"toast":"Thanks"}}""")
                else -> MockResponse().setBody("{\"errno\":0}")
            }
        }
        server.start()
        NetUrlUtil.setBaseUrl(server.url("/").toString())
        BroadcastHelper.registerReceiver(receiver, "com.didi.sdk.business.api.action.drunk_report_succeed")
    }

    @After
    fun tearDown() {
        BroadcastHelper.unregisterReceiver(receiver)
        NetUrlUtil.setBaseUrl(null)
        server.shutdown()
    }

    @Test
    fun reportSucceedsAndTellsTripPage() {
        DrunkReportHelper.report("o1", "q1", "yes", callback)
        // The reply arrives asynchronously; this waits until both the broadcast and the callback
        // entry are in.
        awaitMain { results.takeIf { it.size == 2 } }
        assertEquals(setOf("broadcast", "ok:Thanks"), results.toSet())
    }

    /** A report missing its order or question is not sent; a refused one fails. */
    @Test
    fun incompleteOrRefusedReportFails() {
        DrunkReportHelper.report("o1", "", "yes", callback)
        // Checked with no wait: the empty question id fails the report at once, before any
        // request.
        assertEquals(listOf("failed"), results)
        DrunkReportHelper.report("bad", "q1", "yes", callback)
        // The refused report fails only after the server replies, so the test waits for the second
        // entry.
        awaitMain { results.getOrNull(1) }
        assertEquals(listOf("failed", "failed"), results)
    }
}
