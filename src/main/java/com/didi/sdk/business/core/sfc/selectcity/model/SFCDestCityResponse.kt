package com.didi.sdk.business.core.sfc.selectcity.model

import com.didi.sdk.business.core.sfc.selectcity.model.uimodel.ExAddress
import com.didi.sdk.foundation.net.BaseNetResponse
import com.google.gson.annotations.SerializedName

/** dGetDestCity: the cities a travel may go to, sorted by pinyin. */
class SFCDestCityResponse : BaseNetResponse() {
    /**
     * This is null when the reply has no data. SFCCityCache then keeps its earlier list.
     */
    @SerializedName("data")
    var data: List<ExAddress>? = null
}
