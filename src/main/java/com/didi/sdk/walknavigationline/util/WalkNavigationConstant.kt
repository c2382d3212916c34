/*
 * Holds the request host, the walking-line path, distance bounds and entrance keys; the entrance
 * strings select the tracking event name in WalkNavigationOmegaUtil.
 */
package com.didi.sdk.walknavigationline.util

class WalkNavigationConstant {
    companion object {
        const val HOST = "https://api.example/"
        const val REQUEST_WALK_LINE = "navi/v1/order/walking/"
        const val DISTANCE_MIN = 20
        const val DISTANCE_MAX = 400
        const val WAIT_PICK_ENTRANCE = "wait_pick"
        const val ON_TRIP_ENTRANCE = "on_trip"
        const val ORDER_END_ENTRANCE = "order_end"

    }
}
