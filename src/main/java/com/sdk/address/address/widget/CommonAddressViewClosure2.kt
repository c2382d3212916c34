/*
 * Does the same for the company item: opens the POI selector with the company common POI and logs
 * each click.
 */
package com.sdk.address.address.widget

import com.sdk.address.util.ActionTracker

class CommonAddressViewClosure2(private val view: CommonAddressView) : SugHomeCompanyItemView.IItemClickListener {
    override fun onClickMore() {
        // On completion this ignores the selection and shows more POIs.
        view.openPoiSelector(4, view.getCompanyCommonPoi()) {
            view.showMorePoi(4)
        }
        ActionTracker.track("company", "more")
    }

    override fun onClickItem() {
        view.openPoiSelector(4, view.getCompanyCommonPoi()) { view.onPoiSelectedListener?.onPoiSelected(it) }
        ActionTracker.track("company", "set")
    }
}
