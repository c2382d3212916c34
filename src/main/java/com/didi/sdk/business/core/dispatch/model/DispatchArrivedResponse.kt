package com.didi.sdk.business.core.dispatch.model

import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.foundation.net.BaseNetResponse
import com.google.gson.annotations.SerializedName

/** 到达调度点: a dialog instead of the wait page when the server has one to say. */
class DispatchArrivedResponse : BaseNetResponse() {
    @SerializedName("data")
    val data: Data? = null

    /**
     * dialogInfo is null when the server has no dialog, and data itself may be null.
     */
    class Data {
        @SerializedName("dialog_info")
        val dialogInfo: DialogServiceProvider.DialogInfo? = null
    }
}
