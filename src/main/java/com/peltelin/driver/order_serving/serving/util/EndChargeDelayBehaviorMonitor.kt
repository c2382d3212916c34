/*
 * Watches, for one order, whether the driver lingers near the destination or drives away from it
 * without ending the charge, and broadcasts a behavior code when either happens. The factory
 * newInstance decides whether a monitor is created, using the order, a remote config toggle,
 * distance thresholds, the current location and a per-order id set. After start registers the
 * receiver, a repeating task measures the distance to the destination every 3 seconds and passes
 * it to two detectors. Each detector broadcasts at most once. Broadcasts that end, cancel or
 * change this order, close the serving screen or log out stop the task and unregister the
 * receiver.
 */
package com.peltelin.driver.order_serving.serving.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.SystemClock
import com.didi.sdk.business.api.ApiLogger
import com.didi.sdk.business.api.ApolloConfigManager
import com.didi.sdk.business.api.CityLocationProvider
import com.didi.sdk.foundation.tools.BroadcastHelper
import com.didi.sdk.map.mappoiselect.poiutil.GeoUtils
import com.didi.sdk.tools.utils.Schedulers
import com.peltelin.driver.order_serving.serving.model.NOrderInfo
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ScheduledFuture

/**
 *
 * 监控疑似滞后行为司机的一些一定数量的行为
 * 只有符合下面的才一定数量行为监控条件才算有效
 * 1. 目的地距离Distance <= 门槛A
 * 2. 司机当前到大点小于 门槛B
 *
 */
