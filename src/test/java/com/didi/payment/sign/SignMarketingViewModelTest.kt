/*
 * Checks, against a local HTTP server, that requesting sign marketing info posts a body naming the
 * show_content event and the given location, and that the callback receives the parsed response
 * only when errno is 0. The dispatcher answers the info path with the current errno and queues
 * each request body. The local helper request() pumps the main looper until the callback runs or
 * ten seconds pass. The base URL property is set before the view model is built and is cleared in
 * finally.
 */
package com.didi.payment.sign

import android.app.Application
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import com.didi.payment.sign.server.bean.SignMarketingResponse
import com.didi.payment.sign.viewmodel.SignMarketingViewModel
import com.didi.sdk.foundation.net.NetUrlUtil
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.LinkedBlockingQueue

@RunWith(RobolectricTestRunner::class)
class SignMarketingViewModelTest {

    @Test
    fun marketingInfoIsSentAsJsonAndOnlyASuccessfulAnswerIsHandedOn() {
        val bodies = LinkedBlockingQueue<String>()
        // The dispatcher reads this on every call, so changing it between requests changes the
        // next answer: 0 for the first request, 3 for the second.
        var errno = 0
        val server = MockWebServer()
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                // Any other path gets a 404 and queues nothing, so bodies only ever holds info
                // request bodies.
                if (request.path != "/freepay/info") return MockResponse().setResponseCode(404)
                bodies.add(request.body.readUtf8())
                return MockResponse().setBody("""{"errno":$errno}""")
            }
        }
        server.start()
        System.setProperty(NetUrlUtil.BASE_URL_PROPERTY, server.url("/").toString())
        try {
            val model = SignMarketingViewModel(RuntimeEnvironment.getApplication())
            fun request(): SignMarketingResponse? {
                var done = false
                var result: SignMarketingResponse? = null
                model.requestSignMarketingInfo(hashMapOf("uid" to "9"), "payment") { result = it; done = true }
                val end = System.currentTimeMillis() + 10_000
                // The callback is delivered through the main looper, so each round idles it; if
                // time runs out, result is returned as it stands, null when the callback never
                // ran.
                while (!done && System.currentTimeMillis() < end) {
                    shadowOf(Looper.getMainLooper()).idle()
                    Thread.sleep(20)
                }
                return result
            }
            assertEquals(0, request()!!.errNo)
            // take blocks until the dispatcher has queued a body.
            val body = bodies.take()
            assertTrue(body, body.contains("\"event\":\"show_content\"") && body.contains("\"location\":\"payment\""))
            errno = 3
            // With errno 3 the callback is given null rather than the response.
            assertNull(request())
        } finally {
            System.clearProperty(NetUrlUtil.BASE_URL_PROPERTY)
            server.shutdown()
        }
    }
}
