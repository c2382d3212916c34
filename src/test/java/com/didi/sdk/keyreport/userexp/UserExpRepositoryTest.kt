/*
 * Fetches an event vote detail through the repository from UserParticipationServiceLocator,
 * against a MockWebServer that each test sets as the base URL. Result keeps whatever the RPC
 * callback delivers and polls the main looper until a value or error arrives. The test picks the
 * request carrying the event id out of everything the app sends. It then checks that this request
 * is a POST and that the parsed errmsg came back.
 */
package com.didi.sdk.keyreport.userexp

import android.os.Looper
import com.didi.sdk.foundation.net.NetUrlUtil
import com.didi.sdk.keyreport.unity.fromserver.EventVoteDetail
import com.didichuxing.foundation.rpc.RpcService
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.IOException
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class UserExpRepositoryTest {
    private val server = MockWebServer()

    @Before
    fun setUp() {
        server.start()
        NetUrlUtil.setBaseUrl(server.url("/").toString())
    }

    @After
    fun tearDown() {
        NetUrlUtil.setBaseUrl(null)
        server.shutdown()
    }

    /**
     * Holds the value or the IOException, whichever callback runs first.
     */
    private class Result<T> : RpcService.Callback<T> {
        var value: T? = null
        var error: IOException? = null
        override fun onSuccess(result: T) { value = result }
        override fun onFailure(e: IOException) { error = e }
        fun await(): Result<T> {
            // Up to 1000 rounds of 20 ms (about 20 s). Once a value or error is set, the remaining
            // rounds do nothing. It returns this either way, so a timeout leaves both fields null.
            repeat(1000) {
                if (value == null && error == null) {
                    Thread.sleep(20)
                    // Idling the main looper lets callbacks posted to the main thread run.
                    shadowOf(Looper.getMainLooper()).idle()
                }
            }
            return this
        }
    }

    @Test
    fun eventVoteDetailIsFetchedFromTheConfiguredServer() {
        // The app's own start sends its requests to the same base URL: answer them all alike.
        server.setDispatcher(object : Dispatcher() {
            // Every request gets the same answer, so whichever one matches, its reply parses to
            // errmsg "ok".
            override fun dispatch(request: RecordedRequest) = MockResponse().setBody("""{"errno":0,"errmsg":"ok"}""")
        })
        val repository = UserParticipationServiceLocator.instance()
            .getUserParticipationServiceLocator(RuntimeEnvironment.getApplication())
        val result = Result<EventVoteDetail>()
        repository.fetchEventVoteDetail(hashMapOf("event_id" to "e1"), result)

        // Takes requests one at a time, waiting up to 20 s for each, until one whose method and
        // body contain "e1". On timeout takeRequest gives null, which ends the sequence and makes
        // first() throw NoSuchElementException.
        val request = generateSequence { server.takeRequest(20, TimeUnit.SECONDS) }
            .map { it.method + " " + it.body.readUtf8() }
            .first { it.contains("e1") }
        // The whole request text is shown if it is not a POST.
        assertTrue(request, request.startsWith("POST "))
        assertEquals("ok", result.await().value!!.errmsg)
    }
}
