package com.didi.sdk.business.core.sfc.chooseorder.model

import com.didi.sdk.business.core.sfc.home.model.SFCOrderResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.google.gson.annotations.SerializedName

/** dGetSfcChooseOrderPage: the pages of orders a driver can pick for the travel. */
class SFCChooseOrderResponse : BaseNetResponse() {
    /**
     * Null when absent. The page treats null as no pages, and a page with a null list shows only
     * its title.
     */
    @SerializedName("pages")
    var pages: List<Page>? = null

    class Page {
        @SerializedName("title")
        var title: String? = null

        @SerializedName("list")
        var list: List<SFCOrderResponse.PassengerCard>? = null
    }
}
