package com.didi.sdk.business.core.home.api.model

import com.google.gson.annotations.SerializedName

/** An order-boom reminder: the boom's date and range (the notice) and its calendar event (times in seconds). */
class CalendarNoticeInfo {
    @SerializedName("calendar_id")
    var calendarId: String? = null
    var content: String? = null
    var title: String? = null
    var description: String? = null
    /**
     * Boxed and nullable, so a field absent from the JSON stays null rather than 0.
     */
    @SerializedName("start_time")
    var startTime: Long? = null
    var duration: Long? = null
    @SerializedName("remind_time")
    var remindTime: Long? = null
}
