/*
 * Forwards TTS audio chunks, reported through the TtsListener callbacks, to the shared
 * TtsAudioWriter instance. doInit initializes the writer and registers this object with the TTS
 * service; deInit unregisters it, then clears and releases the writer. Each write and clear is
 * first delayed on the main thread, then handed to Schedulers.executeSequencely.
 */
package com.didi.sdk.foundation.core.audiorecorder.ace

import com.didi.sdk.audiorecorder.service.multiprocess.tts.TtsAudioWriter
import com.didi.sdk.foundation.core.audiorecorder.AudioRecordBizHolder
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizTtsServiceDelegate
import com.didi.sdk.tools.utils.Schedulers

/**
 * <p> Ace代理类
 */
class AudioRecordAceHelper(private val _ttsService: BizTtsServiceDelegate) : AudioRecordServiceConfig.AudioRecordBizManagers.TtsService.TtsListener {

    /**
     * Delay passed to executeOnMainThreadDelay before every write and clear.
     */
    private val transferDelay = 20L

    fun doInit() {
        AudioRecordBizHolder.getLogger().log("AudioRecordAceHelper -> 初始化")
        TtsAudioWriter.sIns.init()
        _ttsService.addListener(this)
    }

    fun deInit() {
        AudioRecordBizHolder.getLogger().log("AudioRecordAceHelper -> 反初始化")
        _ttsService.removeListener(this)
        TtsAudioWriter.sIns.clear()
        TtsAudioWriter.sIns.release()
    }

    private var currTaskId = 0
    /**
     * Task id that was last stopped. onTtsStart drops chunks with this id: after onTtsStop(5), a
     * later onTtsStart(5, ...) writes nothing.
     */
    private var canceledTaskId = 0

    override fun onTtsStart(taskId: Int, ttsData: ByteArray?, len: Int) {
        // Updated even when the chunk is skipped, so a stop for this id still matches afterwards.
        currTaskId = taskId
        if (ttsData != null && ttsData.isNotEmpty() && len > 0 && canceledTaskId != currTaskId) {
            writeData(ttsData, len)
        }
    }

    override fun onTtsStop(taskId: Int) {
        if(currTaskId == taskId) {
            canceledTaskId = taskId
            // -1 marks no current task, so a repeated onTtsStop(5) no longer matches and does not
            // clear again.
            currTaskId = -1
            clearData()
        }
    }

    private fun writeData(data: ByteArray, len: Int) {
        // Delay on the main thread, then write on the sequential executor
        Schedulers.executeOnMainThreadDelay({
            Schedulers.executeSequencely {
                TtsAudioWriter.sIns.write(data, 0, len)
            }
        }, transferDelay)
    }

    private fun clearData() {
        Schedulers.executeOnMainThreadDelay({
            Schedulers.executeSequencely { TtsAudioWriter.sIns.clear() }
        }, transferDelay)
    }
}
