package com.didi.sdk.business.core.orderselector.api

import android.app.Activity
import com.didi.sdk.business.api.PageIntents

/** The order hall page, where the driver picks orders. */
class OrderSelectorApi private constructor() {

    /**
     * Passes the activity, even a null one, to PageIntents under the key "ORDER_HALL".
     */
    fun open(activity: Activity?): Boolean = PageIntents.open(activity, "ORDER_HALL")

    companion object {
        private val INSTANCE = OrderSelectorApi()

        @JvmStatic
        fun getInstance() = INSTANCE
    }
}
