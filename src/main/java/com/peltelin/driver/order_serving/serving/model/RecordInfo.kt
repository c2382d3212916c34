package com.peltelin.driver.order_serving.serving.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** The order's recording state from the server; flag 1: the order is recorded. */
class RecordInfo(@SerializedName("flag") var flag: Int?) : Serializable
