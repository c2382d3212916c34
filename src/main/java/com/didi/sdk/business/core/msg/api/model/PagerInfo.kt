package com.didi.sdk.business.core.msg.api.model

import com.didi.sdk.foundation.net.BaseNetResponse
import com.google.gson.annotations.SerializedName

/** One page of the message box: its messages and the box's tabs. */
class PagerInfo : BaseNetResponse() {
    /**
     * Null when the answer has no data, and either list inside may be null too.
     */
    @JvmField
    var data: Data? = null

    class Data {
        @JvmField
        @SerializedName("list")
        var mList: List<HomeMsg>? = null

        @JvmField
        @SerializedName("tabs")
        var mTabDatas: List<Tab>? = null
    }

    /** A tab of the message box. */
    class Tab {
        /**
         * The type that the box sends back when it asks for this tab's messages.
         */
        @JvmField
        @SerializedName("tab_type")
        var mTabType: Int = 0

        @JvmField
        @SerializedName("tab_name")
        var mTabName: String? = null
    }
}
