/*
 * Drives SFCTravelPushManager end to end by delivering raw common-message pushes through
 * PushClient and recording each model a listener callback receives. The push helper wraps a type
 * and an inner JSON object into one body, so a test only picks the type and the payload. Models
 * collect in one list in arrival order, so one assertEquals checks both the routing and the order.
 * The listener is unregistered after every test, so a registration left in the shared manager
 * cannot feed a later test.
 */
package com.didi.sdk.business.core.sfc

import com.didi.sdk.business.core.sfc.home.util.push.SFCTravelPushManager
import com.didi.sdk.business.core.sfc.home.util.push.model.OrderCancelModel
import com.didi.sdk.business.core.sfc.home.util.push.model.OrderPaidModel
import com.didi.sdk.business.core.sfc.home.util.push.model.TravelCancelModel
import com.didi.sdk.foundation.protobuf.PushMessageType
import com.didi.sdk.push.PushClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Travel pushes (13, 303, 3300) reach the travel listeners through the app's push link. */
@RunWith(RobolectricTestRunner::class)
class SFCTravelPushTest {

    /**
     * JUnit builds a new test instance per test, so each test starts with an empty list.
     */
    private val received = mutableListOf<Any>()
    private val listener = object : SFCTravelPushManager.OnTravelPushListener {
        override fun onReceiveOrderPaid(model: OrderPaidModel) { received += model }
        override fun onReceiveTravelCancel(model: TravelCancelModel) { received += model }
        override fun onReceiveOrderCancel(model: OrderCancelModel) { received += model }
    }

    private fun push(type: Int, msg: String) {
        // msg is inserted raw, not quoted, so callers pass a JSON object literal; type 303 with
        // {"oid":"o2"} gives {"recommend_type":303,"recommend_msg":{"oid":"o2"}}.
        val body = """{"recommend_type":$type,"recommend_msg":$msg}"""
        PushClient.getClient().deliver(PushMessageType.kPushMessageTypeCommonMsgReq.value, body.toByteArray())
    }

    @After
    fun tearDown() {
        SFCTravelPushManager.unregisterListener(listener)
    }

    @Test
    fun travelPushesReachTheRegisteredListener() {
        SFCTravelPushManager.registerListener(listener)
        push(3300, """{"travel_id":"t1","text":"travel cancelled"}""")
        push(13, """{"oid":"o1","text":"cancelled","tts":"order cancelled"}""")
        push(303, """{"oid":"o2"}""")
        // The expected order pairs 3300 with TravelCancelModel, 13 with OrderCancelModel and 303
        // with OrderPaidModel.
        assertEquals(
            listOf(TravelCancelModel("t1", "travel cancelled"), OrderCancelModel("o1", "cancelled", "order cancelled"), OrderPaidModel("o2")),
            received
        )
    }

    @Test
    fun pushesWithoutTheirIdAndPushesAfterUnregisterAreDropped() {
        SFCTravelPushManager.registerListener(listener)
        // The listener is registered twice on purpose; a single OrderPaidModel arriving for "o3"
        // later shows a duplicate registration does not double delivery.
        SFCTravelPushManager.registerListener(listener)
        push(3300, """{"text":"no travel id"}""")
        push(13, """{"text":"no oid"}""")
        // An empty oid is dropped just like a missing one.
        push(303, """{"oid":""}""")
        assertEquals(emptyList<Any>(), received)
        push(303, """{"oid":"o3"}""")
        assertEquals(listOf(OrderPaidModel("o3")), received)
        SFCTravelPushManager.unregisterListener(listener)
        // One unregister is enough even after two registrations: "o4" never arrives.
        push(303, """{"oid":"o4"}""")
        assertEquals(listOf(OrderPaidModel("o3")), received)
    }
}
