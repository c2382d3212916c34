/*
 * Posts the features the driver switched to dUpdateDriverFeature: Gson turns the list into the
 * feature_list parameter and the request is sent without waiting, so success or failure reaches
 * the caller only through the given callback. One shared instance is reached through getInstance.
 */
package com.didi.sdk.business.core.statedetection.net

import com.didi.sdk.business.api.BusinessEnv
import com.didi.sdk.business.core.statedetection.data.StateDetectBean
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetClient
import com.didi.sdk.foundation.net.NetRequest
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.net.core.NetRequestType
import com.google.gson.Gson

/** 更新司机特征: sends the features the driver switched, as a JSON list; the answer goes to the callback. */
internal class StateDetectUpdateDriverFeatureBiz private constructor() {

    companion object {
        private val INSTANCE = StateDetectUpdateDriverFeatureBiz()

        fun getInstance() = INSTANCE
    }

    fun sendUpdateFeature(updateFeature: List<StateDetectBean.WeakInfo.DriverFeature>?, callback: NetRequestCallback<BaseNetResponse>?) {
        val request = NetRequest.Builder()
            .setHost(BusinessEnv.getInstance().host)
            .setPath("dUpdateDriverFeature")
            .setMethod(NetRequestType.POST)
            .addParam("feature_list", Gson().toJson(updateFeature ?: emptyList<StateDetectBean.WeakInfo.DriverFeature>()))
            .build()
        // The callback is passed on as given, null included.
        NetClient.getInstance().sendRequest(request, callback)
    }
}
