package com.didi.sdk.business.core.sfc.home.util

/** The carpool home's info card: its texts and, when the driver has one, the travel to modify. */
data class SfcInfo(val title: String?, val subTitle: String?, val travelModel: TravelModel?) {

    /**
     * Never empty: buildSfcInfo makes a TravelModel only from a non-empty id.
     */
    data class TravelModel(val travelId: String)
}
