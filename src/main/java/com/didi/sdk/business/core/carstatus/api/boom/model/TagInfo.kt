/*
 * Holds one boom privilege tag as Gson parses it and returns its fields unchanged through the ITag
 * getters, so tag widgets can draw it.
 */
package com.didi.sdk.business.core.carstatus.api.boom.model

import com.didi.sdk.tools.widgets.tag.ITag
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A tag under a boom privilege. */
class TagInfo : ITag, Serializable {
    @SerializedName("text")
    var text: String? = null

    @SerializedName("text_color")
    var textColor: String? = null

    /**
     * An array handed to optBackgroundColors as it is; null when the field is absent.
     */
    @SerializedName("bg_colors")
    var bgColors: Array<String>? = null

    @SerializedName("icon_url")
    var iconUrl: String? = null

    override fun optText() = text

    override fun optTextColor() = textColor

    override fun optBackgroundColors() = bgColors

    override fun optIconUrl() = iconUrl
}
