/*
 * Forwards three kinds of push message (order paid, travel cancelled, order cancelled) to every
 * listener in one shared, thread-safe set. Registering a listener attaches three push handlers to
 * DiPushManager, and unregistering the last one detaches them. notifyTravelCancel lets local code
 * raise the same travel-cancel callback.
 */
package com.didi.sdk.business.core.sfc.home.util.push

import com.didi.sdk.business.api.push.DiPushManager
import com.didi.sdk.business.core.sfc.home.util.push.listener.OrderCancelledDiPushListener
import com.didi.sdk.business.core.sfc.home.util.push.listener.OrderPayMsgDiPushListener
import com.didi.sdk.business.core.sfc.home.util.push.listener.TravelCancelMsgDiPushListener
import com.didi.sdk.business.core.sfc.home.util.push.model.OrderCancelModel
import com.didi.sdk.business.core.sfc.home.util.push.model.OrderPaidModel
import com.didi.sdk.business.core.sfc.home.util.push.model.TravelCancelModel
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

/**
 * 服务通知 回调类
 */
object SFCTravelPushManager {

    /**
     * The methods have empty default bodies, so an implementer overrides only the events it cares
     * about.
     */
    interface OnTravelPushListener {
        /**
         * 订单支付推送
         */
        fun onReceiveOrderPaid(model: OrderPaidModel) {}

        /**
         * 行程取消推送
         */
        fun onReceiveTravelCancel(model: TravelCancelModel) {}

        /**
         * 订单取消推送
         */
        fun onReceiveOrderCancel(model: OrderCancelModel) {}
    }

    /**
     * 行程监听列表
     */
    private val travelPushListeners: MutableSet<OnTravelPushListener> =
        Collections.newSetFromMap(ConcurrentHashMap<OnTravelPushListener, Boolean>())

    /**
     * 通知行程取消
     */
    fun notifyTravelCancel(model: TravelCancelModel) {
        // Iterating a copy lets a callback register or unregister listeners without disturbing
        // this loop.
        for (item in travelPushListeners.toList()) {
            item.onReceiveTravelCancel(model)
        }
    }

    //推送监听
    private val orderCancelledDiPushListener = OrderCancelledDiPushListener {
        // Each handler loops over a fresh copy of the set, like notifyTravelCancel.
        for (item in travelPushListeners.toList()) {
            item.onReceiveOrderCancel(it)
        }
    }

    private val orderPayMsgDiPushListener = OrderPayMsgDiPushListener {
        for (item in travelPushListeners.toList()) {
            item.onReceiveOrderPaid(it)
        }
    }

    /**
     * Pushed travel cancellations and notifyTravelCancel reach the same onReceiveTravelCancel
     * callback.
     */
    private val travelCancelMsgDiPushListener = TravelCancelMsgDiPushListener {
        for (item in travelPushListeners.toList()) {
            item.onReceiveTravelCancel(it)
        }
    }

    /**
     * 增加监听
     */
    fun registerListener(listener: OnTravelPushListener) {
        // The set ignores a duplicate listener, so registering twice still needs only one
        // unregister.
        travelPushListeners.add(listener)
        // After the add, this check is always true, so the three handlers are passed to
        // DiPushManager on every registration.
        if (travelPushListeners.isNotEmpty()) {
            DiPushManager.getInstance().addApiMsgHandler(orderCancelledDiPushListener)
            DiPushManager.getInstance().addApiMsgHandler(orderPayMsgDiPushListener)
            DiPushManager.getInstance().addApiMsgHandler(travelCancelMsgDiPushListener)
        }
    }

    /**
     * 解绑监听
     */
    fun unregisterListener(listener: OnTravelPushListener) {
        travelPushListeners.remove(listener)
        // The handlers stay attached until the set is empty.
        if (travelPushListeners.isEmpty()) {
            DiPushManager.getInstance().removeApiMsgHandler(orderCancelledDiPushListener)
            DiPushManager.getInstance().removeApiMsgHandler(orderPayMsgDiPushListener)
            DiPushManager.getInstance().removeApiMsgHandler(travelCancelMsgDiPushListener)
        }
    }
}
