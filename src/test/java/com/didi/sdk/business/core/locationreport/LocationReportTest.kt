/*
 * Runs the location uploader through LocationReporterProxy against a MockWebServer that NetUrlUtil
 * points at. The server queues every request whose path contains dReportLocation and answers every
 * request with errno 0. The test sets a config and a listen status, seeds CityLocationProvider
 * with a fix and starts the proxy. It then checks that the upload carries the coordinates and
 * status and that the listener hears onReport. tearDown releases the proxy and clears the base
 * URL, so the singleton does not keep reporting into later tests.
 */
package com.didi.sdk.business.core.locationreport

import android.location.Location
import android.os.Looper
import com.didi.sdk.business.api.CityLocationProvider
import com.didi.sdk.business.core.locationreport.api.LocationReporterProxy
import com.didi.sdk.business.core.locationreport.api.report.IReportListener
import com.didi.sdk.business.core.locationreport.api.report.ReportConfig
import com.didi.sdk.foundation.net.NetUrlUtil
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.CountDownLatch
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/** The proxy finds the uploader in the registry; started, it sends the location with the listening state. */
@RunWith(RobolectricTestRunner::class)
class LocationReportTest {

    private val server = MockWebServer()
    /**
     * A blocking queue, because the dispatcher runs on the server's thread while the test waits on
     * poll.
     */
    private val reports = LinkedBlockingQueue<RecordedRequest>()

    @Before
    fun setUp() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                if (request.path.contains("dReportLocation")) {
                    reports.add(request)
                }
                return MockResponse().setBody("{\"errno\":0}")
            }
        }
        server.start()
        // The base URL must be set before start, since requests are built against it.
        NetUrlUtil.setBaseUrl(server.url("/").toString())
    }

    @After
    fun tearDown() {
        LocationReporterProxy.getInstance().release()
        NetUrlUtil.setBaseUrl(null)
        server.shutdown()
    }

    @Test
    fun startedReporterSendsLocationAndStatus() {
        val reported = CountDownLatch(1)
        val proxy = LocationReporterProxy.getInstance()
        proxy.setConfig(ReportConfig(1, 60_000L, object : IReportListener {
            // The listener only counts down the latch; the loop below waits for it.
            override fun onReport() = reported.countDown()
        }))
        proxy.setStatus(2)
        // The fix is stored before start so the first report already has it.
        CityLocationProvider.getInstance().update(Location("gps").apply { latitude = 39.9; longitude = 116.4 })

        proxy.start()

        // Waits up to 10 seconds; null means no report arrived.
        val request = reports.poll(10, TimeUnit.SECONDS)
        assertNotNull(request)
        // URL and body are joined so the values are found whether they travel in the query or the
        // body.
        val sent = request!!.requestUrl.toString() + " " + request.body.readUtf8()
        assertTrue(sent, sent.contains("39.9") && sent.contains("116.4") && sent.contains("listen_status=2"))
        // The answer comes back on the main thread.
        for (i in 0 until 50) {
            shadowOf(Looper.getMainLooper()).idle()
            if (reported.count == 0L) break
            Thread.sleep(100)
        }
        assertEquals(0L, reported.count)
    }
}
