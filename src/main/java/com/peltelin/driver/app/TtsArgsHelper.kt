package com.peltelin.driver.app

import android.os.Process
import android.os.SystemClock
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The values spoken hints fill in. */
object TtsArgsHelper {

    /** The wall-clock time (HH:mm) the app's process started. */
    @JvmStatic
    fun getEntryTime(): String {
        // Now minus the time since the process started gives the start time; for example, 10:30
        // with 45 minutes elapsed gives 09:45.
        val startMillis = System.currentTimeMillis() - (SystemClock.elapsedRealtime() - Process.getStartElapsedRealtime())
        return SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date(startMillis))
    }
}
