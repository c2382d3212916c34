package com.peltelin.driver.order_serving.voiceassistant

import com.peltelin.driver.order_serving.voiceassistant.interfaces.IAssistantRecognizeCallback
import com.peltelin.driver.order_serving.voiceassistant.interfaces.AssistantRecognizeTask as IAssistantRecognizeTask
import com.peltelin.driver.order_serving.voiceassistant.interfaces.IRecognizeTask
import com.peltelin.driver.order_serving.voiceassistant.interfaces.VoiceDataSource as IVoiceDataSource
import com.peltelin.driver.order_serving.voiceassistant.task.AssistantRecognizeTaskImpl

/**
 * Thin entry points for the voice assistant. Every method that takes a task does nothing when the
 * task is null.
 */
object VoiceAssistantHelper {
    const val TAG = "VoiceAssistantHelper -> "
    /**
     * 创建ASR任务
     *
     * @param callback 识别结果回调
     * @return ASR任务
     */
    fun createAssistantRecognizeTask(callback: IAssistantRecognizeCallback): IAssistantRecognizeTask {
        // Each call builds a new task bound to the given callback.
        return AssistantRecognizeTaskImpl(callback).build()
    }

    /**
     * 创建音频源
     *
     * @return Source
     */
    fun createAudioSource(): IVoiceDataSource? {
        // Starts audio capture as soon as it is called and may return null.
        return VoiceAudioSource.create()
    }

    /**
     * 终止识别任务
     *
     * @param task         任务
     * @param needCallback 是否需要回调结果
     */
    fun performCancelTask(task: IRecognizeTask?, needCallback: Boolean) {
        // needCallback decides whether the callback still receives the cancelled result.
        task?.cancelRecognizeTask(needCallback)
    }

    /**
     * 释放任务
     *
     * @param task 任务
     */
    fun performRelease(task: IRecognizeTask?) {
        task?.release()
    }

    /**
     * 开启ASR识别任务
     *
     * @param task            任务
     * @param timestamp       时间戳
     * @param processId       流程id
     * @param priority        优先级
     * @param recognizeTime   识别时长
     * @param robotId         机器人id
     * @param recognitionList 识别词列表
     */
    fun performStartAsr(
        task: IAssistantRecognizeTask?,
        timestamp: Long,
        processId: String?,
        priority: Int,
        recognizeTime: Int,
        robotId: Int,
        recognitionList: List<String?>?
    ) {
        // Parameters are passed through in the same order, unchanged.
        task?.startAsr(timestamp, processId, priority, recognizeTime, robotId, recognitionList)
    }
}
