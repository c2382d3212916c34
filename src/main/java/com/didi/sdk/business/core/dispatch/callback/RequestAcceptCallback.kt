/*
 * Passes the outcome of an active order-accept request to an optional home preload callback, then
 * records success or failure through DispatchRequest.updateResult.
 */
package com.didi.sdk.business.core.dispatch.callback

import com.didi.sdk.business.core.dispatch.DispatchRepository
import com.didi.sdk.business.core.dispatch.api.DispatchRequest
import com.didi.sdk.business.core.home.api.PreloadService as HomePreloader

/**
 * 主动接单回调
 */
class RequestAcceptCallback(private val callback: HomePreloader.PreloadCallback?) : DispatchRepository.Callback {

    override fun onSuccess(o: Any?) {
        // When callback is null, this call is skipped, but the result is still recorded on the
        // next line.
        callback?.onSuccess(o)
        DispatchRequest.updateResult(DispatchRequest.RequestResult.REQUEST_SUCCESS.value)
    }

    override fun onFail(o: Any?) {
        callback?.onFailure(o)
        DispatchRequest.updateResult(DispatchRequest.RequestResult.REQUEST_FAIL.value)
    }

}
