/*
 * Holds, in one process-wide singleton, the context supplier, debug flag supplier and business
 * delegates passed to doInit, and exposes them through getters so recorder code can reach host
 * services without passing them around. doInit must run before any getter, because every delegate
 * field is lateinit and reading one earlier throws UninitializedPropertyAccessException. Passport
 * and order queries forward to the stored delegates on each call, while the latest recorded order
 * and the record flags are state kept here and shared by all callers.
 */
package com.didi.sdk.foundation.core.audiorecorder

import android.content.Context
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordConfig
import com.didi.sdk.foundation.core.audiorecorder.api.RecordScene
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizAudioUploaderDelegate
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizEventTrackerDelegate
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizLoggerDelegate
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizOrderServingManagerDelegate
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizPassportManagerDelegate
import com.didi.sdk.foundation.core.audiorecorder.recorder.RecordFlags

object AudioRecordBizHolder {

    /**
     * Kept as suppliers, so each getAppContext or isDebuggable call reads the value fresh instead
     * of using one captured at init.
     */
    private lateinit var _context: () -> Context
    private lateinit var _isDebuggable: () -> Boolean

    private lateinit var _logger: BizLoggerDelegate
    private lateinit var _eventTracker: BizEventTrackerDelegate
    private lateinit var _listenerDispatcher: AudioRecordListenerDispatcher
    private lateinit var _recordConfig: AudioRecordConfig
    private lateinit var _passportManager: BizPassportManagerDelegate
    private lateinit var _orderServingManager: BizOrderServingManagerDelegate
    private lateinit var _uploadService: BizAudioUploaderDelegate
    /**
     * Null until updateLatestRecordOrderCache runs; each later call replaces the earlier order.
     */
    private var _latestRecordOrder: AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager.BizOrder? = null

    /**
     * Built on first access and then reused, so every getRecordFlags caller and isDefaultScene see
     * the same instance.
     */
    private val _recordFlags: RecordFlags by lazy {
        RecordFlags()
    }

    /**
     * Assigns every delegate field; calling it again replaces them all but leaves the record flags
     * and cached order untouched.
     */
    fun doInit(
        context: () -> Context,
        isDebuggable: () -> Boolean,
        logger: BizLoggerDelegate,
        eventTracker: BizEventTrackerDelegate,
        listenerDispatcher: AudioRecordListenerDispatcher,
        recordConfig: AudioRecordConfig,
        passportManager: BizPassportManagerDelegate,
        orderServingManager: BizOrderServingManagerDelegate,
        uploadService: BizAudioUploaderDelegate
    ) {
        _context = context
        _isDebuggable = isDebuggable
        _logger = logger
        _eventTracker = eventTracker
        _listenerDispatcher = listenerDispatcher
        _recordConfig = recordConfig
        _passportManager = passportManager
        _orderServingManager = orderServingManager
        _uploadService = uploadService
    }

    fun getAppContext(): Context = _context()
    fun isDebuggable(): Boolean = _isDebuggable()
    fun getLogger() = _logger
    fun getEventTracker() = _eventTracker
    fun getListenerDispatcher() = _listenerDispatcher
    fun getRecordConfig() = _recordConfig
    fun getUserToken() = _passportManager.getUserToken()
    fun getUserPhone() = _passportManager.getUserPhone()
    fun getUserId() = _passportManager.getUserId()
    fun getUserBusinessId() = _passportManager.getUserBusinessId()
    fun isOrderServing() = _orderServingManager.isOrderServing()
    fun isServingOrder() = _orderServingManager.getServingOrder()
    fun getUploadService() = _uploadService
    fun getCountryCode() = _passportManager.getCountryCode()
    /**
     * Uses only the first locale of the app configuration; for example, a French-then-English list
     * yields a French tag. The locales property needs API 24 or higher.
     */
    fun getLanguage(): String = getAppContext().resources.configuration.locales[0].toLanguageTag()
    fun isDefaultScene() = _recordFlags.scene == RecordScene.DEFAULT
    fun getLatestRecordOrder() = _latestRecordOrder
    /**
     * Returns null while no order has been cached.
     */
    fun getLatestRecordOrderId() = _latestRecordOrder?.orderId

    /**
     * Logs each field of the incoming order before replacing the cache, so the log shows what the
     * later getters will return.
     */
    fun updateLatestRecordOrderCache(order: AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager.BizOrder) {
        getLogger().log("AudioRecordBizHolder -> 更新订单缓存：" +
                "订单id = ${order.orderId}, " +
                "业务线id = ${order.businessId}," +
                "是否允许录音 = ${order.isRecordAllowed}," +
                "目标录音时长 = ${order.targetDuration}," +
                "是否拼车单 = ${order.isPooled}," +
                "订单是否已结束 = ${order.isOrderFinished}," +
                "行程是否已结束 = ${order.isTripFinished}"
        )
        _latestRecordOrder = order
    }

    fun getRecordFlags() = _recordFlags

}
