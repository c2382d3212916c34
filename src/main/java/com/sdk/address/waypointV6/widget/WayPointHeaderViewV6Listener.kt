/*
 * Relays edits and deletions from the header's city-and-address rows to the header's presenter,
 * reaching the header's state through static accessors on WayPointHeaderViewV6. An address edit
 * first copies the focused row's search target address, and its city id, into the shared
 * PoiSelectParam. The presenter then gets the text, and the header views refresh. City edits go
 * straight to the presenter. A deletion resets focus and rebinds data before the presenter is
 * told.
 */
package com.sdk.address.waypointV6.widget

import android.text.Editable

import com.sdk.address.waypointV6.listener.CityAndAddressItemListener

class WayPointHeaderViewV6Listener(private val headerView: WayPointHeaderViewV6) : CityAndAddressItemListener {

    override fun onAddressEditChanged(text: Editable?, cityAndAddressItem: WayPointCityAndAddressContainerV6) {
        val item = this.headerView.getCurrentFocusCityAddressItem()
        // Without a target address, the param keeps its previous target and city id.
        if (item.getSearchTargetAddress() != null) {
            WayPointHeaderViewV6.getPoiSelectParam(headerView).searchTargetAddress = this.headerView.getCurrentFocusCityAddressItem().getSearchTargetAddress()
            WayPointHeaderViewV6.getPoiSelectParam(headerView).city_id = WayPointHeaderViewV6.getPoiSelectParam(headerView).searchTargetAddress.city_id
        }
        // The presenter may be null; the view refresh below still runs.
        val presenter = WayPointHeaderViewV6.getPresenter(this.headerView)
        // A null Editable arrives as an empty string, and the address type comes from the row that
        // changed rather than the focused row.
        presenter?.onAddressTextChanged(cityAndAddressItem.addressItem.addressType, WayPointHeaderViewV6.getPoiSelectParam(this.headerView), text?.toString() ?: "")
        WayPointHeaderViewV6.updateViews(this.headerView)
    }

    override fun onCityEditChanged(text: Editable?, cityAndAddressItem: WayPointCityAndAddressContainerV6) {
        val presenter = WayPointHeaderViewV6.getPresenter(this.headerView)
        presenter?.onCityTextChanged(cityAndAddressItem.addressItem.addressType, text?.toString() ?: "")
    }

    override fun onDeleteAddressItem(wayPointCityAndAddressContainerV6: WayPointCityAndAddressContainerV6) {
        WayPointHeaderViewV6.resetFocusState(this.headerView)
        WayPointHeaderViewV6.notifyDataChanged(this.headerView)
        val presenter = WayPointHeaderViewV6.getPresenter(this.headerView)
        presenter?.onAddressDeleted()
    }
}
