/*
 * Turns the network result of the add-notice request into one boolean for HomeApi.ResultCallback,
 * so the caller sees only added or not added.
 */
package com.didi.sdk.business.core.home.orderboom.util

import com.didi.sdk.business.core.home.api.HomeApi
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback

/** Hands the answer of the add-notice request to the business callback: added when errno is 0. */
internal class AddNoticeResultCallback(
    private val callback: HomeApi.ResultCallback
) : NetRequestCallback<BaseNetResponse?> {
    override fun onReceiveResponse(id: String?, response: BaseNetResponse?) {
        callback.onResult(response != null && response.errno == 0)
    }

    override fun onReceiveError(id: String?, response: BaseNetResponse?) {
        // Any error path reports false, whatever the error response holds.
        callback.onResult(false)
    }
}
