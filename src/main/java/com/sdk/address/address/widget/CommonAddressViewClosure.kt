/*
 * Forwards home-item clicks to CommonAddressView's POI selector, seeded with the home common POI,
 * and logs each click.
 */
package com.sdk.address.address.widget

import com.sdk.address.util.ActionTracker

class CommonAddressViewClosure(private val view: CommonAddressView) : SugHomeCompanyItemView.IItemClickListener {
    override fun onClickMore() {
        view.openPoiSelector(3, view.getHomeCommonPoi()) {
            view.showMorePoi(3)
        }

        ActionTracker.track("home", "more")
    }

    override fun onClickItem() {
        // A selected POI is passed on only when the view's listener is set.
        view.openPoiSelector(3, view.getHomeCommonPoi()) { view.onPoiSelectedListener?.onPoiSelected(it) }
        ActionTracker.track("home", "set")
    }
}
