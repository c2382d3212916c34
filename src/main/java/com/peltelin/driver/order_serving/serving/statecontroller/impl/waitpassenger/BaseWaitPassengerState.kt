package com.peltelin.driver.order_serving.serving.statecontroller.impl.waitpassenger

import android.os.Bundle
import com.didi.sdk.business.api.BusinessEnv
import com.didi.sdk.business.api.serving.order.OrderConstants
import com.didi.sdk.business.api.serving.order.ServingKeys.ServingKeysGroup.ActionKeys
import com.didi.sdk.business.api.serving.order.ServingKeys.ServingKeysGroup.ParamKeys
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetEngine
import com.didi.sdk.foundation.net.NetRequest
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.net.core.NetRequestType
import com.didi.sdk.foundation.tools.BroadcastHelper
import com.didichuxing.foundation.rpc.annotation.ThreadType
import com.peltelin.driver.order_serving.serving.model.NOrderBeginChargeResponse
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache

/**
 * The serving state machine's state while the driver waits for the passenger of order
 * "params_oid": once the passenger is aboard, [beginCharge] asks the server to start the meter.
 */
open class BaseWaitPassengerState {

    /** The order waited on, null outside the state. */
    protected var oid: String? = null

    open fun enter(data: Bundle?) {
        oid = data?.getString(ParamKeys.PARAMS_OID)
    }

    open fun exit() {
        // With oid cleared, a charge answer that arrives after exit is ignored.
        oid = null
    }

    fun beginCharge() {
        // Kept in a local, so the answer is matched against the order asked for, not whatever oid
        // holds by then.
        val requestOid = oid ?: return
        NetEngine.getInstance().send(
            NetRequest.Builder()
                .url(BusinessEnv.getInstance().getHost())
                .path("dBeginCharge")
                .type(NetRequestType.POST)
                .thread(ThreadType.MAIN)
                .param("oid", requestOid)
                .build(), object : NetRequestCallback<NOrderBeginChargeResponse> {
                override fun onReceiveResponse(id: String?, response: NOrderBeginChargeResponse?) =
                    handleChargeResponse(response, requestOid)

                // An error counts as a null response, which changes nothing.
                override fun onReceiveError(id: String?, response: BaseNetResponse?) = handleChargeResponse(null, requestOid)
            }
        )
    }

    /**
     * A successful answer for the order still waited on puts it in service and tells the serving
     * pages; a failed one, or one for an order left meanwhile, changes nothing.
     */
    open fun handleChargeResponse(response: NOrderBeginChargeResponse?, requestOid: String?) {
        // A null response makes errno null, which also fails the check. Comparing with the current
        // oid drops answers that come after exit() or after entering for another order.
        if (response?.errno != 0 || requestOid == null || requestOid != oid) return
        // The cached status is set before the broadcast, so receivers that read the cache already
        // see STATUS_SERVING.
        OrderCache.getInstance().getOrder(requestOid)?.mStatus = OrderConstants.STATUS_SERVING
        // Read under these names by the order's watchers (EndChargeDelayBehaviorMonitor, the serving page).
        BroadcastHelper.sendBroadcast(ActionKeys.ACTION_ORDER_STATUS_CHANGED) {
            it.putExtra("parameter_order_change_oid", requestOid).putExtra("parameter_order_change_status", OrderConstants.STATUS_SERVING)
        }
    }
}
