/*
 * Reacts to a business-area pick by giving the child area to the fragment's view model, updating
 * the shown label, refreshing the travel tip and list, then logging a filter-click event.
 */
package com.didi.sdk.business.core.sfc.home.view.fragment.order

import com.didi.sdk.business.api.OmegaTracker
import com.didi.sdk.business.core.sfc.home.model.Address
import com.didi.sdk.business.core.sfc.home.widget.SFCBusinessAreaDialog

class AreaChangedListener(private val fragment: MatchOrderListFragment) : SFCBusinessAreaDialog.OnSelectBusinessAreaChangedListener {
    override fun onChanged(parentAddress: Address, childAddress: Address) {
        fragment.viewModel.setChildAddress(childAddress)
        // A null area name is shown as an empty label.
        fragment.businessAreaCallback?.updateDisplay(childAddress.name ?: "")
        fragment.refreshTravelTip()
        fragment.viewModel.refresh()
        OmegaTracker.getInstance().trackEvent("hh_sfc_filter_content_ck", fragment.getAllTrackAttrs("popular_select", childAddress.name))
    }
}