class EndChargeDelayBehaviorMonitor(
    private val orderIdToMonitor: String, // 当前司导正在进行的订单，与广播中的订单号比较来停止监控行为
    private val destLng: Double, // 订单的目的地经纬度
    private val destLat: Double,
    private val distanceDetectThreshold: Int, // 监测过程中距离的门槛值
    private val detectDurationInMillis: Int // 监控的时长配置
) : BroadcastReceiver() {

    /**
     * Guards start and stop so the receiver is registered and unregistered at most once per run.
     */
    private var started = false
    /**
     * Handle of the repeating distance task, kept so stop can cancel it.
     */
    private var futureTask: ScheduledFuture<*>? = null

    // 行程中行为监控， 延迟结束行程
    private val detectors: MutableList<Detector> by lazy { ArrayList<Detector>() }

    override fun onReceive(context: Context, intent: Intent) {
        // A broadcast with no action is ignored.
        when (intent.action ?: return) {
            "action_end_charge_success", "action_order_canceled_by_driver", "action_order_cancel_by_passenger" -> {
                val orderId = intent.getStringExtra("params_oid")
                // Broadcasts for other orders leave monitoring running.
                if (orderId != null && orderId == orderIdToMonitor) {
                    stop()
                }
            }
            "action_order_status_changed" -> {
                val orderId = intent.getStringExtra("parameter_order_change_oid")
                // A missing status extra defaults to 12, so a matching order id still stops
                // monitoring.
                val status = intent.getIntExtra(
                    "parameter_order_change_status",
                    12
                )
                // A different or null order id, or status 4, keeps monitoring; any other status
                // for this order stops it.
                if (orderIdToMonitor != orderId || 4 == status) {
                    return
                }
                stop()
            }
            "action_order_serving_activity_finished", "didi.intent.action.loginOut_success" -> {
                stop()
            }
            else -> {
            }
        }
    }

    fun start() {
        if (started) return
        BroadcastHelper.registerReceiver(
            this,
            "action_end_charge_success",
            "action_order_status_changed",
            "action_order_canceled_by_driver",
            "action_order_cancel_by_passenger",
            "action_order_serving_activity_finished",
            "didi.intent.action.loginOut_success"
        )
        started = true

        // Detectors are built here so the stay-around deadline counts from start, not from
        // construction of the monitor.
        detectors.add(StayAroundDestDetector(detectDurationInMillis, distanceDetectThreshold))
        detectors.add(StayAwayFromDestDetector(distanceDetectThreshold))

        // First tick runs 3 s after start, then every 3 s.
        futureTask = Schedulers.scheduleAtFixedRate2(
            {
                // Ticks without a location fix are skipped, but the stay-around deadline keeps
                // running because it uses elapsed real time.
                CityLocationProvider.getInstance().currentLocation?.let { location ->
                    ApiLogger.getInstance().info(
                        TAG,
                        "目的地经纬度——lat：$destLat  lng：$destLng 司机经纬度——lat：${location.latitude}  lng：${location.longitude}"
                    )
                    val distance =
                        GeoUtils.getDistance(destLng, destLat, location.longitude, location.latitude)
                            .toLong()
                    detectors.forEach { it.detect(distance) }
                }
            },
            DETECT_INTERVAL_IN_MILLIS,
            DETECT_INTERVAL_IN_MILLIS
        )
    }

    /**
     * Calling it again is a no-op; cancel(true) may interrupt a tick in progress.
     */
    private fun stop() {
        if (!started) return
        started = false
        futureTask?.cancel(true)
        BroadcastHelper.unregisterReceiver(this)
    }

    /**
     * Once performDetect returns true, finishFlag blocks later calls, so each detector finishes
     * once and notifies at most once.
     */
    internal abstract class Detector {
        private var finishFlag = false

        fun detect(distance: Long) {
            if (!finishFlag) {
                // 由子类判断是否结束检测
                if (performDetect(distance)) {
                    finishFlag = true
                }
            }
        }

        // 发送广播，行为检测到了
        protected fun notifyBehaviorDetected(behaviorEnum: Int) {
            BroadcastHelper.sendBroadcast(
                ACTION_END_CHARGE_BEHAVIOR_TIMEOUT,
                BehaviorExtraLambda(behaviorEnum)
            )
        }

        protected abstract fun performDetect(distance: Long): Boolean
    }

    // 监控策略 -- 到达目的地附近 停留超过监控时长
    private class StayAroundDestDetector(
        private val detectDurationInMillis: Int,
        private val distanceThreshold: Int
    ) : Detector() {
        /**
         * Deadline in elapsed real time, fixed when the detector is created.
         */
        private val detectEndTimePoint = SystemClock.elapsedRealtime() + detectDurationInMillis

        /**
         * With threshold 200 and duration 180000: at 150 before the deadline it keeps waiting; at
         * 150 after it broadcasts code 1 and finishes; at 250 at any time it finishes without
         * broadcasting.
         */
        override fun performDetect(distance: Long): Boolean {
            // 监控过程中，距离目的地大于门槛就不再监控；超过监控时长仍在附近，则通知行为发生
            if (distance > distanceThreshold) {
                return true
            }
            if (SystemClock.elapsedRealtime() <= detectEndTimePoint) {
                return false
            }
            notifyBehaviorDetected(BEHAVIOR_STAY_AROUND_DEST_WITHOUT_END_CHARGE)
            return true
        }
    }

    private class StayAwayFromDestDetector(
        private val distanceThreshold: Int
    ) : Detector() {
        // 距离目的地超过门槛，通知行为发生并停止监控
        override fun performDetect(distance: Long): Boolean {
            // With threshold 200: 200 keeps watching, 201 broadcasts code 2 and finishes. The same
            // tick makes the stay-around detector finish silently.
            if (distance <= distanceThreshold) {
                return false
            }
            notifyBehaviorDetected(BEHAVIOR_STAY_AWAY_FROM_DEST_WITHOUT_END_CHARGE)
            return true
        }
    }

    companion object {
        // 行程中行为监控， 延迟结束行程
        private const val DETECT_INTERVAL_IN_MILLIS = 1000 * 3L // 每3秒判断一次
        /**
         * Fallbacks used when the config params or their keys are absent.
         */
        private const val DISTANCE_DETECT_THRESHOLD = 200 // 200m
        private const val DETECT_DURATION = 180 // 180s

        private const val DISTANCE_THRESHOLD = 200

        const val BEHAVIOR_STAY_AROUND_DEST_WITHOUT_END_CHARGE = 0x1
        const val BEHAVIOR_STAY_AWAY_FROM_DEST_WITHOUT_END_CHARGE = 0x2
        const val BEHAVIOR_NONE = 0x3

        const val EXTRA_KEY_BEHAVIOR = "behavior"

        const val ACTION_END_CHARGE_BEHAVIOR_TIMEOUT = "action_end_charge_behavior_timeout"

        private const val TAG = "EndChargeDelayBehaviorMonitor"

        /**
         * Set backed by a concurrent map, holding order ids for which a monitor has already been
         * created.
         */
        private val monitorOrderCache = Collections.newSetFromMap(ConcurrentHashMap<String, Boolean>())
        @JvmStatic
        fun newInstance(order: NOrderInfo, distance: Int): EndChargeDelayBehaviorMonitor? {

            // Each check below returns null and so skips monitoring.
            if (!order.shouldMonitorEndCharge()) {
                return null
            }
            // apollo开关检测
            val distanceApolloToggle =
                ApolloConfigManager.getInstance().getToggle("hh_driver_going_endcharge_policy")
            if (!distanceApolloToggle.allow()) {
                return null
            }
            // 距离门槛A
            val distanceApolloFlag = (distanceApolloToggle.params
                ?.getInt("distance_a", DISTANCE_THRESHOLD)
                ?: DISTANCE_THRESHOLD)
            // The caller's distance must not exceed distance_a; with the default 200, a distance
            // of 250 gives null.
            if (distance > distanceApolloFlag) {
                return null
            }
            // 距离门槛B 与 监控时长
            val distanceA = distanceApolloToggle.params?.getInt(
                "distance_b",
                DISTANCE_DETECT_THRESHOLD
            ) ?: DISTANCE_DETECT_THRESHOLD
            val timeX = distanceApolloToggle.params?.getInt(
                "stay_x",
                DETECT_DURATION
            ) ?: DETECT_DURATION

            // With no location fix the live check is skipped and creation continues.
            val location = CityLocationProvider.getInstance().currentLocation
            // 司机当前位置距离目的地不小于门槛B时不开启监控
            if (location != null) {
                val distanceReal =
                    GeoUtils.getDistance(order.mToLng, order.mToLat, location.longitude, location.latitude)
                        .toLong();
                // With a threshold of 200, a driver 200 away gives null and one 199 away
                // continues.
                if (distanceReal >= distanceA) {
                    return null;
                }
            }
            ApiLogger.getInstance().info(TAG, "开启监控")
            // 每个订单保证不会多加
            return if (monitorOrderCache.contains(order.mOrderId)) {
                null
            } else {
                monitorOrderCache.add(order.mOrderId)
                // stay_x is in seconds; the default 180 becomes 180000 ms.
                EndChargeDelayBehaviorMonitor(order.mOrderId, order.mToLng, order.mToLat, distanceA, timeX * 1000)
            }
        }
    }
}
