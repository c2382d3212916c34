package com.peltelin.driver.order_serving.serving.component.scenecard.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** The scene card on the right of the passenger card: an icon, a title and the page it opens. */
class RightCard(
    @SerializedName("title") val title: String?,
    @SerializedName("icon_url") val iconUrl: String?,
    @SerializedName("jump_url") val jumpUrl: String?
) : Serializable
