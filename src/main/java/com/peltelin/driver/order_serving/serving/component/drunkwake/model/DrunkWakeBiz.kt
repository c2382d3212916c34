/*
 * Sends a POST request named "dDrunkReminder" for one order to the host from BusinessEnv, and
 * passes the response, typed as DrunkWakeInfo, to the caller's NetRequestCallback.
 */
package com.peltelin.driver.order_serving.serving.component.drunkwake.model

import com.didi.sdk.business.api.BusinessEnv
import com.didi.sdk.foundation.net.NetRequest
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.net.NetClient as NetRequestManager
import com.didi.sdk.foundation.net.core.NetRequestType
import com.didi.sdk.tools.utils.Schedulers

class DrunkWakeBiz {

    companion object {

        fun requestDrunkWakeInfo(orderId: String, callback: NetRequestCallback<DrunkWakeInfo>) {
            // Schedulers.execute wraps building and sending the request, so the caller only queues
            // the work and returns; results arrive only through the callback.
            Schedulers.execute {
                NetRequestManager.getInstance().send(NetRequest.Builder()
                    .host(BusinessEnv.getInstance().getHost())
                    .apiName("dDrunkReminder")
                    .requestType(NetRequestType.POST)
                    .addParam("order_id", orderId)
                    .build(), callback)
            }
        }
    }
}
