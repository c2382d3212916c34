/*
 * Gson models of the time-picker answer: a list of departure times, a range with its start and
 * default time, and the picker's title and subtitle.
 */
package com.didi.sdk.business.core.sfc.home.model

import com.didi.sdk.foundation.net.BaseNetResponse
import com.google.gson.annotations.SerializedName

/** dGetSfcTimePicker: the departure times offered, the picker range and its texts. */
class SFCTimePickerResponse : BaseNetResponse() {
    @SerializedName("data")
    var data: Data? = null

    class Data {
        @SerializedName("departure_times")
        var departureTimes: List<Long>? = null

        @SerializedName("range")
        var range: Range? = null

        @SerializedName("info")
        var info: Info? = null
    }

    class Range {
        @SerializedName("start")
        var start: Long? = null

        /**
         * Both range values are nullable Long boxes, so a missing key reads as null rather than 0.
         */
        @SerializedName("default_time")
        var defaultTime: Long? = null
    }

    class Info {
        @SerializedName("title")
        var title: String? = null

        @SerializedName("sub_title")
        var subTitle: String? = null
    }
}
