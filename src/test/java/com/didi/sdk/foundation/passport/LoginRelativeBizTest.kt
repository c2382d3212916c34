/*
 * Sends sign-in-by-ticket requests through LoginRelativeBiz to a local MockWebServer. setUp makes
 * the server's address the base URL and tearDown clears it. The dispatcher records each request
 * whose path or body mentions dLogin/index. It picks the errno from what was sent: ERRNO_JUMP_WEB
 * when the request holds id_card_no=110, otherwise 0. Both callbacks append the errno they get, so
 * the final list shows the order of the two answers.
 */
package com.didi.sdk.foundation.passport

import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.net.NetUrlUtil
import com.didi.sdk.foundation.passport.api.LoginRelativeBiz
import com.didi.sdk.foundation.passport.model.LoginResponse
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The sign-in request by ticket, sent to the server the setting names. */
@RunWith(RobolectricTestRunner::class)
class LoginRelativeBizTest {

    private val server = MockWebServer()
    /**
     * The dispatcher runs on the server's threads while the test reads on its own thread, so the
     * list must tolerate concurrent access.
     */
    private val logins = java.util.concurrent.CopyOnWriteArrayList<String>()

    @Before
    fun setUp() {
        server.setDispatcher(object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                // Path and body are joined so that a field matches whether it is sent in the query
                // or in the form body.
                val sent = request.path + request.body.readUtf8()
                if (sent.contains("dLogin/index")) logins += sent
                // The first call sends no ID card and gets 0. The second sends "110", so its body
                // carries id_card_no=110 and the server answers ERRNO_JUMP_WEB.
                val errno = if (sent.contains("id_card_no=110")) LoginRelativeBiz.ERRNO_JUMP_WEB else 0
                return MockResponse().setBody("{\"errno\":$errno}")
            }
        })
        server.start()
        // This must run before any request, because LoginRelativeBiz sends to the server that
        // NetUrlUtil names.
        NetUrlUtil.setBaseUrl(server.url("/").toString())
    }

    @After
    fun tearDown() {
        NetUrlUtil.setBaseUrl(null)
        server.shutdown()
    }

    /** The sign-in by ticket goes to dLogin with the ID card and city; an errno asking for the web page comes back as an error. */
    @Test
    fun loginByTicketSendsTicketAndReportsServerError() {
        val results = mutableListOf<Int>()
        val callback = object : NetRequestCallback<LoginResponse> {
            override fun onReceiveResponse(id: String?, value: LoginResponse) { results += value.errno }
            override fun onReceiveError(id: String?, response: BaseNetResponse?) { results += response!!.errno }
        }
        LoginRelativeBiz().doLoginByTicket("tk-1", null, callback)
        // Polls at most 300 times, 10 ms apart (about 3 s). Each round runs pending main-looper
        // tasks so a callback posted to the main thread can fire. Once a result is in, the
        // remaining rounds do nothing.
        repeat(300) { if (results.isEmpty()) { ShadowLooper.idleMainLooper(); Thread.sleep(10) } }
        // single() also asserts that exactly one sign-in request reached the server. The list is
        // printed if the check fails.
        assertTrue(logins.toString(), logins.single().contains("id_card_no=") && logins.single().contains("city_id="))
        LoginRelativeBiz().doLoginByTicket(null, "110", callback)
        repeat(300) { if (results.size < 2) { ShadowLooper.idleMainLooper(); Thread.sleep(10) } }
        // The first answer was 0 and the second ERRNO_JUMP_WEB, in that order.
        assertEquals(listOf(0, LoginRelativeBiz.ERRNO_JUMP_WEB), results)
    }
}
