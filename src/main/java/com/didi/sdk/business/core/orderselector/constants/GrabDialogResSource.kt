package com.didi.sdk.business.core.orderselector.constants

import com.didi.sdk.business.core.orderselector.R

/** The steps the grab-order loading dialog plays, by the order's dispatch type. */
object GrabDialogResSource {

    /** Dispatch type of an order the platform assigns, rather than one the driver grabs. */
    const val DISPATCH_TYPE_ASSIGN = 1

    /**
     * Always two steps with no animation URL: confirming for 1000 ms, then 2000 ms of dispatching
     * for assigned orders or grabbing for any other type.
     */
    @JvmStatic
    fun getAnimResList(orderDispatchType: Int): List<GrabDialogRes> {
        val last = if (orderDispatchType == DISPATCH_TYPE_ASSIGN) {
            R.string.hh_orderselector_grab_loading_dispatching
        } else {
            R.string.hh_orderselector_grab_loading_grabbing
        }
        return listOf(
            GrabDialogRes(R.string.hh_orderselector_grab_loading_confirming, null, 1000L),
            GrabDialogRes(last, null, 2000L)
        )
    }
}
