/*
 * Maps a travel status code for a home-page travel item to a follow-up action. The status chooses
 * one path: open order selection, toast that the travel is invalid, hand off to the travel
 * service, or toast the server tip.
 */
package com.didi.sdk.business.core.sfc.home.view.fragment

import com.didi.sdk.business.api.DebugLogger
import com.didi.sdk.business.api.serving.ServingApi
import com.didi.sdk.business.core.sfc.R
import com.didi.sdk.business.core.sfc.chooseorder.view.SFCChooseOrderActivity
import com.didi.sdk.business.core.sfc.home.model.SFCTravelResponse
import com.didi.sdk.tools.utils.StringUtils
import com.didi.sdk.tools.utils.ktx.getString

internal class TravelStatusHandler(
    private val fragment: SFCHomeFragment,
    private val travelItem: SFCTravelResponse.TravelItem?
) : (Boolean, Int?, String?) -> Unit {

    /**
     * The success flag is never read; only travelStatus picks the branch, and a null status falls
     * through to the else branch.
     */
    override fun invoke(success: Boolean, travelStatus: Int?, tip: String?) {
        when (travelStatus) {
            // Open the order selection page for this travel
            1 -> {
                // A missing travel item or travel id passes an empty string to the activity.
                SFCChooseOrderActivity.start(fragment.activity, travelItem?.info?.travelId ?: "")
            }

            // Travel is no longer valid
            5, 6 -> {
                DebugLogger.getInstance().showToast(R.string.hh_sfc_travel_invalid)
            }

            // Statuses 2 to 4 delegate to the travel service.
            2, 3, 4 -> {
                // Only the first order is used; with no orders, the order id is empty.
                val orderId = travelItem?.orders?.firstOrNull()?.orderId ?: ""
                val travelId = travelItem?.info?.travelId ?: ""
                ServingApi.getInstance().travelService.handleTravelStatus(orderId, travelId)
            }

            // Unknown status: show the server tip, or a default error text when it is empty
            else -> {
                DebugLogger.getInstance().showToast(
                    if (StringUtils.Highlighter.isEmpty(tip)) {
                        getString(R.string.hh_sfc_home_travel_status_error_tip)
                    } else {
                        tip
                    }
                )
            }
        }
    }
}
