package com.peltelin.driver.order_serving.tripend.pojo

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** One order of a finished trip: its passenger, fee and whether the driver may ban the passenger. */
class TripEndOrderInfo(
    @SerializedName("oid") val orderId: String?,
    @SerializedName("passenger_name") val passengerName: String?,
    @SerializedName("fee_text") val feeText: String?,
    @SerializedName("ban_info") val banInfo: BanInfo?
) : Serializable {

    /** [hasBaned] 1: the driver banned the passenger. */
    class BanInfo(
        @SerializedName("has_baned") var hasBaned: Int,
        @SerializedName("ban_text") val banText: String?,
        @SerializedName("has_baned_text") val hasBanedText: String?
    ) : Serializable
}
