/*
 * Writes an event and its reminder into the system calendar on a Dispatchers.IO coroutine. One
 * SharedPreferences file holds both the calendar id chosen by ensureCalendarAccount and each
 * written event's id under a key built from its title and start. No step returns errors to
 * addEvent's caller; failures are logged, tracked with a numeric code, and left in state for later
 * reading. resetState lets a caller set state back before the next attempt.
 */
package com.didi.sdk.business.core.home.util

import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.graphics.Color
import android.provider.CalendarContract
import com.didi.sdk.business.api.ApiLogger
import com.didi.sdk.business.api.AppContextProvider
import com.didi.sdk.business.api.OmegaTracker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import java.util.TimeZone

/**
 * 通过 ContentResolver 写日历：确保本应用的日历账户 -> 写事件 -> 写提醒；写成的事件 id 按事件存下。
 * The result of the last attempt is kept in [state] (0 written, else the failure code logged).
 */
object CalendarUtil {

    private const val TAG = "CalendarUtil"
    /**
     * One preferences file holds both the kept calendar id and the per-event ids.
     */
    private const val PREFERENCE_NAME = "hh_calendar"
    private const val KEY_CALENDAR_ID = "hh_calendar_account_id"
    private const val ACCOUNT_NAME = "运营活动"
    private const val ACCOUNT_TYPE = "hh_task_list"
    private const val CALENDAR_NAME = "hh_task"
    private const val EVENT_RESULT = "hh_add_calendar_event_result_bt"

    /** One event to write: times in ms, the reminder [remindMinutes] before the start. */
    class CalendarEvent(
        val title: String,
        val description: String,
        val startTime: Long,
        val endTime: Long,
        val remindMinutes: Int
    )

    /**
     * Volatile because log and resetState may write it on the IO worker that addEvent starts,
     * while it is read from other threads.
     */
    @Volatile
    var state: Int = 0
        private set

    /** Writes the event off the main thread. */
    @JvmStatic
    fun addEvent(event: CalendarEvent) {
        val context = AppContextProvider.getInstance().getContext()
        // A new MainScope is used, but the block runs on the IO dispatcher, and addEvent returns
        // before any write happens.
        MainScope().launch(Dispatchers.IO, block = WriteCalendarBlock(AddCalendarAttempt(context, event)))
    }

