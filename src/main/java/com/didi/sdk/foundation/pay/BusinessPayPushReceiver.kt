/*
 * Handles payment pushes by checking each order id against the last one remembered, then notifying
 * PayPushService and every listener in PayService that the order is paid. The last id is kept in a
 * companion field shared by all instances. This drops a repeated push for the same order.
 */
package com.didi.sdk.foundation.pay

import android.text.TextUtils
import com.didi.sdk.business.api.PayPushService
import com.didi.sdk.business.api.serving.OrderServingService
import com.didi.sdk.foundation.protobuf.DriverMsgPayReq
import com.didi.sdk.foundation.push.didi.listener.base.DiPushListener
import com.didi.sdk.foundation.push.didi.listener.PayDiPushListener
import com.didi.sdk.foundation.tools.ResourceUtils
import com.didichuxing.foundation.spi.annotation.ServiceProvider
import com.squareup.wire.Wire

@ServiceProvider(value = [DiPushListener::class])
class BusinessPayPushReceiver : PayDiPushListener() {

    companion object {
        private var sLastPushPayMsgOid = ""

        private fun validOrderId(oid: String?) = !TextUtils.isEmpty(oid)
                && !TextUtils.equals(oid, sLastPushPayMsgOid)

        private fun refreshLatestOid(oid: String) {
            val serving = OrderServingService.getInstance()
            serving.getOrderRepository()
                    .getOrder(oid)
                    ?.also {
                        // An id is remembered only if the repository knows the order. Otherwise a
                        // repeat push for that id passes the check again.
                        sLastPushPayMsgOid = oid
                    }
        }

        private fun dispatchGotPaied(oid: String) {
            val msg = ResourceUtils.getString(R.string.has_paied)
            val listeners = PayService.listeners
            // Each listener gets a success flag of true and the localized already-paid string.
            listeners.forEach {
                it.onPayResult(oid, true, msg)
            }
        }
    }

    override fun onReceived(wire: Wire, msg: DriverMsgPayReq) {
        // A missing oid becomes an empty string, which validOrderId rejects.
        val oId: String = Wire.get(msg.oid, "")

        if (validOrderId(oId)) {
            refreshLatestOid(oId)
            PayPushService.getInstance().onPayPushReceived(msg)
            dispatchGotPaied(oId)
        }
    }
}
