package com.didi.sdk.business.core.sfc.home.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** One tab of the carpool home's order area, with the filters it shows. */
data class TabItem(
    @SerializedName("type") val type: Int? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("travel_type") val travelType: String? = null,
    @SerializedName("is_default") val isDefault: Boolean = false,
    @SerializedName("select_model_list") val selectModelList: List<SelectModel>? = null
) : Serializable {

    /**
     * A filter of the tab: its kind (city_select, county_select, popular_select, or a sort or
     * select filter with its choices) and label.
     */
    data class SelectModel(
        @SerializedName("type") val type: String? = null,
        @SerializedName("display_name") val displayName: String? = null,
        @SerializedName("sort_list") val sortList: List<SortItem>? = null,
        @SerializedName("select_list") val selectList: List<SelectItem>? = null
    ) : Serializable
}
