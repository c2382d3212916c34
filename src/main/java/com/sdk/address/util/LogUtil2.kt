package com.sdk.address.util

import android.util.Log

/**
 * Debug and verbose log of the commute and common-address pages.
 */
object LogUtil2 {
    /**
     * Writes to logcat at debug level under the tag.
     */
    @JvmStatic
    fun d(tag: String, msg: String) {
        Log.d(tag, msg)
    }

    /**
     * Writes to logcat at verbose level under the tag.
     */
    @JvmStatic
    fun v(tag: String, msg: String) {
        Log.v(tag, msg)
    }
}
