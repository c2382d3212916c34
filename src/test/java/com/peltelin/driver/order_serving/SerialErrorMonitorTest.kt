/*
 * Feeds start and end track events into the shared SerialErrorMonitor and reads back what it
 * reports under one analytics event id. The monitor and the event list are shared by both tests,
 * so the second test counts reports against the size it finds first instead of from zero.
 */
package com.peltelin.driver.order_serving

import com.didichuxing.omega.sdk.init.OmegaSDK
import com.peltelin.driver.order_serving.serving.component.serial.errormonitor.SerialErrorMonitor
import com.peltelin.driver.order_serving.serving.model.SerialTrackEvent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A serial order's start and end are reported with the seconds between them. */
@RunWith(RobolectricTestRunner::class)
class SerialErrorMonitorTest {

    /**
     * Keeps only the serial-error events and returns their attribute maps in recorded order, so
     * last() is the newest report.
     */
    private fun reports() = OmegaSDK.getEvents().filter { it.eventId == "hh_broadorder_serial_error_bt" }.map { it.attrs }

    @Test
    fun endIsReportedWithTimeSinceStart() {
        // Start of s1 at 10,000 and end at 25,000 give a report of type 3 with (25,000 − 10,000) /
        // 1,000 = 15 seconds, which fits times given in milliseconds.
        SerialErrorMonitor.recordTrackEvent(SerialTrackEvent(1, "s1", true, 10_000))
        SerialErrorMonitor.recordTrackEvent(SerialTrackEvent(3, "s1", null, 25_000))
        val end = reports().last()
        assertEquals(3, end["serial_event_type"])
        assertEquals(15L, end["diff_sec"])
        // The true flag given on the start event comes back as 1 on the end's report.
        assertEquals(1, end["is_speed_order"])
    }

    /** The end of another order, or one with no start kept, is not reported. */
    @Test
    fun endWithoutMatchingStartIsNotReported() {
        SerialErrorMonitor.recordTrackEvent(SerialTrackEvent(1, "s2", false, 1_000))
        val count = reports().size
        // s3 has no kept start, so its end adds nothing to the count.
        SerialErrorMonitor.recordTrackEvent(SerialTrackEvent(3, "s3", null, 2_000))
        assertEquals(count, reports().size)
        // The first s2 end matches the start at 1,000 and adds one report, but the second adds
        // none, so a start answers only one end.
        SerialErrorMonitor.recordTrackEvent(SerialTrackEvent(3, "s2", null, 3_000))
        SerialErrorMonitor.recordTrackEvent(SerialTrackEvent(3, "s2", null, 4_000))
        assertEquals(count + 1, reports().size)
    }
}
