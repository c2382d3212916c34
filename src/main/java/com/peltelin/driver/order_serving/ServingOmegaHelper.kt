package com.peltelin.driver.order_serving

import com.didi.sdk.business.api.OmegaTracker

/** The serving pages' analytics events. */
object ServingOmegaHelper {

    /** The driver picked a rating; [option] 1: good, 0: any other. */
    @JvmStatic
    fun trackEvaluateOption(option: Int) {
        // Sent as given, unchecked, under the key "option".
        OmegaTracker.getInstance().trackEvent("hh_trip_end_evaluate_ck", mapOf("option" to option))
    }
}
