/*
 * Checks the extra fields TrackReporter attaches to reports and the platform it reports.
 */
package com.didichuxing.pkg.download.report

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TrackReporterTest {
    @Test
    fun thePackageTypeIsReportedOnlyWhenGivenAndTheEnvironmentAlways() {
        assertEquals("h5", TrackReporter.getExtraMap("h5")["o_pkgtype"])
        val none = TrackReporter.getExtraMap("")
        assertFalse(none.containsKey("o_pkgtype"))
        // o_xenv is present, empty, even when no package type is given.
        assertEquals("", none["o_xenv"])
        // The reported platform is "Offline".
        assertEquals("Offline", TrackReporter.track(moduleName = "m").trackInfo.platform)
    }
}
