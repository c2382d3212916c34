package com.didi.sdk.business.core.orderselector.model

import com.didi.sdk.view.picker.IPickerData
import com.google.gson.annotations.SerializedName

/** A way the order hall can sort its orders: the server's sort type and the name shown for it. */
class OrderSelectorSortType(
    @SerializedName("sort_type") var sortType: Int = 0,
    @SerializedName("sort_name") var sortName: String? = null
) : IPickerData {
    /**
     * The picker shows sortName, which stays null until the server sends sort_name.
     */
    override fun getLabel() = sortName
}
