/*
 * Takes push messages of one target type that carry a PushRecordMsg, and stores the recording id
 * against its order in the shared OrderCache. The push framework calls getTargetMsgTypes to learn
 * which types to send here, then calls onReceived with each matching message.
 */
package com.peltelin.driver.app.third.audiorecorder.push

import com.didi.sdk.business.api.ApiLogger
import com.didi.sdk.business.api.hundredfiftyeightagbrxjr.DmcDiPushListener
import com.didi.sdk.business.api.push.model.DmcMsg
import com.peltelin.driver.app.third.audiorecorder.push.model.PushRecordMsg
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache

class OrderServingRecordDmcMsgReceiver : DmcDiPushListener<PushRecordMsg> {

    override fun getTargetMsgTypes(): IntArray {
        return intArrayOf(991004)
    }

    override fun onReceived(dmcMsg: DmcMsg<PushRecordMsg>) {
        ApiLogger.getInstance()
            .debug("OrderServingRecordDmcMsgReceiver -> ", "msgType = ${getTargetMsgTypes()}, data = ${dmcMsg.data}")
        // A message with no data is still logged above, then dropped before the cache is touched.
        val pushMsg = dmcMsg.data ?: return
        OrderCache.getInstance().updateRecord(pushMsg.orderId, pushMsg.recordId)
    }
}
