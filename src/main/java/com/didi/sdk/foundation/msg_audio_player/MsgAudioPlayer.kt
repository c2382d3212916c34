package com.didi.sdk.foundation.msg_audio_player

import com.didi.sdk.foundation.net.NetUrlUtil
import com.didi.sdk.foundation.tts.TtsManager
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.Serializable

/**
 * Plays a message's voice: its text is spoken through the speech queue. A message's audio is
 * read from its file, or fetched from its http(s) link (the base URL setting applied).
 */
class MsgAudioPlayer private constructor() {

    private val client = OkHttpClient()

    /** Speaks the message's text; returns the speech task id, -1 when there is nothing to say. */
    fun play(url: String?, text: String?, type: Int, msgId: String?): Int = TtsManager.play(text)

    /** The audio's bytes, null when there is none or it can't be had. */
    fun getAudioBytes(source: Serializable?): ByteArray? {
        val path = source as? String ?: return source as? ByteArray
        if (path.startsWith("http://") || path.startsWith("https://")) {
            return try {
                client.newCall(Request.Builder().url(NetUrlUtil.resolve(path)).build()).execute().use {
                    if (it.isSuccessful) it.body()?.bytes() else null
                }
            } catch (e: Exception) {
                null
            }
        }
        val file = File(path)
        return if (file.isFile) file.readBytes() else null
    }

    companion object {
        private val INSTANCE = MsgAudioPlayer()

        @JvmStatic
        fun getInstance() = INSTANCE
    }
}
