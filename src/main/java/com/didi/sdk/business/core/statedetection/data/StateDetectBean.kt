package com.didi.sdk.business.core.statedetection.data

import com.google.gson.annotations.SerializedName

/**
 * 状态检测结果: what the detection push reports about the driver's listening state, with its weak
 * hints and the driver's features (parsed from the push's JSON strings).
 */
data class StateDetectBean(
    val status: Int? = null,
    val orderId: String? = null,
    val orderType: Int? = null,
    val weakInfo: List<WeakInfo>? = null,
    val hotMapType: Int? = null,
    val driverId: String? = null,
    val driverFeatureList: List<WeakInfo.DriverFeature>? = null,
    val featureVersion: Int? = null
) {

    /** 强提示: a blocking item (e.g. the account is unregistered) with an optional link button. */
    class StrongInfo {
        /**
         * Gson leaves id at 0 when the JSON has no id.
         */
        @SerializedName("id")
        var id: Int = 0

        @SerializedName("title")
        var title: String? = null

        @SerializedName("content")
        var content: String? = null

        @SerializedName("button")
        var button: Button? = null
    }

    class Button {
        @SerializedName("text")
        var text: String? = null

        @SerializedName("url")
        var url: String? = null
    }

    /** 弱提示: a hint that does not block listening. */
    class WeakInfo {
        /**
         * Equality and copy of StateDetectBean cover only its constructor fields. These nested
         * classes compare by identity.
         */
        @SerializedName("id")
        var id: Int = 0

        @SerializedName("title")
        var title: String? = null

        @SerializedName("content")
        var content: String? = null

        /** A feature of the driver the detection asks about; the driver switches it on or off. */
        class DriverFeature {
            @SerializedName("key")
            var key: String? = null

            @SerializedName("title")
            var title: String? = null

            /** 1 on, 0 off. */
            @SerializedName("value")
            var value: Int = 0
        }
    }
}
