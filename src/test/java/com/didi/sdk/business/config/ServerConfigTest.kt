/*
 * Runs one MockWebServer for the whole class and points the base URL at it through a system
 * property before any test's Application starts, so the start-up config fetch reaches it. Every
 * request gets the body that answer holds. Tests change it before triggering a later fetch, and
 * @After restores the first answer. Because the start sends other requests too and the config
 * store outlives each Application, startFetch skips to the config request and waits until the
 * first answer is kept.
 */
package com.didi.sdk.business.config

import com.didi.sdk.business.api.ConfigManager
import com.didi.sdk.business.api.ConfigServiceProvider
import com.didi.sdk.business.api.hundredfiftyeightagbrxjr.CommonDiPushListener
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetUrlUtil
import com.didichuxing.foundation.spi.ServiceLoader
import com.peltelin.driver.testing.awaitMain
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.TimeUnit

/** The app's start fetches the server config from the host the base URL setting names. */
@RunWith(RobolectricTestRunner::class)
class ServerConfigTest {

    companion object {
        private const val FIRST = """{"errno":0,"data":{"v":1}}"""
        private val server = MockWebServer()

        /**
         * The dispatcher reads this on the server's thread while tests write it on theirs.
         */
        @Volatile
        private var answer = FIRST

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server.setDispatcher(object : Dispatcher() {
                override fun dispatch(request: RecordedRequest) = MockResponse().setBody(answer)
            })
            server.start()
            // Set after start, so the URL carries the bound port.
            System.setProperty(NetUrlUtil.BASE_URL_PROPERTY, server.url("/").toString())
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            System.clearProperty(NetUrlUtil.BASE_URL_PROPERTY)
            server.shutdown()
        }
    }

    private val service get() = ConfigManager.getInstance().configService

    /** The next test's Application starts (and fetches) before its body runs: it must hear the first answer. */
    @After
    fun answerFirstAgain() {
        answer = FIRST
    }

    /** The start sends other requests too: the next config fetch, whatever came before it. */
    private fun takeConfigRequest(): RecordedRequest {
        while (true) {
            // Fails with a null error if no request arrives within 20 seconds; requests that are
            // not config fetches are taken and dropped.
            val request = server.takeRequest(20, TimeUnit.SECONDS)!!
            if (request.path!!.contains("/dGetConfig/")) return request
        }
    }

    /** Waits for the start's fetch to be kept, so it cannot land after a test's own steps. */
    private fun startFetch(): String {
        val request = takeConfigRequest()
        // The store outlives a test's Application: wait for this start's answer.
        awaitMain { service.config?.takeIf { it == FIRST } }
        // Path and body are joined by one space, so callers split on the first space.
        return request.path + " " + request.body.readUtf8()
    }

    @Test
    fun startFetchesTheConfigAndPushType22FetchesItAgain() {
        val first = startFetch()
        assertTrue(first, first.startsWith("/biz-api/v1/driver/dGetConfig/index "))
        assertTrue(first, first.contains("version=0.1"))

        // The listener for push type 22 is found through the service loader, and a null message is
        // enough to trigger a new fetch.
        val reset = ServiceLoader.load(CommonDiPushListener::class.java).first { it.getTargetMsgType() == 22 }
        answer = """{"errno":0,"data":{"v":2}}"""
        reset.onReceived(null)
        // The new fetch goes to the same path as the start's fetch.
        assertEquals(first.substringBefore(' '), takeConfigRequest().path)
        assertEquals(answer, awaitMain { service.config?.takeIf { it != FIRST } })
        // The body is an &-joined form, so each parameter is matched as a whole item.
        val params = first.substringAfter(' ').split('&')
        assertTrue(first, params.contains("apptype=1") && params.contains("ostype=1"))
    }

    @Test
    fun refusedFetchKeepsNoConfigAndTellsTheCallback() {
        startFetch()
        // Set only after the start's answer is kept, so only the reset below hears the refusal.
        answer = """{"errno":5,"errmsg":"no"}"""
        var failed: BaseNetResponse? = null
        service.reset(object : ConfigServiceProvider.Request.Callback {
            override fun onConfigLoaded(config: String?) {}
            override fun onConfigFailed(error: BaseNetResponse?) {
                failed = error
            }
        })
        // The error carries the server's errno, and the refusal leaves the store empty instead of
        // keeping the first answer.
        assertEquals(5, awaitMain { failed }.errno)
        assertNull(service.config)
    }
}
