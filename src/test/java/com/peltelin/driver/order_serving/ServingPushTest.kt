/*
 * Tests how the order-serving code reacts to pushes sent through PushClient. A common message with
 * recommend_type 114 leads to a dGetModifyDepartureResult request, an update of the running
 * order's pick-up point and a departure broadcast. A unified message of type 991008 raises a car
 * status intercept, and 991005 is logged as an OmegaSDK event. Each test first opens an order with
 * running(), whose trip the mock server builds from the order field, and then sends pushes built
 * by commonPush or dmcPush. setUp and tearDown share the server, the receiver and the singletons
 * (the order cache and the car status intercept), so every test starts from an empty state.
 */
package com.peltelin.driver.order_serving

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.didi.sdk.business.core.carstatus.api.CarStatusApi
import com.didi.sdk.foundation.net.NetUrlUtil
import com.didi.sdk.foundation.protobuf.PushMessageType
import com.didi.sdk.foundation.tools.BroadcastHelper
import com.didi.sdk.push.PushClient
import com.didichuxing.omega.sdk.init.OmegaSDK
import com.peltelin.driver.order_serving.modifydeparture.ModifyDepartureHelper
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache
import com.peltelin.driver.order_serving.traveldetail.TravelDetailActivity
import com.peltelin.driver.testing.awaitMain
import com.peltelin.driver.testing.openOrder
import com.peltelin.driver.testing.trip
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The serving pushes, delivered through the push stand-in to the listeners the registry lists. */
@RunWith(RobolectricTestRunner::class)
class ServingPushTest {

