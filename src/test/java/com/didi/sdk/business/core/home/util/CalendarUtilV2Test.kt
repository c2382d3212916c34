/*
 * Registers a fake calendar provider and makes four calls to CalendarUtilV2.addCalendarEvent with
 * times in milliseconds and reminder minutes as the last argument. The rows show which calls write
 * anything. Only the first and fourth calls write an event and a reminder. The app's calendar is
 * inserted once, before the first event, and the later event reuses its id. The assertions follow
 * the calls directly, with no waiting.
 */
package com.didi.sdk.business.core.home.util

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.net.Uri
import android.provider.CalendarContract
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CalendarUtilV2Test {

    /** The device's calendar: keeps what is inserted, by table. */
    class Calendar : ContentProvider() {
        /**
         * A plain list, since the assertions run right after the calls with no waiting.
         */
        val rows = mutableListOf<Pair<String, ContentValues>>()
        override fun onCreate() = true
        override fun insert(uri: Uri, values: ContentValues?): Uri {
            rows += uri.pathSegments[0] to ContentValues(values)
            // Each returned id is the row count after the insert: the calendar gets 1, the events
            // 2 and 4, and the reminders 3 and 5.
            return ContentUris.withAppendedId(uri, rows.size.toLong())
        }
        override fun query(u: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?) = null
        override fun getType(uri: Uri) = null
        override fun delete(uri: Uri, s: String?, a: Array<out String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<out String>?) = 0
    }

    /** The first event adds the app's calendar, then each event and its alert go into that one. */
    @Test
    fun eventsGoIntoOneAppCalendarWithTheirReminder() {
        val calendar = Robolectric.setupContentProvider(Calendar::class.java, CalendarContract.AUTHORITY)
        val context = RuntimeEnvironment.getApplication()
        CalendarUtilV2.addCalendarEvent(context, "Order boom", "Rush hour", 7_200_000, 10_800_000, 10)
        // The string "null" as a title writes nothing.
        CalendarUtilV2.addCalendarEvent(context, "null", "illegal title", 7_200_000, 10_800_000, 10)
        // An end before its start writes nothing either.
        CalendarUtilV2.addCalendarEvent(context, "Order boom 2", "ends before it starts", 10_800_000, 7_200_000, 10)
        CalendarUtilV2.addCalendarEvent(context, "Order boom 3", "Night", 20_000_000, 21_000_000, 5)

        // There is only one calendar row, so the fourth call reused the calendar made by the
        // first.
        assertEquals(listOf("calendars", "events", "reminders", "events", "reminders"), calendar.rows.map { it.first })
        val (_, event) = calendar.rows[3]
        assertEquals("Order boom 3", event.getAsString(CalendarContract.Events.TITLE))
        // Calendar id 1 is the id the provider gave the calendar row, the first insert.
        assertEquals(1L, event.getAsLong(CalendarContract.Events.CALENDAR_ID))
        assertEquals(20_000_000L, event.getAsLong(CalendarContract.Events.DTSTART))
        // The reminder takes its minutes from the last argument, here 5.
        assertEquals(5, calendar.rows[4].second.getAsInteger("minutes"))
        // Event id 4 is the id of the second event, the fourth insert, and links the reminder to
        // it.
        assertEquals(4L, calendar.rows[4].second.getAsLong("event_id"))
    }
}
