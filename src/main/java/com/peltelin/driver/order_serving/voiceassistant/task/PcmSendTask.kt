/*
 * Streams PCM voice frames to the speech server on an IO coroutine. startSendData launches one
 * loop that first waits for audio recording to be available and creates a data source. It then
 * fetches frames and passes each non-null frame to DriverSpeechServer.sendPcmData, rebuilding the
 * source after too many null fetches. The loop ends when its job is cancelled or stopDataSrc sets
 * the source to null.
 */
package com.peltelin.driver.order_serving.voiceassistant.task

import com.didi.sdk.audiorecorder.AudioRecordManager
import com.didi.sdk.business.api.ApiLogger
import com.didi.sdk.business.api.AppContextProvider
import com.peltelin.driver.order_serving.voiceassistant.VoiceAssistantHelper as VoiceAssistant
import com.peltelin.driver.order_serving.voiceassistant.interfaces.VoiceDataSource
import com.weltetor.didispeech.client.DriverSpeechServer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.Job
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 发送Pcm数据
 */
open class PcmSendTask {

    /**
     * Counts null fetches since the source was last started; a sent frame does not reset it. After
     * 100 nulls it reaches 100, and the 101st null rebuilds the source.
     */
    private var retryCount = 0
    private var voiceDataSrc: VoiceDataSource? = null
    private var sendJob: Job? = null
    private val MAX_RETRY_COUNT = 100
    /**
     * onDestroyTask cancels this scope, so later startSendData calls cannot start a working loop.
     */
    private val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.IO)

    /**
     * 开始发送数据
     */
    @Synchronized
    fun startSendData() {
        // A live data source or send job means the send loop is already running, so a second call returns
        // without launching another loop.
        if (voiceDataSrc != null || sendJob?.isActive == true) {
            return
        }

        ApiLogger.getInstance().info(
            "VoiceAssistantHelper -> ",
            "PcmSendTask -> startSendData"
        )

        sendJob = coroutineScope.launch {
            startDataSrc()
            while (this.isActive && voiceDataSrc != null) {
                val srcData = voiceDataSrc?.fetchPcm16kVoiceFrame()
                if (srcData != null) {
                    try {
                        DriverSpeechServer.getInstance(AppContextProvider.getInstance().getContext())
                            .sendPcmData(srcData, srcData.size)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    if (retryCount < MAX_RETRY_COUNT) {
                        retryCount++
                    } else {
                        // 多次取不到数据后重建数据源
                        startDataSrc()
                    }
                }
            }
            // Stops the source when the loop ends.
            stopDataSrc()
        }
    }

    private fun startDataSrc() {
        ApiLogger.getInstance().info(
            "VoiceAssistantHelper -> ",
            "PcmSendTask -> startDataSrc"
        )
        // Stops any old source and clears voiceDataSrc, which the wait loop below needs to be null
        // before it creates a new one.
        stopDataSrc()
        // 等待录音可用后再创建数据源
        while (coroutineScope.isActive && voiceDataSrc == null) {
            if (AudioRecordManager.getInstance().isAvailable()) {
                voiceDataSrc = VoiceAssistant.createAudioSource()
            }
        }
        voiceDataSrc?.start()
        // A rebuilt source starts with a fresh null-fetch count.
        retryCount = 0
    }

    fun stopDataSrc() {
        ApiLogger.getInstance().info(
            "VoiceAssistantHelper -> ",
            "PcmSendTask -> stopDataSrc"
        )
        voiceDataSrc?.stop()
        // Clearing the field also ends the send loop at its next condition check.
        voiceDataSrc = null
    }

    fun onDestroyTask() {
        ApiLogger.getInstance().info(
            "VoiceAssistantHelper -> ",
            "PcmSendTask -> onDestroyTask"
        )
        stopDataSrc()
        coroutineScope.cancel()
    }

}
