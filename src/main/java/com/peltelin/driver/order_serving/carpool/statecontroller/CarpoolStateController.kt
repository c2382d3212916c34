package com.peltelin.driver.order_serving.carpool.statecontroller

import android.os.Bundle
import com.didi.sdk.business.api.serving.order.OrderConstants
import com.didi.sdk.business.api.serving.order.ServingKeys.ServingKeysGroup.ParamKeys
import com.peltelin.driver.order_serving.serving.model.NOrderInfo

/**
 * A carpool travel's serving states: while its order waits for the passenger (waiting or arrived)
 * the travel is in [SeatWaitPassengerState]; any other status leaves it.
 */
class CarpoolStateController {

    private var waitState: SeatWaitPassengerState? = null

    fun onOrderStatus(order: NOrderInfo) {
        // Each status leaves the old wait state first, so at most one is live and a repeated
        // waiting status enters a fresh one.
        waitState?.exit()
        waitState = null
        if (order.mStatus == OrderConstants.STATUS_WAITING || order.mStatus == OrderConstants.STATUS_ARRIVED) {
            waitState = SeatWaitPassengerState().apply {
                enter(Bundle().apply { putString(ParamKeys.PARAMS_OID, order.mOrderId) })
            }
        }
    }

    /**
     * True only from entering a wait state until the next other status or release.
     */
    fun isWaitingPassenger() = waitState != null

    /** The passenger is aboard: the wait state asks to begin charging; outside it nothing happens. */
    fun beginCharge() {
        waitState?.beginCharge()
    }

    fun release() {
        waitState?.exit()
        waitState = null
    }
}
