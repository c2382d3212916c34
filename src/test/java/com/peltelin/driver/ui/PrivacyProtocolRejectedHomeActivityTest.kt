/*
 * Checks the visitor page shown while the privacy protocol is refused, using a local MockWebServer
 * that answers the home-index request. Each test starts with the server running and the base URL
 * pointed at it. The dispatcher reads regUrl, so a test sets it before building the activity, and
 * the page then loads either that link or, when the server answers 404, a recruitment page. The
 * web handler test uses no server and checks which links stay inside the WebView.
 */
package com.peltelin.driver.ui

import android.os.Looper
import android.webkit.WebView
import com.didi.sdk.foundation.net.NetUrlUtil
import com.peltelin.driver.R
import com.peltelin.driver.other.privacy.PrivacyProtocolManager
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
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The visitor page shown while the privacy protocol is refused. */
@RunWith(RobolectricTestRunner::class)
class PrivacyProtocolRejectedHomeActivityTest {

    private val server = MockWebServer()
    /**
     * Registration link put into the dIndex answer; while it is null, every request gets 404.
     */
    private var regUrl: String? = null

    @Before
    fun setUp() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse =
                if (request.path!!.contains("dIndex") && regUrl != null) {
                    MockResponse().setBody("""{"errno":0,"data":{"driver_info":{"reg_url":"$regUrl"}}}""")
                } else {
                    MockResponse().setResponseCode(404)
                }
        }
        server.start()
        // Routes the code under test to this server; tearDown clears it again before the server
        // shuts down.
        NetUrlUtil.setBaseUrl(server.url("/").toString())
    }

    @After
    fun tearDown() {
        // Cleared before shutdown, so the base URL set by this test does not outlive its server.
        NetUrlUtil.setBaseUrl(null)
        server.shutdown()
    }

    @Test
    fun loadsRegistrationLinkOfHomeIndex() {
        regUrl = "https://reg.example/join"
        assertEquals(regUrl, loadedUrl())
    }

    @Test
    fun failedHomeIndexLoadsFallbackPage() {
        // regUrl stays null here, so dIndex gets 404 and the page is expected to load the
        // recruitment URL instead.
        assertTrue(loadedUrl()!!.contains("driver-recruitment/index.html?type=1"))
    }

    /** Web links stay in the WebView; other links go to the system. */
    @Test
    fun webHandlerKeepsWebLinks() {
        val context = RuntimeEnvironment.getApplication()
        assertFalse(PrivacyProtocolManager.webHandler.handleUrl(context, "https://a.example/"))
        // A tel: link is not a web link, so handleUrl returns true and starts an activity with the
        // link as its data.
        assertTrue(PrivacyProtocolManager.webHandler.handleUrl(context, "tel:10086"))
        assertEquals("tel:10086", shadowOf(context).nextStartedActivity.dataString)
    }

    /**
     * Builds and resumes a fresh activity, then polls every 20 ms, draining the main looper, until
     * the WebView has loaded a URL or 10 s pass; returns null on timeout.
     */
    private fun loadedUrl(): String? {
        val activity = Robolectric.buildActivity(PrivacyProtocolRejectedHomeActivity::class.java).setup().get()
        val webView = activity.findViewById<WebView>(R.id.webView)
        val deadline = System.currentTimeMillis() + 10_000
        // The URL is loaded only after a network answer that arrives off the main thread, so one
        // idle is not enough and the looper is idled repeatedly.
        while (shadowOf(webView).lastLoadedUrl == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return shadowOf(webView).lastLoadedUrl
    }
}
