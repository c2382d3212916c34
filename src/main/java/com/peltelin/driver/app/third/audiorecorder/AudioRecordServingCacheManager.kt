/*
 * Keeps two order caches for audio recording during and after a trip: mRecordMap holds in-trip
 * orders loaded by init, and mExtendMap holds orders whose recording continues for a remaining
 * prolonged duration. Most public calls change a cache and then call startRecord. startRecord
 * subtracts elapsed countdown ticks through updateCacheDuration, ends the trip through onTravelEnd
 * when both caches are empty, and otherwise restarts the countdown on the shortest remaining
 * duration. The main-looper handler ticks once per second and calls startRecord again when the
 * count is reached, so expired orders drop out one after another.
 */
package com.peltelin.driver.app.third.audiorecorder

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.didi.sdk.business.api.serving.ServingApi
import com.didi.sdk.business.api.serving.model.OrderI
import com.didi.sdk.foundation.core.audiorecorder.recorder.RecordCloseManager
import com.didi.sdk.foundation.tools.BroadcastHelper
import com.didi.sdk.tools.utils.StringUtils
import com.google.gson.Gson
import com.peltelin.driver.order_serving.serving.model.NCheckVoiceRecordResponse
import com.peltelin.driver.order_serving.serving.model.NOrderInfo
import com.peltelin.driver.order_serving.serving.model.RecordInfo
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache
import java.util.concurrent.ConcurrentHashMap

object AudioRecordServingCacheManager {

    const val TAG = "AudioRecordServingCacheManager -> "

    /**
     * Sent at the end of every onTravelEnd call, including when startRecord finds both caches
     * empty.
     */
    const val ACTION_ORDER_SERVING_ACTIVITY_FINISHED = "action_order_serving_activity_finished"

    /**
     * Sent by startRecord each time it restarts the countdown with a non-empty cache.
     */
    const val ACTION_RECORD_START_BY_CACHE_CHANGE = "action_record_start_by_cache_change"

    const val WHAT_RECORD_COUNT_DOWN = 1

    /**
     * Entries are added by init with a duration of 0 and are moved into mExtendMap by
     * copyExtendRecord when the trip ends.
     */
    private val mRecordMap = ConcurrentHashMap<String, ServingRecordCacheModel>()
    /**
     * Only entries here are counted down by updateCacheDuration; for an id present in both maps,
     * getTotalCache returns this map's entry.
     */
    private var mExtendMap = ConcurrentHashMap<String, ServingRecordCacheModel>()

    //延时录音时长
    private var prolongedDurationForNormal = 0L
    private var prolongedDurationForPreFinish = 0L

    // 当前倒计时总时长
    private var mCountDownTime = 0L
    /**
     * mCountDownTime is the shortest positive recordable duration in mExtendMap; mTempStepTime
     * counts ticks handled since the countdown last started.
     */
    private var mTempStepTime = 0

