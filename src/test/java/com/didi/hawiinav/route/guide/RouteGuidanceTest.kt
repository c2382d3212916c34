/*
 * Unit checks for several route-guidance helpers: the route cache's TTL and expiry, toll text and
 * equality of route links, traffic-light phase lookup, the GPS health report and heading
 * arithmetic. Each test builds its own objects. Only the GPS test reads shared state, the last
 * entry of StatsReporter.SENT.
 */
package com.didi.hawiinav.route.guide

import com.didi.hawiinav.common.utils.StatsReporter
import com.didi.hawiinav.core.engine.GpsHealthMonitor
import com.didi.hawiinav.light.TrafficLightCountdownData
import com.didi.map.hawaii.slidingdowngrade.hundredfiftyeightyxzssxg.HeadingUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RouteGuidanceTest {

    @Test
    fun routeCacheExpiresPassedSegmentsAndRefusesExpiredUpdates() {
        val cache = RouteCache(RouteConfig().apply { ttlMinutes = 2; offset = 7 })
        // ttlMinutes 2 gives a base TTL of 120, so the TTL is held in seconds.
        assertEquals(120, cache.baseEntry.ttl)
        cache.entries[3] = RouteCache.CacheEntry(3, 10, 1)
        cache.entries[6] = RouteCache.CacheEntry(6, 10, 1)

        // At position 5, entry 3 lies behind and expires with ttl 0. Entry 6 lies ahead and takes
        // the base 120 in place of its own 10.
        cache.updateEntries(5)
        assertTrue(cache.getEntry(3).isExpired)
        assertEquals(0, cache.getEntry(3).ttl)
        assertEquals(120, cache.getEntry(6).ttl)
        // An expired entry refuses updates and leaves isDirty false.
        assertFalse(cache.updateEntry(3, 50, 2))
        assertFalse(cache.isDirty)

        // A live entry accepts the new ttl 50, marks the cache dirty and stamps lastUpdateTime.
        assertTrue(cache.updateEntry(6, 50, 2))
        assertTrue(cache.isDirty)
        assertEquals(50, cache.getEntry(6).ttl)
        assertTrue(cache.lastUpdateTime > 0)
    }

    @Test
    fun secondsTtlWinsOverMinutes() {
        // When both are set, ttlSeconds 30 is used rather than the 120 that 2 minutes would give.
        assertEquals(30, RouteCache(RouteConfig().apply { ttlSeconds = 30; ttlMinutes = 2 }).baseEntry.ttl)
    }

    @Test
    fun routeLinkTollTextAndEquality() {
        val a = RouteLink().apply { setTollType(2) }
        // Toll type 2 maps to this text; an unmapped type such as 5 gives an empty string but is
        // still stored.
        assertEquals("部分路段收费", a.tollText)
        a.setTollType(5)
        assertEquals("", a.tollText)
        assertEquals(5, a.tollType)

        // nodes match by key and then by identity, so equal links share their node objects
        val node = RouteNode().apply { key = "n1" }
        fun link(vararg nodes: RouteNode) = RouteLink().apply { midNodes = arrayListOf(*nodes) }
        assertEquals(link(node), link(node))
        // The same key on a different node object makes the links unequal.
        assertNotEquals(link(node), link(RouteNode().apply { key = "n1" }))
        // A different number of nodes also breaks equality.
        assertNotEquals(link(node), link(node, node))
    }

    @Test
    fun trafficLightPhaseIsFirstActiveInListOrder() {
        fun phase(from: Int, to: Int) = TrafficLightCountdownData.Phase().apply { start = from; end = to }
        val early = phase(0, 10)
        val data = TrafficLightCountdownData().apply { phases = listOf(early, phase(5, 20)) }
        // The argument is 60 times the phase bounds, so 6*60 falls inside both 0–10 and 5–20, and
        // the first phase in list order is returned.
        assertSame(early, data.findPhase(6 * 60))
        assertEquals(5, data.findPhase(15 * 60)!!.start)
        // 20*60 matches the end of the last phase and finds nothing, so a phase's end is
        // exclusive.
        assertNull(data.findPhase(20 * 60))
    }

    @Test
    fun gpsHealthReportAveragesLagsThenResets() {
        val monitor = GpsHealthMonitor()
        monitor.handleEvent(GpsHealthMonitor.TYPE_EVENT, null)
        monitor.handleEvent(GpsHealthMonitor.TYPE_LAG, 100L)
        monitor.handleEvent(GpsHealthMonitor.TYPE_LAG, 150L)
        // A value that is not a Long is ignored, which leaves the lags 100 and 150 to average to
        // 125.
        monitor.handleEvent(GpsHealthMonitor.TYPE_LAG, "not a long")
        val first = HashMap<String, Long>()
        // report fills the given map and passes that same instance to StatsReporter as the second
        // element of the sent record.
        monitor.report(first, "driver")
        assertEquals(1L, first["weak_gps"])
        assertEquals(125L, first["lag_av"])
        assertSame(first, StatsReporter.SENT.last()[1])

        val second = HashMap<String, Long>()
        // The first report reset the counters, so with no lags lag_av is -1 and weak_gps is 0.
        monitor.report(second, "driver")
        assertEquals(-1L, second["lag_av"])
        assertEquals(0L, second["weak_gps"])
    }

    @Test
    fun headingDeltaWrapsAcrossNorth() {
        // 350 minus 10 is 340, which wraps across north to -20.
        assertEquals(-20f, HeadingUtils.normalizeAngleDelta(350f, 10f), 0.001f)
        // 10 is moved by a full turn to 370 so that it lies within half a turn of 350.
        assertEquals(370f, HeadingUtils.unwrapAngle(350f, 10f), 0.001f)
        // Null inputs give a heading of 0.
        assertEquals(0f, HeadingUtils.computeHeading(null, null), 0f)
    }
}
