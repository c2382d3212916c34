package com.didi.sdk.business.core.modesettings.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A setting the driver turns on or off (1 on). */
open class Switch : Serializable {
    @SerializedName("switch")
    var switchStatus: Int = 0

    /**
     * Any value but 1 reads as off, including the 0 of a missing field.
     */
    fun isOpen(): Boolean = switchStatus == 1
}