    private val mHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                WHAT_RECORD_COUNT_DOWN -> {
                    // Each tick adds one unit and posts the next one 1000 ms later.
                    mTempStepTime++
                    if (mTempStepTime >= mCountDownTime) {
                        AudioRecorderInitHelper.log(TAG + "延长录音结束，时长 = ${mTempStepTime}秒")
                        // startRecord subtracts the counted ticks from each extension entry, drops
                        // those that ran out, and counts down to the next shortest entry or ends
                        // the trip.
                        startRecord("type_count_down_finish")
                    } else {
                        sendEmptyMessageDelayed(WHAT_RECORD_COUNT_DOWN, 1000L)
                    }
                }
            }
        }
    }

    /**
     * 初始化有订单的缓存数据 order_list
     */
    fun init(orderList: ArrayList<NOrderInfo>?) {
        AudioRecorderInitHelper.log(TAG + "init")
        // isRecordEnable returns true when extended recording is not closed, so this branch keeps
        // non-callable extension entries. The else branch clears both caches.
        if (isRecordEnable()) {
            //清除行程中的录音缓存
            clearRecordCache()
            //清除顺风单的录音缓存
            clearTailwindRecordCache()
        } else {
            //清除录音缓存
            clearTotalRecordCache()
        }

        // Both caches are already cleared by this point, so a null or empty list leaves only the
        // kept extension entries, or nothing.
        if (orderList.isNullOrEmpty()) return

        orderList.forEach {
            // One cancelable order empties the whole extension cache and stops the countdown, not
            // just its own entry.
            if (it.isCancelable) {
                clearExtendRecordCache()
            }

            if (it.mOrderId != null && !StringUtils.isEmpty(it.mOrderId)) {
                try {
                    // The Gson round trip parses the order back as a new object, so the cache does
                    // not share the caller's instance; if it throws, the caller's instance is
                    // cached as is.
                    val gson = Gson()
                    val jsonString = gson.toJson(it)
                    val orderInfo = gson.fromJson(jsonString, NOrderInfo::class.java)
                    mRecordMap[it.mOrderId] = ServingRecordCacheModel(orderInfo, 0L)
                } catch (e: Exception) {
                    AudioRecorderInitHelper.log(TAG + "NOrderInfo copy exception, errMessage = ${e.message}")
                    mRecordMap[it.mOrderId] = ServingRecordCacheModel(it, 0L)
                }
                AudioRecorderInitHelper.log(TAG + "进入行程中的订单 order_list =${it.mOrderId}是否可录音${it.isRecordable}")
            }
        }

        // Offline, the orders are cached but no countdown or broadcast starts until a later
        // startRecord.
        if (ServingApi.getInstance().isOnline()) {
            startRecord("type_record_cache_init")
        }
    }

    /**
     * 初始化延长录音的订单缓存数据
     */
    fun initExtend(orderList: ArrayList<NCheckVoiceRecordResponse.Data.RecordData>?) {
        //清除延长录音缓存
        clearExtendRecordCache()

        if (orderList.isNullOrEmpty()) return

        if (OrderCache.getInstance().isRecordClosed()) {
            return
        }

        var orderInfo: NOrderInfo
        orderList.forEach {
            // Entries with an empty id or a null or non-positive extension time are skipped.
            if (it.orderId != null && !StringUtils.isEmpty(it.orderId) && it.voiceRecordExtensionTime != null && it.voiceRecordExtensionTime!! > 0) {
                AudioRecorderInitHelper.log(TAG + "当前延长录音的订单 order_list =${it.orderId}")
                orderInfo = NOrderInfo().apply {
                    mOrderId = it.orderId
                    baseProductId = it.baseProductId
                    mRecordInfo = RecordInfo(1)
                }
                mExtendMap[it.orderId] = ServingRecordCacheModel(orderInfo, it.voiceRecordExtensionTime!!.toLong())
            }
        }

        startRecord("type_extend_record_duration_change")
    }

    /**
     * 更新延长录音的订单
     */
    fun copyExtendRecord() {
        // For an id in both maps, the in-trip entry replaces the extension entry, and clearing
        // afterwards leaves each order in only one map.
        mExtendMap.putAll(mRecordMap)
        mRecordMap.clear()
    }

    /**
     * 非拼车录音设置延长时间
     */
    fun initNoCarpoolRecordDelayDuration(prolongedDurationInMillis: Long, prolongedDurationInMillisForPreFinished: Long) {
        AudioRecorderInitHelper.log(TAG + "initNoCarpoolRecordDelayDuration normalDuration = $prolongedDurationInMillis, preFinishDuration = $prolongedDurationInMillisForPreFinished")
        prolongedDurationForNormal = prolongedDurationInMillis
        prolongedDurationForPreFinish = prolongedDurationInMillisForPreFinished
    }

    /**
     * 根据缓存订单及当前延时时长，开启录音倒计时
     */
    fun startRecord(type: String) {
        // When intercepted, nothing changes: pending ticks keep running and durations stay as they
        // are.
        if (VoiceCollectCheckManager.voiceCollectIntercept(type)) return

        AudioRecorderInitHelper.log(TAG + "startRecord type： $type")
        // Runs before the empty check so that entries whose time has run out are removed first.
        updateCacheDuration()

        if (getTotalCache().isNullOrEmpty()) {
            onTravelEnd()
            return
        }

        startCountDownByDelay()
        BroadcastHelper.sendBroadcast(ACTION_RECORD_START_BY_CACHE_CHANGE)
    }

    /**
     * 行程结束处理
     */
    fun onTravelEnd() {
        AudioRecorderInitHelper.log(TAG + "onTravelEnd")
        // With extended recording closed, in-trip orders stay in mRecordMap and take no part in
        // the countdown, which reads only mExtendMap.
        if (isRecordEnable()) {
            copyExtendRecord()
        }
        // When reached from startRecord, the ticks were already applied and reset, so this call
        // only removes pending messages.
        updateCacheDuration()

        startCountDownByDelay()

        BroadcastHelper.sendBroadcast(ACTION_ORDER_SERVING_ACTIVITY_FINISHED)
    }

    /**
     * 根据orderId和不开启录音的时间重置缓存中的录音状态
     *
     * @param  oid - 订单id
     * @param  duration - 开启延长录音的时长
     * @param  isOrderPreFinished - 是否是订单提前完单
     */
    fun initRecordCacheDelayDuration(oid: String, duration: Long, isOrderPreFinished: Boolean = false) {
        AudioRecorderInitHelper.log(TAG + "initRecordCacheDelayDuration：oid = $oid, duration = $duration, isOrderPreFinished = $isOrderPreFinished")
        if (isIllegalByOid(oid)) return

        // The map is a copy but its values are the cached objects, so updateDuration changes the
        // stored entry.
        val serviceOrder = getTotalCache()[oid] ?: return

        // Elapsed ticks are applied first, so time counted before this call does not shorten the
        // new duration.
        updateCacheDuration()

        // Example: a callable order with duration 0 is deleted from both maps, while a
        // non-callable order gets prolongedDurationForNormal, or prolongedDurationForPreFinish
        // when isOrderPreFinished is true.
        if (serviceOrder.orderInfo.isCallable) {
            if (duration > 0) {
                serviceOrder.updateDuration(duration)
            } else {
                delete(oid)
            }
        } else {
            // If the order is still in mRecordMap, this duration only counts down after
            // copyExtendRecord moves it into mExtendMap.
            serviceOrder.updateDuration(
                if (isOrderPreFinished) prolongedDurationForPreFinish
                else prolongedDurationForNormal
            )
        }

        startRecord("type_record_duration_change")
    }

    /**
     * 根据接受到的订单消息更新订单状态
     *
     * @param oid - 订单id
     * @param orderInfo - 更新的订单对象
     */
    fun updateRecordOrderCache(oid: String, orderInfo: NOrderInfo) {
        AudioRecorderInitHelper.log(TAG + "updateRecordOrderCache：oid = $oid, record_flag = ${orderInfo.mRecordInfo?.flag}")
        if (isIllegalByOid(oid)) return

        // A missing entry or a false result leaves the countdown untouched.
        if (getTotalCache()[oid]?.updateRecordOrderInfo(orderInfo) == true) {
            startRecord("type_record_flag_change")
        }
    }

    /**
     * 线上到线下时，若还在行程中，则关闭录音，清空缓存
     */
    fun handleOnlineEndOffCache() {
        AudioRecorderInitHelper.log(TAG + "handleOnlineEndOffCache")
        if (ServingApi.getInstance().isOnline().not()) {
            val recordOrdInfo = getRecordOrder()
            // getRecordOrder takes the first value of an unordered map, so with several orders the
            // one checked here is not fixed.
            if (recordOrdInfo != null && recordOrdInfo.isCallable.not()) {
                // onTravelEnd then runs on empty caches: the countdown stays at 0 and the finish
                // broadcast is still sent.
                clearTotalRecordCache()
                onTravelEnd()
            }
        }
    }

    /**
     * 是否包含录音已开启的缓存
     */
    fun getExtendRecordControlApollo(): Boolean {
        if (getTotalCache().isEmpty()) return false
        // True when at least one order in either map is recordable.
        return getTotalCache().values.any { it.orderInfo.isRecordable }
    }

    /**
     * 缓存为空或全部缓存订单满足条件时视为行程结束
     */
    fun isTravelFinished(): Boolean {
        // all() on an empty map returns true, so an empty cache counts as finished.
        return getTotalCache().values.all { it.orderInfo.isSafetyOn }
    }

    /**
     * 获取录音打开订单的orderId列表(逗号分隔)
     */
    fun getValidRecordOrderIds(): String {
        // Example: recordable orders "a" and "b" give "a,b"; with none recordable, the result is
        // the empty string.
        if (getExtendRecordControlApollo().not()) return ""
        return getTotalCache().values
            .filter { it.orderInfo.isRecordable }
            .joinToString(",") { it.orderInfo.mOrderId }
    }

    /**
     * 获取录音打开订单的orderId列表
     */
    fun getRelatedTravelOrderIds(): List<String>? {
        // Returns null, not an empty list, when no cached order is recordable.
        if (getExtendRecordControlApollo().not()) return null
        val uploadFileOrderInfoList: MutableList<String> = mutableListOf()
        getTotalCache().values.forEach {
            if (it.orderInfo.isRecordable) {
                uploadFileOrderInfoList.add(it.orderInfo.mOrderId)
            }
        }
        return uploadFileOrderInfoList
    }

    /**
     * 行程中\顺风单 总缓存
     */
    fun getTotalCache(): ConcurrentHashMap<String, ServingRecordCacheModel> {
        // Builds a new map on each call. Removing keys from it leaves the caches alone, but its
        // values are the cached model objects.
        return ConcurrentHashMap(mRecordMap).apply {
            putAll(mExtendMap)
        }
    }

    /**
     * 延长录音缓存
     */
    fun getExtendMapCache(): ConcurrentHashMap<String, ServingRecordCacheModel> {
        AudioRecorderInitHelper.log(TAG + "getRelatedTravelOrderIds = ${mExtendMap.size}")
        // Returns the live map rather than a copy, so changes made by callers reach the cache.
        return mExtendMap
    }

    /**
     * 获取最短的延时录音时长
     */
    fun getRecordDelayDuration(): Long {
        // Example: recordable extension entries of 30, 10 and 0 give 10; the 0 entry and
        // non-recordable entries are ignored.
        if (getExtendRecordControlApollo().not()) return 0
        return mExtendMap.values
            .filter { it.orderInfo.isRecordable && it.prolongedDuration > 0 }
            .minByOrNull { it.prolongedDuration }
            ?.prolongedDuration ?: 0L
    }

    /**
     * 获取缓存中的第一个订单
     */
    fun getRecordOrder(): OrderI? {
        val value = getTotalCache().values
        // ConcurrentHashMap keeps no insertion order, so which order comes first depends on the
        // hashing of the ids.
        return if (value.isEmpty()) null else value.first().orderInfo
    }

    /**
     * 更新延时录音缓存时长
     */
    private fun updateCacheDuration() {
        AudioRecorderInitHelper.log(TAG + "updateCacheDuration mTempStepTime = $mTempStepTime")
        //关闭倒计时
        mHandler.removeMessages(WHAT_RECORD_COUNT_DOWN)
        // Zero ticks means no countdown ran since the last reset, so durations are left as they
        // are.
        if (mTempStepTime <= 0) return

        mExtendMap.values.forEach {
            // Entries with duration 0 are skipped here and never expire through the countdown.
            if (it.prolongedDuration > 0) {
                AudioRecorderInitHelper.log(TAG + "updateCacheDuration 更改延长前${it.orderInfo.mOrderId}时间${it.prolongedDuration}")
                // Example: durations 30 and 10 with 10 ticks become 20 and removed, since 10 - 10
                // is not above 0. Removing during iteration is allowed because ConcurrentHashMap
                // iterators are weakly consistent.
                if (it.prolongedDuration - mTempStepTime > 0) {
                    it.prolongedDuration = it.prolongedDuration - mTempStepTime
                    AudioRecorderInitHelper.log(TAG + "updateCacheDuration 更改延长后${it.orderInfo.mOrderId}时间${it.prolongedDuration}")
                } else {
                    //该订单的录音延长时间到了，则删除
                    delete(it.orderInfo.mOrderId)
                }
            }
        }
        // The reset stops the same ticks from being subtracted twice on the next call.
        mTempStepTime = 0
    }

    /**
     * 倒计时
     */
    private fun startCountDownByDelay() {
        mCountDownTime = getRecordDelayDuration()
        mTempStepTime = 0
        AudioRecorderInitHelper.log(TAG + "startCountDownByDelay：time = $mCountDownTime")
        if (mCountDownTime > 0) {
            // The first tick is handled right away through the main looper; later ticks follow
            // every 1000 ms.
            mHandler.sendEmptyMessage(WHAT_RECORD_COUNT_DOWN)
        }
    }

    /**
     * 根据列表，删除有此订单id的record_order
     *
     * @param oid - 订单id
     */
    private fun delete(oid: String) {
        if (isIllegalByOid(oid)) return
        AudioRecorderInitHelper.log(TAG + "delete： oid = $oid")
        mExtendMap.remove(oid)
        mRecordMap.remove(oid)
    }

    /**
     * 查询字段合法性校验
     *
     * @param oid - 订单id
     * @return true - 数据不合法
     */
    private fun isIllegalByOid(oid: String): Boolean {
        // Example: "42" is illegal when only "7" is cached, and so is any id when both caches are
        // empty.
        return StringUtils.isEmpty(oid) || getTotalCache().isNullOrEmpty() || getTotalCache().containsKey(oid).not()
    }

    /**
     * 清空缓存
     */
    fun clearRecordCache() {
        AudioRecorderInitHelper.log(TAG + "clearRecordCache")
        // Only the in-trip map is cleared; extension entries and the countdown are untouched.
        mRecordMap.clear()
    }

    /**
     * 清空缓存
     */
    fun clearTotalRecordCache() {
        AudioRecorderInitHelper.log(TAG + "clearTotalRecordCache")
        clearRecordCache()
        clearExtendRecordCache()
    }

    /**
     * 清空顺风单录音缓存
     */
    fun clearTailwindRecordCache() {
        AudioRecorderInitHelper.log(TAG + "clearTailwindRecordCache")
        // Drops callable extension entries; non-callable ones and mRecordMap stay.
        mExtendMap.filter {
            it.value.orderInfo.isCallable
        }.keys.let {
            mExtendMap.keys.removeAll(it)
        }
    }

    /**
     * 清空延长录音缓存
     */
    fun clearExtendRecordCache() {
        AudioRecorderInitHelper.log(TAG + "clearExtendRecordCache")
        mExtendMap.clear()
        //关闭倒计时
        mHandler.removeMessages(WHAT_RECORD_COUNT_DOWN)
        // Ticks counted so far are discarded rather than applied, because the entries they would
        // shorten are gone.
        mCountDownTime = 0
        mTempStepTime = 0
    }

    /**
     * 重置延长录音缓存并重新开始录音
     */
    fun startBilling() {
        AudioRecorderInitHelper.log(TAG + "startBilling")
        // Does nothing when extended recording is closed or no extension entry exists.
        if (isRecordEnable() && getExtendMapCache().isNullOrEmpty().not()) {
            clearExtendRecordCache()
            // startRecord then sees only mRecordMap entries, and calls onTravelEnd if that map is
            // also empty.
            startRecord("type_extend_record_duration_change")
        }
    }

    /**
     * 录音开关状态
     */
    fun isRecordEnable(): Boolean {
        // init, onTravelEnd and startBilling read this to decide whether extension entries are
        // kept or created.
        return !RecordCloseManager.isExtendRecordClosed()
    }
}
