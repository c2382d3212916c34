/*
 * Tests NetClient against a MockWebServer whose address NetUrlUtil uses as the base URL. It covers
 * form POSTs, how each kind of failure reaches the callback, and how tokens and privacy rules
 * filter GET parameters. The answers map picks a response by path, and any other path gets "{}",
 * so other requests to the same server still succeed. send builds the request and stores the
 * outcome as a pair of answer or error, then waits on the main thread until either arrives. Tests
 * search the recorded requests for their own path instead of taking the first one, because other
 * requests share the server.
 */
package com.didi.sdk.foundation.net

import android.os.Looper
import com.didi.sdk.business.api.BusinessEnv
import com.didi.sdk.foundation.net.core.NetRequestType
import com.didi.sdk.foundation.net.core.initconfig.PrivacyRule
import com.peltelin.driver.testing.awaitMain
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okhttp3.mockwebserver.SocketPolicy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class NetClientTest {

    /**
     * The type the callback parses into. data.name reads the nested JSON "data":{"name":...}.
     */
    class Answer : BaseNetResponse() {
        var data: Data? = null

        class Data(val name: String?)
    }

    private val server = MockWebServer()
    /** Answers by path: the app's start fetches its config from the same server. */
    private val answers = mutableMapOf<String, MockResponse>()

    @Before
    fun setUp() {
        server.setDispatcher(object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) =
                answers[request.requestUrl!!.encodedPath()] ?: MockResponse().setBody("{}")
        })
        server.start()
        // Every request the client sends from here on goes to this server.
        NetUrlUtil.setBaseUrl(server.url("/").toString())
    }

    @After
    fun tearDown() {
        // Resets the process-wide base URL and privacy setting so the next test starts from the
        // defaults.
        NetUrlUtil.setBaseUrl(null)
        NetManager.getInstance().setPrivacy(false, null)
        server.shutdown()
    }

    private fun send(builder: NetRequest.Builder): Pair<Answer?, BaseNetResponse?> {
        var result: Pair<Answer?, BaseNetResponse?>? = null
        val callback = object : NetRequestCallback<Answer> {
            override fun onReceiveResponse(id: String?, response: Answer?) {
                // The success callback is expected to run on the main looper.
                assertTrue(Looper.myLooper() == Looper.getMainLooper())
                result = Pair(response, null)
            }

            override fun onReceiveError(id: String?, response: BaseNetResponse?) {
                result = Pair(null, response)
            }
        }
        NetClient.getInstance().send(builder.build(), callback)
        // Either callback fills result. awaitMain hands back the pair once it is non-null.
        return awaitMain { result }
    }

    @Test
    fun postsFormToTheDriverHostAndReadsTheAnswerOnTheMainThread() {
        // The test expects an apiName on the business host to be posted under /biz-api/v1/driver/.
        answers["/biz-api/v1/driver/dGetThing"] = MockResponse().setBody("""{"errno":0,"errmsg":"ok","data":{"name":"x"}}""")
        val (answer, error) = send(
            NetRequest.Builder().url(BusinessEnv.getInstance().host).apiName("dGetThing").param("a", 1)
        )
        // takeRequest gives null after 20 seconds with nothing received. That ends the sequence,
        // and first then throws NoSuchElementException.
        val request = generateSequence { server.takeRequest(20, TimeUnit.SECONDS) }.first { it.path!!.endsWith("dGetThing") }
        assertEquals("POST", request.method)
        // Parameters go in the form-encoded body, so param("a", 1) shows up as a=1.
        assertTrue(request.body.readUtf8().contains("a=1"))
        assertNull(error)
        assertEquals("x", answer!!.data!!.name)
    }

    @Test
    fun errnoComesAsAnAnswerForTheCallerWhileHttpErrorAndUnreadableAnswerComeAsErrors() {
        answers["/e1"] = MockResponse().setBody("""{"errno":1001,"errmsg":"bad"}""")
        answers["/e2"] = MockResponse().setResponseCode(500)
        answers["/e3"] = MockResponse().setBody("not json")
        // A well-formed body with errno 1001 still arrives through onReceiveResponse, so the
        // caller has to check errno itself.
        assertEquals(1001, send(NetRequest.Builder().url("api.example").path("e1")).first!!.errno)
        val errnos = (2..3).map { send(NetRequest.Builder().url("api.example").path("e$it")).second!!.errno }
        // An HTTP 500 is reported with errno 500, the status code. A body that is not JSON gives
        // ERRNO_PARSE.
        assertEquals(listOf(500, BaseNetResponse.ERRNO_PARSE), errnos)
        answers["/e4"] = MockResponse().setBody("""{"errno":0,"data":{"name":"cut"}}""")
            .setSocketPolicy(SocketPolicy.DISCONNECT_DURING_RESPONSE_BODY)
        assertEquals(BaseNetResponse.ERRNO_NETWORK, send(NetRequest.Builder().url("api.example").path("e4")).second!!.errno)
    }

    @Test
    fun aTokenNotNeededDropsTheCommonTokenButKeepsTheOneTheCallerPuts() {
        send(NetRequest.Builder().url("api.example").path("t").method(NetRequestType.GET)
            .addParam("token", "ticket-1").setNeedToken(false))
        val url = generateSequence { server.takeRequest(20, TimeUnit.SECONDS) }.first { it.path!!.startsWith("/t") }.requestUrl!!
        assertEquals("ticket-1", url.queryParameter("token"))
    }

    @Test
    fun getSendsParamsInTheQueryLessThePrivacyRulesParamsAndTheTokenNotNeeded() {
        // The rule applies only to URLs containing "/q", and it removes only the imei parameter.
        NetManager.getInstance().setPrivacy(true) {
            object : PrivacyRule {
                override fun hasPrivacyHeaderConfig(url: String) = false
                override fun hasPrivacyParamConfig(url: String) = url.contains("/q")
                override fun shouldRemovePrivacyHeader(headerKey: String, url: String) = false
                override fun shouldRemovePrivacyParam(paramKey: String, url: String) = paramKey == "imei"
                override fun getAddHeaderParam(url: String): Map<String, Any> = emptyMap()
                override fun getAddPrivacyParam(url: String): Map<String, Any> = emptyMap()
            }
        }
        send(
            NetRequest.Builder().url("api.example").path("q").method(NetRequestType.GET)
                .addParam("imei", "123").addParam("lat", 1.5).setNeedToken(false)
        )
        val url = generateSequence { server.takeRequest(20, TimeUnit.SECONDS) }.first { it.path!!.startsWith("/q") }.requestUrl!!
        assertNull(url.queryParameter("imei"))
        assertEquals("1.5", url.queryParameter("lat"))
        assertNull(url.queryParameter("token"))
        // Common parameters are still added: city_id is present with an empty value.
        assertEquals("", url.queryParameter("city_id"))
    }
}
