package com.peltelin.driver.order_serving.carpool.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** One stop of a carpool travel's route plan: the order it serves. */
class NRoutePlanData(@SerializedName("oid") val oid: String?) : Serializable
