/*
 * Gson model of the home ad reply: `data.homeBanner` holds the banners read from the `home_banner`
 * key, and stays null when the reply lacks that key.
 */
package com.didi.sdk.business.core.home.model

import com.didi.sdk.foundation.net.BaseNetResponse
import com.google.gson.annotations.SerializedName

/** The home page's ads: its popup banners. */
class HomeAdResponse : BaseNetResponse() {
    var data: Data? = null

    class Data {
        @SerializedName("home_banner")
        var homeBanner: ArrayList<HomeBannerResponse.Banner>? = null
    }
}
