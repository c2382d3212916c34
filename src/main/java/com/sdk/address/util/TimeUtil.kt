package com.sdk.address.util

import android.text.TextUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object TimeUtil {
    private const val FORMAT_PATTERN_HM = "HH:mm"

    /**
     * Parses a time string into an array of [hour of day, minute]
     *
     * @param time format pattern HH:mm
     */
    fun convertTimeStr2HM(time: String): IntArray? {
        // Empty input returns null before any parsing is tried.
        if (TextUtils.isEmpty(time)) {
            return null
        }
        try {
            val date: Date?
            val format = SimpleDateFormat(FORMAT_PATTERN_HM, Locale.getDefault())
            // SimpleDateFormat is built per call because it is not thread-safe; parsing stops
            // after HH:mm, so "08:30" gives [8, 30].
            date = format.parse(time)
            if (date != null) {
                val calendar = Calendar.getInstance()
                calendar.time = date
                return intArrayOf(
                    calendar[Calendar.HOUR_OF_DAY],
                    calendar[Calendar.MINUTE]
                )
            }
        } catch (ignored: Throwable) {
        }
        return null
    }

    /**
     * Formats an hour and minute as an HH:mm time string
     *
     * @param hourOfDay hour
     * @param minute minute
     */
    fun convertTimeHM2Str(hourOfDay: Int, minute: Int): String? {
        try {
            val calendar =
                Calendar.getInstance()
            // Only hour and minute are replaced; with the default lenient Calendar, 25 rolls over
            // to hour 1 of the next day.
            calendar[Calendar.HOUR_OF_DAY] = hourOfDay
            calendar[Calendar.MINUTE] = minute
            val format =
                SimpleDateFormat(FORMAT_PATTERN_HM, Locale.getDefault())
            return format.format(calendar.time)
        } catch (ignored: Throwable) {
        }
        return null
    }
}
