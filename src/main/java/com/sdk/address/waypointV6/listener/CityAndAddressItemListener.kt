package com.sdk.address.waypointV6.listener

import android.text.Editable
import com.sdk.address.waypointV6.widget.WayPointCityAndAddressContainerV6

/** Told what the user does on a waypoint row: edits its city or address, or deletes it. */
interface CityAndAddressItemListener {
    /**
     * Called after every change of the address text.
     */
    fun onAddressEditChanged(text: Editable?, cityAndAddressItem: WayPointCityAndAddressContainerV6)
    /**
     * Called after every change of the city text.
     */
    fun onCityEditChanged(text: Editable?, cityAndAddressItem: WayPointCityAndAddressContainerV6)
    /**
     * Called after the row's item has already left the list.
     */
    fun onDeleteAddressItem(wayPointCityAndAddressContainerV6: WayPointCityAndAddressContainerV6)
}
