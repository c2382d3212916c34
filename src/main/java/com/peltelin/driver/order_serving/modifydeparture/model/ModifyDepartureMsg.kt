package com.peltelin.driver.order_serving.modifydeparture.model

import com.google.gson.annotations.SerializedName

/** Push 114: the passenger asks to move the pick-up point; the driver side then asks the server for the result. */
class ModifyDepartureMsg(
    @SerializedName("oid") val orderId: String?,
    @SerializedName("modify_info") val modifyInfo: String?
)
