/*
 * Opens the travel detail page for an order and checks that the page fills the restart record
 * storage and that the end-charge monitor broadcasts the stay-near-destination behavior. setUp
 * routes the network layer to a MockWebServer whose trip answer is built from the order field. It
 * also turns the end-charge toggle on with its parameters, puts the device near the destination
 * and registers a receiver that collects behavior codes. page() must set order before opening,
 * because the dispatcher reads the field on every trip request. tearDown undoes these steps and
 * destroys every opened page.
 */
package com.peltelin.driver.order_serving

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.location.Location
import android.os.Looper
import android.view.View
import com.didi.sdk.business.api.CacheFactory
import com.didi.sdk.business.api.CityLocationProvider
import com.didi.sdk.foundation.net.NetUrlUtil
import com.didi.sdk.foundation.tools.BroadcastHelper
import com.didichuxing.apollo.sdk.ApolloSdk
import com.peltelin.driver.R
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache
import com.peltelin.driver.order_serving.serving.util.EndChargeDelayBehaviorMonitor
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
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit

/** The serving page's watch on its order in service: the restart record and the end-charge monitor. */
@RunWith(RobolectricTestRunner::class)
class ServingOrderWatchTest {

    private val server = MockWebServer()
    @Volatile private var order = ""
    /**
     * Added to from the broadcast receiver and read inside awaitMain, so a copy-on-write list is
     * used.
     */
    private val behaviors = CopyOnWriteArrayList<Int>()
    private val pages = mutableListOf<ActivityController<*>>()
    /**
     * The named storage the page writes its restart record to; it outlives a test, so tearDown
     * clears it.
     */
    private val record = CacheFactory.getInstance().getStorage("serving_recover_record")
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // -1 marks a behavior broadcast that came without the behavior extra.
            behaviors.add(intent.getIntExtra(EndChargeDelayBehaviorMonitor.EXTRA_KEY_BEHAVIOR, -1))
        }
    }

    @Before
    fun setUp() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = MockResponse().setBody(when {
                // Route planning gets an empty route list; the trip answer is built from the
                // latest order string at request time.
                request.path!!.contains("dQueryRoutePlanning") -> """{"errno":0,"data":{"route_list":[]}}"""
                request.path!!.contains("dGetTripInfo") -> trip(order)
                else -> """{"errno":0}"""
            })
        }
        server.start()
        NetUrlUtil.setBaseUrl(server.url("/").toString())
        ApolloSdk.setToggle("hh_driver_going_endcharge_policy", true, "g", mapOf("distance_a" to 500, "distance_b" to 300, "stay_x" to 1))
        // page() puts the destination 0.001 degrees of longitude from this spot, about 96 m at
        // latitude 30.
        CityLocationProvider.getInstance().update(Location("gps").apply { latitude = 30.0; longitude = 120.0 })
        BroadcastHelper.registerReceiver(receiver, EndChargeDelayBehaviorMonitor.ACTION_END_CHARGE_BEHAVIOR_TIMEOUT)
    }

    @After
    fun tearDown() {
        // An end-charge success broadcast goes out for w1 and w2 while the receiver and pages are
        // still alive, before they are removed.
        listOf("w1", "w2").forEach { oid -> BroadcastHelper.sendBroadcast(Intent("action_end_charge_success").putExtra("params_oid", oid)) }
        BroadcastHelper.unregisterReceiver(receiver)
        ApolloSdk.setToggle("hh_driver_going_endcharge_policy", false, null, null)
        // Each page opened through page() is taken through pause, stop and destroy in lifecycle
        // order.
        pages.forEach { it.pause().stop().destroy() }
        OrderCache.getInstance().clear()
        record.clear()
        NetUrlUtil.setBaseUrl(null)
        server.shutdown()
    }

    /** Opens the page of the order, which its trip answer gives with [status], and waits for the trip. */
    private fun page(oid: String, status: Int, travelId: String? = null): TravelDetailActivity {
        // Set before opening, because the trip answer for the page's request is built from this
        // string.
        order = """{"oid":"$oid","status":$status,"to_lat":30.0,"to_lng":120.001}"""
        // The controller is kept for teardown, get() gives the activity, and awaitMain waits until
        // the order is in OrderCache, so the trip answer has been handled.
        return openOrder(oid, travelId).also { pages.add(it) }.get().also { awaitMain<Any> { OrderCache.getInstance().getOrder(oid) } }
    }

    /**
     * Passenger cancel broadcast carrying the given order id.
     */
    private fun cancelled(oid: String) = BroadcastHelper.sendBroadcast(Intent("action_order_cancel_by_passenger").putExtra("params_oid", oid))

    /** An order in service near its destination: recorded for a restart, and a stay without ending the charge is told. */
    @Test
    fun servingPageWatchesOrderInService() {
        page("w1", 5)
        assertEquals("w1", record.getString("order_id", null))
        assertEquals(5, record.getInt("status", 0))
        // alive_second is waited on rather than read at once, since the test expects it to turn
        // positive only some time after the page opens.
        assertTrue(awaitMain { record.getLong("alive_second", 0L).takeIf { it > 0 } } > 0)
        // Advances the main looper by 2 seconds, so the page's stay near the destination can be
        // detected.
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS)
        assertEquals(EndChargeDelayBehaviorMonitor.BEHAVIOR_STAY_AROUND_DEST_WITHOUT_END_CHARGE, awaitMain { behaviors.firstOrNull() })
        // only the page's own order's cancel clears the record
        cancelled("other")
        awaitMain { true }
        // The cancel for another order leaves both the record and the running order as they were.
        assertEquals("w1", record.getString("order_id", null))
        assertEquals("w1", OrderCache.getInstance().runningOrder!!.mOrderId)
        cancelled("w1")
        // A cleared record holds an empty order id rather than none, which is what the wait checks
        // for.
        awaitMain { record.getString("order_id", null)?.takeIf { it.isEmpty() } }
        assertEquals(null, OrderCache.getInstance().runningOrder)
    }

    /** A waiting order is recorded but not watched until the passenger is aboard; a finished one is neither. */
    @Test
    fun watchStartsWhenPassengerAboard() {
        page("w9", 7)
        // The status 7 order, treated here as finished, writes no restart record.
        assertEquals(null, record.getString("order_id", null))
        // Status 4 with travel id t2 is recorded, but no behavior is broadcast yet.
        val page = page("w2", 4, "t2")
        assertEquals(4, record.getInt("status", 0))
        assertTrue(behaviors.isEmpty())
        // Clicking begin charge moves the recorded status to 5, and only after that does the
        // 2-second idle bring the stay behavior.
        page.findViewById<View>(R.id.travel_detail_begin_charge).performClick()
        awaitMain { record.getInt("status", 0).takeIf { it == 5 } }
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS)
        assertEquals(EndChargeDelayBehaviorMonitor.BEHAVIOR_STAY_AROUND_DEST_WITHOUT_END_CHARGE, awaitMain { behaviors.firstOrNull() })
    }
}
