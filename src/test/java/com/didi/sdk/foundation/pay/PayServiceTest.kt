/*
 * Exercises the pay service that ServiceLoader finds. performPay hands each trade to
 * UniversalPayAPI: its REQUESTS list shows what was asked, and setPaidForTest chooses the outcome
 * reported to the callback. Pay pushes delivered through PushClient reach PayService.listeners.
 * The order held in the ServingManager's store decides which repeated pushes are dropped. tearDown
 * resets the paid flag and the current order, because both outlive a single test.
 */
package com.didi.sdk.foundation.pay

import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.api.AppContextProvider
import com.didi.sdk.business.api.DriverInfoService
import com.didi.sdk.business.api.PayApi
import com.didi.sdk.business.api.serving.ServingManager
import com.didi.sdk.business.api.serving.order.OrderInfo
import com.didi.sdk.foundation.protobuf.DriverMsgPayReq
import com.didi.sdk.foundation.protobuf.MsgType
import com.didi.sdk.foundation.protobuf.PushMessageType
import com.didi.sdk.protobuf.PushMsg
import com.didi.sdk.push.PushClient
import com.didichuxing.foundation.spi.ServiceLoader
import com.kf.universal.open.UniversalPayAPI
import okio.ByteString
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
class PayServiceTest {

    /**
     * Collects callback outcomes in call order, so the two performPay calls can be told apart.
     */
    private val results = mutableListOf<String>()
    private val callback = object : PayApi.PayCallback {
        override fun onSuccess() { results += "success" }
        override fun onFailure() { results += "failure" }
    }

    @Before
    fun setUp() {
        // the app context helper is set up once per test JVM: point it at this test's application
        AppContextProvider.getInstance().init(RuntimeEnvironment.getApplication())
    }

    @After
    fun tearDown() {
        UniversalPayAPI.setPaidForTest(false)
        ServingManager.getInstance().orderStore.currentOrder = null
    }

    /** The registered pay service opens the payment SDK on the top activity with the trade and the driver's token. */
    @Test
    fun performPayGoesToPaymentSdk() {
        // get() returns the registered implementation; the next line checks that it is PayService.
        val pay = ServiceLoader.load(PayApi::class.java).get()
        assertTrue(pay is PayService)
        // REQUESTS is shared across tests, so entries left by earlier runs are cleared first.
        UniversalPayAPI.REQUESTS.clear()
        // A resumed activity is set up first because payment opens on the top activity.
        Robolectric.buildActivity(FragmentActivity::class.java).setup()
        // The logged-in driver's token "tk" must reach the payment request as outToken.
        DriverInfoService.getInstance().login(DriverInfoService.DriverInfo("1", "138", "tk", "d1", "", "", "", false))
        // Worked trace: with the paid flag false this call reports "failure". After
        // setPaidForTest(true), the call for "t2" reports "success", giving ["failure",
        // "success"].
        pay.performPay("t1", 1, "tag", callback)
        UniversalPayAPI.setPaidForTest(true)
        pay.performPay("t2", 1, "tag", callback)
        assertEquals(listOf("t1", "t2"), UniversalPayAPI.REQUESTS.map { it.outTradeId })
        assertEquals(listOf("failure", "success"), results)
        assertEquals("tk", UniversalPayAPI.REQUESTS[0].outToken)
        // Logs out so the driver session does not carry into other tests.
        DriverInfoService.getInstance().logout()
    }

    /**
     * Wraps a DriverMsgPayReq for the order in a PushMsg envelope of the driver pay type and
     * delivers it as an app push message. This is the same route a server push takes.
     */
    private fun payPush(oid: String) {
        // The spread operator passes the encoded bytes to ByteString.of as varargs.
        val payload = ByteString.of(*DriverMsgPayReq(oid).toByteArray())
        PushClient.getClient().deliver(MsgType.kMsgTypeAppPushMessageReq.value,
            PushMsg(PushMessageType.kPushMessageTypeDriverMsgPayReq.value, payload, null).toByteArray())
    }

    /** A pay push tells the pay listeners; a repeat for the order in service is dropped, one for an unknown order is not. */
    @Test
    fun payPushTellsListenersOncePerServedOrder() {
        val paid = mutableListOf<String>()
        val listener = object : PayApi.PayListener {
            override fun onPayResult(oid: String, paid2: Boolean, msg: String) { paid += "$oid:$paid2:$msg" }
        }
        PayService.listeners.add(listener)
        // A dynamic proxy implements OrderInfo. It answers "o-served" for getOrderId and null for
        // every other method, which is all the store needs to know the served order.
        ServingManager.getInstance().orderStore.currentOrder = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(OrderInfo::class.java)) { _, m, _ ->
            if (m.name == "getOrderId") "o-served" else null
        } as OrderInfo
        // Worked trace: the first "o-served" push is reported and the repeat is dropped. Both
        // "o-other" pushes are reported, giving three entries.
        payPush("o-served")
        payPush("o-served")
        payPush("o-other")
        payPush("o-other")
        // The listener is removed before the assertion, so it cannot leak into later tests even if
        // the check fails.
        PayService.listeners.remove(listener)
        assertEquals(listOf("o-served:true:The passenger has paid", "o-other:true:The passenger has paid", "o-other:true:The passenger has paid"), paid)
    }
}
