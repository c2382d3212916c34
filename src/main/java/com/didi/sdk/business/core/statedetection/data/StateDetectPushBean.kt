package com.didi.sdk.business.core.statedetection.data

import com.google.gson.annotations.SerializedName

/** The detection push as it arrives: the weak hints and the driver's features are JSON strings. */
class StateDetectPushBean {
    /**
     * Boxed Ints: null means the field was absent, which is not the same as 0.
     */
    @SerializedName("status")
    var status: Int? = null

    @SerializedName("order_id")
    var orderId: String? = null

    @SerializedName("order_type")
    var orderType: Int? = null

    /**
     * Still a raw JSON string and possibly null; it needs its own parse before use.
     */
    @SerializedName("weak_info")
    var weakInfoJson: String? = null

    @SerializedName("hot_map_type")
    var hotMapType: Int? = null

    @SerializedName("driver_id")
    var driverId: String? = null

    @SerializedName("driver_feature")
    var driverFeatureJson: String? = null

    @SerializedName("feature_version")
    var featureVersion: Int? = null
}
