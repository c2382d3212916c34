package com.didi.sdk.business.core.sfc.selectcity.model.uimodel

import com.didi.sdk.business.core.sfc.selectcity.view.viewholder.BaseViewHolder

/** A row of the full city list: a city or a section header, with the pinyin it sorts by. */
class CityItemData(private val data: Any?, private val type: Int, val fullPinyin: String) : BaseViewHolder.ItemData {
    override fun getData(): Any? = data

    /**
     * The type decides which view holder the adapter builds for this row, a header or a city.
     */
    override fun getType(): Int = type
}
