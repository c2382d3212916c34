package com.didi.sdk.business.core.modesettings

import com.didi.sdk.business.core.modesettings.model.CountyOrder
import com.didi.sdk.business.core.modesettings.model.ListenModeResponse
import com.google.gson.annotations.SerializedName

/** The body that sends a listen mode: the mode, whether it was set from the wood page, the county settings. */
class ListenModeParams private constructor(
    @SerializedName("listen_mode") val listenMode: Int,
    @SerializedName("is_wood") val isWood: Int,
    @SerializedName("county_order") val countyOrder: CountyOrder?
) {
    companion object {
        /**
         * With no answer or no data, mode 0 is sent with no county settings. isWood goes out as 1
         * or 0.
         */
        @JvmStatic
        fun create(response: ListenModeResponse?, isWood: Boolean) = ListenModeParams(
            response?.data?.listenMode ?: 0, if (isWood) 1 else 0, response?.data?.countyOrder
        )
    }
}
