/*
 * Fetches one page of a tab through the msgData of MsgApiImpl.config and passes the outcome to the
 * one Callback set by setCallback; with no callback set, the outcome is dropped.
 */
package com.didi.sdk.business.core.msg.msgbox.view.msglist.net

import com.didi.sdk.business.core.msg.api.MsgApiImpl
import com.didi.sdk.business.core.msg.api.model.PagerInfo
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback

/** Asks the host's message data (the config's [com.didi.sdk.business.core.msg.api.config.IMsgData]) for a page of a tab. */
class MsgTabRequest {

    interface Callback {
        fun onReceiveResponse(info: PagerInfo?)
        fun onReceiveError()
    }

    private var callback: Callback? = null

    fun setCallback(callback: Callback?) {
        this.callback = callback
    }

    fun requestList(tabType: Int, pageNumber: Int) {
        val msgData = MsgApiImpl.config?.msgData
        // A missing config or msgData counts as an error and is reported at once on the calling
        // thread.
        if (msgData == null) {
            callback?.onReceiveError()
            return
        }
        // The request id of the network callbacks is ignored.
        msgData.createData(tabType, pageNumber, PAGE_SIZE, object : NetRequestCallback<PagerInfo> {
            override fun onReceiveResponse(id: String?, response: PagerInfo?) {
                callback?.onReceiveResponse(response)
            }

            override fun onReceiveError(id: String?, response: BaseNetResponse?) {
                callback?.onReceiveError()
            }
        })
    }

    companion object {
        /**
         * Messages per page that are asked of msgData.
         */
        const val PAGE_SIZE = 10
    }
}
