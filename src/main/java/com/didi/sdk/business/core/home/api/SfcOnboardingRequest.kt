/*
 * Sends a dOnboarding request with a fixed remark parameter to the environment's API URL through
 * the shared NetClient, passing the constructor's callback along with it.
 */
package com.didi.sdk.business.core.home.api

import com.didi.sdk.business.api.BusinessEnv
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetClient
import com.didi.sdk.foundation.net.NetRequest
import com.didi.sdk.foundation.net.NetRequestCallback
import kotlinx.coroutines.CoroutineScope

class SfcOnboardingRequest(private val callback: NetRequestCallback<BaseNetResponse>) {

    suspend fun invokeWithScope(scope: CoroutineScope): Any? {
        val requestParam = NetRequest.Builder()
            .api("dOnboarding")
            .url(BusinessEnv.getInstance().apiUrl())
            .param("remark", "honghu_sfc_onboarding")
            .build()
        // Returns NetClient's request result unchanged, typed as Any?.
        return NetClient.getInstance().request(requestParam, callback)
    }
}
