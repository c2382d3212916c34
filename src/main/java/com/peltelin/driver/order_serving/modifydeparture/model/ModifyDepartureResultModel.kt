/*
 * Gson maps the server's moved pick-up point into Data, wrapped in a BaseNetResponse; Data is
 * Serializable, so it can be put into an Intent or Bundle as an extra.
 */
package com.peltelin.driver.order_serving.modifydeparture.model

import com.didi.sdk.foundation.net.BaseNetResponse
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** The new pick-up point of an order, and the text spoken to the driver. */
class ModifyDepartureResultModel(@SerializedName("data") val data: Data?) : BaseNetResponse() {

    class Data(
        @SerializedName("oid") val orderId: String?,
        @SerializedName("from_lat") val fromLat: Double?,
        @SerializedName("from_lng") val fromLng: Double?,
        @SerializedName("from_name") val fromAddr: String?,
        @SerializedName("from_poi_id") val fromPoiId: String?,
        @SerializedName("tts") val tts: String?
    ) : Serializable {
        /**
         * A second name for orderId, with no backing field of its own.
         */
        val oid: String?
            get() = orderId
    }
}
