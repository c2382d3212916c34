/*
 * Drives PushFlavorConfig.addPushOnKickOffError against a MockWebServer whose pushTicket answers
 * follow a given list of errnos. Each test then gets back the callback's outcome paired with the
 * number of ticket requests made. Together the two tests show that an errno of 50000 leads to
 * exactly one more request, and that the second answer decides between success and error.
 */
package com.didi.sdk.foundation.push

import com.didi.sdk.foundation.net.NetUrlUtil
import com.didi.sdk.foundation.push.didi.connection.PushConnStateListener
import com.peltelin.driver.testing.awaitMain
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.atomic.AtomicInteger

@RunWith(RobolectricTestRunner::class)
class PushFlavorConfigTest {

    private val server = MockWebServer()

    @After
    fun tearDown() {
        NetUrlUtil.setBaseUrl(null)
        server.shutdown()
    }

    /** The passport answers the ticket request with these errnos in turn; the rest answer {}. */
    private fun kickOff(vararg errnos: Int): Pair<String, Int> {
        // Counts ticket requests. It is atomic because the dispatcher runs on the server's
        // threads.
        val tickets = AtomicInteger()
        server.setDispatcher(object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse =
                if (request.path!!.contains("pushTicket")) {
                    // minOf clamps the index to the last errno, so any extra request repeats the
                    // last answer. With (50000, 0), the first request gets 50000 and every later
                    // one gets 0.
                    MockResponse().setBody("""{"errno":${errnos[minOf(tickets.getAndIncrement(), errnos.size - 1)]}}""")
                } else MockResponse().setBody("{}")
        })
        // The server starts inside kickOff, so the dispatcher is in place before any request
        // arrives; tearDown shuts it down.
        server.start()
        NetUrlUtil.setBaseUrl(server.url("/").toString())
        var result: String? = null
        PushFlavorConfig.addPushOnKickOffError(object : PushConnStateListener.Callback {
            override fun success() { result = "success" }
            override fun error(code: Int) { result = "error $code" }
        })
        // The left side is evaluated first, so the ticket count is read only after awaitMain has
        // returned a result.
        return awaitMain { result } to tickets.get()
    }

    @Test
    fun anInternalErrorIsAskedOnceMoreThenTheAnswerCounts() {
        // 50000 then 0: the ticket is asked for twice and the callback reports success.
        assertEquals("success" to 2, kickOff(50000, 0))
    }

    @Test
    fun aSecondInternalErrorGoesToTheCaller() {
        // Two 50000 answers: no third request is made, and the caller gets error 50000.
        assertEquals("error 50000" to 2, kickOff(50000, 50000))
    }
}
