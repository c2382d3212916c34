/*
 * Checks that the homepage minimum zoom level and the adsorb rate fall back to built-in values
 * until their ApolloSdk toggles supply parameters.
 */
package com.didi.sdk.map

import com.didi.sdk.map.mappoiselect.poiutil.MapConfig
import com.didichuxing.apollo.sdk.ApolloSdk
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MapConfigTest {

    @After
    fun tearDown() = ApolloSdk.clear()

    @Test
    fun zoomLevelAndAdsorbRateComeFromTheToggles() {
        // With no toggle set, the level is 14.
        assertEquals(14f, MapConfig.getHomepageMinLevel(), 0f)
        ApolloSdk.setToggle("kf_homepage_bestview_maplevel_AB", true, "g", mapOf("min_maplevel" to 12.5f))
        assertEquals(12.5f, MapConfig.getHomepageMinLevel(), 0f)

        assertEquals(0.05f, MapConfig.getAdsorbRate(1), 0f)
        // The rate parameter is given as the string "0.02" and is read back as the float 0.02.
        ApolloSdk.setToggle("drag_map_5-1-0", true, "g", mapOf("middle_range" to "0.02"))
        assertEquals(0.02f, MapConfig.getAdsorbRate(1), 0f)
        // A drag count of -1 ignores the toggle and keeps 0.05.
        assertEquals(0.05f, MapConfig.getAdsorbRate(-1), 0f)
    }
}
