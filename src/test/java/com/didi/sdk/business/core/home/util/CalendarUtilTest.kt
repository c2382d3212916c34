/*
 * Registers a fake calendar provider under the calendar authority and checks what CalendarUtil
 * writes for a notice: the app's calendar, the event and its reminder, in that order.
 * toCalendarEvent turns a notice into an event, or returns null when the notice is incomplete.
 * addEvent's rows appear only after the test waits for them, while ensureCalendarAccount and
 * addCalendarEvent are called directly and their results checked at once. CalendarUtil.state is 0
 * after a complete write and 5 when the event insert is refused.
 */
package com.didi.sdk.business.core.home.util

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.net.Uri
import android.provider.CalendarContract
import com.didi.sdk.business.core.home.api.model.CalendarNoticeInfo
import com.peltelin.driver.testing.awaitMain
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CalendarUtilTest {

    /** The device's calendar: keeps what is inserted, by table; refuses events while [refuseEvents]. */
    class Calendar : ContentProvider() {
        /**
         * A thread-safe list, because addEvent's inserts may land while the test is reading rows.
         */
        val rows = java.util.concurrent.CopyOnWriteArrayList<Pair<String, ContentValues>>()
        var refuseEvents = false
        override fun onCreate() = true
        override fun insert(uri: Uri, values: ContentValues?): Uri? {
            // Returning null from an events insert stands for a refused insert.
            if (refuseEvents && uri.pathSegments[0] == "events") return null
            // The values are copied into a new ContentValues object before being stored.
            rows += uri.pathSegments[0] to ContentValues(values)
            // Each id is the row count after the insert, so ids start at 1.
            return ContentUris.withAppendedId(uri, rows.size.toLong())
        }
        /**
         * Queries return null and deletes and updates change nothing, so only inserts are
         * recorded.
         */
        override fun query(u: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?) = null
        override fun getType(uri: Uri) = null
        override fun delete(uri: Uri, s: String?, a: Array<out String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<out String>?) = 0
    }

    private fun notice(description: String?) = CalendarNoticeInfo().apply {
        // All times are in seconds.
        title = "Order boom"; this.description = description; startTime = 7200; duration = 3600; remindTime = 6600
    }

    /** A notice becomes an event in the app's calendar (seconds to ms, reminder in minutes) with its reminder. */
    @Test
    fun noticeIsWrittenWithItsReminder() {
        val calendar = Robolectric.setupContentProvider(Calendar::class.java, CalendarContract.AUTHORITY)
        CalendarUtil.addEvent(notice("Rush hour").toCalendarEvent()!!)

        // Three inserts: the calendar, the event and the reminder.
        awaitMain { calendar.rows.takeIf { it.size == 3 } }
        assertEquals(listOf("calendars", "events", "reminders"), calendar.rows.map { it.first })
        val event = calendar.rows[1].second
        // 7200 s becomes 7,200,000 ms.
        assertEquals(7_200_000L, event.getAsLong(CalendarContract.Events.DTSTART))
        // The end is (7200 + 3600) s = 10,800 s, which is 10,800,000 ms.
        assertEquals(10_800_000L, event.getAsLong(CalendarContract.Events.DTEND))
        // 10 minutes, the 600 s between remindTime 6600 and startTime 7200.
        assertEquals(10, calendar.rows[2].second.getAsInteger(CalendarContract.Reminders.MINUTES))
        assertEquals(0, CalendarUtil.state)
    }

    /** A notice without a description makes no event; a refused event is logged as code 5 and gets no reminder. */
    @Test
    fun incompleteNoticesAndRefusedEventsWriteNothing() {
        // A notice without a description converts to null, so there is nothing to write.
        assertNull(notice(null).toCalendarEvent())
        val calendar = Robolectric.setupContentProvider(Calendar::class.java, CalendarContract.AUTHORITY)
        calendar.refuseEvents = true
        val context = RuntimeEnvironment.getApplication()
        // Inserts the app's calendar row and returns its id, which the event call below needs.
        val calId = CalendarUtil.ensureCalendarAccount(context)

        assertNull(CalendarUtil.addCalendarEvent(context, notice("Rush hour").toCalendarEvent()!!, calId))
        // The refusal leaves code 5 in state.
        assertEquals(5, CalendarUtil.state)
        // Only the calendar row exists, because after the refused event no reminder is inserted.
        assertEquals(listOf("calendars"), calendar.rows.map { it.first })
    }
}
