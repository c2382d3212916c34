/*
 * Sends a unify-request push through PushClient.deliver and waits for the upload it triggers to
 * reach MockWebServer. The server's dispatcher queues the body of every uploadDeviceReportMsg
 * request. nextReport takes one body from that queue, base64-decodes its param field and parses
 * the result as the report JSON. Before each push, the application and WifiManager shadows fix the
 * permissions and scan results, so the report's contents follow from each test's setup. Both tests
 * share the class-wide server and queue, and each checks trans_params to tie the report to its own
 * push.
 */
package com.didi.sdk.business.core.safety

import android.Manifest
import android.content.Context
import android.net.wifi.ScanResult
import android.net.wifi.WifiManager
import android.util.Base64
import org.robolectric.RuntimeEnvironment
import com.didi.sdk.foundation.net.NetUrlUtil
import com.didi.sdk.foundation.protobuf.PushMessageType
import com.didi.sdk.push.PushClient
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.json.JSONObject
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/** Push 991006 starts a Wi-Fi collect whose report goes to the server, base64 inside JSON. */
@RunWith(RobolectricTestRunner::class)
class SafetyCollectTest {

    /** One server for the class: the upload service keeps the base URL it was first built with. */
    companion object {
        private val server = MockWebServer()
        /**
         * Filled on the server's thread and drained by the test thread. The blocking poll in
         * nextReport waits for the upload to arrive.
         */
        private val reports = LinkedBlockingQueue<String>()

        @JvmStatic
        @BeforeClass
        fun startServer() {
            server.dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest): MockResponse {
                    // Only report uploads are queued. Every other request gets the same errno 0
                    // answer and is not recorded.
                    if (request.path.contains("uploadDeviceReportMsg")) {
                        // readUtf8 consumes the body buffer, so the body is read only here.
                        reports.add(request.body.readUtf8())
                    }
                    return MockResponse().setBody("{\"errno\":0}")
                }
            }
            server.start()
        }

        @JvmStatic
        @AfterClass
        fun stopServer() = server.shutdown()
    }

    /**
     * A getter, so each test gets the application Robolectric created for it rather than one
     * stored at construction.
     */
    private val app: android.app.Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // Points requests at this server's root before each test.
        NetUrlUtil.setBaseUrl(server.url("/").toString())
        Thread.sleep(300) // the push listeners are loaded off the main thread
    }

    @After
    fun tearDown() {
        // Resets the base URL so later test classes do not send requests to this server.
        NetUrlUtil.setBaseUrl(null)
    }

    private fun pushCollect(backParams: String) {
        // The payload sets type 991006 and data.back_params. The report's trans_params is expected
        // to repeat back_params.
        PushClient.getClient().deliver(PushMessageType.kPushMessageTypeUnifyReq.value,
            """{"type":991006,"data":{"back_params":"$backParams"}}""".toByteArray())
    }

    private fun nextReport(): JSONObject {
        // Waits up to 10 seconds. poll returns null on timeout, which the next line turns into a
        // failure with a message.
        val body = reports.poll(10, TimeUnit.SECONDS)
        assertNotNull("no report uploaded", body)
        // The outer body is JSON whose param string is base64 with no line breaks; decoding it
        // yields the inner report JSON.
        return JSONObject(String(Base64.decode(JSONObject(body).getString("param"), Base64.NO_WRAP)))
    }

    @Test
    fun pushedCommandUploadsScannedWifi() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val wifi = app.getSystemService(Context.WIFI_SERVICE) as WifiManager
        // A single scan result with level -40, which the report must carry as device_id and
        // signal.
        shadowOf(wifi).setScanResults(listOf(ScanResult().apply { BSSID = "aa:bb:cc:dd:ee:ff"; SSID = "home"; level = -40 }))

        pushCollect("bp-1")

        val report = nextReport()
        assertEquals("bp-1", report.getString("trans_params"))
        val device = report.getJSONArray("client_wifidata").getJSONObject(0)
        assertEquals("aa:bb:cc:dd:ee:ff", device.getString("device_id"))
        // -40 comes back as a double and is compared with zero tolerance; "singal" is the key the
        // report uses.
        assertEquals(-40.0, device.getDouble("singal"), 0.0)
        // A successful scan reports an empty error_msg rather than leaving the key out.
        assertEquals("", report.getString("error_msg"))
    }

    /** Without location permission nothing is scanned: the report carries only the reason. */
    @Test
    fun withoutLocationPermissionReportsTheError() {
        // Only fine location is denied here; that alone is enough for the report to carry the
        // permission error.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION)

        pushCollect("bp-2")

        val report = nextReport()
        assertEquals("bp-2", report.getString("trans_params"))
        assertEquals(0, report.getJSONArray("client_wifidata").length())
        // grant_status 0 is what the report holds when the permission is denied.
        assertEquals(0, report.getJSONObject("permission_status").getInt("grant_status"))
        // endsWith allows any prefix the collector puts before the reason text.
        assertEquals(true, report.getString("error_msg").endsWith("location permission not granted"))
    }
}
