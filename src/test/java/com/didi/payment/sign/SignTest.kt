package com.didi.payment.sign

import android.app.Activity
import android.content.pm.PackageInfo
import com.didi.payment.sign.keys.SignTracker
import com.didi.payment.sign.sdk.open.listener.SignCallback
import com.didi.payment.sign.sdk.open.param.SignParam
import com.didi.payment.sign.sdk.sign.alipay.AlipaySign
import com.didi.payment.sign.sdk.sign.monthpay.MonthPayImpl
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import com.didi.payment.sign.sdk.open.constant.SignChannelCodes
import com.didi.payment.sign.sdk.server.SignServiceImpl
import com.didi.payment.sign.sdk.server.bean.SignStatus
import com.didi.sdk.foundation.net.NetUrlUtil
import com.didichuxing.foundation.rpc.RpcService
import com.didichuxing.omega.sdk.init.OmegaSDK
import com.google.gson.Gson
import com.peltelin.driver.testing.awaitMain
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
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

    /** Answers by path, in order; the app's own start requests get "{}". */
    private val answers = mutableMapOf<String, ArrayDeque<String>>()
    private val paths = mutableListOf<String>()
    private val server = MockWebServer().apply {
        setDispatcher(object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = synchronized(answers) {
                val path = request.path.substringBefore('?')
                paths += path
                MockResponse().setBody(answers[path]?.removeFirstOrNull() ?: "{}")
            }
        })
        start()
    }

    private fun answer(path: String, vararg bodies: String) = synchronized(answers) {
        answers.getOrPut("/web_wallet/passenger/$path") { ArrayDeque() }.addAll(bodies)
    }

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
        answer("withholdPollingQuery", """{"errno":0}""")
        var status: SignStatus? = null
        SignServiceImpl(RuntimeEnvironment.getApplication()).pollStatus(SignChannelCodes.sdkSign, 3, 0,
            object : RpcService.Callback<SignStatus> {
                override fun onSuccess(result: SignStatus) { status = result }
                override fun onFailure(e: IOException) = throw e
            })
        var request = server.takeRequest(5, TimeUnit.SECONDS)!!
        while (request.path != "/web_wallet/passenger/withholdPollingQuery") request = server.takeRequest(5, TimeUnit.SECONDS)!!
        val body = Gson().fromJson(request.body.readUtf8(), Map::class.java)
        assertEquals(194.0, body["channel_id"])
        assertEquals(3.0, body["polling_times"])
        assertEquals(1.0, body["sign_scene"])
        assertFalse(body.containsKey("action_type"))
        assertEquals(0, awaitMain { status }.errno)
    }

    private val outcome = mutableListOf<String>()
    private val signCallback = object : SignCallback {
        override fun onSuccess() { outcome += "success" }
        override fun onCancel() { outcome += "cancel" }
        override fun onResult(code: Int, errMsg: String?, bizContent: String?) { outcome += "$code $bizContent" }
    }

    /** Without Alipay the sign fails with -6 and its download link; with it, the sign page opens. */
    @Test
    fun alipaySign() {
        NetUrlUtil.setBaseUrl(server.url("/").toString())
        val app = RuntimeEnvironment.getApplication()
        val param = SignParam().apply { channelId = SignChannelCodes.alipaySign; bindType = 1 }
        answer("withholdSign", """{"errno":0,"new_sign_url":"alipays://sign","download_url":"https://d"}""")
        AlipaySign(app).sign(param, signCallback)
        awaitMain { outcome.firstOrNull() }
        assertEquals(listOf("-6 {\"url\":\"https:\\/\\/d\"}"), outcome)

        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.eg.android.AlipayGphone" })
        answer("withholdSign", """{"errno":0,"new_sign_url":"alipays://sign"}""")
        answer("withholdPollingQuery", """{"errno":0,"sign_status":1}""")
        val alipay = AlipaySign(app)
        alipay.sign(param, signCallback)
        assertEquals("alipays://sign", awaitMain { shadowOf(app).nextStartedActivity }.dataString)
        alipay.onResume()
        awaitMain { outcome.takeIf { it.size == 2 } }
        assertEquals("success", outcome[1])
    }

    /** Month pay polls the server after the user is back, at most three times. */
    @Test
    fun monthPayPollsUntilTimeout() {
        NetUrlUtil.setBaseUrl(server.url("/").toString())
        repeat(3) { answer("withholdPollingQuery", """{"errno":0,"sign_status":0}""") }
        val monthPay = MonthPayImpl(Robolectric.buildActivity(Activity::class.java).create().get())
        monthPay.sign(SignParam(), signCallback)
        monthPay.onActivityResume()
        awaitMain { outcome.firstOrNull() }
        assertEquals(listOf("-5 null"), outcome)
        assertEquals(3, synchronized(answers) { paths.count { it.endsWith("withholdPollingQuery") } })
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
