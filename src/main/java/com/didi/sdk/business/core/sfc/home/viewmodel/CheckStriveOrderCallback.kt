/*
 * Turns a strive-order check reply into one Boolean for the caller. The loading indicator is
 * dismissed first. checkResultBlock then gets true only for errno 0, and false for a transport
 * error, a null reply or a nonzero code, which are also logged.
 */
package com.didi.sdk.business.core.sfc.home.viewmodel

import com.didi.sdk.business.api.BusinessLoading
import com.didi.sdk.business.api.DebugLogger
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback

class CheckStriveOrderCallback(
    private val checkResultBlock: (Boolean) -> Unit
) : NetRequestCallback<BaseNetResponse> {

    override fun onReceiveResponse(id: String?, result: BaseNetResponse?) {
        handleResponse(id, result)
    }

    override fun onReceiveError(id: String?, response: BaseNetResponse?) {
        BusinessLoading.getInstance().dismissLoading()
        DebugLogger.getInstance().log(response?.errmsg)
        checkResultBlock(false)
    }

    fun handleResponse(id: String?, response: BaseNetResponse?) {
        BusinessLoading.getInstance().dismissLoading()
        // A null response gives a null errno and so takes the false path.
        if (response?.errno != 0) {
            DebugLogger.getInstance().log(response?.errmsg)
            checkResultBlock(false)
        } else {
            checkResultBlock(true)
        }
    }
}
