/*
 * Implements a two-way relay for audio recording. Recorder progress, state, error and upload
 * events are passed out to listener sets filled by business code. Login, online, order and travel
 * changes from business services are passed in to internal sets that resetCallbacks clears and
 * addBizListener refills by the interfaces each object implements. The services are supplied as
 * lambdas and read on each bindCallbacks, which first detaches from those bound the previous time;
 * call resetCallbacks before the internal listeners register again.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.audiorecorder.AudioRecordManager
import com.didi.sdk.audiorecorder.helper.recorder.Listeners
import com.didi.sdk.audiorecorder.service.RecorderController.RecordState
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordDurationListener
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordErrorListener
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizOnlineStateManager
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizPassportManager
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.TtsService
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordStateListener
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordUploadListener

/**
 * 录音监听分发：录音 SDK 的进度、状态、错误、上传结果分发给业务注册的监听；
 * 账户、出车、订单状态的变化分发给录音内部的监听（录音控制器）
 */
class AudioRecordListenerDispatcher(
    private val passportManager: () -> BizPassportManager?,
    private val onlineStateManager: () -> BizOnlineStateManager?,
    private val orderServingManager: () -> BizOrderServingManager?,
    private val ttsService: () -> TtsService?
) : Listeners.Listener, Listeners.UploadListener,
    BizPassportManager.LoginStateChangedListener,
    BizOnlineStateManager.OnlineStateChangedListener,
    BizOrderServingManager.OrderOrStateChangedListener,
    BizOrderServingManager.TravelServingStateChangedListener {

    /**
     * Business-side sets; no method here clears them, so they survive resetCallbacks.
     */
    private val durationListeners = DurationListenerSetLambda()
    private val errorListeners = ErrorListenerSetLambda()
    private val stateListeners = StateListenerSetLambda()
    private val uploadListeners = UploadListenerSetLambda()

    /**
     * Internal sets; they are cleared by resetCallbacks and refilled through addBizListener.
     */
    private val loginListeners = LoginListenerSetLambda()
    private val onlineListeners = OnlineListenerSetLambda()
    private val orderListeners = OrderListenerSetLambda()
    private val travelListeners = TravelListenerSetLambda()

    /**
     * Remembered so the next bind can detach from the previous instance. Example: if the passport
     * manager changes from A to B, the listener is removed from A and added to B; if it is
     * unchanged, it is removed and re-added once.
     */
    private var boundPassport: BizPassportManager? = null
    private var boundOnline: BizOnlineStateManager? = null
    private var boundOrder: BizOrderServingManager? = null

    /** 挂到录音 SDK 和当前配置的业务服务上；配置刷新后从旧服务上摘下 */
    fun bindCallbacks() {
        AudioRecordManager.getInstance().addListener(this)
        AudioRecordManager.getInstance().addUploadListener(this)
        // Detaching before adding keeps a repeated bind from registering this object twice with
        // the same service.
        boundPassport?.removeLoginStateChangedListener(this)
        boundOnline?.removeOnlineStateChangedListener(this)
        boundOrder?.removeOrderOrStateChangedListener(this)
        boundOrder?.removeTravelServingStateChangedListener(this)
        boundPassport = passportManager()?.also { it.addLoginStateChangedListener(this) }
        boundOnline = onlineStateManager()?.also { it.addOnlineStateChangedListener(this) }
        boundOrder = orderServingManager()?.also {
            it.addOrderOrStateChangedListener(this)
            it.addTravelServingStateChangedListener(this)
        }
        // Logs which services were bound; the TTS lambda is only checked for presence here.
        AudioRecordBizHolder.getLogger().info("录音监听绑定：账户=${boundPassport != null}，出车=${boundOnline != null}，" +
                "订单=${boundOrder != null}，TTS=${ttsService() != null}")
    }

    /** 清空内部监听，由录音控制器在 prepare 时重新注册；业务注册的监听保留 */
    fun resetCallbacks() {
        // Only the internal sets are emptied; between this call and the next addBizListener,
        // business state changes reach no one.
        loginListeners.clear()
        onlineListeners.clear()
        orderListeners.clear()
        travelListeners.clear()
    }

    /** 按实现的接口加入对应的内部监听 */
    fun addBizListener(listener: Any) {
        (listener as? BizPassportManager.LoginStateChangedListener)?.let { loginListeners.add(it) }
        (listener as? BizOnlineStateManager.OnlineStateChangedListener)?.let { onlineListeners.add(it) }
        (listener as? BizOrderServingManager.OrderOrStateChangedListener)?.let { orderListeners.add(it) }
        (listener as? BizOrderServingManager.TravelServingStateChangedListener)?.let { travelListeners.add(it) }
    }

    /**
     * Each pair adds a listener to, or removes it from, one business set.
     */
    fun registerDurationListener(listener: AudioRecordDurationListener) = durationListeners.add(listener)
    fun unregisterDurationListener(listener: AudioRecordDurationListener) = durationListeners.remove(listener)
    fun registerErrorListener(listener: AudioRecordErrorListener) = errorListeners.add(listener)
    fun unregisterErrorListener(listener: AudioRecordErrorListener) = errorListeners.remove(listener)
    fun registerStateListener(listener: AudioRecordStateListener) = stateListeners.add(listener)
    fun unregisterStateListener(listener: AudioRecordStateListener) = stateListeners.remove(listener)
    fun registerUploadListener(listener: AudioRecordUploadListener) = uploadListeners.add(listener)
    fun unregisterUploadListener(listener: AudioRecordUploadListener) = uploadListeners.remove(listener)

    override fun onProgress(durationInMillis: Long) {
        // Progress is the recording length in milliseconds, passed through unchanged.
        durationListeners.forEach { it.onDurationChanged(durationInMillis) }
    }

    override fun onStateChanged(state: Int) {
        // RECORDING and RESUMED both mean started, and IDLE_ALT, CANCELLED and RELEASED all mean
        // stopped; a state not listed, such as an idle or preparing state, reaches no listener.
        when (state) {
            RecordState.STATE_RECORDING, RecordState.STATE_RESUMED -> stateListeners.forEach { it.onStarted() }
            RecordState.STATE_PAUSED -> stateListeners.forEach { it.onPaused() }
            RecordState.STATE_IDLE_ALT, RecordState.STATE_CANCELLED, RecordState.STATE_RELEASED ->
                stateListeners.forEach { it.onStopped() }
        }
    }

    override fun onError(code: Int, message: String?) {
        // The error is logged, then tracked with its code only, before business listeners hear it
        // with the message as well.
        AudioRecordBizHolder.getLogger().info("录音出错：code = $code, message = $message")
        AudioRecordBizHolder.getEventTracker().trackEvent("audio_record_error", mapOf("code" to code))
        errorListeners.forEach { it.onError(code, message) }
    }

    override fun onAudioFileCreated(pcmPath: String?) {
        // File creation and slicing are logged only; no listener hears about them.
        AudioRecordBizHolder.getLogger().log("录音文件创建：$pcmPath")
    }

    override fun onAudioFileSliced(pcmFilePath: String?) {
        AudioRecordBizHolder.getLogger().log("录音文件切片：$pcmFilePath")
    }

    override fun onUploadSucceeded(path: String?) {
        // Upload result 1 is tracked before the listeners are told.
        AudioRecordBizHolder.getEventTracker().trackEvent("audio_record_upload", mapOf("result" to 1))
        uploadListeners.forEach { it.onUploadSucceeded(path) }
    }

    override fun onUploadFailed(path: String?) {
        // Upload result 0 is tracked before the listeners are told.
        AudioRecordBizHolder.getEventTracker().trackEvent("audio_record_upload", mapOf("result" to 0))
        uploadListeners.forEach { it.onUploadFailed(path) }
    }

    /**
     * Business service changes are passed to whatever internal listeners are registered at that
     * moment.
     */
    override fun onLoginStateChanged(loggedIn: Boolean) = loginListeners.forEach { it.onLoginStateChanged(loggedIn) }

    override fun onOnlineStateChanged(online: Boolean) = onlineListeners.forEach { it.onOnlineStateChanged(online) }

    override fun onOrderOrStateChanged(order: BizOrderServingManager.BizOrder?) =
        orderListeners.forEach { it.onOrderOrStateChanged(order) }

    override fun onTravelServingStateChanged(serving: Boolean) =
        travelListeners.forEach { it.onTravelServingStateChanged(serving) }
}
