/*
 * Reports a walk-navigation display event through OmegaSDK, carrying the order id and one of the
 * status codes below; the entrance string picks which event name is sent.
 */
package com.didi.sdk.walknavigationline.util

import com.didichuxing.omega.sdk.init.OmegaSDK

object WalkNavigationOmegaUtil {

    // 埋点状态结果成功，使用步行轨迹
    const val STATUS_RESULT_CURVE =  1
    // 埋点状态结果成功，使用直线
    const val STATUS_RESULT_STRAIGHT_LINE = 2
    // 埋点状态结果，定位失败
    const val STATUS_LOCATION_FAILED = 3
    // 埋点状态结果，返回无步行轨迹数据
    const val STATUS_NO_RESULT = 4
    // 埋点状态结果，请求步行轨迹失败
    const val STATUS_REQUEST_FAILED =5
    // 埋点状态，超出请求范围
    const val STATUS_OVER_DISTANCE_LIMIT = 6


    fun trackWalkNavigationSW(orderId: String?, status:Int, entranceSence:String) {
        // The order id is added only when it is non-blank, while status is always put into the
        // map.
        val omegaMap = HashMap<String, Any>().apply {
            //订单id
            if (!orderId.isNullOrBlank()) {
                put("orderId", orderId)
            }
            //状态，1表示返回步行轨迹，2表示返回直线
            put("status", status)
        }
        var trackEvent = "map_walk_navigation_sw"
        // An entrance that matches none of the three constants keeps the default name, which is
        // the same one used for wait_pick.
        when(entranceSence){
            WalkNavigationConstant.WAIT_PICK_ENTRANCE ->{
                trackEvent = "map_walk_navigation_sw"
            }
            WalkNavigationConstant.ON_TRIP_ENTRANCE ->{
                trackEvent = "map_dropoff_walk_navigation_sw"
            }
            WalkNavigationConstant.ORDER_END_ENTRANCE ->{
                trackEvent = "map_finish_walk_navigation_sw"
            }
        }

        OmegaSDK.trackEvent(trackEvent, omegaMap)

    }

}
