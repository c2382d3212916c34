/*
 * Turns the reply to a travel-status check into one call of the supplied block, passing a success
 * flag, the status code and the server message. The response path and the error path both hide the
 * loading indicator first, then call the block exactly once.
 */
package com.didi.sdk.business.core.sfc.home.viewmodel

import com.didi.sdk.business.api.BusinessApi
import com.didi.sdk.business.core.sfc.home.model.CheckTravelStatusResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback

class CheckTravelStatusCallback(private val block: (Boolean, Int?, String?) -> Unit) :
    NetRequestCallback<CheckTravelStatusResponse> {

    override fun onReceiveResponse(id: String?, result: CheckTravelStatusResponse?) {
        handleTravelStatus(id, result)
    }

    override fun onReceiveError(id: String?, response: BaseNetResponse?) {
        BusinessApi.getInstance().hideLoading()
        // The error path always reports failure and passes no status code.
        block(false, null, response?.errmsg)
    }

    fun handleTravelStatus(id: String?, response: CheckTravelStatusResponse?) {
        BusinessApi.getInstance().hideLoading()
        // Only errno 0 counts as success, and a null response gives a null errno, so it counts as
        // failure.
        val isSuccess = response?.errno == 0
        // The status can be null even when isSuccess is true, if travelStatus is missing.
        val status = response?.travelStatus?.status
        block(isSuccess, status, response?.errmsg)
    }
}
