/*
 * Sends a pickup-point change request and applies a successful reply to the running order.
 * onRequestModifyDeparture issues the request. A reply with errno 0 and non-null data goes to
 * handleModifyDepartureResult. That method checks that the running order is unfinished, has status
 * at most 1 and has the same order id. It then overwrites the order's pickup fields, plays the
 * reply's TTS and broadcasts the result. Receivers of ACTION_RECEIVE_MODIFY_DEPARTURE_RESULT read
 * the model back with parseModifyDepartureResult.
 */
package com.peltelin.driver.order_serving.modifydeparture

import android.content.Intent
import com.didi.sdk.business.api.ApiLogger
import com.didi.sdk.business.api.TtsHelper
import com.didi.sdk.business.api.TtsService
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.tools.BroadcastHelper
import com.didi.sdk.tools.utils.StringUtils
import com.peltelin.driver.order_serving.modifydeparture.request.ModifyDepartureRequest
import com.peltelin.driver.order_serving.modifydeparture.model.ModifyDepartureMsg
import com.peltelin.driver.order_serving.modifydeparture.model.ModifyDepartureResultModel
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache

/**
 * 调整上车点帮助类
 */
object ModifyDepartureHelper {

    const val TAG: String = "ModifyDepartureHelper -> "

    /**
     * Extra key shared by sendModifyDepartureResultBroadcast and parseModifyDepartureResult; both
     * must use it for the result to round-trip.
     */
    private const val BUNDLE_DATA_MODIFY_DEPARTURE = "bundle_data_modify_departure"
    const val ACTION_RECEIVE_MODIFY_DEPARTURE_RESULT = "action_departure_modified_by_passenger"

    /**
     * Id returned by the last playTts call; -1 means none has started yet, so the first
     * announcement never calls stop.
     */
    private var mTtsTaskId = -1

    @JvmStatic
    fun parseModifyDepartureResult(intent: Intent): ModifyDepartureResultModel? {
        // A missing extra, or one of another type, gives null, because as? yields null instead of
        // throwing.
        return intent.getSerializableExtra(BUNDLE_DATA_MODIFY_DEPARTURE) as? ModifyDepartureResultModel
    }

    @JvmStatic
    fun onRequestModifyDeparture(modifyDepartureMsg: ModifyDepartureMsg?) {
        // A null message sends no request.
        if (modifyDepartureMsg == null) {
            return
        }
        ModifyDepartureRequest()
            .request(
                modifyDepartureMsg.orderId,
                modifyDepartureMsg.modifyInfo,
                object : NetRequestCallback<ModifyDepartureResultModel> {
                    override fun onReceiveResponse(tag: String?, modifyDepartureResult: ModifyDepartureResultModel?) {
                        // Replies without data, and replies with a non-zero errno, are ignored
                        // without logging.
                        if (modifyDepartureResult == null || modifyDepartureResult.data == null) {
                            return
                        }
                        if (modifyDepartureResult.errno == 0) {
                            handleModifyDepartureResult(modifyDepartureResult)
                        }
                    }

                    override fun onReceiveError(tag: String?, error: BaseNetResponse?) {
                        // Network errors are only logged; the running order is left unchanged.
                        ApiLogger.getInstance()
                            .debug(TAG, "onRequestModifyDeparture error = ${error?.errno}")
                    }
                })
    }

    private fun handleModifyDepartureResult(modifyDepartureResult: ModifyDepartureResultModel?) {
        val runningOrder = OrderCache.getInstance().runningOrder
        if (runningOrder == null || runningOrder.isFinished) { // 订单为空或已结束
            ApiLogger.getInstance()
                .debug(TAG, "onReceiveResponse -> runningOrder is null or finished")
            return
        }

        val orderStatus = runningOrder.mStatus
        // Statuses above 1 are rejected; for example, status 2 returns here, so only 1 and lower
        // reach the update.
        if (orderStatus > 1) {
            ApiLogger.getInstance()
                .debug(
                    TAG,
                    "onReceiveResponse -> runningOrder orderStatus = $orderStatus, not getPassenger"
                )
            return
        }

        // A reply whose orderId differs from the running order's is dropped, so it cannot
        // overwrite another order's pickup point.
        if (!StringUtils.isEqual(modifyDepartureResult?.data?.orderId, runningOrder.mOrderId)) {
            ApiLogger.getInstance().debug(TAG, "onReceiveResponse -> orderId not same")
            return
        }

        modifyDepartureResult?.data?.let {
            // Missing coordinates become 0.0 instead of keeping the previous values, while the
            // address and POI id are copied as given, even when null.
            runningOrder.mFromLat = it.fromLat ?: 0.0
            runningOrder.mFromLng = it.fromLng ?: 0.0
            runningOrder.mFromAddr = it.fromAddr
            runningOrder.mFromPoiId = it.fromPoiId
        }

        playTts(modifyDepartureResult?.data?.tts)

        sendModifyDepartureResultBroadcast(modifyDepartureResult)
    }

    private fun playTts(tts: String?) {
        if (StringUtils.isEmpty(tts)) {
            return
        }
        if (mTtsTaskId != -1) {
            // Stops whatever TtsService is playing, not only the earlier task; the null-safe call
            // skips this when there is no service instance.
            TtsService.getInstance()?.stop()
        }
        // The returned id is kept so the next call knows an announcement was started.
        mTtsTaskId = TtsHelper.getInstance().playTts(tts, 3)
    }

    private fun sendModifyDepartureResultBroadcast(modifyDepartureResultModel: ModifyDepartureResultModel?) {
        // Sent after the order fields are updated, so receivers that read OrderCache see the new
        // pickup point.
        BroadcastHelper.sendBroadcast(
            ACTION_RECEIVE_MODIFY_DEPARTURE_RESULT,
            {
                it.putExtra(BUNDLE_DATA_MODIFY_DEPARTURE, modifyDepartureResultModel)
            })
    }

}
