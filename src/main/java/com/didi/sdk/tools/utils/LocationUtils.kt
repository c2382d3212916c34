package com.didi.sdk.tools.utils

/** Coordinate checks. */
object LocationUtils {

    /** A real place: latitude within ±90, longitude within ±180, and not the unset 0,0. */
    @JvmStatic
    fun isValidLatLng(lat: Double, lng: Double): Boolean =
        lat in -90.0..90.0 && lng in -180.0..180.0 && !(lat == 0.0 && lng == 0.0)
}
