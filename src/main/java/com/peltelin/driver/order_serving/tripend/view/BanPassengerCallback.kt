/*
 * Handles the result of a request to ban a passenger from a trip-end order card. A response marks
 * the card's ban info as banned, redraws the card and shows a success toast, while an error may
 * show a network error toast.
 */
package com.peltelin.driver.order_serving.tripend.view

import android.app.Activity
import com.didi.sdk.business.api.DebugLogger
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.tools.utils.ForegroundUtils
import com.peltelin.driver.R
import com.peltelin.driver.order_serving.serving.model.DBanResponse

class BanPassengerCallback(private val view: TripEndOrderCardItemView) : NetRequestCallback<DBanResponse> {

    /**
     * The response body is never read, so any received response is treated as a successful ban.
     */
    override fun onReceiveResponse(identify: String?, result: DBanResponse?) {
        // If the order has no ban info, nothing is marked, but the card is still refreshed and the
        // toast still shown.
        view.tripEndOrderInfo.banInfo?.hasBaned = 1
        view.refreshView()
        DebugLogger.getInstance()
            .showToast(R.string.hh_main_one_rating_has_ban_passenger_success)
    }

    override fun onReceiveError(identify: String?, response: BaseNetResponse?) {
        if (!ForegroundUtils.isForeground(view.context as Activity)) {
            DebugLogger.getInstance()
                .showErrorToast(R.string.driver_sdk_local_err_network)
        }
    }
}
