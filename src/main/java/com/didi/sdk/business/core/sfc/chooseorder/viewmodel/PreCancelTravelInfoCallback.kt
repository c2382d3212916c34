/*
 * Passes the pre-cancel travel response to SFCChooseOrderViewModel: the more-menu goes into
 * moreMenu, and an error's message goes to showError.
 */
package com.didi.sdk.business.core.sfc.chooseorder.viewmodel

import com.didi.sdk.business.core.sfc.chooseorder.model.SFCPreCancelTravelResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback

/** Hands the travel's "more" menu to the view model; a failure shows its message. */
internal class PreCancelTravelInfoCallback(private val viewModel: SFCChooseOrderViewModel) :
    NetRequestCallback<SFCPreCancelTravelResponse> {

    override fun onReceiveResponse(id: String?, response: SFCPreCancelTravelResponse?) {
        // A null response or data sets moreMenu to null, which replaces any menu set earlier.
        viewModel.moreMenu.value = response?.data?.moreMenu
    }

    override fun onReceiveError(id: String?, response: BaseNetResponse?) {
        viewModel.showError(response?.errmsg)
    }
}
