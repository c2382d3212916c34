package com.didi.sdk.tools.widgets.tag

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A tag as the server sends it: text, text colour, background colours, icon and corner radius.
 */
class TagInfo : ITag, Serializable {
    @SerializedName("text")
    var text: String? = null

    @SerializedName("text_color")
    var textColor: String? = null

    @SerializedName("bg_colors")
    var bgColors: Array<String>? = null

    /**
     * The JSON key is "icon_url" here, unlike RightsTagList's "icon".
     */
    @SerializedName("icon_url")
    var iconUrl: String? = null

    /**
     * Nullable, unlike RightsTagList's radius. TagFlowLayout treats a missing radius as 0.
     */
    @SerializedName("radius")
    var radius: Int? = null

    override fun optText() = text
    override fun optTextColor() = textColor
    override fun optBackgroundColors() = bgColors
    override fun optIconUrl() = iconUrl
    override fun optTagRadius() = radius
}
