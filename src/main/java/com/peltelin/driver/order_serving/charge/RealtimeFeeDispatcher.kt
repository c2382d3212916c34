package com.peltelin.driver.order_serving.charge

import java.util.concurrent.CopyOnWriteArraySet

/** Hands each realtime fee to the pages that show an order's fee. */
object RealtimeFeeDispatcher {

    fun interface Listener {
        fun onFee(fee: OrderFeeHolder)
    }

    /**
     * Copy-on-write set: a listener may remove itself inside onFee, and one added twice is called
     * once.
     */
    private val listeners = CopyOnWriteArraySet<Listener>()

    @JvmStatic
    fun addListener(listener: Listener) {
        listeners.add(listener)
    }

    @JvmStatic
    fun removeListener(listener: Listener) {
        listeners.remove(listener)
    }

    @JvmStatic
    fun dispatch(fee: OrderFeeHolder) {
        listeners.forEach { it.onFee(fee) }
    }
}
