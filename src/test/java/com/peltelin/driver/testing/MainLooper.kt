package com.peltelin.driver.testing

import android.os.Looper
import org.robolectric.Shadows.shadowOf

/** Runs the main looper's posted tasks until [get] gives a value (at most about 5 s). */
fun <T> awaitMain(get: () -> T?): T {
    repeat(500) {
        shadowOf(Looper.getMainLooper()).idle()
        get()?.let { return it }
        Thread.sleep(10)
    }
    throw AssertionError("nothing arrived")
}
