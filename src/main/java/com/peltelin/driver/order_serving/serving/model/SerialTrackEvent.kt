package com.peltelin.driver.order_serving.serving.model

import com.google.gson.annotations.SerializedName

/** One step of a serial order (1: the serial card showed, 3: its broad order ended), with when it happened. */
class SerialTrackEvent(
    @SerializedName("event_type") val eventType: Int,
    @SerializedName("oid") val oid: String?,
    @SerializedName("is_speed_order") val isSpeedOrder: Boolean?,
    @SerializedName("timestamp") val timestamp: Long
)
