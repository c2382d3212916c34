/*
 * Wires a caller-supplied AudioRecordServiceConfig into logging, tracking, upload and manager
 * delegates, a listener dispatcher, a mic permission checker and a recorder controller, then
 * forwards the public recording calls to them. Each delegate holds a lambda that reads
 * _curServiceConfig when it is invoked, so replacing the config in init points every delegate at
 * the new managers without rebuilding it. init must come first: until it sets _initFlag, the
 * recording, listener and permission methods return false or do nothing. The dispatcher, checker
 * and controller are built lazily on first access, which normally happens inside init.
 */
package com.didi.sdk.foundation.core.audiorecorder

import androidx.fragment.app.FragmentActivity
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordConfig
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordDurationListener
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordErrorListener
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceProvider
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordStateListener
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordUploadListener
import com.didi.sdk.foundation.core.audiorecorder.api.MicPermissionCheckCallback
import com.didi.sdk.foundation.core.audiorecorder.api.RecordScene
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizAudioUploaderDelegate
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizEventTrackerDelegate
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizLoggerDelegate
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizOnlineStateManagerDelegate
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizOrderServingManagerDelegate
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizPassportManagerDelegate
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizTtsServiceDelegate
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizViewServiceDelegate
import com.didi.sdk.foundation.core.audiorecorder.mic_permission.MicPermissionChecker
import com.didi.sdk.foundation.core.audiorecorder.recorder.AudioRecorderController
import com.didichuxing.foundation.spi.annotation.ServiceProvider
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 录音服务类
 */
@ServiceProvider(AudioRecordServiceProvider::class)
class AudioRecordServiceProviderImpl : AudioRecordServiceProvider, AudioRecorder {

    // 当前服务配置
    private var _curServiceConfig: AudioRecordServiceConfig? = null

    /**
     * 录音监听器分发器
     */
    private val _listenerDispatcher by lazy {
        // Built on first access; each wrapper is given this service instance rather than a fixed
        // manager.
        AudioRecordListenerDispatcher(
            PassportManagerLambda(this),
            OnlineStateManagerLambda(this),
            OrderServingManagerLambda(this),
            TtsServiceLambda(this)
        )
    }

    /**
     * 内部最终用的实际代理类
     */
    private val _eventTracker = BizEventTrackerDelegate {
        // The lambda reads _curServiceConfig when called, so before init it yields null and after
        // a re-init it yields the new config's tracker.
        _curServiceConfig?.bizManagers?.eventTracker
    }

    private val _logger = BizLoggerDelegate {
        _curServiceConfig?.bizManagers?.logger
    }

    /**
     * The passport, online-state and order-serving delegates are shared by the dispatcher's
     * holder, the permission checker and the recorder controller.
     */
    private val _passportManager = BizPassportManagerDelegate {
        _curServiceConfig?.bizManagers?.passportManager
    }

    private val _onlineStateManager = BizOnlineStateManagerDelegate {
        _curServiceConfig?.bizManagers?.onlineStateManager
    }

    private val _orderServingManager = BizOrderServingManagerDelegate {
        _curServiceConfig?.bizManagers?.orderServingManager
    }

    private val _bizViewService = BizViewServiceDelegate {
        _curServiceConfig?.bizManagers?.viewService
    }

    private val _ttsService = BizTtsServiceDelegate {
        _curServiceConfig?.bizManagers?.ttsService
    }

    private val _uploadService = BizAudioUploaderDelegate {
        _curServiceConfig?.bizManagers?.audioUploader
    }

    /**
     * 麦克风权限校验器
     */
    private val _permissionChecker by lazy {
        // Receives the same delegate instances as the recorder, so all of them see the same config
        // swap.
        MicPermissionChecker(
            ActivityProviderLambda(this),
            _passportManager,
            _onlineStateManager,
            _orderServingManager,
            _bizViewService
        )
    }

    /**
     * 录音机控制器
     */
    private val _recorder by lazy {
        // Takes _permissionChecker as an argument, so first access to _recorder also creates the
        // checker.
        AudioRecorderController(
            _permissionChecker,
            _passportManager,
            _onlineStateManager,
            _orderServingManager,
            _ttsService
        )
    }

    /**
     * 是否已经初始化
     * 初始化后才能使用外部接口
     */
    private val _initFlag = AtomicBoolean(false)

