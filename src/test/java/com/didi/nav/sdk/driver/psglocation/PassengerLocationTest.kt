/*
 * Covers passenger location in three parts: a poller that reads a source and delivers to a
 * callback, the switch that decides whether location is used, and the dismissed flag of the normal
 * nav state. DebugSettings.enabled is global, so tearDown turns it off after each test.
 */
package com.didi.nav.sdk.driver.psglocation

import android.os.Looper
import com.didi.nav.sdk.common.navstate.NormalState
import com.didi.nav.sdk.driver.debug.DebugSettings
import com.didichuxing.map.maprouter.sdk.base.PassengerInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PassengerLocationTest {

    @After
    fun tearDown() {
        DebugSettings.enabled = false
    }

    @Test
    fun pollerDeliversPassengersOnTheMainThreadUntilStopped() {
        val passengers = listOf(PassengerInfo("p1", true))
        val poller = PassengerLocationPoller(RuntimeEnvironment.getApplication())
        var delivered: List<PassengerInfo>? = null
        // The source returns the same list each time, so delivered can be compared by equality.
        poller.setInfoSource { passengers }
        poller.setIntervalSeconds(60)
        poller.setCallback { delivered = it }

        // The first delivery is expected well before the 60 second interval. The loop allows about
        // 2 seconds, idling the main looper, where delivery is expected.
        poller.start2()
        repeat(100) {
            if (delivered == null) {
                Thread.sleep(20)
                shadowOf(Looper.getMainLooper()).idle()
            }
        }
        assertEquals(passengers, delivered)
        assertEquals(passengers, poller.passengerInfoList)

        poller.release()
        // release clears the stored list.
        assertNull(poller.passengerInfoList)
    }

    @Test
    fun switchNeedsOnePassengerWithLocationOnUnlessDebugging() {
        assertFalse(PassengerLocationSwitch.isLocationEnabled(null, "t"))
        // A source that returns null counts as off.
        assertFalse(PassengerLocationSwitch.isLocationEnabled({ null }, "t"))
        assertFalse(PassengerLocationSwitch.isLocationEnabled({ listOf(PassengerInfo("a", false)) }, "t"))
        // One passenger with location on is enough.
        assertTrue(PassengerLocationSwitch.isLocationEnabled({ listOf(PassengerInfo("a", false), PassengerInfo("b", true)) }, "t"))
        DebugSettings.enabled = true
        // With debugging on, even a null source gives true.
        assertTrue(PassengerLocationSwitch.isLocationEnabled(null, "t"))
    }

    @Test
    fun mainNavStateIsDismissedOnlyWhenNotAnOverlay() {
        val state = NormalState()
        assertTrue(state.isDismissed)
        state.setOverlay(true)
        // Marking the state as an overlay makes it no longer dismissed.
        assertFalse(state.isDismissed)
    }
}
