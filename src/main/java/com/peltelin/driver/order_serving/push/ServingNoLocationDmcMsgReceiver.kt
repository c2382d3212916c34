/*
 * Listens for DMC pushes of type 991005 and only records them. Each message with data becomes one
 * tracking event carrying the order id and order status, while a message without data is logged
 * and dropped.
 */
package com.peltelin.driver.order_serving.push

import com.didi.sdk.business.api.ApiLogger
import com.didi.sdk.business.api.OmegaTracker
import com.didi.sdk.business.api.hundredfiftyeightagbrxjr.DmcDiPushListener
import com.didi.sdk.business.api.push.model.DmcMsg

class ServingNoLocationDmcMsgReceiver : DmcDiPushListener<ServingNoLocationMsg> {

    override fun onReceived(dmcMsg: DmcMsg<ServingNoLocationMsg>) {
        ApiLogger.getInstance().debug(TAG, "msgType = " + getTargetMsgTypes() + ", data = " + dmcMsg.data)
        val msgData = dmcMsg.data ?: return
        // The event name is fixed, so these events differ only by their oid and order_status
        // values.
        OmegaTracker.getInstance().track("hh_tech_serving_no_location_push_resp_ck",
                mapOf("oid" to msgData.oid, "order_status" to msgData.orderStatus))
    }

    override fun getTargetMsgTypes(): IntArray {
        return intArrayOf(MSG_TYPE)
    }

    companion object {
        private const val TAG = "ServingNoLocationDmcMsgReceiver -> "
        private const val MSG_TYPE = 991005
    }
}
