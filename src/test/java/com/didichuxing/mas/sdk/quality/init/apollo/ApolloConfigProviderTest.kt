/*
 * Checks that ApolloConfigProvider answers feature and parameter queries from ApolloSdk toggles,
 * with the caller's default for anything missing. It also checks that its listener is called when
 * a toggle changes.
 */
package com.didichuxing.mas.sdk.quality.init.apollo

import com.didichuxing.apollo.sdk.ApolloSdk
import com.didichuxing.mas.sdk.quality.init.ConfigProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * Runs without Robolectric, on the plain JVM.
 */
class ApolloConfigProviderTest {
    @After
    fun tearDown() = ApolloSdk.clear()

    @Test
    fun theQualitySdkReadsItsFeaturesFromTogglesAndHearsTheirChanges() {
        val provider = ApolloConfigProvider()
        var changes = 0
        provider.addListener(object : ConfigProvider.ConfigChangeListener {
            override fun onConfigChanged() { changes++ }
        })

        // Setting a toggle after the listener is added is the change it hears.
        ApolloSdk.setToggle("crash_upload", true, "", mapOf("rate" to 30))

        assertTrue(provider.isEnabled("crash_upload"))
        assertEquals(30, provider.getValue("crash_upload", "rate", 100))
        // anr_upload was never set, so the caller's default of 100 comes back.
        assertEquals(100, provider.getValue("anr_upload", "rate", 100))
        assertFalse(provider.isEnabled("anr_upload"))
        // Setting one toggle fired exactly one change.
        assertEquals(1, changes)
    }
}
