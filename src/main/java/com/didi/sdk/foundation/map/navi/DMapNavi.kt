package com.didi.sdk.foundation.map.navi

import com.didi.sdk.business.api.Coordinates
import com.didi.sdk.tools.utils.LocationUtils

/** Whether a drive can be planned between two points: both real places, and not the same one. */
object DMapNavi {

    @JvmStatic
    fun canNavigate(to: Coordinates.Point?, from: Coordinates.Point?): Boolean {
        if (to == null || from == null) return false
        if (!LocationUtils.isValidLatLng(to.lat, to.lng) || !LocationUtils.isValidLatLng(from.lat, from.lng)) return false
        // Identical points count as no route; the doubles are compared exactly, so any small
        // difference already allows navigation.
        return to.lat != from.lat || to.lng != from.lng
    }
}
