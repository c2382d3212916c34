package com.didi.sdk.business.core.sfc.pre.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** The pre-trip route dialog: its title and the schedules the driver can switch the route to. */
class SFCRouteDialogModel : Serializable {
    @SerializedName("title")
    var title: String? = null

    /**
     * This may be null or empty. The schedule list view treats null as an empty list.
     */
    @SerializedName("schedule_list")
    var scheduleList: List<Schedule>? = null

    /** One schedule: its text, the order it is for, the change type and the button text. */
    class Schedule : Serializable {
        @SerializedName("text")
        var text: String? = null

        @SerializedName("oid")
        var oid: String? = null

        /**
         * On click, this is passed through unchanged as the listener's chType.
         */
        @SerializedName("ch_type")
        var chType: String? = null

        @SerializedName("button")
        var button: String? = null
    }
}
