package com.didi.sdk.foundation.msg_audio_player

import com.didi.sdk.business.api.ApiLogger
import com.didi.sdk.business.api.TTServiceProvider
import com.didi.sdk.business.core.msg.api.MsgTTSInterceptorServiceProvider
import com.didi.sdk.foundation.tts.queue.Priority
import com.didichuxing.foundation.spi.ServiceLoader

/**
 * Plays message voices: a voice is fetched once (kept in a file) and then handed to the voice
 * player with the message's priority.
 */
class MsgAudioPlayer private constructor() {

    /**
     * Shared by every task: only failures are logged; start and completion are ignored.
     */
    private val listener = object : TTServiceProvider.Listener {
        override fun onStart(taskId: Int) {}
        override fun onCompleted(taskId: Int) {}
        override fun onError(taskId: Int) = ApiLogger.getInstance().info(TAG, "voice task $taskId failed")
    }

    fun play(url: String?, msgId: String?, priority: Int, extInfo: String?) {
        // A registered interceptor may keep an announced (not a manually played) voice from playing;
        // high-priority pushes count as emergencies.
        val emergency = priority >= Priority.PUSH_MSG_HP.level
        // Manual plays skip the check; otherwise one interceptor answering true is enough to drop
        // the voice. The interceptors are loaded again on each play.
        if (priority != Priority.MANUAL.level && ServiceLoader.load(MsgTTSInterceptorServiceProvider.IMsgCenterTTSInterceptor::class.java).any { it.isIntercepted(emergency) }) {
            ApiLogger.getInstance().info(TAG, "voice of message $msgId intercepted")
            return
        }
        val download = Download()
        download.setPlayVoiceListener(object : PlayVoiceListener {
            // A cache hit is read back as bytes (memory first, then the file) and played like a
            // download; the path itself goes unused.
            override fun onVoiceReady(url: String?, msgId: String?, path: String?, priority: Int, extInfo: String?) =
                onVoiceReady(url, msgId, VoiceCache.getInstance().getVoice(url), priority, extInfo)

            override fun onVoiceReady(url: String?, msgId: String?, data: ByteArray?, priority: Int, extInfo: String?): Boolean {
                // Answering false leaves the voice untaken when there are no bytes.
                if (data == null) return false
                // An absent message id is passed on as an empty string.
                AudioPlayer.getInstance().play(data, priority, msgId ?: "", extInfo, listener)
                return true
            }

            override fun onError() = ApiLogger.getInstance().info(TAG, "no voice for message $msgId")
        })
        download.startDownLoad(msgId, url, priority, extInfo, false)
    }

    /** The cached voice of the URL, or null when it is not cached. */
    fun getAudioBytes(url: Any?): ByteArray? = VoiceCache.getInstance().getVoice(url as? String)

    companion object {
        private const val TAG = "MsgAudioPlayer"
        private val instance = MsgAudioPlayer()

        @JvmStatic
        fun getInstance() = instance
    }
}
