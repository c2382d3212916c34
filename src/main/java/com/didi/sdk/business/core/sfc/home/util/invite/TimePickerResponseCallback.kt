/*
 * Adapts the network callback to the two-argument block. A success passes the data and a null
 * message; any failure passes null data and the server message, if there is one.
 */
package com.didi.sdk.business.core.sfc.home.util.invite

import com.didi.sdk.business.api.BusinessLoading
import com.didi.sdk.business.core.sfc.home.model.SFCTimePickerResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback

class TimePickerResponseCallback(private val block: (SFCTimePickerResponse.Data?, String?) -> Unit) :
    NetRequestCallback<SFCTimePickerResponse> {
    override fun onReceiveResponse(id: String?, result: SFCTimePickerResponse?) {
        deliverResponse(id, result)
    }


    override fun onReceiveError(id: String?, response: BaseNetResponse?) {
        BusinessLoading.getInstance().dismissLoading()
        block.invoke(null, response?.errmsg)
    }

    /**
     * A null response or a nonzero errno counts as failure, and loading is dismissed before the
     * block runs on every path.
     */
    fun deliverResponse(id: String?, response: SFCTimePickerResponse?){
        BusinessLoading.getInstance().dismissLoading()
        if (response != null && response.errno ==0 ) {
            block.invoke(response.data, null)

        } else {
            block.invoke(null, response?.errmsg)
        }
    }

}
