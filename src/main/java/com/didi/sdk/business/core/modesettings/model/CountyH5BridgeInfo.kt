/*
 * Serializable holder whose nullable chosen-county details map to the JSON key county_order_info.
 */
package com.didi.sdk.business.core.modesettings.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class CountyH5BridgeInfo(
    @SerializedName("county_order_info")
    private val chooseCountyInfo: CountyOrder.ChooseCountyInfo?
) : Serializable {

    fun getChooseCountyInfo() = chooseCountyInfo
}
