/*
 * Holds a constant shared by the waypoint address editing screen.
 */
package com.sdk.address.waypointV6

object WayPointConstantV6 {
    /*
    * 地址编辑界面的个数
    * */
    const val ADDRESS_EDIT_VIEW_COUNT = 2
}
