/*
 * Runs after an action on a passenger card: on success it opens the pre-trip detail screen with
 * the card's title and tip, and on failure it reloads the list.
 */
package com.didi.sdk.business.core.sfc.home.view.fragment.order

import com.didi.sdk.business.core.sfc.home.model.SFCOrderResponse
import com.didi.sdk.business.core.sfc.pre.SFCTravelBeforeDetailActivity

/**
 * When the card is null, the title and tip are passed on as null.
 */
internal class PassengerCardCallback(private val fragment: MatchOrderListFragment, private val passengerCard: SFCOrderResponse.PassengerCard?) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        if (success) {
            //打开卡片详情
            SFCTravelBeforeDetailActivity.start(fragment.activity, "", passengerCard?.cardInfo?.title, passengerCard?.tip)
        } else {
            //刷新
            fragment.viewModel.refresh()
        }
    }
}
