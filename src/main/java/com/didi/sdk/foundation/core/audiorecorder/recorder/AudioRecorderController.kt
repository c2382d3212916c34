/*
 * Decides when trip recording may run and drives AudioRecordManager to match. start checks login,
 * the serving order's permission and phone calls, then starts or resumes recording and may
 * schedule an auto-stop on the main thread. stop cancels the auto-stop and ends recording. Login,
 * online, order and serving events stop recording, slice the file or retry a deferred start.
 */
package com.didi.sdk.foundation.core.audiorecorder.recorder

import android.os.Handler
import android.os.Looper
import com.didi.sdk.audiorecorder.AudioRecordManager
import com.didi.sdk.foundation.core.audiorecorder.AudioRecordBizHolder
import com.didi.sdk.foundation.core.audiorecorder.ace.AudioRecordAceHelper
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizOnlineStateManager
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizPassportManager
import com.didi.sdk.foundation.core.audiorecorder.call_state_receiver.CallStateReceiver
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizOnlineStateManagerDelegate
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizOrderServingManagerDelegate
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizPassportManagerDelegate
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizTtsServiceDelegate
import com.didi.sdk.foundation.core.audiorecorder.mic_permission.MicPermissionChecker

/**
 * 录音机控制器：按登录、订单是否允许录音、是否通话中决定能否开录，录满目标时长自动停止；
 * 账户退出、收车且无服务中订单、订单不再允许录音时停止
 */
class AudioRecorderController(
    private val permissionChecker: MicPermissionChecker,
    private val passportManager: BizPassportManagerDelegate,
    private val onlineStateManager: BizOnlineStateManagerDelegate,
    private val orderServingManager: BizOrderServingManagerDelegate,
    ttsService: BizTtsServiceDelegate
) : BizPassportManager.LoginStateChangedListener,
    BizOnlineStateManager.OnlineStateChangedListener,
    BizOrderServingManager.OrderOrStateChangedListener,
    BizOrderServingManager.TravelServingStateChangedListener {

    /**
     * Set up after each successful start and torn down only when stop finds an active recording.
     */
    private val aceHelper = AudioRecordAceHelper(ttsService)
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Kept as one Runnable instance so that removeCallbacks(stopTask) cancels exactly the pending
     * auto-stop.
     */
    private val stopTask = Runnable {
        AudioRecordBizHolder.getLogger().info("录满目标时长，停止录音")
        stop()
    }
    /**
     * Holds the pending, paused, error and recording flags; resetState replaces it without
     * touching the recorder.
     */
    private var state = RecordControlState()

    /**
     * Initialises the recording manager and adds this controller to the listener dispatcher for
     * business events.
     */
    fun prepare() {
        AudioRecordManager.getInstance().init()
        AudioRecordBizHolder.getListenerDispatcher().addBizListener(this)
    }

    fun resetState() {
        handler.removeCallbacks(stopTask)
        state = RecordControlState()
    }

    fun isRecording() = AudioRecordManager.getInstance().isRecording()

    /** @param durationInMillis 大于 0 时录满后自动停止 */
    fun start(durationInMillis: Long) {
        val logger = AudioRecordBizHolder.getLogger()
        if (!passportManager.isLoggedIn) {
            logger.info("触发开始录音失败（未登录）")
            return
        }
        // The order is cached before its permission check, so even a refused order becomes the
        // latest order id. With no serving order the check is skipped.
        val order = orderServingManager.servingOrder
        if (order != null) {
            AudioRecordBizHolder.updateLatestRecordOrderCache(order)
            if (!order.isRecordAllowed) {
                logger.info("触发开始录音失败（订单不允许录音）：${order.orderId}")
                return
            }
        }
        // A call defers the start by setting pending. onTravelServingStateChanged(true) later
        // retries with start(0), so the original duration is not kept.
        if (CallStateReceiver.isCalling(AudioRecordBizHolder.getAppContext())) {
            logger.info("触发开始录音失败（通话中），稍后再试")
            state.setPending()
            return
        }
        state.clearPending()
        if (state.isPaused) {
            AudioRecordManager.getInstance().resumeRecord()
            state.clearPaused()
        } else {
            AudioRecordManager.getInstance().startRecord()
        }
        // Checked after the call. If recording did not begin, only the error flag is set and no
        // helper, timer or event follows.
        if (!isRecording()) {
            state.setError()
            return
        }
        state.clearError()
        state.setRecording()
        aceHelper.doInit()
        // Cancels any earlier auto-stop first, so a second start replaces the first duration
        // instead of adding a timer.
        handler.removeCallbacks(stopTask)
        if (durationInMillis > 0) {
            handler.postDelayed(stopTask, durationInMillis)
        }
        AudioRecordBizHolder.getEventTracker().trackEvent("audio_record_start",
            mapOf("duration" to durationInMillis, "order_id" to (AudioRecordBizHolder.getLatestRecordOrderId() ?: "")))
    }

    /**
     * No-op unless recording. The auto-stop stays scheduled, so a paused recording still stops
     * when its time runs out.
     */
    fun pause() {
        if (!isRecording()) return
        AudioRecordManager.getInstance().pauseRecord()
        state.setPaused()
    }

    fun stop() {
        handler.removeCallbacks(stopTask)
        // Read before clearing the paused flag because a paused recorder reports not recording.
        // Pending is cleared even when nothing is active, so a call-deferred start cannot fire
        // later.
        val active = isRecording() || state.isPaused
        state.clearPending()
        state.clearPaused()
        if (!active) return
        AudioRecordManager.getInstance().stopRecord()
        aceHelper.deInit()
        AudioRecordBizHolder.getEventTracker().trackEvent("audio_record_stop", null)
    }

    fun resumeUploadTasks() = AudioRecordManager.getInstance().resumeUploadTasks()

    fun sliceAudioFile() = AudioRecordManager.getInstance().sliceAudioFile()

    override fun onLoginStateChanged(loggedIn: Boolean) {
        if (!loggedIn) stop()
    }

    override fun onOnlineStateChanged(online: Boolean) {
        if (!online && !orderServingManager.isOrderServing) stop()
    }

    override fun onOrderOrStateChanged(order: BizOrderServingManager.BizOrder?) {
        // Null orders are ignored; any other order is cached and stops recording once it disallows
        // it.
        order ?: return
        AudioRecordBizHolder.updateLatestRecordOrderCache(order)
        if (!order.isRecordAllowed) stop()
    }

    override fun onTravelServingStateChanged(serving: Boolean) {
        if (serving && state.isPending && permissionChecker.isGranted()) {
            start(0)
        } else if (!serving) {
            // Ending service slices the audio file rather than calling stop.
            sliceAudioFile()
        }
    }
}
