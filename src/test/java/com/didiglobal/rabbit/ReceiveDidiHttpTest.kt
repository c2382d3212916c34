/*
 * Starts ReceiveDidiHttp with a Redirect that picks calls by URL path. It shows a picked
 * DidiHttpClient call being served over OkHttp against a MockWebServer, and a client with a
 * setting that cannot be carried over failing. Rabbit is initialised first, so the replay has its
 * interceptor lists.
 */
package com.didiglobal.rabbit

import com.didiglobal.rabbit.didihttp.ReceiveDidiHttp
import com.didiglobal.rabbit.didihttp.Redirect
import didihttp.DidiHttpClient
import didihttp.Request
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class ReceiveDidiHttpTest {

    @Test
    fun chosenCallsReplayOnOkHttpAndAFailedConversionIsReported() {
        val server = MockWebServer()
        // Only one answer is queued, so only the first call may reach the server.
        server.enqueue(MockResponse().setBody("taken"))
        server.start()
        val failed = mutableListOf<Throwable>()
        Rabbit.instance.init(RabbitConfig(object : RabbitConfig.LoaderInterceptor {
            override fun appInterceptors() = emptyList<okhttp3.Interceptor>()
            override fun appNetInterceptors() = emptyList<okhttp3.Interceptor>()
        }))
        ReceiveDidiHttp.start(object : Redirect {
            override fun shouldRedirect(request: Request) = request.url().url().path == "/take"
            override fun onRedirectFail(request: Request, e: Throwable) {
                failed += e
            }
        })
        val client = DidiHttpClient.Builder().readTimeout(5, TimeUnit.SECONDS).build()

        val request = Request.Builder().url(server.url("/take").toString()).header("X-Id", "7").build()
        val response = client.newCall(request).execute()
        assertEquals("taken", String(response.body()))
        // The replayed request keeps the caller's headers.
        assertEquals("7", server.takeRequest().getHeader("X-Id"))
        assertTrue(request.flags().isIntercepted)

        // An unknown "cache" setting makes newCall throw. The request is then left unflagged, and
        // the failure is reported once to onRedirectFail.
        val unsupported = DidiHttpClient.Builder().set("cache", Any()).build()
        val kept = Request.Builder().url(server.url("/take").toString()).build()
        assertTrue(runCatching { unsupported.newCall(kept) }.isFailure)
        assertFalse(kept.flags().isIntercepted)
        assertEquals(1, failed.size)
        server.shutdown()
    }
}
