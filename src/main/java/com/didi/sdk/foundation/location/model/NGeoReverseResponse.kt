package com.didi.sdk.foundation.location.model

import com.didi.sdk.foundation.net.BaseNetResponse
import com.google.gson.annotations.SerializedName

/** The reverse-geocode answer: the city (and its province, county and town) of a position. */
class NGeoReverseResponse : BaseNetResponse() {
    @SerializedName("city_id")
    var cityId: String? = null

    @SerializedName("city_name")
    var cityName: String? = null

    @SerializedName("province")
    var province: String? = null

    @SerializedName("county")
    var county: String? = null

    @SerializedName("town")
    var town: String? = null

    /**
     * The city also comes inside this nested object; the top-level fields and these are read
     * separately, and any of them stays null when the answer omits it.
     */
    @SerializedName("data")
    var data: Data? = null

    class Data {
        @SerializedName("city_id")
        var cityId: String? = null

        @SerializedName("city_name")
        var cityName: String? = null

        /** The city's number. */
        @SerializedName("code")
        var code: String? = null
    }
}
