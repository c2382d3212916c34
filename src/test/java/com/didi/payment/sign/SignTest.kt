package com.didi.payment.sign

import com.didi.payment.sign.keys.SignTracker
import com.didi.payment.sign.sdk.open.constant.SignChannelCodes
import com.didi.payment.sign.sdk.server.SignServiceImpl
import com.didi.payment.sign.sdk.server.bean.SignStatus
import com.didi.sdk.foundation.net.NetUrlUtil
import com.didichuxing.foundation.rpc.RpcService
import com.didichuxing.omega.sdk.init.OmegaSDK
import com.google.gson.Gson
import com.peltelin.driver.testing.awaitMain
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.IOException
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class SignTest {

    private val server = MockWebServer().apply { start() }

    @After
    fun stop() {
        NetUrlUtil.setBaseUrl(null)
        server.shutdown()
        OmegaSDK.clearEvents()
    }

    /** Polling the sign status of the SDK channel posts its scene, count and action to the pay host. */
    @Test
    fun pollStatusOfTheSdkChannel() {
        NetUrlUtil.setBaseUrl(server.url("/").toString())
        server.enqueue(MockResponse().setBody("""{"errno":0}"""))
        var status: SignStatus? = null
        SignServiceImpl(RuntimeEnvironment.getApplication()).pollStatus(SignChannelCodes.sdkSign, 3, 0,
            object : RpcService.Callback<SignStatus> {
                override fun onSuccess(result: SignStatus) { status = result }
                override fun onFailure(e: IOException) = throw e
            })
        val request = server.takeRequest(5, TimeUnit.SECONDS)!!
        assertEquals("/web_wallet/passenger/withholdPollingQuery", request.path)
        val body = Gson().fromJson(request.body.readUtf8(), Map::class.java)
        assertEquals(194.0, body["channel_id"])
        assertEquals(3.0, body["polling_times"])
        assertEquals(1.0, body["sign_scene"])
        assertFalse(body.containsKey("action_type"))
        assertEquals(0, awaitMain { status }.errno)
    }

    /** Bind errors are tracked per channel; other channels track nothing. */
    @Test
    fun bindErrorsTrackedByChannel() {
        OmegaSDK.clearEvents()
        SignTracker.trackError(SignChannelCodes.alipaySign, "denied")
        SignTracker.trackError(1, "x")
        val events = OmegaSDK.getEvents()
        assertEquals(1, events.size)
        assertEquals("denied", events[0].attrs["errMsg"])
    }
}
