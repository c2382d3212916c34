/*
 * Writes one event and one alert reminder into the Android calendar provider, under a calendar
 * this object creates and remembers. addCalendarEvent checks its input and loads
 * SharedPreferences. checkData then gets a calendar id through checkAndAddCalendarAccount and
 * inserts the event and its reminder. The calendar id is shared state kept in SharedPreferences,
 * so init must run before any id lookup; addCalendarEvent does this itself. Each outcome is
 * reported to OmegaTracker under one event name with a numeric result: 0 success, 3 bad input, 4
 * no calendar, 5 event insert failed, 7 reminder insert failed, 99 exception.
 */
package com.didi.sdk.business.core.home.util

import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.net.Uri
import android.provider.CalendarContract
import com.didi.sdk.business.api.ApiLogger
import com.didi.sdk.business.api.OmegaTracker
import org.json.JSONObject
import java.util.Calendar
import java.util.TimeZone

/**
 * 使用contentProvider往日历中添加事件
 * 内部通过检查/创建账户->添加日历事件->添加提醒 三个操作实现日历事件的添加
 */
object CalendarUtilV2 {

    /**
     * Preferences file that holds only the stored calendar id, under DIDI_CALENDAR_ACCOUNT_ID.
     */
    private const val PREFERENCE_NAME = "hh_calendar_v2"
    private const val CALENDARS_ACCOUNT_NAME = "运营活动2"
    private const val CALENDARS_NAME = "hh_task_v2"
    /**
     * Used in the sync-adapter query of addCalendarAccount and matched by checkCalendarAccount.
     */
    private const val CALENDARS_ACCOUNT_TYPE = "hh_task_list_v2"
    private const val CALENDAR_DISPLAY_NAME = "运营活动2"
    private const val DIDI_CALENDAR_ACCOUNT_ID = "hh_calendar_account_id_v2"

