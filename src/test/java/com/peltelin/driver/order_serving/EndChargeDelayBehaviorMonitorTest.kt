/*
 * Tests EndChargeDelayBehaviorMonitor. newInstance returns a monitor or null depending on the
 * order's status, the distance passed in, the driver's location, the Apollo toggle and whether
 * that order was already watched. start begins the watch, and the monitor reports a behavior as an
 * ACTION_END_CHARGE_BEHAVIOR_TIMEOUT broadcast whose extra the receiver records. setUp turns the
 * toggle on with its parameters and puts the driver at 30.0, 120.0, which is 0.001 degrees of
 * longitude, about 96 m at latitude 30, from each order's destination; tearDown turns the toggle
 * off.
 */
package com.peltelin.driver.order_serving

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.location.Location
import android.os.Looper
import com.didi.sdk.business.api.CityLocationProvider
import com.didi.sdk.foundation.tools.BroadcastHelper
import com.didichuxing.apollo.sdk.ApolloSdk
import com.peltelin.driver.order_serving.serving.model.NOrderInfo
import com.peltelin.driver.order_serving.serving.util.EndChargeDelayBehaviorMonitor
import com.peltelin.driver.testing.awaitMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

/** The watch on a driver who stays at the destination without ending the charge. */
@RunWith(RobolectricTestRunner::class)
class EndChargeDelayBehaviorMonitorTest {

    private val behaviors = mutableListOf<Int>()
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // A broadcast without the behavior extra is recorded as -1.
            behaviors.add(intent.getIntExtra(EndChargeDelayBehaviorMonitor.EXTRA_KEY_BEHAVIOR, -1))
        }
    }

    @Before
    fun setUp() {
        ApolloSdk.setToggle("hh_driver_going_endcharge_policy", true, "g", mapOf("distance_a" to 500, "distance_b" to 300, "stay_x" to 1))
        driverAt(30.0, 120.0)
        BroadcastHelper.registerReceiver(receiver, EndChargeDelayBehaviorMonitor.ACTION_END_CHARGE_BEHAVIOR_TIMEOUT)
    }

    @After
    fun tearDown() {
        BroadcastHelper.unregisterReceiver(receiver)
        ApolloSdk.setToggle("hh_driver_going_endcharge_policy", false, null, null)
    }

    private fun driverAt(lat: Double, lng: Double) = CityLocationProvider.getInstance().update(Location("gps").apply {
        latitude = lat
        longitude = lng
    })

    /**
     * Status 5 is the default because it counts as a serving order; status 4 gets no monitor in
     * the tests below.
     */
    private fun order(oid: String, status: Int = 5) = NOrderInfo().apply {
        mOrderId = oid
        mStatus = status
        mToLat = 30.0
        mToLng = 120.001
    }

    @Test
    fun stayAtDestinationIsReported() {
        val monitor = EndChargeDelayBehaviorMonitor.newInstance(order("e1"), 100)!!
        monitor.start()
        // Advances the main looper by 2 s of virtual time so delayed checks posted there run
        // without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS)
        assertEquals(EndChargeDelayBehaviorMonitor.BEHAVIOR_STAY_AROUND_DEST_WITHOUT_END_CHARGE, awaitMain { behaviors.firstOrNull() })
        // Broadcasts the end of e1's charge, the event the monitor watches for.
        BroadcastHelper.sendBroadcast(Intent("action_end_charge_success").putExtra("params_oid", "e1"))
    }

    /** Watched: a serving order, near enough, with the toggle on, once per order. */
    @Test
    fun watchedOnlyForServingOrderNearDestinationOnce() {
        // Status 4 is not serving, so no monitor.
        assertNull(EndChargeDelayBehaviorMonitor.newInstance(order("e2", status = 4), 100))
        // The distance argument 600, above the 100 used elsewhere, gives no monitor.
        assertNull(EndChargeDelayBehaviorMonitor.newInstance(order("e3"), 600))
        // 0.01 degrees of longitude is about 964 m at latitude 30, so the driver is far from the
        // destination.
        driverAt(30.0, 120.01)
        assertNull(EndChargeDelayBehaviorMonitor.newInstance(order("e4"), 100))
        driverAt(30.0, 120.0)
        assertNotNull(EndChargeDelayBehaviorMonitor.newInstance(order("e5"), 100))
        // A second newInstance for e5 returns null even though the first monitor was never
        // started.
        assertNull(EndChargeDelayBehaviorMonitor.newInstance(order("e5"), 100))
        ApolloSdk.setToggle("hh_driver_going_endcharge_policy", false, null, null)
        assertNull(EndChargeDelayBehaviorMonitor.newInstance(order("e6"), 100))
    }

    private fun statusChanged(oid: String, status: Int) = BroadcastHelper.sendBroadcast(Intent("action_order_status_changed")
        .putExtra("parameter_order_change_oid", oid).putExtra("parameter_order_change_status", status))

    /** Another order's end and status 4 keep the watch, which tells of the driver leaving; any other status of its order stops it. */
    @Test
    fun stopsOnlyOnItsOwnOrdersEnd() {
        // Only e7's own order events may stop this watch.
        EndChargeDelayBehaviorMonitor.newInstance(order("e7"), 100)!!.start()
        // An end-charge broadcast for order x leaves e7's watch running.
        BroadcastHelper.sendBroadcast(Intent("action_end_charge_success").putExtra("params_oid", "x"))
        statusChanged("e7", 4)
        // Runs the pending main-thread work so both broadcasts are handled before the driver
        // moves.
        awaitMain { true }
        // Moving about 964 m away is reported as the stay-away behavior, proving the watch
        // outlived the two broadcasts.
        driverAt(30.0, 120.01)
        assertEquals(EndChargeDelayBehaviorMonitor.BEHAVIOR_STAY_AWAY_FROM_DEST_WITHOUT_END_CHARGE, awaitMain { behaviors.firstOrNull() })
        // Status 7 for its own order stops e7's watch.
        statusChanged("e7", 7)

        driverAt(30.0, 120.0)
        EndChargeDelayBehaviorMonitor.newInstance(order("e8"), 100)!!.start()
        // e8 gets status 7 right after starting, so its watch stops before reporting anything.
        statusChanged("e8", 7)
        awaitMain { true }
        // Advances virtual time on the looper, then sleeps 3.5 s of real time, so checks timed
        // either way would have fired.
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS)
        Thread.sleep(3500)
        awaitMain { true }
        // Still one entry: after status 7, neither e7 nor e8 reported again.
        assertEquals(1, behaviors.size)
    }
}
