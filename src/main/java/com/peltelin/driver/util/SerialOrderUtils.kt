package com.peltelin.driver.util

import com.peltelin.driver.order_serving.ServingRouter

/** The serial order (the next order, taken during a trip) as the serving page shows it. */
object SerialOrderUtils {

    const val PAGE_SERIAL_TRAVEL_DETAIL = "serial_travel_detail"

    /** Whether the driver opened the serial order's detail since it came. */
    private var detailOpened = false

    /** A new serial order came. */
    @JvmStatic
    fun resetSerialState() {
        detailOpened = false
    }

    /** The serial order's travel detail page opens: the first opening per serial order is recorded as a page jump. */
    @JvmStatic
    fun prepareTravelDetail() {
        // Only the first call after resetSerialState jumps. The flag is cleared nowhere else, so
        // later calls do nothing until the next serial order.
        if (!detailOpened) ServingRouter.doPageJump(PAGE_SERIAL_TRAVEL_DETAIL)
        detailOpened = true
    }
}
