/*
 * Connects the audio recorder library to the app's driver, order, network and dialog services.
 * When enabled, init stores the flag, registers cacheReceiver for two cache broadcasts and
 * offlineListener with the car status, then hands the running order's config to ConfigCallback.
 * BizAudioRecordBizManagers wraps each app service in the recorder's interfaces. Its order serving
 * manager puts the recorder's listeners into orderListeners and travelListeners, which are shared
 * on this object. cacheReceiver reads those sets on each broadcast, so listeners get order or trip
 * news only after init has registered it.
 */
package com.peltelin.driver.app.third.audiorecorder

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Base64
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.api.ApiConfig
import com.didi.sdk.business.api.ApiLogger
import com.didi.sdk.business.api.BusinessEnv
import com.didi.sdk.business.api.DialogFactory
import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.business.api.DriverInfoService
import com.didi.sdk.business.api.DriverInfoServiceProvider
import com.didi.sdk.business.api.OmegaTracker
import com.didi.sdk.business.api.serving.ServingManager
import com.didi.sdk.business.api.serving.model.OrderI
import com.didi.sdk.business.core.carstatus.api.CarStatusApi
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessServiceProvider
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordConfig
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.*
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecorder
import com.didi.sdk.foundation.net.NetClient
import com.didi.sdk.foundation.net.NetRequest
import com.didi.sdk.foundation.tools.BroadcastHelper
import com.peltelin.driver.order_serving.serving.model.NOrderInfo
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache
import java.io.File
import java.util.concurrent.ConcurrentHashMap

/**
 * The serving recorder's setup and log. Recording follows the orders in service; it is on only
 * where the app enables it at its start: [init] loads the config of the order in service and
 * sets the recorder up with it ([ConfigCallback]). The recording cache's changes
 * ([AudioRecordServingCacheManager], filled with the orders of the trip the serving page loads,
 * ended when the driver goes offline) start and stop the recorder.
 */
object AudioRecorderInitHelper {

    /**
     * Tag for both info and error lines, so every recorder log can be filtered together.
     */
    private const val TAG = "AudioRecorder"
    /**
     * Appended to the environment host exactly as written, with no separator added, to form the
     * upload URL.
     */
    private const val UPLOAD_PATH = "dUploadVoiceRecord"

    /**
     * Volatile, so threads other than the one running init see its latest write. The private
     * setter leaves init as the only writer.
     */
    @Volatile
    @JvmStatic
    var isEnabled = false
        private set

    /**
     * Concurrent key sets let listeners be added or removed while cacheReceiver iterates. A
     * listener added twice is held once.
     */
    private val orderListeners = ConcurrentHashMap.newKeySet<BizOrderServingManager.OrderOrStateChangedListener>()
    private val travelListeners = ConcurrentHashMap.newKeySet<BizOrderServingManager.TravelServingStateChangedListener>()

