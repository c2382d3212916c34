/*
 * Tests VerifyServiceImpl.verifyIdentity against a mock server reached through the base-URL system
 * property. It checks the form fields of the request and how answers reach a PayServiceCallback
 * through HttpCallback. The dispatcher queues each verify body and returns the current answer,
 * which each case replaces before calling. verify runs the main looper every 20 ms for up to 10
 * seconds until a callback fills result.
 */
package com.kf.universal.auth

import android.os.Looper
import org.robolectric.RuntimeEnvironment
import com.didi.sdk.foundation.net.NetUrlUtil
import com.didichuxing.foundation.rpc.RpcService
import com.kf.universal.auth.api.verify.VerifyServiceImpl
import com.kf.universal.auth.api.verify.bean.IdentityBean
import com.kf.universal.base.http.callback.HttpCallback
import com.kf.universal.base.http.callback.PayServiceCallback
import com.kf.universal.base.http.model.Error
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
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.LinkedBlockingQueue

@RunWith(RobolectricTestRunner::class)
class VerifyServiceTest {

    class Identity {
        var name: String? = null
    }

    private val server = MockWebServer()
    private val verifyBodies = LinkedBlockingQueue<String>()
    private var answer = MockResponse()

    @Before
    fun setUp() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                // Every other path gets 404, so only verify requests receive the prepared answer
                // and only their bodies are queued.
                if (request.path != "/web_wallet/passenger/pay/channel/identity/verify") return MockResponse().setResponseCode(404)
                verifyBodies.add(request.body.readUtf8())
                return answer
            }
        }
        server.start()
        // Set before any request is made, and cleared in tearDown so later tests do not inherit
        // it.
        System.setProperty(NetUrlUtil.BASE_URL_PROPERTY, server.url("/").toString())
    }

    @After
    fun tearDown() {
        System.clearProperty(NetUrlUtil.BASE_URL_PROPERTY)
        server.shutdown()
    }

    @Suppress("UNCHECKED_CAST")
    private fun verify(): Pair<Identity?, Error?> {
        val context = RuntimeEnvironment.getApplication()
        var result: Pair<Identity?, Error?>? = null
        VerifyServiceImpl(context).verifyIdentity(2, "tk", 7, 1, "open-1",
            HttpCallback(context, Identity::class.java, object : PayServiceCallback<Identity> {
                override fun onSuccess(r: Identity) { result = r to null }
                override fun onFail(e: Error) { result = null to e }
            }) as RpcService.Callback<IdentityBean>)
        val end = System.currentTimeMillis() + 10_000
        while (result == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // If 10 seconds pass with no callback, result is still null and the !! throws.
        return result!!
    }

    @Test
    fun identityVerifyPostsTheOpenIdAndParsesTheAnswer() {
        answer = MockResponse().setBody("""{"errno":0,"data":{"name":"Li"}}""")
        assertEquals("Li", verify().first!!.name)
        val body = verifyBodies.take()
        // The call's arguments appear as fields: 2 as channel_id, 1 as op_type, "open-1" as
        // open_id. On failure the body itself is the assertion message.
        assertTrue(body, body.contains("op_type=1") && body.contains("open_id=open-1") && body.contains("channel_id=2"))
    }

    @Test
    fun serverErrorsAndFailedCallsReachTheCallerAsErrors() {
        answer = MockResponse().setBody("""{"errno":1021,"errmsg":"expired"}""")
        val refused = verify().second!!
        // The server's errno and errmsg arrive unchanged as the Error's code and msg.
        assertEquals(1021, refused.code)
        assertEquals("expired", refused.msg)

        answer = MockResponse().setResponseCode(500)
        // An HTTP 500 with no body arrives as code -1.
        assertEquals(-1, verify().second!!.code)
    }
}
