package com.peltelin.driver.order_serving.serving.model

import com.didi.sdk.foundation.net.BaseNetResponse
import com.google.gson.annotations.SerializedName

/** The orders whose recording goes on after the trip, and for how long. */
class NCheckVoiceRecordResponse : BaseNetResponse() {
    @SerializedName("data")
    val data: Data? = null

    class Data {
        /**
         * Null when the server leaves the list out; each entry's fields may also be null.
         */
        @SerializedName("record_list")
        val recordList: ArrayList<RecordData>? = null

        class RecordData {
            @SerializedName("order_id")
            val orderId: String? = null

            @SerializedName("base_product_id")
            val baseProductId: String? = null

            /** Seconds the recording goes on for. */
            @SerializedName("voice_record_extension_time")
            val voiceRecordExtensionTime: Int? = null
        }
    }
}
