/*
 * The server's detail of a finished trip, parsed by Gson into data: the driver's evaluation, the
 * trip's orders and a customer link.
 */
package com.peltelin.driver.order_serving.serving.model

import com.didi.sdk.foundation.net.BaseNetResponse
import com.google.gson.annotations.SerializedName
import com.peltelin.driver.order_serving.tripend.component.evaluate.model.EvaluateInfo
import com.peltelin.driver.order_serving.tripend.pojo.TripEndOrderInfo

/** A finished trip's detail as the trip end page shows it. */
class NTripDetailResponse(@SerializedName("data") val data: Data?) : BaseNetResponse() {

    /**
     * Every field is nullable, so a key the answer lacks leaves that field null.
     */
    class Data(
        @SerializedName("evaluate_info") val evaluateInfo: EvaluateInfo?,
        @SerializedName("order_list") val orderList: List<TripEndOrderInfo>?,
        @SerializedName("customer_link") val customerLink: String?
    )
}