    private val server = MockWebServer()
    /**
     * The dispatcher reads this on the mock server's thread while the test thread writes it, so it
     * is volatile.
     */
    @Volatile private var order = ""
    /**
     * Bodies of the departure-result requests, in arrival order; a test waits on index 1 to know
     * the second push was handled.
     */
    private val departureAsked = mutableListOf<String>()
    /**
     * The from address of each departure broadcast, or null when the intent gives no result or no
     * data.
     */
    private val moved = mutableListOf<String?>()
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            moved.add(ModifyDepartureHelper.parseModifyDepartureResult(intent)?.data?.fromAddr)
        }
    }

    @Before
    fun setUp() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                // The request is matched by a substring of its path, so any URL that contains the
                // name gets this answer.
                if (request.path!!.contains("dGetModifyDepartureResult")) {
                    departureAsked.add(request.body.readUtf8())
                    // The answer always names o1, so a push for o2 gets an answer for another
                    // order.
                    return MockResponse().setBody(
                        """{"errno":0,"data":{"oid":"o1","from_lat":1.5,"from_lng":2.5,"from_name":"North Gate","from_poi_id":"p7"}}""")
                }
                // Trip requests get the trip built from the current order field, and every other
                // call gets errno 0.
                return MockResponse().setBody(if (request.path!!.contains("dGetTripInfo")) trip(order) else "{\"errno\":0}")
            }
        }
        server.start()
        NetUrlUtil.setBaseUrl(server.url("/").toString())
        BroadcastHelper.registerReceiver(receiver, ModifyDepartureHelper.ACTION_RECEIVE_MODIFY_DEPARTURE_RESULT)
        Thread.sleep(300) // the dispatchers load their registered listeners off the main thread
    }

    @After
    fun tearDown() {
        BroadcastHelper.unregisterReceiver(receiver)
        // Answers any intercept still open with true, so none is carried into the next test.
        CarStatusApi.getInstance().onInterceptResult(true)
        OrderCache.getInstance().clear()
        NetUrlUtil.setBaseUrl(null)
        server.shutdown()
    }

    /** The order's page, opened once its trip (the order with [status]) has loaded. */
    private fun running(oid: String, status: Int): TravelDetailActivity {
        // The page's trip request reads this, so it has to be set before the page opens.
        order = """{"oid":"$oid","status":$status}"""
        // Returns only once the order cache holds the order, because the pushes look the order up
        // there.
        return openOrder(oid).get().also { awaitMain<Any> { OrderCache.getInstance().getOrder(oid) } }
    }

    /**
     * msg is put into the JSON without quotes, so it has to be JSON object text.
     */
    private fun commonPush(type: Int, msg: String) = PushClient.getClient()
        .deliver(PushMessageType.kPushMessageTypeCommonMsgReq.value, """{"recommend_type":$type,"recommend_msg":$msg}""".toByteArray())

    private fun dmcPush(type: Int, data: String) = PushClient.getClient()
        .deliver(PushMessageType.kPushMessageTypeUnifyReq.value, """{"type":$type,"data":$data}""".toByteArray())

    @Test
    fun departurePushMovesPickUpOfRunningOrder() {
        running("o1", 1)
        // The order is taken before the push, so the asserts below show that this same object was
        // changed in place.
        val order = OrderCache.getInstance().runningOrder!!
        commonPush(114, """{"oid":"o1","modify_info":"m1"}""")
        assertEquals("North Gate", awaitMain { moved.firstOrNull() })
        assertEquals("North Gate", order.mFromAddr)
        assertEquals(1.5, order.mFromLat, 0.0)
        assertEquals("p7", order.mFromPoiId)
        // single() makes sure the push caused exactly one request, with the push's modify_info
        // sent in its body.
        assertTrue(departureAsked.single().contains("modify_info=m1"))
    }

    /** After the pick-up, or when the answer names another order, the pick-up point stays. */
    @Test
    fun departureKeptAfterPickUpOrForOtherOrder() {
        running("o1", 5)
        val onBoard = OrderCache.getInstance().runningOrder!!
        commonPush(114, """{"oid":"o1"}""")
        // The request shows that the push was handled even though the pick-up point must not
        // change.
        awaitMain { departureAsked.firstOrNull() }
        // The server still answers for o1, so this push tests an answer that names another order.
        running("o2", 1)
        commonPush(114, """{"oid":"o2"}""")
        awaitMain { departureAsked.getOrNull(1) }
        // Runs the main thread about 30 times over roughly 300 ms, so a late update or broadcast
        // would have happened before the null asserts.
        repeat(30) { awaitMain { Unit }; Thread.sleep(10) }
        assertNull(onBoard.mFromAddr)
        assertNull(OrderCache.getInstance().getOrder("o2")!!.mFromAddr)
        assertTrue(moved.isEmpty())
    }

    /** Push 991008 at pick-up puts the intercept over the page on top; a failed face check closes it. */
    @Test
    fun dialogPushInterceptsPickUp() {
        val page = running("o1", 1)
        // The intercept value is itself a JSON string, escaped inside the data.
        dmcPush(991008, """{"oid":"o1","type":1,"intercept":"{\"type\":3}"}""")
        assertEquals(3, awaitMain { CarStatusApi.getInstance().lastIntercept }.model.type)
        // A false result stands for the failed face check and must close the page.
        CarStatusApi.getInstance().onInterceptResult(false)
        assertTrue(page.isFinishing)
    }

    /** Not at pick-up, for a finished order or for another order (also one whose id begins with the running one's), nothing is intercepted. */
    @Test
    fun dialogPushIgnoredOutsidePickUp() {
        running("o1", 7)
        dmcPush(991008, """{"oid":"o1","type":1,"intercept":"{\"type\":3}"}""")
        running("o2", 1)
        dmcPush(991008, """{"oid":"o9","type":1,"intercept":"{\"type\":3}"}""")
        // o2_1 starts with the running id o2 but must not match it.
        dmcPush(991008, """{"oid":"o2_1","type":1,"intercept":"{\"type\":3}"}""")
        // Right order, but the data type is 2 instead of 1.
        dmcPush(991008, """{"oid":"o2","type":2,"intercept":"{\"type\":3}"}""")
        assertNull(CarStatusApi.getInstance().lastIntercept)
    }

    @Test
    fun noLocationPushIsTracked() {
        // No order is opened; the event must be logged anyway.
        dmcPush(991005, """{"oid":"o5","order_status":4}""")
        // last() throws, and so fails the test, if no event with this id was logged.
        val attrs = OmegaSDK.getEvents().last { it.eventId == "hh_tech_serving_no_location_push_resp_ck" }.attrs
        assertEquals("o5", attrs["oid"])
    }
}
