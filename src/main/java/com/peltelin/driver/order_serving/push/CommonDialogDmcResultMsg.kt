package com.peltelin.driver.order_serving.push

import com.google.gson.annotations.SerializedName

/** Push 991008: a dialog for the order in service; at pick-up ([CommonDialogShowSceneType]) an intercept. */
class CommonDialogDmcResultMsg {
    @SerializedName("oid")
    val orderId: String = ""

    /**
     * Stays 0 when the push omits type.
     */
    @SerializedName("type")
    val type: Int = 0

    /** The intercept as JSON. */
    @SerializedName("intercept")
    val interceptJson: String? = null
}