    /**
     * Serializes concurrent init calls so that the config swap and the re-preparation below cannot
     * interleave; the other public methods are not synchronized.
     */
    @Synchronized
    override fun init(recordConfig: AudioRecordConfig, serviceConfig: AudioRecordServiceConfig) {
        // Uses equals, so an init call with an equal serviceConfig returns here, and its
        // recordConfig is not applied even if it differs.
        if (_curServiceConfig == serviceConfig) {
            return
        }
        // Stored before doInit so the delegate lambdas already resolve to the new managers for the
        // rest of this method.
        _curServiceConfig = serviceConfig

        _logger.info("录音服务初始化：配置刷新开始：$recordConfig")
        // Context and enabled flag are passed as wrappers over serviceConfig, not read once here.
        AudioRecordBizHolder.doInit(
            ContextProviderLambda(serviceConfig),
            EnabledFlagLambda(serviceConfig),
            _logger,
            _eventTracker,
            _listenerDispatcher,
            recordConfig,
            _passportManager,
            _orderServingManager,
            _uploadService
        )
        _eventTracker.setAppContext(serviceConfig.appContext)
        _eventTracker.setConfig(serviceConfig.appContext)

        // Runs after doInit has handed the dispatcher to the holder; callbacks are bound first and
        // then reset.
        _listenerDispatcher.bindCallbacks()
        _listenerDispatcher.resetCallbacks()

        // On a re-init with a new config, the recorder is prepared again and its state reset, so
        // any state from the previous config is discarded.
        _recorder.prepare()
        _recorder.resetState()
        _eventTracker.setRecordConfig(recordConfig)
        _logger.info("录音服务初始化：配置刷新结束")

        // Set last, so on the first init isInitialized stays false until every step above has
        // finished, and stays false if one of them throws; on later re-inits it is already true
        // during the refresh.
        _initFlag.set(true)
    }

    override fun accessCurServiceConfig() = _curServiceConfig

    override fun isInitialized() = _initFlag.get()

    /**
     * The guard also avoids creating the lazy controller before init.
     */
    override fun isRecording(): Boolean {
        if (!isInitialized()) {
            return false
        }
        return _recorder.isRecording()
    }

    override fun startRecord() {
        // Passes 0L; how a zero duration is treated is decided by the controller.
        startRecord(0L)
    }

    override fun startRecord(durationInMillis: Long) {
        // Also acts as the init guard, because isMicPermissionGranted returns false before init;
        // in that case the no-permission message is logged.
        if (!isMicPermissionGranted()) {
            _logger.info("触发开始录音失败（无麦克风权限）")
            return
        }

        _recorder.start(durationInMillis)
    }

    override fun pauseRecord() {
        if (!isInitialized()) return
        _recorder.pause()
    }

    override fun stopRecord() {
        if (!isInitialized()) return
        _recorder.stop()
    }

    override fun resumeUploadTasks() {
        if (!isInitialized()) return
        _recorder.resumeUploadTasks()
    }

    override fun sliceAudioFile() {
        if (!isInitialized()) return
        _recorder.sliceAudioFile()
    }

    /**
     * Registrations made before init are dropped, not queued, so callers must register again once
     * isInitialized returns true.
     */
    override fun registerRecordDurationListener(listener: AudioRecordDurationListener) {
        if (!isInitialized()) {
            return
        }
        _listenerDispatcher.registerDurationListener(listener)
    }

    override fun unregisterRecordDurationListener(listener: AudioRecordDurationListener) {
        if (!isInitialized()) {
            return
        }
        _listenerDispatcher.unregisterDurationListener(listener)
    }

    override fun registerRecordErrorListener(listener: AudioRecordErrorListener) {
        if (!isInitialized()) {
            return
        }
        _listenerDispatcher.registerErrorListener(listener)
    }

    override fun unregisterRecordErrorListener(listener: AudioRecordErrorListener) {
        if (!isInitialized()) {
            return
        }
        _listenerDispatcher.unregisterErrorListener(listener)
    }

    override fun registerRecordStateListener(listener: AudioRecordStateListener) {
        if (!isInitialized()) {
            return
        }
        _listenerDispatcher.registerStateListener(listener)
    }

    override fun unregisterRecordStateListener(listener: AudioRecordStateListener) {
        if (!isInitialized()) {
            return
        }
        _listenerDispatcher.unregisterStateListener(listener)
    }

    override fun registerRecordUploadListener(listener: AudioRecordUploadListener) {
        if (!isInitialized()) {
            return
        }
        _listenerDispatcher.registerUploadListener(listener)
    }

    override fun unregisterRecordUploadListener(listener: AudioRecordUploadListener) {
        if (!isInitialized()) {
            return
        }
        _listenerDispatcher.unregisterUploadListener(listener)
    }

    /**
     * Before init this returns false without creating the checker.
     */
    override fun isMicPermissionGranted(): Boolean {
        if (!isInitialized()) {
            return false
        }
        return _permissionChecker.isGranted()
    }

    override fun requestMicPermission(curPage: FragmentActivity?,
                                      callback: MicPermissionCheckCallback?) {
        // Uses scene 0 as the default.
        requestMicPermission(0, curPage, callback)
    }

    override fun requestMicPermission(@RecordScene scene: Int,
                                      curPage: FragmentActivity?,
                                      callback: MicPermissionCheckCallback?) {
        // Before init the callback is never invoked, so a caller waiting on it gets no answer.
        if (!isInitialized()) {
            return
        }
        _permissionChecker.requestPermission(scene, curPage, callback)
    }

    override fun checkMicPermission(@RecordScene scene: Int,
                                    curPage: FragmentActivity?,
                                    callback: MicPermissionCheckCallback?) {
        if (!isInitialized()) {
            return
        }
        _permissionChecker.checkPermission(scene, curPage, callback)
    }
}
