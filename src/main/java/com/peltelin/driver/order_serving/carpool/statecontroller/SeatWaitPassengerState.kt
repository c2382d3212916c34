/*
 * Puts a state machine into the state of waiting for the next passenger while an order is already
 * in progress. It reuses the base waiting-state behaviour and adds enter and exit logging. After
 * the base class handles a begin-charge response, it broadcasts a route-plan query.
 */
package com.peltelin.driver.order_serving.carpool.statecontroller

import android.content.Intent
import android.os.Bundle
import com.didi.sdk.business.api.ApiLogger
import com.didi.sdk.foundation.tools.BroadcastHelper
import com.peltelin.driver.order_serving.serving.model.NOrderBeginChargeResponse
import com.peltelin.driver.order_serving.serving.statecontroller.impl.waitpassenger.BaseWaitPassengerState

/**
 * 带单状态-等待下一位乘客的状态机状态
 */
class SeatWaitPassengerState : BaseWaitPassengerState() {
    override fun enter(data: Bundle?) {
        // The base class setup runs before the log line.
        super.enter(data)
        ApiLogger.getInstance().log("SeatWaitPassengerState enter")
    }

    override fun exit() {
        super.exit()
        ApiLogger.getInstance().log("SeatWaitPassengerState exit")
    }

    override fun handleChargeResponse(response: NOrderBeginChargeResponse?, requestOid: String?) {
        super.handleChargeResponse(response, requestOid)
        // This is sent on every call after the base handling, even when the response or requestOid
        // is null.
        BroadcastHelper.sendBroadcast(Intent("action_route_plan_query"))
    }
}
