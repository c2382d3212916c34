package com.peltelin.driver.order_serving.push

import com.google.gson.annotations.SerializedName

/** Push 991005: the server got no location of the driver serving this order. */
class ServingNoLocationMsg(
    @SerializedName("oid") val oid: String?,
    @SerializedName("order_status") val orderStatus: Int
)
