package com.peltelin.driver.order_serving.serving.util

import com.didi.sdk.business.api.CacheFactory

/**
 * What the app keeps on disk about the order in service so that a restarted app can report it:
 * the order id, its status and the last second the serving page was alive.
 */
object ServingRecoverRecorder {

    private const val KEY_ORDER_ID = "order_id"
    private const val KEY_STATUS = "status"
    private const val KEY_ALIVE_SECOND = "alive_second"

    private val storage = CacheFactory.getInstance().getStorage("serving_recover_record")

    /**
     * The overload is picked by argument type: a Long goes to alive_second and an Int to status,
     * so pass the right type.
     */
    fun update(orderId: String) = storage.putString(KEY_ORDER_ID, orderId)

    fun update(status: Int) = storage.putInt(KEY_STATUS, status)

    fun update(aliveSecond: Long) = storage.putLong(KEY_ALIVE_SECOND, aliveSecond)
}
