package com.peltelin.driver.order_serving

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.didi.sdk.business.api.AppContextProvider
import com.didi.sdk.business.api.OmegaTracker
import com.didi.sdk.business.api.serving.ServingManager
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache
import com.peltelin.driver.order_serving.traveldetail.TravelDetailActivity
import com.peltelin.driver.order_serving.tripend.view.TripEndActivity

/**
 * The serving module's page router, registered as the hub's order navigator: a finished order
 * opens its trip end page, any other order or travel its travel detail page.
 */
class ServingRouter : ServingManager.OrderNavigator {

    override fun openOrder(orderId: String?, travelId: String?, newTask: Boolean, extras: Bundle?) {
        // The top activity, if any, keeps the detail page in the current task; otherwise the
        // application context starts it.
        val top = AppContextProvider.getInstance().currentActivity
        val context = top ?: AppContextProvider.getInstance().context
        val order = OrderCache.getInstance().getOrder(orderId)
        // Only an order found in the cache can count as finished; any other goes to travel detail.
        if (order != null && order.isFinished) {
            TripEndActivity.start(top, TripEndActivity.SCENE_ORDER, order.mOrderId, travelId)
            return
        }
        val intent = Intent(context, TravelDetailActivity::class.java)
            .putExtra(TravelDetailActivity.PARAMS_OID, orderId)
            .putExtra(TravelDetailActivity.PARAMS_TRAVEL_ID, travelId)
        // Added after the ids, so an extra with the same key replaces them.
        extras?.let { intent.putExtras(it) }
        // A non-activity context cannot start an activity without NEW_TASK.
        if (newTask || context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    companion object {
        /** Records that the driver went on to the page named [page]. */
        @JvmStatic
        fun doPageJump(page: String) {
            OmegaTracker.getInstance().trackEvent("hh_serving_page_jump", mapOf("page" to page))
        }
    }
}
