/*
 * Buffers 16 kHz PCM frames pushed by the shared AudioRecordManager so another thread can pull
 * them one at a time. start registers this object as a consumer and stop unregisters it. Between
 * those calls, onPcm16kFeed appends frames to a blocking queue and pollFrame takes them off in
 * arrival order.
 */
package com.peltelin.driver.order_serving.voiceassistant

import com.didi.sdk.audiorecorder.helper.recorder.Supporter
import com.didi.sdk.audiorecorder.AudioRecordManager
import com.didi.sdk.business.api.ApiLogger
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

internal class Pcm16kBuffer private constructor() : Supporter.Pcm16kConsumer {
    companion object {
        /**
         * Returns null when the recorder reports 16 kHz PCM as unavailable, so callers never hold
         * a buffer that cannot receive frames.
         */
        fun create(): Pcm16kBuffer? {
            return if (AudioRecordManager.getInstance().isPcm16kAvailable()) {
                Pcm16kBuffer()
            } else {
                null
            }
        }
    }

    /**
     * Unbounded FIFO shared between the recorder's feed callback and the polling thread.
     */
    private val cache = LinkedBlockingDeque<ByteArray>()
    private val started = AtomicBoolean(false)

    // Waits up to one second for the next frame while started.
    fun pollFrame(): ByteArray? {
        return if (started.get()) {
            try {
                // Returns null if no frame arrives within one second; an interrupt is caught and
                // also yields null.
                cache.poll(1000, TimeUnit.MILLISECONDS)
            } catch (e: Exception) {
                null
            }
        } else {
            null
        }
    }

    override fun onPcm16kFeed(bytes: ByteArray, length: Int) {
        cache.add(bytes)
    }

    override fun setPcm16kProvider(pcm16kProvider: Supporter.Pcm16kProvider) {
    }

    fun start() {
        if (started.get()) {
            return
        }
        // Clearing before registering drops frames left over from an earlier session.
        cache.clear()
        ApiLogger.getInstance().log("VoiceAssistantHelper -> ", "DefaultAudioSource -> RecordDataBuffer start")
        started.set(true)
        AudioRecordManager.getInstance().addPcm16kConsumer(this)
    }

    fun stop() {
        if (!started.get()) {
            return
        }
        ApiLogger.getInstance().log("VoiceAssistantHelper -> ", "DefaultAudioSource -> RecordDataBuffer stop")
        started.set(false)
        AudioRecordManager.getInstance().removePcm16kConsumer(this)
        // Runs after unregistering, so frames queued but never polled are discarded.
        cache.clear()
    }
}
