package com.didi.sdk.business.core.sfc.home.model.uimodel

import com.didi.sdk.business.core.sfc.home.model.SFCActResponse
import com.didi.sdk.business.core.sfc.home.model.SFCIndexResponse
import com.didi.sdk.business.core.sfc.home.model.SFCOrderResponse
import com.didi.sdk.business.core.sfc.home.model.SFCTravelResponse
import com.didi.sdk.business.core.sfc.home.util.SfcInfo

/** The rows of the carpool home's header list and of its order lists. */
sealed class HeadListItem {
    data class SfcInfoItem(val sfcInfo: SfcInfo) : HeadListItem()
    data class ServInfoItem(val servInfo: SFCIndexResponse.ServInfo) : HeadListItem()
    data class TravelItem(val travel: SFCTravelResponse.TravelItem) : HeadListItem()
    data class ActItem(val acts: List<SFCActResponse.SfcActItem>?) : HeadListItem()
    data class PassengerCard(val card: SFCOrderResponse.PassengerCard) : HeadListItem()
    object Error : HeadListItem()
    object Empty : HeadListItem()
}
