package com.didi.sdk.foundation.msg_audio_player

/**
 * Offered a ready message voice first (by cache path or by bytes); answering true takes it.
 */
interface PlayVoiceListener {
    fun onVoiceReady(url: String?, msgId: String?, path: String?, priority: Int, extInfo: String?): Boolean

    fun onVoiceReady(url: String?, msgId: String?, data: ByteArray?, priority: Int, extInfo: String?): Boolean

    /**
     * The failure carries no reason; callers can only log it.
     */
    fun onError()
}
