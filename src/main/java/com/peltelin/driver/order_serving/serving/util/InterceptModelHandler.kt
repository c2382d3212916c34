package com.peltelin.driver.order_serving.serving.util

import com.didi.sdk.business.api.ApiLogger
import com.didi.sdk.business.api.AppContextProvider
import com.didi.sdk.business.core.carstatus.api.model.InterceptModel
import com.peltelin.driver.order_serving.carpool.intercept.ServingInterceptUtil

/** Shows an intercept the server pushed for the order in service over the page on top. */
object InterceptModelHandler {

    @JvmStatic
    fun handle(model: InterceptModel) {
        val activity = AppContextProvider.getInstance().currentActivity
        // With no page on top, the intercept is only logged; it is not kept for later.
        if (activity == null) {
            ApiLogger.getInstance().log("InterceptModelHandler", "no page to intercept, type = " + model.type)
            return
        }
        ServingInterceptUtil.doIntercept(activity, model)
    }
}