    /** This app's calendar: the id kept, else the one found by account type, else a new one; -1 when none can be had. */
    @JvmStatic
    fun ensureCalendarAccount(context: Context): Long {
        val prefs = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE)
        // -1 is the "nothing kept" marker; provider ids are non-negative, so kept >= 0 means an id
        // was stored.
        val kept = prefs.getLong(KEY_CALENDAR_ID, -1)
        // A kept id whose calendar has since been deleted is not used; example: kept 12 but no row
        // 12, so the search or create below runs and its id replaces 12.
        if (kept >= 0 && calendarExists(context, kept)) {
            return kept
        }
        // takeIf turns the -1 from findCalendar into null, so the elvis operator falls through to
        // createCalendar.
        val id = findCalendar(context).takeIf { it >= 0 } ?: createCalendar(context)
        // A failed -1 is not stored, so the next call searches or creates again.
        if (id >= 0) {
            prefs.edit().putLong(KEY_CALENDAR_ID, id).apply()
        }
        return id
    }

    /** Taken as there where the provider can't be asked (no answer, or no read permission). */
    private fun calendarExists(context: Context, id: Long): Boolean = runCatching {
        context.contentResolver.query(ContentUris.withAppendedId(CalendarContract.Calendars.CONTENT_URI, id), null, null, null, null)
            ?.use { it.count > 0 } ?: true
    }.getOrDefault(true)

    private fun findCalendar(context: Context): Long {
        // The search matches on ACCOUNT_NAME, and when several calendars match, only the first
        // row's id is used; use closes the cursor.
        context.contentResolver.query(
            CalendarContract.Calendars.CONTENT_URI, arrayOf(CalendarContract.Calendars._ID),
            CalendarContract.Calendars.ACCOUNT_NAME + "=?", arrayOf(ACCOUNT_NAME), null
        )?.use { c ->
            if (c.moveToFirst()) {
                return c.getLong(0)
            }
        }
        return -1
    }

    private fun createCalendar(context: Context): Long {
        val value = ContentValues().apply {
            put(CalendarContract.Calendars.NAME, CALENDAR_NAME)
            put(CalendarContract.Calendars.ACCOUNT_NAME, ACCOUNT_NAME)
            put(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL)
            put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, ACCOUNT_NAME)
            put(CalendarContract.Calendars.VISIBLE, 1)
            put(CalendarContract.Calendars.CALENDAR_COLOR, Color.BLACK)
            put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER)
            put(CalendarContract.Calendars.SYNC_EVENTS, 1)
            put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, TimeZone.getDefault().id)
            put(CalendarContract.Calendars.OWNER_ACCOUNT, ACCOUNT_NAME)
        }
        // The provider accepts inserts into the Calendars table only from sync adapters, so the
        // URI carries CALLER_IS_SYNCADAPTER along with the account name and type.
        val uri = CalendarContract.Calendars.CONTENT_URI.buildUpon()
            .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
            .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, ACCOUNT_NAME)
            .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, ACCOUNT_TYPE)
            .build()
        // A null insert result means no calendar was created, which is reported as -1 like the
        // other lookups.
        val result = context.contentResolver.insert(uri, value) ?: return -1
        return ContentUris.parseId(result)
    }

    /** Writes the event and its reminder into calendar [calId]; the event id, or null when the event was not written. */
    @JvmStatic
    fun addCalendarEvent(context: Context, event: CalendarEvent, calId: Long): Long? {
        val values = ContentValues().apply {
            put(CalendarContract.Events.TITLE, event.title)
            put(CalendarContract.Events.DESCRIPTION, event.description)
            put(CalendarContract.Events.CALENDAR_ID, calId)
            put(CalendarContract.Events.DTSTART, event.startTime)
            put(CalendarContract.Events.DTEND, event.endTime)
            put(CalendarContract.Events.HAS_ALARM, 1)
            put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().id)
        }
        val eventUri = context.contentResolver.insert(CalendarContract.Events.CONTENT_URI, values)
        // parseId gives -1 when the URI has no id; takeIf turns that, and also 0, into null, so
        // both count as not written.
        val eventId = eventUri?.let { ContentUris.parseId(it) }?.takeIf { it > 0 }
        if (eventId == null) {
            // Code 5 is stored in state and tracked.
            log(5, "insert event failed")
            return null
        }
        val reminder = ContentValues().apply {
            put(CalendarContract.Reminders.EVENT_ID, eventId)
            put(CalendarContract.Reminders.MINUTES, event.remindMinutes)
            put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT)
        }
        // A failed reminder insert is logged with code 7, but the event id is still returned, so
        // the event stays in the calendar without a reminder.
        if (context.contentResolver.insert(CalendarContract.Reminders.CONTENT_URI, reminder) == null) {
            log(7, "insert reminder failed")
        }
        return eventId
    }

    @JvmStatic
    fun resetState(state: Int) {
        this.state = state
    }

    /** Keeps the written event's id under the event's title and start. */
    @JvmStatic
    fun saveEventId(context: Context, event: CalendarEvent, eventId: Long) {
        context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE).edit()
            .putLong(eventKey(event), eventId).apply()
    }

    /**
     * Example: title "Sale" with start 1000 gives "event_Sale_1000"; two events with the same
     * title and start share a key, so the later id overwrites the earlier one.
     */
    private fun eventKey(event: CalendarEvent) = "event_${event.title}_${event.startTime}"

    @JvmStatic
    fun log(msg: String) {
        ApiLogger.getInstance().info(TAG, msg)
    }

    /** A failed step: kept as [state] and reported with its code. */
    @JvmStatic
    fun log(code: Int, msg: String) {
        // state is set before reporting, so it already holds the code when the tracker is called.
        state = code
        ApiLogger.getInstance().warn(TAG, "$code $msg")
        OmegaTracker.getInstance().trackEvent(EVENT_RESULT, mapOf("result" to code, "description" to msg))
    }
}
