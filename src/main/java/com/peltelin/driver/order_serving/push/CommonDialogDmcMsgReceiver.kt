/*
 * Handles DMC pushes of type 991008 that ask for a dialog on the current order. A message goes
 * further only when its orderId equals the id of the order held in OrderCache. For the pick-up
 * scene, and only if that order canIntercept, its interceptJson is parsed into an InterceptModel
 * and passed to InterceptModelHandler.handle. Missing data, no cached order, another scene or
 * unparsable JSON all end the call silently.
 */
package com.peltelin.driver.order_serving.push

import com.didi.sdk.business.api.ApiLogger
import com.didi.sdk.business.api.hundredfiftyeightagbrxjr.DmcDiPushListener
import com.didi.sdk.business.api.push.model.DmcMsg
import com.didi.sdk.business.core.carstatus.api.model.InterceptModel
import com.didi.sdk.tools.utils.StringUtils
import com.google.gson.Gson
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache
import com.peltelin.driver.order_serving.serving.util.InterceptModelHandler

class CommonDialogDmcMsgReceiver : DmcDiPushListener<CommonDialogDmcResultMsg> {

    override fun onReceived(dmcMsg: DmcMsg<CommonDialogDmcResultMsg>) {
        ApiLogger.getInstance().debug(TAG, "msgType = " + getTargetMsgTypes() + ", data = " + dmcMsg.data)

        val commonDialogDmcResultMsg = dmcMsg.data ?: return
        val currentOrder = OrderCache.getInstance().getOrderInfo() ?: return

        // An exact match is used, so only a pushed id equal to the cached order id
        // counts as the current order.
        if (StringUtils.isEmpty(commonDialogDmcResultMsg.orderId) || commonDialogDmcResultMsg.orderId != currentOrder.mOrderId) {
            return
        }

        // Other scene types pass the order check but then do nothing.
        if (commonDialogDmcResultMsg.type == CommonDialogShowSceneType.SCENE_TYPE_PICK_UP) {
            if (!currentOrder.canIntercept()) {
                return
            }
            val interceptModel = parseFromPushMsg(commonDialogDmcResultMsg.interceptJson)
            if (interceptModel == null) {
                return
            }
            InterceptModelHandler.handle(interceptModel)
        }
    }

    private fun parseFromPushMsg(json: String?): InterceptModel? {
        // Null or empty text stops here, so Gson only sees non-empty input. Any Throwable from
        // parsing also becomes null.
        if (StringUtils.isEmpty(json)) {
            return null
        }
        return try {
            Gson().fromJson(json, InterceptModel::class.java)
        } catch (ignore: Throwable) {
            null
        }
    }

    override fun getTargetMsgTypes(): IntArray {
        return intArrayOf(MSG_TYPE)
    }

    companion object {
        private const val TAG = "CommonDialogDmcMsgReceiver -> "
        private const val MSG_TYPE = 991008
    }
}
