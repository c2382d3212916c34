/*
 * Gson model of the destination-county answer: data.counties lists the target city's counties as
 * Address trees, each level null when absent.
 */
package com.didi.sdk.business.core.sfc.home.model

import com.didi.sdk.foundation.net.BaseNetResponse
import com.google.gson.annotations.SerializedName

/** dGetDestCountyInfo: the counties of the target city. */
class SFCDestCountyResponse : BaseNetResponse() {
    @SerializedName("data")
    var data: Data? = null

    class Data {
        @SerializedName("counties")
        var counties: List<Address>? = null
    }
}
