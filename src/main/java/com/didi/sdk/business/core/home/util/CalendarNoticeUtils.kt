/*
 * Turns a nullable CalendarNoticeInfo into a CalendarUtil.CalendarEvent, or null if the receiver,
 * start time, duration or remind time is null or the description fails StringUtils.isEmpty. Start
 * and end times are multiplied by 1000 before being passed on.
 */
package com.didi.sdk.business.core.home.util

import com.didi.sdk.business.core.home.api.model.CalendarNoticeInfo
import com.didi.sdk.tools.utils.StringUtils

fun CalendarNoticeInfo?.toCalendarEvent(): CalendarUtil.CalendarEvent? {
    val title = this?.description
    val startTime = this?.startTime
    val noticeDuration = this?.duration
    val noticeRemindTime = this?.remindTime
    if (this == null || StringUtils.isEmpty(title) || startTime == null || noticeDuration == null || noticeRemindTime == null)
        return null
    return CalendarUtil.CalendarEvent(
        this.title ?: "",
        title ?: "",
        startTime * 1000,
        (startTime + noticeDuration) * 1000,
        ((startTime - noticeRemindTime) / 60).toInt()
    )
}
