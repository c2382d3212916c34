package com.didi.sdk.business.core.sfc.chooseorder.model

import com.didi.sdk.foundation.net.BaseNetResponse
import com.google.gson.annotations.SerializedName

/** dGetPreCancelTravelInfo: the actions offered before a travel is cancelled. */
class SFCPreCancelTravelResponse : BaseNetResponse() {
    /**
     * A null data or a null menu both reach the view model as a null menu.
     */
    @SerializedName("data")
    var data: Data? = null

    class Data {
        @SerializedName("more_menu")
        var moreMenu: List<MoreMenu>? = null
    }
}
