package com.didi.sdk.foundation.tts

/** The player's state, by task id ("what"). */
interface TtsListener {
    fun onData(what: Int, data: ByteArray?, length: Int)
    fun onStart(what: Int)
    fun onPause(what: Int)
    fun onFinish(what: Int)
    fun onStop(what: Int)
    fun onError(what: Int)
}
