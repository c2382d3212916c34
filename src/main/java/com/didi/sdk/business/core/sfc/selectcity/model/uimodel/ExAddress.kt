/*
 * Gson model of a destination city that also serves directly as a row of the city list: getType
 * returns the city-row view type, getData returns the object itself, and toAddress reduces it to
 * an Address.
 */
package com.didi.sdk.business.core.sfc.selectcity.model.uimodel

import com.didi.sdk.business.core.sfc.home.model.Address
import com.didi.sdk.business.core.sfc.selectcity.view.viewholder.BaseViewHolder
import com.didi.sdk.business.core.sfc.selectcity.view.viewholder.ItemViewType
import com.google.gson.annotations.SerializedName

/** A destination city with its pinyin; as a row of the city list it shows itself. */
class ExAddress(
    @SerializedName("city_id") val cityId: String? = null,
    @SerializedName("city_name") val cityName: String = "",
    @SerializedName("pinyin_info") val pinyinInfo: PinyinInfo = PinyinInfo()
) : BaseViewHolder.ItemData {

    class PinyinInfo(
        @SerializedName("pinyin") val pinyin: String? = null,
        @SerializedName("full_pinyin") val fullPinyin: String = ""
    )

    override fun getData(): Any = this

    override fun getType(): Int = ItemViewType.CITY_ITEM

    /**
     * Only the city id and name go into the Address; the pinyin is dropped.
     */
    fun toAddress() = Address(cityId, cityName)
}
