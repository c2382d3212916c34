package com.didi.sdk.business.core.sfc.chooseorder.model

import com.google.gson.annotations.SerializedName

/** One action of the travel's "more" menu: its action name, label and icon. */
class MoreMenu {
    /**
     * All three fields are null when the server omits them.
     */
    @SerializedName("name")
    var name: String? = null

    @SerializedName("text")
    var text: String? = null

    @SerializedName("icon")
    var icon: String? = null
}
