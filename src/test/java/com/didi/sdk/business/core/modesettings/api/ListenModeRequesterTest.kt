/*
 * Tests ListenModeRequester's two calls against a MockWebServer that records only requests whose
 * path mentions ListenMode. Result captures whichever callback fires, and awaitMain waits until it
 * is set. The send test checks path, body and query; the fetch test checks path and error
 * delivery. tearDown clears the dispatch id and the base URL so later tests do not inherit them.
 */
package com.didi.sdk.business.core.modesettings.api

import com.didi.sdk.business.core.modesettings.model.ListenModeResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.net.NetUrlUtil
import com.didi.sdk.foundation.passport.PassportManager
import com.peltelin.driver.testing.awaitMain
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
import java.util.concurrent.CopyOnWriteArrayList

@RunWith(RobolectricTestRunner::class)
class ListenModeRequesterTest {

    private val server = MockWebServer()
    private val modeRequests = CopyOnWriteArrayList<RecordedRequest>()
    /**
     * The reply's listen_mode 3 differs from the 2 that is sent, so the test can tell the parsed
     * reply from the object passed in.
     */
    private var answer = MockResponse().setBody("""{"errno":0,"data":{"listen_mode":3}}""")

    @Before
    fun setUp() {
        server.setDispatcher(object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                // Other paths are answered with an empty object and not recorded, so single()
                // below sees only mode requests.
                if (!request.path!!.contains("ListenMode")) return MockResponse().setBody("{}")
                modeRequests += request
                return answer
            }
        })
        server.start()
        NetUrlUtil.setBaseUrl(server.url("/").toString())
    }

    @After
    fun tearDown() {
        PassportManager.getInstance().dispatchId = null
        NetUrlUtil.setBaseUrl(null)
        server.shutdown()
    }

    /**
     * Stores either the parsed response or the error, whichever arrives. It is volatile because a
     * callback thread writes it while the test polls it.
     */
    private class Result : NetRequestCallback<ListenModeResponse> {
        @Volatile var value: Any? = null
        override fun onReceiveResponse(id: String?, response: ListenModeResponse?) { value = response }
        override fun onReceiveError(id: String?, error: BaseNetResponse?) { value = error }
    }

    /** Sending posts the mode as the body, with the dispatch id in extra_params while the driver is in a dispatch. */
    @Test
    fun sendPostsTheModeWithTheDispatchId() {
        PassportManager.getInstance().dispatchId = "d-42"
        val mode = ListenModeResponse().apply { data = ListenModeResponse.Data().apply { listenMode = 2 } }
        val result = Result()
        // Sending with true as the second argument puts is_wood 1 in the body next to listen_mode.
        ListenModeRequester().sendListenMode(mode, true, result)

        // The callback receives the server's parsed reply, mode 3, not the object that was sent.
        assertEquals(3, (awaitMain { result.value } as ListenModeResponse).data?.listenMode)
        val sent = modeRequests.single()
        assertTrue(sent.path, sent.path!!.contains("/dSetListenMode"))
        val body = sent.body.readUtf8()
        assertTrue(body, body.contains("\"listen_mode\":2") && body.contains("\"is_wood\":1"))
        // While a dispatch id is set, it is carried inside the extra_params query parameter.
        assertTrue(sent.path, sent.requestUrl!!.queryParameter("extra_params")!!.contains("d-42"))
    }

    /** Fetching asks the other path without a body or extra params; a server failure reaches the callback as an error. */
    @Test
    fun fetchUsesTheOtherPathAndReportsFailures() {
        answer = MockResponse().setResponseCode(500)
        val result = Result()
        ListenModeRequester().fetchListenMode(result)

        // The HTTP 500 reaches onReceiveError as a BaseNetResponse whose errno is the status code,
        // 500.
        assertEquals(500, (awaitMain { result.value } as BaseNetResponse).errno)
        val asked = modeRequests.single()
        assertTrue(asked.path, asked.path!!.contains("/dGetListenMode"))
        // Fetching adds no extra_params to the path.
        assertFalse(asked.path, asked.path!!.contains("extra_params"))
    }
}
