package com.didi.sdk.business.core.safety.collect.model

import com.google.gson.annotations.SerializedName

/** A collect command (DMC 991006): the parameters to send back with the report. */
class CollectCmdMsg {
    /**
     * The raw back_params string; null when the command omits it.
     */
    @SerializedName("back_params")
    var backParams: String? = null
}
