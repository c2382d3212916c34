/*
 * Tests how pushes delivered through PushClient fill OrderCache and reach RealtimeFeeDispatcher
 * listeners. A fee push is an OrderRealtimeFeeReqV2 wrapped in a PushMsg of the fee message type
 * and delivered under the app-push message type; the recording push is JSON delivered under the
 * unify type. Dispatched fees are collected in a list by a listener that setUp adds and tearDown
 * removes. Network calls made during the tests are answered from the server's queue.
 */
package com.peltelin.driver.order_serving

import com.didi.sdk.foundation.net.NetUrlUtil
import com.didi.sdk.foundation.protobuf.MsgType
import com.didi.sdk.foundation.protobuf.OrderRealtimeFeeReqV2
import com.didi.sdk.foundation.protobuf.PushMessageType
import com.didi.sdk.protobuf.PushMsg
import com.didi.sdk.push.PushClient
import com.peltelin.driver.order_serving.charge.OrderFeeHolder
import com.peltelin.driver.order_serving.charge.RealtimeFeeDispatcher
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okio.ByteString
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The pushes that fill the order cache, delivered through the push stand-in to the registered listeners. */
@RunWith(RobolectricTestRunner::class)
class OrderCachePushTest {

    private val server = MockWebServer()
    private val fees = mutableListOf<OrderFeeHolder>()
    private val listener = RealtimeFeeDispatcher.Listener { fees.add(it) }

    @Before
    fun setUp() {
        // Each request takes the next queued errno 0 reply, in order.
        repeat(3) { server.enqueue(MockResponse().setBody("{\"errno\":0}")) }
        server.start()
        NetUrlUtil.setBaseUrl(server.url("/").toString())
        RealtimeFeeDispatcher.addListener(listener)
        Thread.sleep(300) // the dispatchers load their registered listeners off the main thread
    }

    @After
    fun tearDown() {
        RealtimeFeeDispatcher.removeListener(listener)
        NetUrlUtil.setBaseUrl(null)
        server.shutdown()
    }

    private fun push(oid: String?, plutus: String?, fee: String?) {
        // 7L is the push timestamp, which the dispatched fee holder keeps as timestamp.
        val msg = OrderRealtimeFeeReqV2(oid, 7L, plutus, fee)
        PushClient.getClient().deliver(MsgType.kMsgTypeAppPushMessageReq.value, PushMsg(
            PushMessageType.kPushMessageTypeOrderRealtimeFeeReqV2.value, ByteString.of(*msg.toByteArray()), null).toByteArray())
    }

    @Test
    fun feePushFillsOrderCacheAndReachesFeePages() {
        push("o1", "plutus-1", "12.5")
        assertEquals("plutus-1", OrderCache.getInstance().getPlutusData("o1"))
        // The fee string 12.5 is parsed to the number 12.5, compared with zero tolerance.
        assertEquals(12.5, fees.single().feeValue, 0.0)
        assertEquals(7L, fees.single().timestamp)
    }

    /** No order id: dropped; no fee: reported as 0; a fee that is no number: cached, not dispatched. */
    @Test
    fun pushesWithoutOrderOrWithBadFee() {
        push(null, "plutus-x", "3")
        push("o2", "plutus-2", null)
        push("o3", "plutus-3", "abc")
        // Only o2 was dispatched: the push without an order id was dropped and the fee abc was not
        // dispatched.
        assertEquals(listOf("o2"), fees.map { it.orderId })
        // A push with no fee is dispatched with total fee 0.
        assertEquals("0", fees.single().totalFee)
        assertEquals("plutus-3", OrderCache.getInstance().getPlutusData("o3"))
        // The push with no order id left nothing under the empty key.
        assertNull(OrderCache.getInstance().getPlutusData(""))
    }

    /** Push 991004 (a DMC message) keeps the order's recording id; one without a recording changes nothing. */
    @Test
    fun recordPushKeepsRecordingOfOrder() {
        val unify = PushMessageType.kPushMessageTypeUnifyReq.value
        PushClient.getClient().deliver(unify, """{"type":991004,"data":{"orderId":"o1","recordId":"r9"}}""".toByteArray())
        // This push has no recordId, and r9 from the first one survives it.
        PushClient.getClient().deliver(unify, """{"type":991004,"data":{"orderId":"o1"}}""".toByteArray())
        assertEquals("r9", OrderCache.getInstance().getRecordId("o1"))
    }
}
