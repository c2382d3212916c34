/*
 * Forwards order queries and both listener kinds to the supplied manager, looked up on each call.
 * Without a manager nothing is serving and listener calls do nothing.
 */
package com.didi.sdk.foundation.core.audiorecorder.delegate

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager

/**
 * 订单代理：没有订单服务时视为无服务中订单
 */
class BizOrderServingManagerDelegate(private val manager: () -> BizOrderServingManager?) : BizOrderServingManager {
    override fun isOrderServing() = manager()?.isOrderServing ?: false
    /**
     * Null here makes the controller's start skip the order permission check.
     */
    override fun getServingOrder(): BizOrderServingManager.BizOrder? = manager()?.servingOrder
    override fun addOrderOrStateChangedListener(listener: BizOrderServingManager.OrderOrStateChangedListener) {
        manager()?.addOrderOrStateChangedListener(listener)
    }
    override fun removeOrderOrStateChangedListener(listener: BizOrderServingManager.OrderOrStateChangedListener) {
        manager()?.removeOrderOrStateChangedListener(listener)
    }
    /**
     * A listener added while no manager exists is lost and won't hear serving changes.
     */
    override fun addTravelServingStateChangedListener(listener: BizOrderServingManager.TravelServingStateChangedListener) {
        manager()?.addTravelServingStateChangedListener(listener)
    }
    override fun removeTravelServingStateChangedListener(listener: BizOrderServingManager.TravelServingStateChangedListener) {
        manager()?.removeTravelServingStateChangedListener(listener)
    }
}
