/*
 * Handles the result of publishing a travel: on success it posts a PublishTravelSuccessEvent on
 * the default EventBus, then opens order selection for the returned travel id.
 */
package com.didi.sdk.business.core.sfc.home.view.fragment

import com.didi.sdk.business.core.sfc.chooseorder.view.SFCChooseOrderActivity
import com.didi.sdk.business.core.sfc.home.model.event.PublishTravelSuccessEvent
import org.greenrobot.eventbus.EventBus

internal class TravelIdCallback(private val fragment: SFCHomeFragment) : (Boolean, String) -> Unit {

    override fun invoke(success: Boolean, travelId: String) {
        // A failed result does nothing, and the travel id is ignored.
        if (success) {
            EventBus.getDefault().post(PublishTravelSuccessEvent())
            SFCChooseOrderActivity.start(fragment.context, travelId)
        }
    }
}
