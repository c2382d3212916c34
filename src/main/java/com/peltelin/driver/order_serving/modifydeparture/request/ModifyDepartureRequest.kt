/*
 * Sends one POST to the business host with the order id and the modify info, and hands the parsed
 * ModifyDepartureResultModel or an error to the given callback.
 */
package com.peltelin.driver.order_serving.modifydeparture.request

import com.didi.sdk.business.api.BusinessEnv
import com.didi.sdk.foundation.net.NetEngine
import com.didi.sdk.foundation.net.NetRequest
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.net.core.NetRequestType
import com.didichuxing.foundation.rpc.annotation.ThreadType
import com.peltelin.driver.order_serving.modifydeparture.model.ModifyDepartureResultModel

/** Asks the server for the pick-up point the passenger moved the order to. */
class ModifyDepartureRequest {

    /**
     * Both arguments go out as they are, null included; nothing is checked here.
     */
    fun request(orderId: String?, modifyInfo: String?, callback: NetRequestCallback<ModifyDepartureResultModel>) {
        // ThreadType.MAIN names the main thread for the callback.
        NetEngine.getInstance().send(
            NetRequest.Builder()
                .url(BusinessEnv.getInstance().getHost())
                .path("dGetModifyDepartureResult")
                .type(NetRequestType.POST)
                .thread(ThreadType.MAIN)
                .param("oid", orderId)
                .param("modify_info", modifyInfo)
                .build(), callback
        )
    }
}
