/*
 * Checks how DriverState builds the driver id from the host context, and how it compares a loaded
 * country and coordinate with values saved earlier. Each test loads a stub host from host(), then
 * calls load, save and the isXUnchanged checks in that order.
 */
package com.didichuxing.tracklib

import com.didichuxing.tracklib.hundredfiftyeightyxzssxg.DriverState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DriverStateTest {
    /**
     * Stub host in which only app source, business type and country vary. Driver id "123" and the
     * "wgs84" coordinate stay fixed, so only the prefix rule and the country can change results.
     */
    private fun host(source: AppSource, biz: Int, country: String) = object : ITrackerContext {
        override fun getAppKey() = "k"
        override fun getAppSecret() = "s"
        override fun getAppSource() = source
        override fun getDriverId() = "123"
        override fun getBizType() = biz
        override fun getCountry() = Country(country)
        override fun getGPSCoordinate() = GPSCoordinate("wgs84")
    }

    /** A hitchhiking driver on business 259 is known as "C<id>"; others by the plain id. */
    @Test
    fun hitchhikingDriversOnBusiness259GetThePrefix() {
        val state = DriverState()
        state.load(host(AppSource.DIDI_DRIVER, 259, "CN"), TrackSession("t1"))
        assertEquals("123", state.fullDriverId)
        assertEquals("t1", state.trackId)

        // Reloading replaces the id: the same driver, now with the hitchhiking source, reads
        // "C123".
        state.load(host(AppSource.DIDI_HITCHHIKING, 259, "CN"))
        assertEquals("C123", state.fullDriverId)
    }

    /** Saved country and coordinate read back per driver; a different country counts as changed. */
    @Test
    fun savedValuesAreComparedWithTheLoadedOnes() {
        val context = RuntimeEnvironment.getApplication()
        val state = DriverState().apply { load(host(AppSource.DIDI_DRIVER, 1, "CN")) }
        // Nothing has been saved yet in this test's fresh Robolectric application, so the check
        // reports a change.
        assertFalse(state.isCountryUnchanged(context))

        state.save(context)
        assertTrue(state.isCountryUnchanged(context))
        assertTrue(state.isCoordinateUnchanged(context))

        state.load(host(AppSource.DIDI_DRIVER, 1, "BR"))
        assertFalse(state.isCountryUnchanged(context))
    }
}