    /** The recording cache changed: the recorder runs for its orders (for the shortest extension left) or stops. */
    private val cacheReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Read once, so one switch value decides whether the recorder starts or stops for this
            // broadcast.
            val recording = AudioRecordServingCacheManager.getExtendRecordControlApollo()
            // The only other registered action is ACTION_ORDER_SERVING_ACTIVITY_FINISHED, which
            // takes the else branch.
            if (intent.action == AudioRecordServingCacheManager.ACTION_RECORD_START_BY_CACHE_CHANGE) {
                // Null when the cache holds no order to record; order listeners are then told
                // null.
                val order = AudioRecordServingCacheManager.getRecordOrder()?.let { RecordOrder(it) }
                orderListeners.forEach { it.onOrderOrStateChanged(order) }
                travelListeners.forEach { it.onTravelServingStateChanged(true) }
            } else {
                // On the finished action, only travel listeners hear of it (false); order
                // listeners are not called.
                travelListeners.forEach { it.onTravelServingStateChanged(false) }
            }
            // The switch alone picks start or stop, for either action, and this runs after the
            // listeners are told.
            if (recording) {
                // The delay is in seconds and the recorder takes milliseconds, e.g. 300 s gives
                // 300000.
                AudioRecorder.getInstance().startRecord(AudioRecordServingCacheManager.getRecordDelayDuration() * 1000)
            } else {
                AudioRecorder.getInstance().stopRecord()
            }
        }
    }

    /** Offline: the recording cache ends, as its manager says. */
    private val offlineListener = OnlineStateBusinessServiceProvider.Listener { offline ->
        if (offline) AudioRecordServingCacheManager.handleOnlineEndOffCache()
    }

    /** Told when the recorder's config for the order in service is ready. */
    interface LoadRecordConfigCallback {
        /**
         * Called synchronously by loadRecordConfig; there is no failure path.
         */
        fun onSucceed(recordConfig: BizAudioRecordConfig)
    }

    /** The recorder's parameters for an order: 16 kHz PCM files under the app's audio folder, at most 10 MB each, uploaded to the app host. */
    class BizAudioRecordConfig(val orderId: String, val orderInfo: NOrderInfo) : AudioRecordConfig {
        /**
         * A new AudioDirProvider is built on every call.
         */
        override fun getRecordDir(): File = AudioDirProvider()
        override fun getSampleRate() = 16000
        /**
         * 16000 samples per second times 16 bits gives 256000 bits, or 32000 bytes, per second.
         */
        override fun getBitRate() = 16000 * 16
        /**
         * 10 × 1024 × 1024 = 10485760 bytes; at 32000 bytes a second, one raw PCM file holds about
         * 327 seconds.
         */
        override fun getMaxFileSize() = 10L * 1024 * 1024
        override fun getAudioFormat() = "pcm"
        /**
         * Read on each call, so the URL follows the host BusinessEnv holds at that moment.
         */
        override fun getUploadUrl(): String = BusinessEnv.getInstance().host + UPLOAD_PATH
        /**
         * Leaves out orderInfo and shows only the id in logs.
         */
        override fun toString() = "BizAudioRecordConfig(orderId=$orderId)"
    }

    @JvmStatic
    fun init(app: Application, enabled: Boolean) {
        // Stored before the check, so a disabled init still sets isEnabled to false.
        isEnabled = enabled
        log("init, enabled = $enabled")
        // When disabled, nothing is registered and no config is loaded.
        if (!enabled) return
        // Unregistering first keeps a repeated enabled init from registering the same receiver
        // twice.
        BroadcastHelper.unregisterReceiver(cacheReceiver)
        BroadcastHelper.registerReceiver(cacheReceiver, AudioRecordServingCacheManager.ACTION_RECORD_START_BY_CACHE_CHANGE,
            AudioRecordServingCacheManager.ACTION_ORDER_SERVING_ACTIVITY_FINISHED)
        CarStatusApi.getInstance().addListener(offlineListener)
        // Runs last, after the receiver and offline listener are in place.
        loadRecordConfig(ConfigCallback(app))
    }

    /** The config of the order in service (of none: an empty order). */
    @JvmStatic
    fun loadRecordConfig(callback: LoadRecordConfigCallback) {
        // With no running order, an empty NOrderInfo stands in, so a config is always produced.
        val order = OrderCache.getInstance().runningOrder ?: NOrderInfo()
        // A null order id becomes an empty string.
        callback.onSucceed(BizAudioRecordConfig(order.mOrderId ?: "", order))
    }

    @JvmStatic
    fun log(msg: String) {
        ApiLogger.getInstance().info(TAG, msg)
    }

    /** A cached order as the recorder asks about it. */
    private class RecordOrder(private val order: OrderI) : BizOrderServingManager.BizOrder {
        override fun getOrderId(): String = order.orderId
        override fun getBusinessId() = order.businessId
        /**
         * Only NOrderInfo carries a product id: "12" gives 12, while a non-numeric id or another
         * order type gives 0.
         */
        override fun getProductId() = (order as? NOrderInfo)?.baseProductId?.toIntOrNull() ?: 0
        /**
         * The switch and the duration are read live from the cache manager on each call, not taken
         * from the order.
         */
        override fun isRecordAllowed() = AudioRecordServingCacheManager.getExtendRecordControlApollo()
        override fun getTargetDuration() = AudioRecordServingCacheManager.getRecordDelayDuration() * 1000
        override fun isPooled() = order.isCallable
        override fun isOrderFinished() = order.isFinished
        /**
         * Trip state comes from the recording cache, not from this order.
         */
        override fun isTripFinished() = AudioRecordServingCacheManager.isTravelFinished()
    }

    /** What the recorder asks the app: the driver, the online state, the orders, the pages, the uploads. */
    class BizAudioRecordBizManagers(private val recordConfig: BizAudioRecordConfig) : AudioRecordBizManagers {

        /**
         * Maps each recorder listener to the wrapper registered for it. Remove can then unregister
         * that exact wrapper, and a second add reuses it.
         */
        private val loginListeners = ConcurrentHashMap<BizPassportManager.LoginStateChangedListener, DriverInfoServiceProvider.LoginStateChangedListener>()
        private val onlineListeners = ConcurrentHashMap<BizOnlineStateManager.OnlineStateChangedListener, OnlineStateBusinessServiceProvider.Listener>()

        /**
         * Forwards event id and params unchanged.
         */
        override fun getEventTracker() = BizEventTracker { eventId, params -> OmegaTracker.getInstance().trackEvent(eventId, params) }

        override fun getLogger() = object : BizLogger {
            override fun log(text: String) = AudioRecorderInitHelper.log(text)
            // Errors keep the same tag as info lines.
            override fun log(text: String, error: Throwable) = ApiLogger.getInstance().error(TAG, text, error)
        }

        override fun getPassportManager() = object : BizPassportManager {
            // Every passport value is read from DriverInfoService at call time, not cached.
            override fun isLoggedIn() = DriverInfoService.getInstance().isLoggedIn
            override fun getUserToken(): String = DriverInfoService.getInstance().token
            override fun getUserPhone(): String = DriverInfoService.getInstance().phone
            override fun getUserId(): String = DriverInfoService.getInstance().uid
            // A non-numeric product id gives 0.
            override fun getUserBusinessId() = ApiConfig.getInstance().productId.toIntOrNull() ?: 0
            override fun getCountryCode() = "CN"
            override fun addLoginStateChangedListener(listener: BizPassportManager.LoginStateChangedListener) {
                DriverInfoService.getInstance().addLoginStateChangedListener(loginListeners.getOrPut(listener) {
                    DriverInfoServiceProvider.LoginStateChangedListener { listener.onLoginStateChanged(it) }
                })
            }
            override fun removeLoginStateChangedListener(listener: BizPassportManager.LoginStateChangedListener) {
                // Removing a listener that was never added does nothing.
                loginListeners.remove(listener)?.let { DriverInfoService.getInstance().removeLoginStateChangedListener(it) }
            }
        }

        override fun getOnlineStateManager() = object : BizOnlineStateManager {
            override fun isOnline() = CarStatusApi.getInstance().isOnline
            override fun addOnlineStateChangedListener(listener: BizOnlineStateManager.OnlineStateChangedListener) {
                CarStatusApi.getInstance().addListener(onlineListeners.getOrPut(listener) {
                    // The car status reports offline; the recorder wants online, so the flag is
                    // inverted (offline true gives false).
                    OnlineStateBusinessServiceProvider.Listener { offline -> listener.onOnlineStateChanged(!offline) }
                })
            }
            override fun removeOnlineStateChangedListener(listener: BizOnlineStateManager.OnlineStateChangedListener) {
                onlineListeners.remove(listener)?.let { CarStatusApi.getInstance().removeListener(it) }
            }
        }

        override fun getOrderServingManager() = object : BizOrderServingManager {
            // True while the hub serves an order or the recording cache still holds any, so
            // recording can outlast the hub's serving state.
            override fun isOrderServing() = ServingManager.getInstance().isOrderServing || AudioRecordServingCacheManager.getTotalCache().isNotEmpty()
            override fun getServingOrder() = AudioRecordServingCacheManager.getRecordOrder()?.let { RecordOrder(it) }
            // These go into the object's shared sets, so every manager instance feeds the same
            // listeners that cacheReceiver calls.
            override fun addOrderOrStateChangedListener(listener: BizOrderServingManager.OrderOrStateChangedListener) { orderListeners += listener }
            override fun removeOrderOrStateChangedListener(listener: BizOrderServingManager.OrderOrStateChangedListener) { orderListeners -= listener }
            override fun addTravelServingStateChangedListener(listener: BizOrderServingManager.TravelServingStateChangedListener) { travelListeners += listener }
            override fun removeTravelServingStateChangedListener(listener: BizOrderServingManager.TravelServingStateChangedListener) { travelListeners -= listener }
        }

        override fun getViewService() = object : BizViewService {
            // A new card view is built on each call.
            override fun createPermissionFloatCardView(activity: FragmentActivity) = PermissionTipsCardView(activity)
            override fun showPermissionSettingDialog(activity: FragmentActivity, onGoSetting: Runnable): BizViewService.BizDialog? {
                // Confirming the dialog runs onGoSetting.
                val info = DialogServiceProvider.DialogInfo.Builder()
                    .setContent(activity.getString(com.peltelin.driver.R.string.hh_main_record_permission_setting))
                    .setOnConfirmListener { _, _, _ -> onGoSetting.run() }
                    .build()
                // When DialogFactory shows nothing (null), the recorder gets null instead of a
                // handle.
                return DialogFactory.getInstance().showDialog(activity, info)?.let { DialogHandle(it) }
            }
        }

        /** The speech engine here makes no sound, so there is no voice to mix into the recording. */
        override fun getTtsService(): TtsService? = null

        /** Sends the file's bytes (Base64) with the recorder's params as JSON to the upload URL. */
        override fun getAudioUploader() = BizAudioUploader { path, params, listener ->
            val body = HashMap<String, Any>(params.orEmpty())
            // The whole file is read into memory. A 10485760-byte file becomes 13981016 Base64
            // characters with no line breaks. If reading fails, the exception is thrown before the
            // request is built, so the listener is never called.
            body["audio"] = Base64.encodeToString(File(path).readBytes(), Base64.NO_WRAP)
            // The URL comes from the config this manager was built with.
            NetClient.getInstance().send(NetRequest.Builder().url(recordConfig.uploadUrl).setBody(body).build(), UploadCallback(listener))
        }
    }
}
