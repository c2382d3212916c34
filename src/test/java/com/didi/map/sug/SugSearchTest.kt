/*
 * Runs the city list request against a local MockWebServer and inspects the query parameters it
 * sent. setUp points the network layer at the server through a system property. tearDown removes
 * the property, resets the alternate flag on the shared SugConfig and stops the server, so each
 * test starts from the default endpoint. search blocks the test thread until the callback gives a
 * result.
 */
package com.didi.map.sug

import android.os.Looper
import com.didi.map.sug.base.SugCallback
import com.didi.map.sug.business.data.CityListResult
import com.didi.map.sug.business.data.SugDriverInfo
import com.didi.map.sug.business.search.SugSearch
import com.didi.sdk.foundation.net.NetUrlUtil
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.LinkedBlockingQueue

/** The city list request of the sug SDK, answered by a local server. */
@RunWith(RobolectricTestRunner::class)
class SugSearchTest {
    private val server = MockWebServer()
    private val requests = LinkedBlockingQueue<RecordedRequest>()

    @Before
    fun setUp() {
        // Only citylist paths are recorded and answered with a success body; anything else gets
        // 404, so requests holds only city list calls.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                // startsWith also admits /mapapi/citylist/alternate.
                if (!request.path!!.startsWith("/mapapi/citylist")) return MockResponse().setResponseCode(404)
                requests.add(request)
                return MockResponse().setBody("""{"errno":0,"errmsg":"ok"}""")
            }
        }
        server.start()
        // The network layer takes its base URL from this property, so it must be set before search
        // runs.
        System.setProperty(NetUrlUtil.BASE_URL_PROPERTY, server.url("/").toString())
    }

    @After
    fun tearDown() {
        System.clearProperty(NetUrlUtil.BASE_URL_PROPERTY)
        // SugConfig is a singleton, so without this reset the flag would carry into later tests.
        SugConfig.getInstance().setAlternateCityListEnabled(false)
        server.shutdown()
    }

    private fun search(info: SugDriverInfo?): CityListResult {
        var result: CityListResult? = null
        SugSearch(RuntimeEnvironment.getApplication()).search(0, info, object : SugCallback<CityListResult>() {
            override fun handleResult(r: CityListResult) { result = r }
            // Rethrowing makes an error fail the test instead of leaving result null.
            override fun handleError(t: Throwable) = throw t
        })
        // The loop idles the main looper every 20 ms for up to 10 seconds so queued callbacks can
        // run; if none sets result, result!! throws.
        val end = System.currentTimeMillis() + 10_000
        while (result == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return result!!
    }

    @Test
    fun cityListSendsTheDriverAndDeviceParams() {
        val info = SugDriverInfo().apply { token = "tk"; caseId = "c1" }
        assertEquals("ok", search(info).errmsg)
        // take blocks until the dispatcher has recorded a request.
        val url = requests.take().requestUrl!!
        assertEquals("/mapapi/citylist", url.encodedPath())
        assertEquals("tk", url.queryParameter("token"))
        // caseId is sent under the name case_id.
        assertEquals("c1", url.queryParameter("case_id"))
        assertEquals("android", url.queryParameter("os_type"))
    }

    /** The alternate flag picks the other endpoint; without driver info no credential is sent. */
    @Test
    fun alternateListWithoutDriverInfoSendsNoCredentials() {
        SugConfig.getInstance().setAlternateCityListEnabled(true)
        search(null)
        val url = requests.take().requestUrl!!
        assertEquals("/mapapi/citylist/alternate", url.encodedPath())
        // With no driver info no token is sent, while device parameters such as app_version still
        // are.
        assertFalse(url.queryParameterNames().contains("token"))
        assertTrue(url.queryParameterNames().contains("app_version"))
    }
}