    private val calendarUri = CalendarContract.Calendars.CONTENT_URI
    private val eventUri = CalendarContract.Events.CONTENT_URI
    private val reminderUri = CalendarContract.Reminders.CONTENT_URI
    /**
     * Set by init; reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var sPrefs: SharedPreferences

    /**
     * 必須在使用前调用
     */
    fun init(context: Context) {
        sPrefs = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE)
    }

    private fun getCalendarId(): Long {
        // -1 means no calendar id has been stored yet.
        return sPrefs.getLong(DIDI_CALENDAR_ACCOUNT_ID, -1)
    }

    private fun setCalendarId(calendarId: Long) {
        // apply writes to disk asynchronously, but the next getLong already sees the new value.
        sPrefs.edit().putLong(DIDI_CALENDAR_ACCOUNT_ID, calendarId).apply()
    }

    /**
     * 增加日历事件
     * @param context Context
     * @param description String
     */
    fun addCalendarEvent(
        context: Context?,
        title: String,
        description: String,
        startTime: Long,
        endTime: Long,
        previousMinutes: Int
    ) {
        try {
            if (context == null) {
                OmegaTracker.getInstance().trackEvent(
                    "hh_add_calendar_event_result_v2_bt",
                    mapOf("result" to 3)
                )
                return
            }
            // Rejected when the title fails contentIllegal, when either time is zero or negative,
            // or when the end comes before the start; equal start and end pass.
            if (title.contentIllegal() || startTime <= 0 || endTime <= 0 || endTime < startTime) {
                OmegaTracker.getInstance().trackEvent(
                    "hh_add_calendar_event_result_v2_bt",
                    mapOf("result" to 3)
                )
                return
            }
            // Initialising here on every call keeps sPrefs set even if init was never called
            // separately.
            init(context)
            checkData(context, title, description, startTime, endTime, previousMinutes)
        } catch (e: Exception) {
            // Any exception from the checks, the preferences or the provider ends up here as
            // result 99 with its message, such as a SecurityException from the calendar provider.
            OmegaTracker.getInstance().trackEvent(
                "hh_add_calendar_event_result_v2_bt",
                mapOf("result" to 99, "description" to e.localizedMessage)
            )
        }
    }


    private fun checkData(
        context: Context,
        title: String,
        description: String,
        startTime: Long,
        endTime: Long,
        previousMinutes: Int
    ) {
        val calendarId = checkAndAddCalendarAccount(context)
        val resultJson = JSONObject()
        // Result 4 is reported when no calendar could be found or created.
        if (calendarId < 0) {
            resultJson.put("code", 4)
            OmegaTracker.getInstance().trackEvent(
                "hh_add_calendar_event_result_v2_bt",
                mapOf("result" to 4)
            )
            return
        }
        // Passing the values through Calendar leaves them unchanged; DTSTART and DTEND take epoch
        // milliseconds.
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = startTime
        val calStartTime = calendar.time.time
        calendar.timeInMillis = endTime
        val calEndTime = calendar.time.time
        val event = ContentValues()
        event.put(CalendarContract.Events.TITLE, title)
        event.put(CalendarContract.Events.DESCRIPTION, description)
        event.put(CalendarContract.Events.CALENDAR_ID, calendarId)
        // 1 is CalendarContract.Events.STATUS_CONFIRMED.
        event.put(CalendarContract.Events.STATUS, 1)
        event.put(CalendarContract.Events.HAS_EXTENDED_PROPERTIES, true)
        event.put(CalendarContract.Events.DTSTART, calStartTime)
        event.put(CalendarContract.Events.DTEND, calEndTime)
        event.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().displayName)

        val newEvent = context.contentResolver?.insert(eventUri, event)
        // A null Uri or a parsed id of zero or less counts as failure (result 5); the id is logged
        // when a Uri did come back.
        if (newEvent == null || ContentUris.parseId(newEvent) <= 0) {
            ApiLogger.getInstance().info(" CalendarUtils  addCalendarEvent fail")
            if (newEvent != null) {
                ApiLogger.getInstance().info(" CalendarUtils newEvent id is ${ContentUris.parseId(newEvent)}")
            }
            resultJson.put("code", 5)
            OmegaTracker.getInstance().trackEvent(
                "hh_add_calendar_event_result_v2_bt",
                mapOf("result" to 5)
            )
            return
        }
        // Result 0 is sent once the event exists and before the reminder is added, so a later
        // reminder failure sends 7 as well.
        resultJson.put("code", 0)
        OmegaTracker.getInstance().trackEvent(
            "hh_add_calendar_event_result_v2_bt",
            mapOf("result" to 0)
        )
        //添加日历提醒
        val reminderValues = ContentValues()
        reminderValues.put("event_id", ContentUris.parseId(newEvent))
        // previousMinutes is how long before DTSTART the alert fires; for example, 15 with a 10:00
        // start alerts at 9:45.
        reminderValues.put("minutes", previousMinutes)
        reminderValues.put("method", 1)//提醒方式为：METHOD_ALERT
        val reminder = context.contentResolver?.insert(reminderUri, reminderValues)
        // When the reminder insert fails, the event inserted above stays in the calendar.
        if (reminder == null) {
            ApiLogger.getInstance().info(" CalendarUtils  addCalendarEvent fail")
            OmegaTracker.getInstance().trackEvent(
                "hh_add_calendar_event_result_v2_bt",
                mapOf("result" to 7)
            )
            return
        }
    }

    /**
     * 检查是否已经保存了日历账户id，如果没有先添加一个日历账户
     * @return 失败返回-1，成功返回CalendarId
     */
    private fun checkAndAddCalendarAccount(context: Context): Long {
        // A stored id is returned only while the provider still has that calendar. Otherwise a new
        // calendar is created.
        val oldId = getCalendarId()
        // Example: if stored id 12 was deleted in the calendar app, calendarExists returns false,
        // a new calendar is inserted, and its id replaces 12 in preferences.
        if (oldId >= 0 && calendarExists(context, oldId)) {
            return oldId
        } else {
            val addId: Long = addCalendarAccount(context)
            // addCalendarAccount returns -1 on failure; any other negative id is also turned into
            // -1.
            return if (addId >= 0) {
                addId
            } else {
                -1
            }
        }
    }

    /** Taken as there where the provider can't be asked (no answer, or no read permission). */
    private fun calendarExists(context: Context, id: Long): Boolean = runCatching {
        // Queries the calendar's own row Uri, and the cursor is closed by use. Only a cursor that
        // comes back with zero rows gives false.
        context.contentResolver.query(ContentUris.withAppendedId(calendarUri, id), null, null, null, null)
            ?.use { it.count > 0 } ?: true
    }.getOrDefault(true)

    /**
     * Scans all calendars for the first row whose ACCOUNT_TYPE equals CALENDARS_ACCOUNT_TYPE,
     * stores its id and returns it. Returns -1 when the query returns null or no row matches.
     */
    private fun checkCalendarAccount(context: Context): Long {
        val cursor = context.contentResolver.query(calendarUri, null, null, null, null)
            ?: return -1
        cursor.use { c ->
            val count = c.count
            if (count > 0) {
                for (i in 0 until count) {
                    if (i == 0) {
                        c.moveToFirst()
                    } else {
                        c.moveToNext()
                    }
                    val accountType =
                        c.getString(c.getColumnIndex(CalendarContract.Calendars.ACCOUNT_TYPE))
                    if (accountType == CALENDARS_ACCOUNT_TYPE) {
                        val id = c.getLong(c.getColumnIndex(CalendarContract.Calendars._ID))
                        setCalendarId(id)
                        return id
                    }
                }
            }
            return -1
        }
    }

    /**
     * Inserts a new calendar row as a sync adapter, stores its id and returns it, or returns -1
     * when the insert gives no Uri.
     */
    private fun addCalendarAccount(context: Context): Long {
        val tz: TimeZone = TimeZone.getDefault()

        val value = ContentValues()
        value.put(CalendarContract.Calendars.NAME, CALENDARS_NAME)
        value.put(CalendarContract.Calendars.ACCOUNT_NAME, CALENDARS_ACCOUNT_NAME)
        value.put(CalendarContract.Calendars.ACCOUNT_TYPE, CALENDARS_ACCOUNT_TYPE)
        value.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, CALENDAR_DISPLAY_NAME)
        value.put(CalendarContract.Calendars.VISIBLE, 1)
        value.put(CalendarContract.Calendars.CALENDAR_COLOR, Color.BLACK)
        // 700 is CalendarContract.Calendars.CAL_ACCESS_OWNER.
        value.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, 700)
        value.put(CalendarContract.Calendars.SYNC_EVENTS, 1)
        value.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, tz.id)
        value.put(CalendarContract.Calendars.OWNER_ACCOUNT, CALENDARS_ACCOUNT_NAME)
        value.put(CalendarContract.Calendars.CAN_ORGANIZER_RESPOND, 0)

        // The provider accepts a Calendars insert only from a sync adapter, which needs
        // CALLER_IS_SYNCADAPTER plus the account name and type in the query.
        var newCalendarUri =
            calendarUri.buildUpon().appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, CALENDARS_ACCOUNT_NAME)
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, CALENDARS_ACCOUNT_TYPE)
                .build()

        // These puts replace the account values set above, so the row gets ACCOUNT_TYPE_LOCAL
        // while the URI still names CALENDARS_ACCOUNT_TYPE.
        value.put(CalendarContract.Calendars.ACCOUNT_NAME, CALENDARS_ACCOUNT_NAME)
        value.put(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL)

        val result = context.contentResolver.insert(newCalendarUri, value) ?: return -1
        val newId = ContentUris.parseId(result)
        // With the new id stored, later calls reuse this calendar for as long as calendarExists
        // finds it.
        setCalendarId(newId)
        return newId
    }
}
