/*
 * Builds the scene card POST request from the business host, the order id and the current city id.
 * It then hands the request to the shared network engine with the caller's callback.
 */
package com.peltelin.driver.order_serving.serving.component.scenecard.net

import com.didi.sdk.business.api.CityLocationProvider
import com.didi.sdk.business.api.BusinessEnv
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.net.NetRequest
import com.didi.sdk.foundation.net.NetEngine
import com.didi.sdk.foundation.net.core.NetRequestType
import com.didichuxing.foundation.rpc.annotation.ThreadType
import com.peltelin.driver.order_serving.serving.component.scenecard.model.SceneCardResponse

class SceneCardRequest {

    /**
     * Returns the engine's sendRequest result unchanged as Any?; the request asks for
     * ThreadType.MAIN, and the order id may be null.
     */
    fun getSceneCard(orderId : String?, callback : NetRequestCallback<SceneCardResponse>): Any? {
        return NetEngine.instance().sendRequest(NetRequest.Builder()
            .url(BusinessEnv.instance().getHost())
            .path("dGetSceneCard")
            .type(NetRequestType.POST)
            .thread(ThreadType.MAIN)
            .param("oid",orderId)
            .param("city_id", CityLocationProvider.instance().currentCityId)
            .build(),callback)
    }

}
