package com.didi.sdk.business.core.sfc.home.model

import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.business.view.banner.HhBannerView
import com.google.gson.annotations.SerializedName

/** dGetSfcIndexActs: the activity banners of the carpool home. */
class SFCActResponse : BaseNetResponse() {
    @SerializedName("data")
    var data: Data? = null

    class Data {
        /**
         * Null, not empty, when the answer has no "list".
         */
        @SerializedName("list")
        var list: List<SfcActItem>? = null
    }

    /** A banner: its image, and what a click opens (type "h5" or "applets", with its url). */
    class SfcActItem : HhBannerView.BannerItemData {
        @SerializedName("image")
        var image: String? = null

        /**
         * The banner reads the picture through this, so an item without "image" gives a null url.
         */
        override fun getImageUrl(): String? = image

        @SerializedName("type")
        var type: String? = null

        @SerializedName("url")
        var url: String? = null
    }
}
