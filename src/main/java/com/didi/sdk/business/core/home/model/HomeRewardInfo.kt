/*
 * Gson model of the reward reply. `data` holds the head line with its jump link and the web card's
 * url and ratio. `Banner` and `BannerStyle` describe the banners and their colours that
 * `HomePageInfo.BannerInfo` carries for the feed.
 */
package com.didi.sdk.business.core.home.model

import com.didi.sdk.foundation.net.BaseNetResponse
import com.google.gson.annotations.SerializedName

/**
 * The reward part of the home feed: its header, web cards and banners.
 */
class HomeRewardInfo : BaseNetResponse() {
    var data: Data? = null

    class Data {
        var head: Head? = null
        @SerializedName("web_card")
        var webCard: WebCard? = null

        data class Head(
            var title: String? = null,
            @SerializedName("jump_text")
            var jumpText: String? = null,
            @SerializedName("jump_url")
            var jumpUrl: String? = null
        )

        /**
         * `ratio` keeps 0f when the reply omits it, and `url` stays null.
         */
        data class WebCard(var url: String? = null, var ratio: Float = 0f)

        /**
         * `logData` and `clickTracks` come straight from the `log_data` and `click_tracks` keys; a
         * banner without them holds null.
         */
        data class Banner(
            @SerializedName("activity_id")
            var activityId: String? = null,
            var title: String? = null,
            var content: String? = null,
            @SerializedName("jump_url")
            var jumpUrl: String? = null,
            @SerializedName("jump_url_type")
            var jumpUrlType: String? = null,
            @SerializedName("log_data")
            var logData: Map<String, Any?>? = null,
            @SerializedName("click_tracks")
            var clickTracks: ArrayList<String>? = null
        )

        /**
         * Colours and icons are kept as the reply's raw strings; nothing here parses them, so a
         * malformed colour only surfaces where a reader parses it.
         */
        data class BannerStyle(
            @SerializedName("title_color")
            var titleColor: String? = null,
            @SerializedName("content_color")
            var contentColor: String? = null,
            @SerializedName("background_color_start")
            var backgroundColorStart: String? = null,
            @SerializedName("background_color_end")
            var backgroundColorEnd: String? = null,
            @SerializedName("right_background_icon")
            var rightBackgroundIcon: String? = null,
            @SerializedName("title_background_icon")
            var titleBackgroundIcon: String? = null
        )
    }
}
