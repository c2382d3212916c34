package com.peltelin.driver.order_serving.voiceassistant.task

import com.didi.sdk.business.api.ApiLogger
import com.peltelin.driver.order_serving.voiceassistant.VoiceAssistantHelper
import com.peltelin.driver.order_serving.voiceassistant.interfaces.AssistantRecognizeTask
import com.peltelin.driver.order_serving.voiceassistant.interfaces.IAssistantRecognizeCallback
import com.peltelin.driver.order_serving.voiceassistant.interfaces.IRecognizeTask

/** A recognition of the voice assistant: while it runs, the recorder's PCM goes to the speech server. */
class AssistantRecognizeTaskImpl(private val callback: IAssistantRecognizeCallback) : AssistantRecognizeTask {

    private var sendTask: PcmSendTask? = null
    private var processId: String? = null

    /**
     * init returns this, so the cast always holds.
     */
    fun build(): AssistantRecognizeTask = init() as AssistantRecognizeTask

    override fun init(): IRecognizeTask {
        sendTask = PcmSendTask()
        return this
    }

    override fun startAsr(timestamp: Long, processId: String?, priority: Int, recognizeTime: Int, robotId: Int, recognitionList: List<String?>?) {
        ApiLogger.getInstance().info(VoiceAssistantHelper.TAG, "startAsr $processId, robot $robotId, ${recognizeTime}s")
        this.processId = processId
        sendTask?.startSendData()
    }

    override fun cancelRecognizeTask(needCallback: Boolean) {
        // Only stops the data source. release() still has to destroy the send task.
        sendTask?.stopDataSrc()
        // Reports the processId of the last startAsr, or null before any.
        if (needCallback) callback.onRecognizeCancel(processId)
    }

    override fun release() {
        sendTask?.onDestroyTask()
        // After release, start and cancel no longer reach a sender.
        sendTask = null
    }
}
