/*
 * Checks under Robolectric that the marker builder turns an Android view into a map marker with a
 * bitmap icon and a working click listener, and that no marker is added when no map was set. The
 * builder's setters collect the options, build() returns a manager, and addMarker() places the
 * marker on the map and returns it, or returns null.
 */
package com.didi.sdk.foundation.map.xmaprouter

import android.view.View
import com.didi.map.outer.map.DidiMap
import com.didi.map.outer.model.LatLng
import com.didi.map.outer.model.Marker
import com.didi.sdk.foundation.map.xmaprouter.commonmarker.CommonMarkerManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CommonMarkerManagerTest {

    @Test
    fun viewBecomesAClickableMarkerOnTheMap() {
        val context = RuntimeEnvironment.getApplication()
        val map = DidiMap()
        var clicked: Marker? = null
        // The view is given a minimum size of 20 by 10. The icon check below only asserts that a
        // bitmap exists, not its size.
        val marker = CommonMarkerManager.CommonMarkerBuilder()
            .setContext(context)
            .setMap(map)
            .setPosition(LatLng(39.9, 116.4))
            .setView(View(context).apply { minimumWidth = 20; minimumHeight = 10 })
            .setAnchor(0.5f, 1f)
            .setClickListener { clicked = it }
            .build()
            .addMarker()

        // single() fails unless the map holds exactly one marker, so this also shows that
        // addMarker added the marker only once.
        assertSame(marker, map.markers.single())
        assertNotNull(marker.options.icon.bitmap)
        // The second argument of setAnchor(0.5f, 1f) must reach anchorV unchanged; the zero
        // tolerance allows no rounding.
        assertEquals(1f, marker.options.anchorV, 0f)
        // The test expects performClick to return false even though the listener still receives
        // the marker, as the next line checks.
        assertFalse(marker.performClick())
        assertSame(marker, clicked)
    }

    @Test
    fun noMarkerWithoutAMap() {
        val manager = CommonMarkerManager.CommonMarkerBuilder()
            .setContext(RuntimeEnvironment.getApplication())
            .setPosition(LatLng(0.0, 0.0))
            .build()
        // When setMap was never called, addMarker returns null instead of a marker.
        assertNull(manager.addMarker())
    }
}
