/*
 * Turns an incoming realtime fee push into an OrderFeeHolder and hands it to
 * RealtimeFeeDispatcher. onReceived reads the order id, timestamp, plutus data and total fee from
 * the message. It stores the plutus data in OrderCache under the order id, then parses the fee to
 * a double before dispatch. Any exception is logged and the push is dropped.
 */
package com.peltelin.driver.order_serving.charge

import com.didi.sdk.business.api.ApiLogger
import com.didi.sdk.foundation.protobuf.OrderRealtimeFeeReqV2
import com.didi.sdk.foundation.push.didi.listener.OrderFeeDiPushListener
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache
import com.peltelin.driver.util.SignUtils
import com.squareup.wire.Wire

/**
 * 订单实时费用推送接收者
 */
class RealtimeFeePushListener : OrderFeeDiPushListener() {

    /**
     * 订单实时计价推送
     * @param msg OrderRealtimeFeeReqV2
     */
    override fun onReceived(wire: Wire, msg: OrderRealtimeFeeReqV2) {
        val feeInfo = OrderFeeHolder()
        try {
            feeInfo.orderId = Wire.get(msg.oid, "")
            // A push with no order id is dropped before anything is cached or dispatched.
            if (SignUtils.isEmpty(feeInfo.orderId)) {
                return
            }
            feeInfo.timestamp = Wire.get(
                msg.timestamp,
                OrderRealtimeFeeReqV2.DEFAULT_TIMESTAMP
            )
            val plutusData = Wire.get(msg.plutus_data, "")
            // Cached before the fee is parsed, so it is kept even if parsing later throws.
            OrderCache.getInstance().setPlutusData(feeInfo.orderId, plutusData)
            var tmpTotalFee = Wire.get(msg.total_fee, "")
            if (SignUtils.isEmpty(tmpTotalFee)) {
                // A missing fee defaults to "0", so feeValue becomes 0.0 instead of failing.
                tmpTotalFee = "0"
            }
            feeInfo.totalFee = tmpTotalFee
            ApiLogger.getInstance()
                .debug("ChargeMsgDiPushListener ->  getFee >>tottal= " + feeInfo.totalFee + " , OrderID=  " + feeInfo.orderId)
            // A non-numeric fee such as "12,5" throws NumberFormatException here; the catch below
            // logs it and nothing is dispatched.
            feeInfo.feeValue = tmpTotalFee.toDouble()
            RealtimeFeeDispatcher.dispatch(feeInfo)
        } catch (e: Exception) {
            ApiLogger.getInstance().error("ChargeMsgDiPushListener", "-> failed to parse realtime fee. ", e)
        }
    }

}
