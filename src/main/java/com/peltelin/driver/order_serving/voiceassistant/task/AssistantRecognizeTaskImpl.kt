/*
 * Call order: build or init creates the send task, and startAsr starts sending and arms a
 * main-thread timeout. cancelRecognizeTask stops the data source, and release destroys the send
 * task. When it fires, the timeout cancels with a callback carrying the last processId.
 */
package com.peltelin.driver.order_serving.voiceassistant.task

import android.os.Handler
import android.os.Looper
import com.didi.sdk.business.api.ApiLogger
import com.peltelin.driver.order_serving.voiceassistant.VoiceAssistantHelper
import com.peltelin.driver.order_serving.voiceassistant.interfaces.AssistantRecognizeTask
import com.peltelin.driver.order_serving.voiceassistant.interfaces.IAssistantRecognizeCallback
import com.peltelin.driver.order_serving.voiceassistant.interfaces.IRecognizeTask

/** A recognition of the voice assistant: while it runs, the recorder's PCM goes to the speech server. */
class AssistantRecognizeTaskImpl(private val callback: IAssistantRecognizeCallback) : AssistantRecognizeTask {

    private var sendTask: PcmSendTask? = null
    private var processId: String? = null
    private val timeoutHandler = Handler(Looper.getMainLooper())
    private val timeoutRunnable = Runnable { cancelRecognizeTask(true) }

    fun build(): AssistantRecognizeTask = init() as AssistantRecognizeTask

    override fun init(): IRecognizeTask {
        sendTask = PcmSendTask()
        return this
    }

    override fun startAsr(timestamp: Long, processId: String?, priority: Int, recognizeTime: Int, robotId: Int, recognitionList: List<String?>?) {
        ApiLogger.getInstance().info(VoiceAssistantHelper.TAG, "startAsr $processId, robot $robotId, ${recognizeTime}s")
        this.processId = processId
        sendTask?.startSendData()
        // Removing first means a repeated startAsr restarts the timer instead of leaving two
        // pending.
        timeoutHandler.removeCallbacks(timeoutRunnable)
        // A value of 8 fires after 8000 ms; zero or negative sets no timeout, and the Long
        // multiply avoids Int overflow.
        if (recognizeTime > 0) timeoutHandler.postDelayed(timeoutRunnable, recognizeTime * 1000L)
    }

    override fun cancelRecognizeTask(needCallback: Boolean) {
        timeoutHandler.removeCallbacks(timeoutRunnable)
        sendTask?.stopDataSrc()
        if (needCallback) callback.onRecognizeCancel(processId)
    }

    override fun release() {
        timeoutHandler.removeCallbacks(timeoutRunnable)
        sendTask?.onDestroyTask()
        // After release, start and cancel no longer touch a send task until init runs again.
        sendTask = null
    }
}
