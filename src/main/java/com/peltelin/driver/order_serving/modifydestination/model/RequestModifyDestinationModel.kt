package com.peltelin.driver.order_serving.modifydestination.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A passenger's request to change an order's destination, as the serving pages pass it on ("dataModel"). */
class RequestModifyDestinationModel(
    @SerializedName("oid") val oid: String?
) : Serializable
