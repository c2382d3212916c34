package com.peltelin.driver.order_serving.serving.model

import com.didi.sdk.foundation.net.BaseNetResponse
import com.google.gson.annotations.SerializedName

/** The server's answer to begin charging: the order it started the meter for. */
class NOrderBeginChargeResponse(
    @SerializedName("oid") val oid: String?
) : BaseNetResponse()
