/*
 * Holds the cached order and the extension duration for an in-service recording. The fields are
 * volatile and are replaced in place. Each update method reports whether the relevant value
 * changed, so callers can decide whether to react.
 */
package com.peltelin.driver.app.third.audiorecorder

import com.peltelin.driver.order_serving.serving.model.NOrderInfo
import java.io.Serializable

/**
 * 服务中录音缓存数据类
 *
 * [orderInfo] 订单信息
 * [prolongedDuration] 需要延长的默认时长
 */
class ServingRecordCacheModel(
    @Volatile var orderInfo: NOrderInfo,
    @Volatile var prolongedDuration: Long
) : Serializable {


    /**
     * 更新录音订单信息
     *
     * @param info 订单信息
     * @return true表示订单状态发生变化，false表示订单状态未变化
     */
    fun updateRecordOrderInfo(info: NOrderInfo): Boolean {
        // Status is compared before anything is copied, so the result compares the incoming info
        // with the cached state from before this call.
        val orderStatusChanged = this.orderInfo.status != info.status
        // Only the record flag and mStatus are copied. If the cached order has no mRecordInfo,
        // nothing is assigned, and a null incoming mRecordInfo sets the flag to null.
        this.orderInfo.mRecordInfo?.flag = info.mRecordInfo?.flag
        this.orderInfo.mStatus = info.mStatus
        return orderStatusChanged
    }

    /**
     * 更新默认延长的时长
     *
     * @param duration 延长的时长
     * @return true表示时长发生变化，false表示时长未变化
     */
    fun updateDuration(duration: Long): Boolean {
        val durationChanged = this.prolongedDuration != duration
        // The value is assigned even when it is unchanged. For example, 30000 followed by 30000
        // returns false, and 30000 followed by 60000 returns true.
        this.prolongedDuration = duration
        return durationChanged
    }
}
