/*
 * Runs trip recording end to end under Robolectric. setUp points the network at a MockWebServer,
 * gives the shadow AudioRecord a source, grants RECORD_AUDIO, signs a driver in and handles the
 * chuche link. serving() then opens an order whose trip info carries the record flag. The server
 * answers dGetTripInfo from `order` and every other path with errno 0, and collects
 * dUploadVoiceRecord bodies in uploads. tearDown goes offline, stops the recorder and clears the
 * caches and the session, so no recording runs into the next test.
 */
package com.peltelin.driver.app.third.audiorecorder

import android.Manifest
import android.net.Uri
import com.didi.sdk.business.api.DriverInfoService
import com.didi.sdk.business.core.carstatus.api.CarStatusApi
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecorder
import com.didi.sdk.foundation.net.NetUrlUtil
import com.peltelin.driver.SchemeManager
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache
import com.peltelin.driver.testing.awaitMain
import com.peltelin.driver.testing.openOrder
import com.peltelin.driver.testing.trip
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAudioRecord
import java.util.concurrent.CopyOnWriteArrayList

/** Trip recording from the start: a signed-in driver gone online by the `chuche` link, the serving page's trip. */
@RunWith(RobolectricTestRunner::class)
class ServingRecordingTest {

    private val server = MockWebServer()
    /**
     * Filled on the server's thread and read by the test, hence a copy-on-write list.
     */
    private val uploads = CopyOnWriteArrayList<String>()
    /**
     * Volatile because the test thread writes it and the server's dispatch thread reads it.
     */
    @Volatile private var order = ""

    @Before
    fun setUp() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                // Only upload bodies are read; others are left unread.
                if (request.path!!.contains("dUploadVoiceRecord")) uploads.add(request.body.readUtf8())
                // trip() turns the current order JSON into the dGetTripInfo answer, so serving()
                // must set order before opening it.
                return MockResponse().setBody(if (request.path!!.contains("dGetTripInfo")) trip(order) else "{\"errno\":0}")
            }
        }
        server.start()
        NetUrlUtil.setBaseUrl(server.url("/").toString())
        // the microphone: each read hands back a full buffer after 5 ms
        ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
            override fun readInByteArray(data: ByteArray, offset: Int, size: Int, blocking: Boolean) = size.also { Thread.sleep(5) }
        })
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // A driver must be signed in before the chuche link is handled.
        DriverInfoService.getInstance().login(DriverInfoService.DriverInfo("u1", "p", "tok", "d1", "", "", "", false))
        SchemeManager.getInstance().handleUri(Uri.parse("hhdriver://chuche"))
    }

    @After
    fun tearDown() {
        CarStatusApi.getInstance().endOff()
        AudioRecorder.getInstance().stopRecord()
        AudioRecordServingCacheManager.clearTotalRecordCache()
        OrderCache.getInstance().clear()
        DriverInfoService.getInstance().logout()
        ShadowAudioRecord.clearSource()
        NetUrlUtil.setBaseUrl(null)
        server.shutdown()
    }

    private fun serving(recordFlag: Int) {
        // Status 5 with record_info.flag; 1 is expected to record and 0 not to.
        order = """{"oid":"r1","status":5,"record_info":{"flag":$recordFlag}}"""
        openOrder("r1")
        // The order in the cache shows that the trip info answer has been handled.
        awaitMain { OrderCache.getInstance().getOrder("r1") }
    }

    /** A recordable order records; going offline ends the recording and its slice is uploaded for the order. */
    @Test
    fun recordableOrderRecordsUntilOffline() {
        serving(1)
        awaitMain { AudioRecorder.getInstance().takeIf { it.isRecording } }
        // At about 5 ms per read, 100 ms gives the recording data before it is ended, so there is
        // a slice to upload.
        Thread.sleep(100)
        CarStatusApi.getInstance().endOff()
        awaitMain { AudioRecorder.getInstance().takeIf { !it.isRecording } }
        // The upload for the ended recording must name the order r1.
        assertTrue(awaitMain { uploads.firstOrNull() }.contains("r1"))
    }

    @Test
    fun orderWithRecordingOffStartsNone() {
        serving(0)
        // Twenty rounds of awaitMain and 10 ms sleeps give a wrongly started recording at least
        // 200 ms to appear before it is ruled out.
        repeat(20) { awaitMain { true }; Thread.sleep(10) }
        assertFalse(AudioRecorder.getInstance().isRecording)
    }
}
