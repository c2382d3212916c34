/*
 * Supplies picker data by ignoring the source list passed in and returning the list given at
 * construction.
 */
package com.didi.sdk.business.core.orderselector.view.widgets.dialog

import com.didi.sdk.business.core.orderselector.model.OrderSelectorSortType
import com.didi.sdk.view.picker.IPickerDataInject

internal class RefreshDataInject(private val data: List<OrderSelectorSortType>) :
    IPickerDataInject<OrderSelectorSortType> {

    override fun getData(source: List<OrderSelectorSortType>?): List<OrderSelectorSortType> {
        return data
    }
}
