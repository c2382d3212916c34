package com.didi.sdk.business.core.statedetection.data

import com.didi.sdk.foundation.net.BaseNetResponse
import com.google.gson.annotations.SerializedName

/** 热度建议: the hot places the detection page recommends driving to. */
class StateDetectHotMapRecommendResponse : BaseNetResponse() {
    @SerializedName("data")
    var data: RecommendData? = null

    class RecommendData {
        @SerializedName("title")
        var title: String? = null

        @SerializedName("head_icon")
        var headIcon: String? = null

        /**
         * Null when the key is absent; an empty list is also possible.
         */
        @SerializedName("items")
        var items: List<RecommendItem>? = null

        class RecommendItem {
            @SerializedName("name")
            var name: String? = null

            /**
             * A place sent without lat or lng keeps 0.0 here, and a tap on it still hands that
             * point to navigation.
             */
            @SerializedName("lat")
            var lat: Double = 0.0

            @SerializedName("lng")
            var lng: Double = 0.0

            /** Set by the card: every item but the last is marked. */
            @Transient
            var isSelected: Boolean = false
        }
    }
}
