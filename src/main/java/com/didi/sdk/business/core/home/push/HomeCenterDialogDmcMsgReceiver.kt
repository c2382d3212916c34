/*
 * Listens for push messages of a single type and turns their JSON payload into a home center
 * dialog. onReceived drops messages with no body or no JSON text. It logs the raw JSON, then
 * parses it with Gson and hands the result to HomeCenterDialogManager.
 */
package com.didi.sdk.business.core.home.push

import com.didi.sdk.business.api.ApiLogger
import com.didi.sdk.business.api.hundredfiftyeightagbrxjr.DmcDiPushListener
import com.didi.sdk.business.api.push.model.DmcMsg
import com.didi.sdk.business.core.home.component.widgets.banner.HomeCenterDialogManager
import com.didi.sdk.business.core.home.model.HomeCenterDialogModel
import com.didi.sdk.business.core.home.model.HomeCenterDialogMsg
import com.google.gson.Gson

class HomeCenterDialogDmcMsgReceiver : DmcDiPushListener<HomeCenterDialogMsg> {

    /**
     * The log line below reads index 0, so this array must keep at least one entry.
     */
    override fun getTargetMsgTypes(): IntArray = intArrayOf(991003)

    override fun onReceived(dmcMsg: DmcMsg<HomeCenterDialogMsg>) {
        val targetReceiveData = dmcMsg.msg

        if (targetReceiveData != null) {
            val msgJson = targetReceiveData.msgJson

            if (msgJson != null) {
                ApiLogger.getInstance().info(
                    "HomeDmcDialogManager -> ",
                    "homeCenterDialog dmc msgType = ${getTargetMsgTypes()[0]}, msgJson = $msgJson"
                )

                // If parsing fails, show receives null.
                HomeCenterDialogManager.show(parseFromDmcJson(msgJson))
            }
        }
    }

    private fun parseFromDmcJson(msgJson: String): HomeCenterDialogModel? {
        // Catching Throwable turns malformed JSON into null instead of letting the error escape
        // the push callback.
        return try {
            Gson().fromJson(msgJson, HomeCenterDialogModel::class.java)
        } catch (e: Throwable) {
            null
        }
    }
}
