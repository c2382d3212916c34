/*
 * Exposes a Pcm16kBuffer through the VoiceDataSource interface by passing start, stop and frame
 * fetches to it. Instances come only from create, which sets buffer, so every instance has one.
 */
package com.peltelin.driver.order_serving.voiceassistant

import com.peltelin.driver.order_serving.voiceassistant.interfaces.VoiceDataSource

class VoiceAudioSource private constructor() : VoiceDataSource {
    private var buffer: Pcm16kBuffer? = null
    override fun start() {
        buffer?.start()
    }

    override fun stop() {
        buffer?.stop()
    }

    /**
     * Null means not started, or no frame arrived within the buffer's one-second wait.
     */
    override fun fetchPcm16kVoiceFrame(): ByteArray? {
        return buffer?.pollFrame()
    }

    companion object {
        // Returns null when no PCM 16k buffer can be created.
        fun create(): VoiceAudioSource? {
            val buffer = Pcm16kBuffer.create()
            if (null != buffer) {
                val instance = VoiceAudioSource()
                instance.buffer = buffer
                return instance
            }
            return null
        }
    }
}
