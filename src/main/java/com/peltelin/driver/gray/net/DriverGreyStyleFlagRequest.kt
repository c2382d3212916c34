/*
 * Asks the server whether the grey style flag is set, through the shared network client, and
 * always answers through exactly one of the two callback methods.
 */
package com.peltelin.driver.gray.net

import com.didi.sdk.business.api.BusinessEnv
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.IRpcUrl
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.net.NetRequestClient
import com.didi.sdk.tools.widgets.graystyle.net.GreyStyleFlagRequest
import com.didichuxing.foundation.rpc.annotation.ThreadType

/**
 * Requests whether the grey style should be applied
 */
class DriverGreyStyleFlagRequest : GreyStyleFlagRequest {
    override fun request(callback: GreyStyleFlagRequest.Callback) {
        // Builds the request from the current business base URL, names the remote method and runs
        // it on a worker thread.
        val urlDetail: IRpcUrl? = IRpcUrl.Builder()
            .setBaseUrl(BusinessEnv.getInstance().baseUrl)
            .setMethod("getIndexGrayStyle")
            .setThreadType(ThreadType.WORKER)
            .build()
        NetRequestClient.getInstance()
            .request(
                urlDetail,
                object : NetRequestCallback<GrayStyleResponse> {

                    override fun onReceiveResponse(tag: String?, data: GrayStyleResponse?) {
                        handleResponse(tag, data)
                    }

                    // Any network error is treated as no grey style, so the caller hears back on
                    // both paths.
                    override fun onReceiveError(tag: String?, result: BaseNetResponse?) {
                        callback.onNoNeedApplyGreyStyle()
                    }

                    private fun handleResponse(tag: String?, data: GrayStyleResponse?) {
                        val style = data?.data
                        // A null response, null data or a false flag all take the no-grey branch;
                        // only an explicit true applies the style.
                        if (style?.isGrayStyle() == true) {
                            callback.onNeedApplyGreyStyle()
                        } else {
                            callback.onNoNeedApplyGreyStyle()
                        }
                    }

                })
    }
}
