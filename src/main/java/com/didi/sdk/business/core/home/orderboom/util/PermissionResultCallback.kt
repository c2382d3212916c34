/*
 * Bridges a runtime permission request back into the calendar notice flow, holding the notice info
 * and result callback until the system answers; either answer resumes the flow first.
 */
package com.didi.sdk.business.core.home.orderboom.util

import com.didi.sdk.business.api.StateEvents
import com.didi.sdk.business.core.home.api.HomeApi
import com.didi.sdk.business.core.home.api.model.CalendarNoticeInfo
import com.didi.sdk.business.core.home.util.CalendarUtil
import com.didi.sdk.business.core.home.util.toCalendarEvent

/**
 * 权限回调都会调用 OrderBoomUtils.handleCalendarProcess，并在授权后写入日历。
 *
 * Both permission results call OrderBoomUtils.handleCalendarProcess; once permission is
 * granted the calendar event is written as well.
 */
class PermissionResultCallback internal constructor(
    private val info: CalendarNoticeInfo?,
    private val callback: HomeApi.ResultCallback
) : StateEvents.RequestCallback {

    override fun onPermissionGranted(permission: StateEvents.Permission?) {
        OrderBoomUtils.handleCalendarProcess(info, callback)
        // A null info, or one that yields no event, returns here, so handleCalendarProcess has
        // still run but nothing is added.
        val event: CalendarUtil.CalendarEvent = info.toCalendarEvent() ?: return
        CalendarUtil.addEvent(event)
    }

    override fun onPermissionDenied(permission: StateEvents.Permission?) {
        // Denial never touches the calendar.
        OrderBoomUtils.handleCalendarProcess(info, callback)
    }
}
