/*
 * Checks walk distances in metres for both point types, the conversion from renderer LatLng to
 * common LatLng, and the formatting of second counts as minutes and seconds.
 */
package com.didi.sdk.walknavigationline

import com.didi.common.map.model.LatLng
import com.didi.sdk.foundation.map.time.TimeUtil
import com.didi.sdk.walknavigationline.model.DoubleGeo
import com.didi.sdk.walknavigationline.util.CommonUtil
import com.didi.sdk.walknavigationline.util.DistanceUtil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MapConversionsTest {

    @Test
    fun walkDistanceIsHaversineInMetres() {
        // one degree of latitude on a 6371 km sphere
        assertEquals(111195.0, DistanceUtil.distanceBetween(LatLng(39.0, 116.0), LatLng(40.0, 116.0)), 1.0)
        // DoubleGeo gets a 5 metre tolerance, wider than the 1 metre given to LatLng.
        assertEquals(111195.0, DistanceUtil.distanceBetween(DoubleGeo(39.0, 116.0), DoubleGeo(40.0, 116.0)), 5.0)
        // A null start point gives a distance of 0.
        assertEquals(0.0, DistanceUtil.distanceBetween(null as LatLng?, LatLng(40.0, 116.0)), 0.0)
    }

    @Test
    fun rendererPointsConvertToCommonPoints() {
        // The renderer's LatLng is written fully qualified because the common LatLng is imported
        // under the same name.
        val common = CommonUtil.convertToCommonLatLngs(listOf(com.didi.map.outer.model.LatLng(39.9, 116.4)))
        assertEquals(listOf(LatLng(39.9, 116.4)), common)
    }

    @Test
    fun durationsFormatAsMinutesAndSeconds() {
        // 125 s is 2 times 60 plus 5.
        assertEquals("2 min 5 s", TimeUtil.changeTimeToStr(125))
        // 3725 s is 62 times 60 plus 5; no hour unit is used.
        assertEquals("62 min 5 s", TimeUtil.changeTimeToStr(3725))
        // A negative count is shown as zero.
        assertEquals("0 min 0 s", TimeUtil.changeTimeToStr(-3))
    }
}
