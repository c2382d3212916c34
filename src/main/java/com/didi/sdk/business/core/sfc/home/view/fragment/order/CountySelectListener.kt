/*
 * Handles a county pick from a list dialog by storing the picked item on the fragment, then
 * updating the view model, label, travel tip and list and logging a click.
 */
package com.didi.sdk.business.core.sfc.home.view.fragment.order

import com.didi.sdk.business.api.OmegaTracker
import com.didi.sdk.business.core.sfc.home.model.Address
import com.didi.sdk.business.core.sfc.home.widget.SFCSimpleListDialog

class CountySelectListener(private val fragment: MatchOrderListFragment) : SFCSimpleListDialog.OnSelectChangedListener {
    override fun onChanged(data: SFCSimpleListDialog.PickItem) {
        fragment.selectDestCountyPickItem = data

        // An item whose value is not an Address is stored, but it triggers no update or tracking.
        val curAddress = data.value as? Address
        if (curAddress != null) {
            fragment.viewModel.setSelectedAddress(curAddress)
            fragment.countyCallback?.updateDisplay(curAddress.name ?: "")
            fragment.refreshTravelTip()
            fragment.viewModel.refresh()

            OmegaTracker.getInstance().trackEvent("hh_sfc_filter_content_ck", fragment.getAllTrackAttrs("county_select", curAddress.name))
        }
    }
}
