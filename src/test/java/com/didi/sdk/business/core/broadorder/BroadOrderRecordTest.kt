/*
 * Checks that a broadcast-order record's times outlive the record instance, since fresh records
 * read back what an earlier one wrote. It also checks that the silent duration comes from a remote
 * toggle's parameter, and that a tracking event is sent only while its switch toggle is on. The
 * storage, the toggles and the recorded tracking events are all shared beyond a single test, so
 * tearDown wipes all three after each test and no test depends on another's leftovers.
 */
package com.didi.sdk.business.core.broadorder

import com.didi.sdk.business.api.CacheFactory
import com.didi.sdk.business.core.broadorder.track.BroadOrderBizOmegaUtil
import com.didichuxing.apollo.sdk.ApolloSdk
import com.didichuxing.omega.sdk.init.OmegaSDK
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import java.util.concurrent.TimeUnit
import org.robolectric.RobolectricTestRunner

/** The broadcast order's record of strive, broadcast and PK-fail times, and its remote settings. */
@RunWith(RobolectricTestRunner::class)
class BroadOrderRecordTest {

    @After
    fun tearDown() {
        // Without this wipe, a later test's fresh record would start from the times an earlier
        // test recorded instead of the unset values.
        CacheFactory.getInstance().getStorage("BroadOrderConfig").clear()
        ApolloSdk.clear()
        OmegaSDK.clearEvents()
    }

    /** Unset, the strive time reads 0 and the others -1; a reset clears all but the strive time, also for a new record. */
    @Test
    fun timesSurviveInStorageAndResetKeepsTheStriveTime() {
        // Moves the main looper's clock 5 seconds forward before any record exists, so the times
        // recorded below are taken after the clock's start.
        shadowOf(Looper.getMainLooper()).idleFor(5, TimeUnit.SECONDS)
        val record = BroadOrderRecord()
        assertEquals(0L, record.striveTime)
        assertEquals(-1L, record.getBroadTime())
        record.recordStriveSuccess()
        record.recordBroadSuccess()
        record.recordPkFail()
        val again = BroadOrderRecord()
        // A second, new record reads the same three values, so they are kept outside the instance
        // that recorded them.
        assertEquals(listOf(record.striveTime, record.getBroadTime(), record.getPkFailTime()), listOf(again.striveTime, again.getBroadTime(), again.getPkFailTime()))
        // The reset is made on the second instance and checked on a third, so it must write
        // through to the shared storage and not only to the fields of one object.
        again.reset()
        val after = BroadOrderRecord()
        assertEquals(listOf(record.striveTime, -1L, -1L), listOf(after.striveTime, after.getBroadTime(), after.getPkFailTime()))
    }

    @Test
    fun silentTimeFollowsItsToggle() {
        val record = BroadOrderRecord()
        // With no toggle set, the default is 1000 ms.
        assertEquals(1000L, record.silentMillis)
        ApolloSdk.setToggle("kfdriver_listen_order_card_silent_time", true, "", mapOf("silent_time" to 3))
        // The toggle's silent_time is read as seconds, so 3 becomes 3000 ms. The same instance
        // changes its answer after the toggle is set, so the value is read at access time and not
        // fixed at construction.
        assertEquals(3000L, record.silentMillis)
    }

    @Test
    fun striveResultIsTrackedOnlyWhileItsSwitchIsOn() {
        BroadOrderBizOmegaUtil.hh_broadcast_new_order_strive_result_st(1, 2)
        // tearDown clears the switch toggle, so here it is off and the call must record nothing.
        assertTrue(OmegaSDK.getEvents().none { it.eventId == "hh_broadcast_new_order_strive_result_st" })
        ApolloSdk.setToggle("hhdriver_broadorder_result_notify_perf_track", true, "", null)
        BroadOrderBizOmegaUtil.hh_broadcast_new_order_strive_result_st(1, 2)
        // single() fails on zero or on several matches, so this proves exactly one event was sent,
        // with the first argument (1) as its result attribute.
        assertEquals(1, OmegaSDK.getEvents().single { it.eventId == "hh_broadcast_new_order_strive_result_st" }.attrs["result"])
    }
}
