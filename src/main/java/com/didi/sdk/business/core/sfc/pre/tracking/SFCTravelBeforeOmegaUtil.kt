/*
 * Records pre-trip carpool user actions as analytics events. Every function in the companion
 * object builds a key-value map from its arguments. It then hands that map, under a fixed event
 * name, to the shared OmegaTracker instance in a single trackEvent call. No state is kept between
 * calls, so they can be made in any order, and the two page constants are values for the page
 * argument.
 */
package com.didi.sdk.business.core.sfc.pre.tracking

import com.didi.sdk.business.api.OmegaTracker

class SFCTravelBeforeOmegaUtil {

    companion object {

        /**
         * Passed as page to tag which detail screen raised the event, e.g.
         * trackTripStep(PAGE_TYPE_SFC_TRAVEL_DETAIL, ...) sends page = "sfc_travel_detail".
         */
        const val PAGE_TYPE_SFC_TRAVEL_DETAIL = "sfc_travel_detail" //行程详情页
        const val PAGE_TYPE_SFC_ORDER_DETAIL = "sfc_order_detail"   //订单详情页

        /**
         * 拼车出行前：行程信息点击统计
         * @param travelId 行程id
         * @param orderId 订单id
         * @param page 来源页面
         */
        @JvmStatic
        fun trackTripStep(page: String, orderId: String?, travelId: String?) {
            // Null order or travel ids go into the map as null values rather than being dropped;
            // how they are reported is up to OmegaTracker.
            OmegaTracker.getInstance().trackEvent(
                "hh_sfc_trip_step_ck",
                mapOf(
                    "page" to page,
                    "order_id" to orderId,
                    "travel_id" to travelId
                )
            )
        }

        /**
         * 拼车出行前：来一单点击统计
         * @param travelId 行程id
         * @param orderId 订单id
         * @param page 来源页面
         */
        @JvmStatic
        fun trackOneMoreOrder(page: String, orderId: String?, travelId: String?) {
            OmegaTracker.getInstance().trackEvent(
                "hh_sfc_onemore_order_ck",
                mapOf(
                    "page" to page,
                    "order_id" to orderId,
                    "travel_id" to travelId
                )
            )
        }

        /**
         * 拼车出行前：更多接单点击统计
         * @param travelId 行程id
         * @param page 来源页面
         */
        @JvmStatic
        fun trackMorePickupOrder(page: String, travelId: String?) {
            // Only page and travel_id are sent here, with no order_id key.
            OmegaTracker.getInstance().trackEvent(
                "hh_sfc_more_pickuporder_ck",
                mapOf(
                    "page" to page,
                    "travel_id" to travelId
                )
            )
        }

        /**
         * 拼车出行前：调整订单气泡展示统计
         * @param travelId 行程id
         */
        @JvmStatic
        fun trackAdjustOrderPopupSwitch(travelId: String?) {
            // Records the popup being shown rather than clicked, and carries only the travel id;
            // trackAdjustOrderPopupClick records the matching click under the same travel_id key.
            OmegaTracker.getInstance().trackEvent(
                "hh_sfc_adjust_order_popup_sw",
                mapOf(
                    "travel_id" to travelId
                )
            )
        }

        /**
         * 拼车出行前：调整订单气泡点击统计
         * @param travelId 行程id
         * @param btnTxt 按钮文案
         */
        @JvmStatic
        fun trackAdjustOrderPopupClick(travelId: String?, btnTxt: String?) {
            // The button text is sent under the key bt_txt, not btnTxt, so anything reading these
            // events must use that key.
            OmegaTracker.getInstance().trackEvent(
                "hh_sfc_adjust_order_popup_ck",
                mapOf(
                    "travel_id" to travelId,
                    "bt_txt" to btnTxt
                )
            )
        }

        /**
         *拼车出行前：IM点击统计
         * @param travelId 行程id
         * @param orderId 订单id
         * @param page 来源页面
         * @param orderState 订单状态
         */
        fun trackIm(page: String, orderId: String?, travelId: String?, orderState: Int) {
            // orderState is sent unchanged as an Int under order_status; trackPhone sends the same
            // four keys under a different event name.
            OmegaTracker.getInstance().trackEvent(
                "hh_im_ck",
                mapOf(
                    "page" to page,
                    "order_id" to orderId,
                    "travel_id" to travelId,
                    "order_status" to orderState
                )
            )
        }

        /**
         *拼车出行前：电话点击统计
         * @param travelId 行程id
         * @param orderId 订单id
         * @param page 来源页面
         * @param orderState 订单状态
         */
        fun trackPhone(page: String, orderId: String?, travelId: String?, orderState: Int) {
            OmegaTracker.getInstance().trackEvent(
                "hh_phone_ck",
                mapOf(
                    "page" to page,
                    "order_id" to orderId,
                    "travel_id" to travelId,
                    "order_status" to orderState
                )
            )
        }
		
		/**
         * 拼车出行前：更多接单按钮点击统计
         * @param travelId 行程id
         * @param orderId 订单id
         * @param page 来源页面
         */
        fun trackPickupMoreButton(page: String, orderId: String?, travelId: String?) {
            // Sends the same three keys as trackTripStep; only the event name differs.
            OmegaTracker.getInstance().trackEvent(
                "hh_pickup_more_bt_ck",
                mapOf(
                    "page" to page,
                    "order_id" to orderId,
                    "travel_id" to travelId
                )
            )
        }

        /**
         * 拼车出行前：开始出行结果统计
         * @param travelId 行程id
         * @param code 结果码，为空时记为-1
         */
        @JvmStatic
        fun trackBeginTravel(travelId: String?, code: Int?) {
            // A null code is recorded as -1, so the code key always carries an Int: code null
            // sends -1, code 0 sends 0.
            OmegaTracker.getInstance().trackEvent(
                "hh_tech_sfc_begin_travel_result_ck",
                mapOf(
                    "travel_id" to travelId,
                    "code" to (code ?: -1)
                )
            )
        }
    }
}
