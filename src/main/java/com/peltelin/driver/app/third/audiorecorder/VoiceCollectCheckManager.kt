/*
 * Decides whether a serving recording start should be postponed while an OneSdkAudioManager
 * capture is active, behind a remote toggle. When it postpones, it registers a finish listener
 * that later calls AudioRecordServingCacheManager.startRecord with the same type. It also sends a
 * tracking event both when deferring and when resuming.
 */
package com.peltelin.driver.app.third.audiorecorder

import com.didi.safety.onesdk.OneSdkAudioFinishListener
import com.didi.sdk.business.api.ApolloConfigManager
import com.didi.sdk.business.api.OmegaTracker
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecorder
import com.didi.security.onesdk.OneSdkAudioManager

/**
 * voice_collect 和 audio record 是一个资源互斥的管理，voice_collect先占有 , audio record后占有
 */
object VoiceCollectCheckManager {

    private fun getVoiceCollectCheckApolloToggles(): Boolean {
        return ApolloConfigManager.getInstance().getToggle("hhdriver_voice_collect_check_logic_control",false).allow()
    }

    /**
     * voice collect开始，audio record暂停
     *
     * @return true：voiceCollect进行中，延迟录音  false：开关关闭，或voiceCollect未开始或已经结束
     */
    fun voiceCollectIntercept(type: String): Boolean {
        // if 条件默认false , 走原逻辑 : audio record start
        if (!getVoiceCollectCheckApolloToggles()) {
            return false
        }
        when {
            // Defers only when the serving recorder is idle and OneSdk is recording. If the
            // serving recorder is already running, or OneSdk is idle, it returns false without
            // waiting.
            !AudioRecorder.getInstance().isRecording() && OneSdkAudioManager.isRecording() -> {
                AudioRecorderInitHelper.log(
                    "AudioRecordServingCacheManager -> serving not recording && onesdk audio is recording, startRecord delay： $type，wait onesdk audio finish, then start record"
                )
                trackEvent(0)
                // 等待完成后，开始录音
                OneSdkAudioManager.waitForFinish(OneSdkAudioFinishListener {
                    AudioRecorderInitHelper.log(
                        "AudioRecordServingCacheManager -> onesdk audio finished, ready start record"
                    )
                    trackEvent(1)
                    // Restarts with the original type, so a caller that gets true should not start
                    // recording itself.
                    AudioRecordServingCacheManager.startRecord(type)
                })
                return true
            }

            else -> return false
        }

    }

    /**
     * param : voice_collect_finished : 0 没结束，1 结束
     * param : voice_collect_status : 0 没录音 1 正在录，保持和 OneSdkAudioManager.isRecording () 一致
     */
    private fun trackEvent(finished: Int) {
        val params = HashMap<String, Any>()
        params["voice_collect_finished"] = finished
        // Reads the live OneSdk state at tracking time, so the resume event may report 0 once the
        // capture has stopped.
        params["voice_collect_status"] = if(OneSdkAudioManager.isRecording()) 1 else 0
        OmegaTracker.getInstance().trackEvent("tech_voice_collect_check", params)
    }
}
