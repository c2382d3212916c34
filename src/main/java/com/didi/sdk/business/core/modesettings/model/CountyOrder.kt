/*
 * Holds a county-order setting deserialized by Gson, builds its display strings and exchanges the
 * county selection with an H5 page as JSON. The selection lives in the mutable chooseCountyInfo of
 * the nested CountyInfo. updateCountyInfoByH5 replaces that selection, and
 * getH5CallbackCountyInfoJson sends it back wrapped in CountyH5BridgeInfo.
 * getSubmitSelectCountyValues serializes the selection only when the region's isOpen() returns
 * true.
 */
package com.didi.sdk.business.core.modesettings.model

import com.didi.sdk.business.core.modesettings.R
import com.didi.sdk.tools.utils.StringUtils
import com.didi.sdk.tools.utils.ktx.getString
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class CountyOrder(
    @SerializedName("setting_items")
    val settingItems: SettingItems?
) : Serializable {

    class SettingItems(
        @SerializedName("county_region")
        val countyRegion: CountyRegion?
    ) : Serializable

    class CountyRegion(
        @SerializedName("open_button_desc")
        val openButtonDesc: String?,
        @SerializedName("open_recommend_icon")
        val openRecommendIcon: String?,
        @SerializedName("county_info")
        val countyInfo: CountyInfo?
    ) : Switch(), Serializable {
        fun getOpenButtonDescResult(): String? {
            // A null or empty server text falls back to the bundled resource string.
            val desc = if (!StringUtils.isEmpty(openButtonDesc)) openButtonDesc else
                getString(R.string.hh_modesettings_open_button_desc)
            val link = countyInfo?.chooseCountyInfo
            val model = link?.marketCountyInfo
            // The description is a format string that takes the market county description
            return desc?.let { String.format(it, model?.countyDesc ?: "") }
        }
    }

    class CountyInfo(
        @SerializedName("link")
        val link: String?,
        @SerializedName("choose_county_desc")
        var chooseCountyDesc: String?,
        @SerializedName("choose_county_info")
        var chooseCountyInfo: ChooseCountyInfo?
    ) : Serializable {
        fun getChooseCountyDescResult(): String? {
            // After the fallback, desc is never null, so it can be formatted directly below.
            val desc = chooseCountyDesc?.takeIf { !StringUtils.isEmpty(it) }
                ?: getString(R.string.hh_modesettings_selected_county_desc)

            val values = chooseCountyInfo?.getSelectValues()
            // When no listed county has a description, values is null or empty and an empty string
            // is returned instead of the unfilled template.
            if (!StringUtils.isEmpty(values)) {
                return desc.format(values)
            } else {
                return ""
            }
        }
    }

    class ChooseCountyInfo(
        @SerializedName("market_county_info")
        val marketCountyInfo: CountyModel?,
        @SerializedName("county_region_list")
        val countyRegionList: ArrayList<CountyModel>?
    ) : Serializable {
        fun getSelectValues(): String? {
            // Counties with null or empty descriptions are skipped; descriptions "A", "" and "B"
            // join to "A、B", and a null list gives null.
            return countyRegionList?.filter { !StringUtils.isEmpty(it.countyDesc) }
                ?.joinToString(separator = "、", transform = { it.countyDesc.orEmpty() })
        }

    }

    class CountyModel(
        @SerializedName("county_id")
        val countyId: String?,
        @SerializedName("county_desc")
        val countyDesc: String?
    ) : Serializable

    fun updateCountyInfoByH5(countyInfoJson: String?) {
        // Null or empty JSON leaves the current selection unchanged.
        countyInfoJson?.takeIf { !StringUtils.isEmpty(it) }?.let {
            Gson().fromJson(
                it,
                CountyH5BridgeInfo::class.java
            )
        }?.let {
            // A parsed bridge object without a ChooseCountyInfo also leaves the current selection
            // unchanged.
            it.getChooseCountyInfo()?.let { chooseCountyInfo ->
                settingItems?.countyRegion?.countyInfo.let { countyInfo ->
                    countyInfo?.chooseCountyInfo = chooseCountyInfo
                }
            }
        }
    }

    fun getH5CallbackCountyInfoJson(): String? {
        // Wraps the current selection, which may be null, in the same bridge type that
        // updateCountyInfoByH5 parses.
        try {
            return Gson().toJson(
                CountyH5BridgeInfo(settingItems?.countyRegion?.countyInfo?.chooseCountyInfo)
            )
        } catch (ex: Exception) {
            // A serialization failure yields an empty string rather than null.
            return ""
        }
    }

    /**
     * Serializes the ChooseCountyInfo itself, without the bridge wrapper, and returns an empty
     * string if a level is null, the switch is not open, or Gson throws.
     */
    fun getSubmitSelectCountyValues(): String {
        settingItems?.let { itemsOrNull ->
            itemsOrNull.countyRegion?.let { regionOrNull ->
                if (regionOrNull.isOpen()) {
                    regionOrNull.countyInfo?.chooseCountyInfo?.let {
                        try {
                            return Gson().toJson(
                                it
                            )
                        } catch (e: Exception) {
                            return ""
                        }
                    }
                }
            }
        }
        return ""
    }
}
