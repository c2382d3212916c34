/*
 * Checks the map helpers against a Map built for MapVendor.DIDI and against ApolloSdk toggles.
 * Camera moves are verified by reading the zoom back from cameraPosition. The delayed marker check
 * is driven by advancing the Robolectric main looper and counting onConfirm calls. The range and
 * level helpers are read before and after toggles are set, and the toggles are cleared after each
 * test.
 */
package com.didi.sdk.map

import android.os.Looper
import org.robolectric.RuntimeEnvironment
import com.didi.common.map.Map
import com.didi.common.map.MapVendor
import com.didi.common.map.model.CameraUpdateFactory
import com.didi.common.map.model.LatLng
import com.didi.sdk.map.common.base.hundredfiftyeightokridha.MapCameraUtils
import com.didi.sdk.map.common.base.hundredfiftyeightokridha.MapLevelConfig
import com.didi.sdk.map.common.base.hundredfiftyeightokridha.SensingUtils
import com.didi.sdk.map.common.base.model.HpCommonPoiMarker
import com.didi.sdk.map.common.base.poiselect.PoiSelectHelper
import com.sdk.poibase.model.RpcPoi
import com.sdk.poibase.model.RpcPoiBaseInfo
import com.didichuxing.apollo.sdk.ApolloSdk
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MapCameraTest {

    @After
    fun tearDown() = ApolloSdk.clear()

    @Test
    fun cameraMovesToTheLevelAndTheMarkerConfirmsOnlyWhenCentred() {
        val map = Map(MapVendor.DIDI)
        val poi = RpcPoi().apply { base_info = RpcPoiBaseInfo().apply { lat = 39.9; lng = 116.4 } }
        MapCameraUtils.moveCameraWithLevel(map, LatLng(39.9, 116.4), true, 16f)
        assertEquals(16f, map.cameraPosition.zoom, 0f)
        // With the flag false the 0f level is not used, and the camera lands at zoom 18.
        MapCameraUtils.moveCameraWithLevel(map, LatLng(39.9, 116.4), false, 0f)
        assertEquals(18f, map.cameraPosition.zoom, 0f)

        var confirmed = 0
        val marker = HpCommonPoiMarker()
        MapCameraUtils.scheduleMarkerCheck(map, marker, object : PoiSelectHelper.Callback {
            override fun getPoi() = poi
            override fun isEnabled() = true
            override fun onConfirm() { confirmed++ }
        }, 500)
        // This select comes before the 500 ms delay has run, so the counter stays at 0.
        marker.select()
        assertEquals(0, confirmed)
        // Advances the main looper clock by the full delay so the scheduled check gets armed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        marker.select()
        assertEquals(1, confirmed)
        // Moving the centre to latitude 40.0 takes the marker off the camera centre, so the next
        // select does not confirm again.
        map.moveCamera(CameraUpdateFactory.newLatLng(LatLng(40.0, 116.4)))
        marker.select()
        assertEquals(1, confirmed)
    }

    @Test
    fun sensingRangeScalesByDensityAndFollowsTheDragCount() {
        val context = RuntimeEnvironment.getApplication()
        val density = context.resources.displayMetrics.density
        // A null context gives false even at distance 0.
        assertFalse(SensingUtils.isWithinSensingRange(0.0, 0, null, SensingUtils.destinationSensingType))
        assertFalse(SensingUtils.isWithinSensingRange(-1.0, 0, context, SensingUtils.destinationSensingType))
        // The range scales with display density: 0.05 times density is inside with drag count 0
        // but outside with drag count 1.
        assertTrue(SensingUtils.isWithinSensingRange(0.05 * density, 0, context, SensingUtils.destinationSensingType))
        assertFalse(SensingUtils.isWithinSensingRange(0.05 * density, 1, context, SensingUtils.destinationSensingType))

        ApolloSdk.setToggle("map_alter_pickup_point_510", true, "g", mapOf("middle_range" to "0.1"))
        // The toggle's middle_range of 0.1 lets 0.1 times density pass with drag count 1 for the
        // sync departure type.
        assertTrue(SensingUtils.isWithinSensingRange(0.1 * density, 1, context, SensingUtils.syncDepartureSensingType))
        ApolloSdk.setToggle("map_dropoff_confirm_bestview_maplevel_Android", true, "g", mapOf("min_maplevel" to "13"))
        assertEquals(13f, MapLevelConfig.getMapLevel(MapLevelConfig.minMapLevelKey), 0f)
        // A blank key is answered with 17, not the toggled 13.
        assertEquals(17f, MapLevelConfig.getMapLevel(""), 0f)
    }
}
