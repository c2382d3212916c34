/*
 * Loads the SecurityReportService through ServiceLoader and expects the SecurityReporter
 * implementation. Both a grab-order report and a user report must land in SecurityWrapper's
 * pending list in call order, each as a kind:id string.
 */
package com.didi.sdk.business.securityreport

import com.didi.sdk.business.api.SecurityReportService
import com.didi.security.wireless.adapter.SecurityWrapper
import com.didichuxing.foundation.spi.ServiceLoader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SecurityReporterTest {

    @Test
    fun registryCreatesTheListedReporterWhichReportsToTheSdk() {
        val service = ServiceLoader.load(SecurityReportService::class.java).get()
        assertTrue(service is SecurityReporter)
        // Flushed first so events queued earlier do not show up in the pending list.
        SecurityWrapper.flush()
        service.reportGrabOrder("o1")
        service.behaviorReporter.reportUser("u1")
        assertEquals(listOf("event_grab_order:o1", "user:u1"), SecurityWrapper.getPending())
    }
}
