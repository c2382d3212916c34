/*
 * Callable that adds one event to the device calendar, stores its id on success, and turns any
 * exception into a logged failed Result.
 */
package com.didi.sdk.business.core.home.util

import android.content.Context

internal class AddCalendarAttempt(
    private val context: Context,
    private val event: CalendarUtil.CalendarEvent,
) : () -> Result<Unit> {
    override fun invoke(): Result<Unit> {
        return addCalendarSafely()
    }

    fun addCalendarSafely(): Result<Unit> {
        return runCatching {
            val calId = CalendarUtil.ensureCalendarAccount(context)
            // A negative id ends the attempt as a success without adding any event.
            if (calId < 0) {
                return@runCatching
            }
            val eventId = CalendarUtil.addCalendarEvent(context, event, calId)
            if (eventId != null) {
                CalendarUtil.resetState(0)
                CalendarUtil.saveEventId(context, event, eventId)
            }
        }.apply {
            // Failures are logged, and the Result still carries the exception.
            exceptionOrNull()?.let {
                CalendarUtil.log("addCalendar fail, ${it}}")
                CalendarUtil.log(4, it.localizedMessage ?: "")
            }
        }
    }
}
