package com.didi.sdk.business.core.sfc.home.model.uimodel

import com.didi.sdk.business.core.sfc.home.model.SFCActResponse
import com.didi.sdk.business.core.sfc.home.model.SFCIndexResponse
import com.didi.sdk.business.core.sfc.home.model.SFCOrderResponse
import com.didi.sdk.business.core.sfc.home.model.SFCTravelResponse
import com.didi.sdk.business.core.sfc.home.util.SfcInfo
import com.didi.sdk.business.view.banner.HhBannerView

/**
 * The rows of the carpool home's header list and of its order lists. The info card is shown by
 * the modify-travel binder, the service info takes a placeholder row.
 */
sealed class HeadListItem {
    open class ModifyTravel(val sfcInfo: SfcInfo) : HeadListItem()
    class SfcInfoItem(sfcInfo: SfcInfo) : ModifyTravel(sfcInfo)
    open class Placeholder : HeadListItem()
    class ServInfoItem(val servInfo: SFCIndexResponse.ServInfo) : Placeholder()
    data class TravelItem(val travel: SFCTravelResponse.TravelItem) : HeadListItem()
    data class ActItem(val acts: List<SFCActResponse.SfcActItem>?) : HeadListItem(), ListType.Banner {
        /**
         * Returns acts itself, so an item built with null acts gives the banner null.
         */
        override fun getBannerItems(): List<HhBannerView.BannerItemData>? = acts
    }
    data class PassengerCard(val card: SFCOrderResponse.PassengerCard) : HeadListItem(), ListType.OrderItem {
        /**
         * Nullable only to match the interface; it always returns card.
         */
        override val passengerCard: SFCOrderResponse.PassengerCard? get() = card
    }
    /**
     * Error and Empty are single objects, so every error or empty row is the same item.
     */
    object Error : HeadListItem()
    object Empty : HeadListItem()
}
