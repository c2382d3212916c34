/*
 * Checks that WifiManagerWrapper reads scan results once and keeps serving them from its cache
 * after the shadow WifiManager changes.
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v3.cellwifi

import android.content.Context
import android.net.wifi.ScanResult
import android.net.wifi.WifiManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WifiManagerWrapperTest {
    @Test
    fun scanResultsAreReadOnceAndServedFromTheCacheWhileFresh() {
        val app = RuntimeEnvironment.getApplication()
        val wifi = shadowOf(app.getSystemService(Context.WIFI_SERVICE) as WifiManager)
        // One blank scan result is enough to count.
        wifi.setScanResults(listOf(ScanResult()))

        val service = WifiManagerWrapper.getInstance(app)
        assertEquals(1, service.scanResults.size)

        // The shadow is emptied, but the wrapper still returns its earlier single result.
        wifi.setScanResults(emptyList())
        assertEquals(1, service.scanResults.size)
    }
}
