package com.peltelin.driver.order_serving.serving.ordercache

import com.didi.sdk.business.api.serving.ServingManager
import com.didi.sdk.business.api.serving.order.ServingOrder
import com.peltelin.driver.order_serving.serving.model.NOrderInfo
import java.util.concurrent.ConcurrentHashMap

/**
 * What the serving pages keep per order between pushes and requests: the pricing (plutus) data
 * of the latest realtime fee push and the recording the server opened for the order. The orders
 * themselves stand in the hub's order cache, the one shown in its order holder.
 */
class OrderCache private constructor() {

    /**
     * ConcurrentHashMap takes no null keys or values, hence the non-null parameters here and the
     * checks in updateRecord.
     */
    private val plutusData = ConcurrentHashMap<String, String>()
    private val recordIds = ConcurrentHashMap<String, String>()

    /** The latest push wins; an empty value clears the order's entry. */
    fun setPlutusData(orderId: String, data: String) {
        if (data.isEmpty()) plutusData.remove(orderId) else plutusData[orderId] = data
    }

    fun getPlutusData(orderId: String): String? = plutusData[orderId]

    /** A message without an order or a recording changes nothing. */
    fun updateRecord(orderId: String?, recordId: String?) {
        // A later record for the same order replaces the earlier one.
        if (!orderId.isNullOrEmpty() && !recordId.isNullOrEmpty()) recordIds[orderId] = recordId
    }

    fun getRecordId(orderId: String): String? = recordIds[orderId]

    /** The order the serving pages show, or null. */
    val runningOrder: NOrderInfo?
        get() = ServingManager.getInstance().orderHolder.servingOrder?.order as? NOrderInfo

    fun getOrderInfo(): NOrderInfo? = runningOrder

    /**
     * An order of another type in the hub's cache reads as null.
     */
    fun getOrder(oid: String?): NOrderInfo? = ServingManager.getInstance().orderCache.get(oid) as? NOrderInfo

    /** Keeps the order; the running one is also shown by the serving pages. */
    fun putOrder(order: NOrderInfo, running: Boolean) {
        ServingManager.getInstance().orderCache.put(order)
        // The order goes into the cache first, so getOrder also finds the running order.
        if (running) ServingManager.getInstance().orderHolder.servingOrder = ServingOrder(order)
    }

    /** The order ended (cancelled or finished): when it is the running one, none runs. */
    fun endOrder(oid: String?) {
        // Another order's id leaves the running order as it is.
        if (runningOrder?.mOrderId == oid) ServingManager.getInstance().orderHolder.servingOrder = null
    }

    /** The running order's recording is off. */
    fun isRecordClosed(): Boolean = runningOrder?.isRecordable == false

    /**
     * This also empties the hub's order cache and running order, not only this class's maps.
     */
    fun clear() {
        plutusData.clear()
        recordIds.clear()
        ServingManager.getInstance().orderCache.clear()
        ServingManager.getInstance().orderHolder.servingOrder = null
    }

    companion object {
        /**
         * One instance per process, so the maps live as long as the process.
         */
        private val INSTANCE = OrderCache()

        @JvmStatic
        fun getInstance(): OrderCache = INSTANCE
    }
}
