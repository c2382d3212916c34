package com.didi.sdk.business.core.broadorder.serving

import com.didi.sdk.business.api.ApiLogger
import com.didi.sdk.business.api.serving.ServingManager
import com.didi.sdk.business.api.serving.model.OrderI

/** Keeps the driver on the page of the order in service when the app comes back to the foreground. */
object ServingOrderKeeper {

    @JvmStatic
    fun hold(order: OrderI?) {
        // With no order or no id, nothing is logged or opened.
        val oid = order?.orderId ?: return
        ApiLogger.getInstance().info("ServingOrderKeeper", "hold serving order $oid")
        ServingManager.getInstance().orderNavigator.openOrder(oid, null, true, null)
    }
}
