/*
 * Handles taps on the tips-bar search entrance by logging a tracking event, then asking
 * SearchConfirmManager to start a search for the stored param and searchId.
 */
package com.sdk.address.address.bottom

import android.view.View
import com.sdk.address.AddressTracker
import com.sdk.address.address.confirm.search.manager.SearchConfirmManager
import com.sdk.poibase.PoiSelectParam
import com.sdk.poibase.model.recsug.TipsBarInfo

internal class SearchEntranceClickListener(private val param: PoiSelectParam<*, *>,
                                  private val layout: BottomAddressRvHeaderLayout, private val tipsBarInfo: TipsBarInfo, private val searchId: String) : View.OnClickListener {
    override fun onClick(view: View) {
        // Tracking runs before the search starts; when the layout has no activity, getInstance
        // receives null.
        AddressTracker.getInstance(layout.activity?.applicationContext)
            .track(layout.activity, layout.trackInfo, 11135, "top_tip_content_search_entrance")
        SearchConfirmManager.Companion.startSearch(param, searchId)
    }
}
