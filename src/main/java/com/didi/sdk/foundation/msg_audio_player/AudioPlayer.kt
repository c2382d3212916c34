package com.didi.sdk.foundation.msg_audio_player

import com.didi.sdk.business.api.TTServiceProvider
import java.util.concurrent.CopyOnWriteArraySet

/**
 * Hands message voices to the voice player and keeps the tasks not yet done, so [release] (on
 * the app's exit) cancels what is still playing or waiting.
 */
class AudioPlayer private constructor() {

    /**
     * Copy-on-write, so release can iterate while callbacks remove finished ids.
     */
    private val tasks = CopyOnWriteArraySet<Int>()

    fun play(data: ByteArray, priority: Int, msgId: String, extInfo: String?, listener: TTServiceProvider.Listener): Int {
        val taskId = SpiDepsApi.playTtsFromDmc(data, priority, object : TTServiceProvider.Listener {
            override fun onStart(taskId: Int) = listener.onStart(taskId)

            override fun onCompleted(taskId: Int) {
                tasks.remove(taskId)
                listener.onCompleted(taskId)
            }

            override fun onError(taskId: Int) {
                tasks.remove(taskId)
                listener.onError(taskId)
            }
        }, msgId, extInfo)
        // The id the player returns is what release later cancels.
        tasks.add(taskId)
        return taskId
    }

    fun release() {
        for (taskId in tasks) {
            SpiDepsApi.cancelTtsTask(taskId)
        }
        // Cleared after cancelling, so a second release cancels nothing.
        tasks.clear()
    }

    companion object {
        private val instance = AudioPlayer()

        @JvmStatic
        fun getInstance() = instance
    }
}
