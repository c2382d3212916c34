package com.peltelin.driver.util

import com.didi.sdk.business.api.ApiLogger
import com.didi.sdk.business.api.BusinessEnv
import com.didi.sdk.business.api.serving.order.ServingKeys.ServingKeysGroup.ActionKeys
import com.didi.sdk.business.api.serving.order.ServingKeys.ServingKeysGroup.ParamKeys
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetEngine
import com.didi.sdk.foundation.net.NetRequest
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.net.core.NetRequestType
import com.didi.sdk.foundation.tools.BroadcastHelper
import com.didichuxing.foundation.rpc.annotation.ThreadType

/** What the serving pop-ups tell the serving pages, and the driver's cancelling of an order. */
object ServingUtil {

    /** Sent when a serving pop-up closes. */
    const val ACTION_SERVING_POPUP_CLOSED = "com.peltelin.driver.action.serving_popup_closed"

    /**
     * Reaches any receiver of ACTION_SERVING_POPUP_CLOSED. The broadcast carries no extras.
     */
    @JvmStatic
    fun onDialogClosed() = BroadcastHelper.sendBroadcast(ACTION_SERVING_POPUP_CLOSED)

    /**
     * Asks the server to cancel the order (with the driver's reason, if any); once it has, the
     * serving pages are told ([ActionKeys.ACTION_ORDER_CANCELED_BY_DRIVER] with the order id).
     * The callback, if any, gets the answer either way.
     */
    @JvmStatic
    fun cancelOrder(oid: String, reason: String?, callback: NetRequestCallback<BaseNetResponse>?) {
        NetEngine.getInstance().send(
            NetRequest.Builder()
                .url(BusinessEnv.getInstance().getHost())
                .path("dCancelOrder")
                .type(NetRequestType.POST)
                .thread(ThreadType.MAIN)
                .param("oid", oid)
                .param("reason", reason)
                .build(), object : NetRequestCallback<BaseNetResponse> {
                override fun onReceiveResponse(id: String?, response: BaseNetResponse?) {
                    // Only errno 0 counts as cancelled. A null response fails this check too,
                    // since null == 0 is false.
                    if (response?.errno == 0) {
                        // Sent before the callback runs, so the serving pages learn of the cancel
                        // first.
                        BroadcastHelper.sendBroadcast(ActionKeys.ACTION_ORDER_CANCELED_BY_DRIVER) {
                            it.putExtra(ParamKeys.PARAMS_OID, oid)
                        }
                    } else {
                        ApiLogger.getInstance().warn("ServingUtil", "cancel $oid refused: ${response?.errno}")
                    }
                    // Runs after a refusal as well as a success, so the callback must check errno
                    // itself.
                    callback?.onReceiveResponse(id, response)
                }

                // Nothing is broadcast on a failed request, so the serving pages keep the order.
                override fun onReceiveError(id: String?, response: BaseNetResponse?) {
                    ApiLogger.getInstance().warn("ServingUtil", "cancel $oid failed: ${response?.errno}")
                    callback?.onReceiveError(id, response)
                }
            }
        )
    }
}
