package com.peltelin.driver.order_serving.modifydestination.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** An order whose destination the passenger changed. */
class ModifyDestinationResultModel(
    @SerializedName("oid") val oid: String?
) : Serializable
