package com.didi.sdk.foundation.tts

/** The outcome of one played task. */
interface TtsCallback {
    fun onStart(what: Int)
    fun onInterrupted(what: Int)
    fun onFailed(what: Int)
    fun onCompleted(what: Int)
    fun onResult(success: Boolean)
}
