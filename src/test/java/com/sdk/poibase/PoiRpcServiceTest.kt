/*
 * Runs PoiRpcService.textSearchJson against a MockWebServer and checks both directions. The
 * request must reach /mapapi/textsearch with a JSON body that holds the query map and the
 * BodyInfo. The callback must receive the parsed suggestion list. The callback may be delivered
 * through the main looper, so the test runs that looper while it polls for the result.
 */
package com.sdk.poibase

import android.os.Looper
import com.didichuxing.foundation.rpc.RpcService
import com.sdk.poibase.model.recsug.BodyInfo
import com.sdk.poibase.model.recsug.RpcRecSug
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.IOException
import java.util.concurrent.LinkedBlockingQueue

@RunWith(RobolectricTestRunner::class)
class PoiRpcServiceTest {

    @Test
    fun textSearchSendsItsJsonBodyUnderTheMapApiPathAndParsesTheSuggestions() {
        val requests = LinkedBlockingQueue<RecordedRequest>()
        val server = MockWebServer()
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                // Any other path gets 404, which leads to onFailure; that rethrows, result stays
                // null, and the test fails at result!! after the deadline.
                if (request.path != "/mapapi/textsearch") return MockResponse().setResponseCode(404)
                requests.add(request)
                return MockResponse().setBody("""{"errno":0,"rec_poi_list":[{"base_info":{"displayname":"Station"}}]}""")
            }
        }
        server.start()
        try {
            val service = BaseModel(RuntimeEnvironment.getApplication())
                .createService(PoiRpcService::class.java, server.url("/").toString())
            var result: RpcRecSug? = null
            service.textSearchJson(mapOf("query" to "sta"), BodyInfo(), object : RpcService.Callback<RpcRecSug> {
                override fun onSuccess(r: RpcRecSug) { result = r }
                override fun onFailure(e: IOException) = throw e
            })
            // Polls for up to 10 seconds, 20 ms at a time.
            val end = System.currentTimeMillis() + 10_000
            while (result == null && System.currentTimeMillis() < end) {
                // Runs anything posted to the main thread, so a callback aimed at the main thread
                // is delivered.
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
            assertEquals("Station", result!!.rec_poi_list[0].base_info.displayname)
            // The request was recorded before the answer was sent, so take() does not block here.
            val request = requests.take()
            assertTrue(request.getHeader("Content-Type")!!.startsWith("application/json"))
            val body = request.body.readUtf8()
            // Expects the empty BodyInfo as an empty JSON object under the key p, next to the
            // query entry.
            assertTrue(body, body.contains("\"query\":\"sta\"") && body.contains("\"p\":{}"))
        } finally {
            server.shutdown()
        }
    }
}
