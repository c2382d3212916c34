/*
 * Checks what the Application's start leaves behind under Robolectric: the business host and
 * package name. It also checks that an event tracked through OmegaTracker reaches OmegaSDK with
 * its own attributes plus the app's package_name.
 */
package com.peltelin.driver.app

import com.didi.sdk.business.api.ApiConfig
import com.didi.sdk.business.api.BusinessEnv
import com.didi.sdk.business.api.OmegaTracker
import com.didichuxing.omega.sdk.init.OmegaSDK
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppStartHubTest {

    @Test
    fun startSetsUpHostsAndAnalyticsCommonInfo() {
        assertEquals("https://api.driverplatform.example/biz-api/v1/driver/", BusinessEnv.getInstance().host)
        assertEquals("com.peltelin.driver", ApiConfig.getInstance().packageName)

        // Drops the events the start recorded, so single() sees only the event tracked below.
        OmegaSDK.clearEvents()
        OmegaTracker.getInstance().trackEvent("hh_test_ck", mapOf("a" to 1, "source_type" to 5))
        val attrs = OmegaSDK.getEvents().single().attrs
        assertEquals(1, attrs["a"])
        assertEquals(5, attrs["source_type"])
        assertEquals("com.peltelin.driver", attrs["package_name"])
    }
}
