/*
 * Writes Android log messages under a shared tag prefix, with output gated by a shared debug flag.
 * Verbose, debug and info messages appear only after setDebug(true), while warnings and errors are
 * always written. Both settings are process-wide mutable state, so they should be set before
 * logging starts.
 */
package com.didi.speech.res.hundredfiftyeightbmpamqjb

import android.util.Log

object LogUtils {

    private const val DEFAULT_TAG = "SpeechRes"
    /**
     * Starts false, so verbose, debug and info calls are dropped until it is enabled.
     */
    private var isDebug = false
    /**
     * Empty by default, so tags pass through unchanged; a prefix "App" with tag "Net" gives
     * "AppNet".
     */
    private var tagPrefix = ""

    fun setTagPrefix(tagPrefix: String) {
        LogUtils.tagPrefix = tagPrefix
    }

    fun setDebug(debug: Boolean) {
        isDebug = debug
    }

    fun logVerbose(tag: String, msg: String?) {
        if (isDebug) {
            // A null msg throws NullPointerException here, but only while debugging is on.
            Log.v(tagPrefix + tag, msg!!)
        }
    }

    fun logDebug(tag: String, msg: String?) {
        if (isDebug) {
            Log.d(tagPrefix + tag, msg!!)
        }
    }

    fun logDebug(msg: String?) {
        if (isDebug) {
            Log.d(tagPrefix + DEFAULT_TAG, msg!!)
        }
    }

    fun logInfo(tag: String, msg: String?) {
        if (isDebug) {
            Log.i(tagPrefix + tag, msg!!)
        }
    }

    fun logInfo(msg: String?) = logInfo(DEFAULT_TAG, msg)

    fun logWarn(tag: String, msg: String?) {
        // This is not gated by isDebug, and a null msg always throws.
        Log.w(tagPrefix + tag, msg!!)
    }

    fun logError(msg: String?) {
        Log.e(tagPrefix + DEFAULT_TAG, msg!!)
    }

    fun logError(tag: String, msg: String?) {
        Log.e(tagPrefix + tag, msg!!)
    }

    fun logError(tag: String, msg: String?, t: Throwable?) {
        // Unlike the other overloads, msg is passed without !!, so null is accepted.
        Log.e(tagPrefix + tag, msg, t)
    }
}
