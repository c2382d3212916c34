package com.didi.sdk.business.core.hotmap.mode

import com.google.gson.annotations.SerializedName

/** A place the hot map recommends for a reward: where it is, how far, and what it offers. */
class RewardRecommend {
    @SerializedName("recommend_id")
    var recommendId: String? = null
    var title: String? = null
    /**
     * Both coordinates stay 0.0 when the JSON leaves them out.
     */
    var lat: Double = 0.0
    var lng: Double = 0.0
    @SerializedName("distance_desc")
    var distanceDesc: String? = null
    @SerializedName("extra_info")
    var extraInfo: List<ExtraInfo>? = null
    var tags: List<RecommendTag>? = null
    var labels: List<RecommendLabel>? = null
}

/** A feature row of a card: text, an optional highlight (with suffix and colour) and a bubble behind an icon. */
class ExtraInfo {
    var text: String? = null
    /**
     * The highlight text, its suffix and its colour may each be absent.
     */
    @SerializedName("highlight_text")
    var highlightText: String? = null
    @SerializedName("highlight_suffix")
    var highlightSuffix: String? = null
    @SerializedName("highlight_color")
    var highlightColor: String? = null
    @SerializedName("icon_url")
    var iconUrl: String? = null
    @SerializedName("bubble_text")
    var bubbleText: String? = null
}

/** A tag of a card, in its text and background colours. */
class RecommendTag {
    var text: String? = null
    @SerializedName("text_color")
    var textColor: String? = null
    /**
     * A single background colour, unlike the colour list of a privilege tag.
     */
    @SerializedName("bg_color")
    var bgColor: String? = null
}

/** A label of a card (at most three are shown). */
class RecommendLabel {
    var text: String? = null
    @SerializedName("text_color")
    var textColor: String? = null
    @SerializedName("bg_color")
    var bgColor: String? = null
}
