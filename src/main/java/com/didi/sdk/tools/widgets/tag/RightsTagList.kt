package com.didi.sdk.tools.widgets.tag

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A rights tag of a sliding tag list: a tag (text, colours, icon, corner radius in dp) that may
 * also show how far the driver has come, as a fraction [progress] (0 shows none, 1 or more fills
 * the tag) in [progressColor].
 */
class RightsTagList : ITag, Serializable {
    @SerializedName("text")
    var text: String? = null

    @SerializedName("text_color")
    var textColor: String? = null

    @SerializedName("bg_colors")
    var bgColors: Array<String>? = null

    /**
     * The JSON key is "icon" here, unlike TagInfo's "icon_url".
     */
    @SerializedName("icon")
    var icon: String? = null

    /**
     * Gson leaves 0 when the key is absent, which means no corner rounding.
     */
    @SerializedName("radius")
    var radius: Int = 0

    /**
     * progress and progressColor have no ITag accessor, so TagFlowLayout's default binding never
     * draws them.
     */
    @SerializedName("progress")
    var progress: Double = 0.0

    @SerializedName("progress_color")
    var progressColor: String? = null

    override fun optText() = text
    override fun optTextColor() = textColor
    override fun optBackgroundColors() = bgColors
    override fun optIconUrl() = icon
    override fun optTagRadius() = radius
}
