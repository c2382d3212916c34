package com.sdk.address.util

import android.util.Log

/**
 * Debug log of the address picker.
 */
object LogUtil {
    /**
     * Writes to logcat at debug level under the tag.
     */
    @JvmStatic
    fun d(tag: String, msg: String) {
        Log.d(tag, msg)
    }
}
