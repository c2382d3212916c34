package com.didi.sdk.business.core.sfc.home.util.invite

/** What an invite sends: the travel's cities and places, the departure time, seats and car. */
data class InviteParams(
    val startCityId: String?,
    val endCityId: String?,
    val departureTime: Long,
    val seatCount: Int?,
    val gvid: String?,
    val startPoiId: String?,
    val endPoiId: String?
)
