/*
 * Adapts a Boolean callback so a show-button flag from the tips bar reaches SearchConfirmManager,
 * keyed by the stored param and searchId.
 */
package com.sdk.address.address.bottom

import com.sdk.address.address.confirm.search.manager.SearchConfirmManager
import com.sdk.poibase.PoiSelectParam
import com.sdk.poibase.model.recsug.TipsBarInfo

internal class BottomAddressRvHeaderLayoutSetSugTipsBarInlinedLetLambda1(private val param: PoiSelectParam<*, *>,
                         private val layout: BottomAddressRvHeaderLayout, private val tipsBarInfo: TipsBarInfo, private val searchId: String) : Function1<Boolean?, Unit> {
    override fun invoke(isShowButton: Boolean?) {
        // A null flag fails the non-null assertion with a NullPointerException before
        // setButtonVisible runs.
        SearchConfirmManager.Companion.setButtonVisible(param, searchId, isShowButton!!)
    }
}
