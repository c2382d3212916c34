package com.peltelin.driver.order_serving.serving.ordercache

import java.util.concurrent.ConcurrentHashMap

/**
 * What the serving pages keep per order between pushes and requests: the pricing (plutus) data
 * of the latest realtime fee push and the recording the server opened for the order.
 */
class OrderCache private constructor() {

    private val plutusData = ConcurrentHashMap<String, String>()
    private val recordIds = ConcurrentHashMap<String, String>()

    /** The latest push wins; an empty value clears the order's entry. */
    fun setPlutusData(orderId: String, data: String) {
        if (data.isEmpty()) plutusData.remove(orderId) else plutusData[orderId] = data
    }

    fun getPlutusData(orderId: String): String? = plutusData[orderId]

    /** A message without an order or a recording changes nothing. */
    fun updateRecord(orderId: String?, recordId: String?) {
        if (!orderId.isNullOrEmpty() && !recordId.isNullOrEmpty()) recordIds[orderId] = recordId
    }

    fun getRecordId(orderId: String): String? = recordIds[orderId]

    companion object {
        private val INSTANCE = OrderCache()

        @JvmStatic
        fun getInstance(): OrderCache = INSTANCE
    }
}
