package com.peltelin.driver.util

import com.didi.sdk.business.api.serving.ServingManager

/** The travel state at the app's start. */
object TravelStateUtils {

    /** The app starts again during an order in service, which it then recovers. */
    @JvmStatic
    fun isRecoveryTravel(): Boolean = ServingManager.getInstance().isOrderServing
}
