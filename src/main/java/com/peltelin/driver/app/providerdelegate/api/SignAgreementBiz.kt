/*
 * Sends a sign-agreement request for a scene and document by passing a built NetRequest to the
 * shared NetEngine on the IO dispatcher. The result reaches the caller only through the given
 * callback, not as a return value.
 */
package com.peltelin.driver.app.providerdelegate.api

import com.didi.sdk.business.api.BusinessEnv
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetEngine
import com.didi.sdk.foundation.net.NetRequest
import com.didi.sdk.foundation.net.NetRequestCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object SignAgreementBiz {
    @JvmStatic
    suspend fun requestSignAgreement(scene: String, docId: String, callback: NetRequestCallback<BaseNetResponse>) {
        withContext(Dispatchers.IO) {
            val request = NetRequest.Builder()
                .path("dSignAgreement/index")
                .param("scene", scene)
                .param("doc_id", docId)
                .param("city_id", BusinessEnv.get().cityId())
                .build()
            NetEngine.get().send(request, callback)
        }
    }
}
