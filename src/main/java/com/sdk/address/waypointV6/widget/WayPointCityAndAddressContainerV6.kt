/*
 * A waypoint row that fills a city input and an address input from one list item, enables both
 * only when the item allows editing, and reports finished text changes and the delete tap to the
 * listener with itself as the row. The list it is given is the owner's own, so a delete changes
 * that list first.
 */
package com.sdk.address.waypointV6.widget

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.sdk.address.R
import com.sdk.address.waypointV6.listener.CityAndAddressItemListener
import com.sdk.poibase.WayPointDataPair
import com.sdk.poibase.model.RpcPoiBaseInfo

/**
 * One waypoint row: its city and address inputs and its delete button. Edits go to the listener;
 * delete takes the row's item out of the list and then tells the listener.
 */
@SuppressLint("ViewConstructor")
class WayPointCityAndAddressContainerV6(
    context: Context,
    val addressItem: WayPointDataPair,
    private val items: MutableList<WayPointDataPair>,
    private val listener: CityAndAddressItemListener
) : LinearLayout(context) {

    /**
     * Public so the owning header can attach focus listeners to the inputs and switch the delete
     * button's visibility.
     */
    val cityEdit = EditText(context)
    val addressEdit = EditText(context)
    val deleteView = TextView(context)

    init {
        cityEdit.setText(addressItem.rpcCity?.name)
        addressEdit.setText(addressItem.rpcPoi?.base_info?.displayname)
        cityEdit.isEnabled = addressItem.isEnableEdit
        addressEdit.isEnabled = addressItem.isEnableEdit
        deleteView.setText(R.string.poi_one_address_delete)
        addView(cityEdit)
        // Zero width with weight 1 lets the address input take the width the city input and delete
        // button leave.
        addView(addressEdit, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(deleteView)
        // The watchers are added after the initial setText calls, so filling the row reports no
        // change.
        cityEdit.addTextChangedListener(watcher { listener.onCityEditChanged(it, this) })
        addressEdit.addTextChangedListener(watcher { listener.onAddressEditChanged(it, this) })
        deleteView.setOnClickListener {
            // The item leaves the shared list before the listener is told, so the listener already
            // sees the shorter list.
            items.remove(addressItem)
            listener.onDeleteAddressItem(this)
        }
    }

    /**
     * Null when the item has no POI or the POI has no base info.
     */
    fun getSearchTargetAddress(): RpcPoiBaseInfo? = addressItem.rpcPoi?.base_info

    private fun watcher(changed: (Editable?) -> Unit) = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) = changed(s)
    }
}
