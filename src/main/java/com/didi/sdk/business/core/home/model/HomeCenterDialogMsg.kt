package com.didi.sdk.business.core.home.model

import com.google.gson.annotations.SerializedName

/** The body of the DMC push 991003: the centre dialog as a JSON string. */
class HomeCenterDialogMsg {
    /**
     * Stays a raw string after Gson reads the message; the dialog inside needs a parse of its own.
     */
    @SerializedName("msg_json")
    var msgJson: String? = null
}
