/*
 * Pairs a start track event (type 1) with a later event for the same order and reports the elapsed
 * time through OmegaTracker. The start is kept in a field, persisted as JSON, and restored from
 * storage whenever the field is null. On first use the object registers a broad-order listener
 * that turns cancel and strive success, failure and timeout callbacks into type-3 events, while
 * ignored strives produce nothing.
 */
package com.peltelin.driver.order_serving.serving.component.serial.errormonitor

import com.didi.sdk.business.api.CacheFactory
import com.didi.sdk.business.api.OmegaTracker
import com.didi.sdk.business.core.broadorder.api.BroadOrderApi
import com.didi.sdk.business.core.broadorder.model.BroadOrderEvents
import com.didi.sdk.business.core.broadorder.model.BroadOrderResultCancelled
import com.didi.sdk.business.core.broadorder.model.BroadOrderStriveResult
import com.didi.sdk.tools.utils.StringUtils
import com.google.gson.Gson
import com.peltelin.driver.order_serving.serving.model.SerialTrackEvent
import kotlin.jvm.JvmStatic

/**
 * 系统逻辑错误监控类
 */
object SerialErrorMonitor {

    /** 点亮时的轨迹 */
    private var startTrackEvent: SerialTrackEvent? = null

    @JvmStatic
    fun recordTrackEvent(trackInfo: SerialTrackEvent) {
        // Events without an order id are dropped before any stored state is read or changed.
        if (StringUtils.isEmpty(trackInfo.oid)) {
            return
        }

        // 记录点亮时的轨迹事件
        if (trackInfo.eventType == 1) {
            // A newer start overwrites the previous one, so only the latest start can be paired;
            // it is also reported at once with a zero difference.
            startTrackEvent = trackInfo
            saveStartTrackInfoToLocal(trackInfo)
            reportSerialEvent(trackInfo.eventType, trackInfo.oid ?: "", trackInfo.timestamp, 0, trackInfo.isSpeedOrder)
            return
        }

        // 从本地恢复点亮时的轨迹事件
        if (startTrackEvent == null) {
            startTrackEvent = getStartTrackInfoFromLocal()
        }

        // 订单点亮时的轨迹ID为空，或者点亮熄灭的oid不匹配
        if (!StringUtils.isEqual(startTrackEvent?.oid, trackInfo.oid)) {
            return
        }

        // 补偿逻辑，确保上报的时候是已经点亮过的
        if ((startTrackEvent?.timestamp ?: 0L) <= 0L) {
            return
        }

        // 上报事件
        val diffMills = trackInfo.timestamp - (startTrackEvent?.timestamp ?: 0L)
        // The difference is end minus start in milliseconds; e.g. start 1000 and end 4500 give
        // 3500 ms, reported as diff_sec 3.
        reportSerialEvent(trackInfo.eventType, trackInfo.oid ?: "", trackInfo.timestamp, diffMills, startTrackEvent?.isSpeedOrder)

        // 重置标记
        saveStartTrackInfoToLocal(null)
        startTrackEvent = null
    }

    private fun reportSerialEvent(eventType: Int, oid: String, timestamp: Long, diffMills: Long, isSpeedOrder: Boolean? = null) {
        // Times are integer-divided by 1000, so sub-second parts are dropped; a null or false
        // speed flag is sent as 0.
        val map = mapOf(
            "serial_event_type" to eventType,
            "is_speed_order" to if (isSpeedOrder == true) 1 else 0,
            "oid" to oid,
            "timestamp_sec" to timestamp / 1000,
            "diff_sec" to diffMills / 1000
        )

        OmegaTracker.getInstance().trackEvent("hh_broadorder_serial_error_bt", map)
    }

    private const val KEY_START_TRACK_INFO = "key_start_track_info"
    private val storage = CacheFactory.getInstance().getStorage("hh_serial_error_monitor_start_track_info")

    /**
     * 点亮轨迹信息持久化到本地
     */
    private fun saveStartTrackInfoToLocal(startTrackEvent: SerialTrackEvent?) {
        // Passing null writes Gson's JSON for null, which is how the persisted start record is
        // cleared after a pair is reported.
        storage.putString(KEY_START_TRACK_INFO, Gson().toJson(startTrackEvent))
    }

    /**
     * 从本地读取点亮轨迹信息，解析失败时返回null
     */
    private fun getStartTrackInfoFromLocal(): SerialTrackEvent? {
        return runCatching {
            // With the empty default, Gson returns null when nothing was saved; malformed JSON
            // throws, and runCatching turns that into null too.
            Gson().fromJson(storage.getString(KEY_START_TRACK_INFO, ""), SerialTrackEvent::class.java)
        }.getOrNull()
    }

    init {
        // The listener is added once per process, when the object is first initialized.
        BroadOrderApi.getInstance().listeners.addListener(object : BroadOrderEvents.Listener {
            override fun onOrderCancelled(oid: String) {
                // End events carry no speed flag; the flag stored with the start event is the one
                // reported.
                recordTrackEvent(SerialTrackEvent(3, oid, null, System.currentTimeMillis()))
            }

            override fun onStriveCancelled(cancelledResult: BroadOrderResultCancelled) {
                recordTrackEvent(SerialTrackEvent(3, cancelledResult.mOrderId, null, System.currentTimeMillis()))
            }

            override fun onStriveFailed(failedResult: BroadOrderStriveResult) {
                recordTrackEvent(SerialTrackEvent(3, failedResult.orderID, null, System.currentTimeMillis()))
            }

            override fun onStriveSuccess(successResult: BroadOrderStriveResult) {
                recordTrackEvent(SerialTrackEvent(3, successResult.orderID, null, System.currentTimeMillis()))
            }

            override fun onStriveTimeout(timeoutResult: BroadOrderStriveResult) {
                recordTrackEvent(SerialTrackEvent(3, timeoutResult.orderID, null, System.currentTimeMillis()))
            }

            override fun onStriveIgnored(ignoredResult: BroadOrderStriveResult) {
                // do nothing
            }
        })
    }
}
