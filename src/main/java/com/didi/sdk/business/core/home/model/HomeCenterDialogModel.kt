package com.didi.sdk.business.core.home.model

import com.google.gson.annotations.SerializedName

/** A centre dialog of the home page: its texts and where its button leads. */
class HomeCenterDialogModel {
    var title: String? = null
    var content: String? = null
    @SerializedName("button_text")
    var buttonText: String? = null
    @SerializedName("jump_url")
    var jumpUrl: String? = null
}
