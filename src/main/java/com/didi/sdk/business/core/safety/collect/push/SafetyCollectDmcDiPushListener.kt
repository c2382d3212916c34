/*
 * Subscribes to one push message type and turns each received message into a start of safety
 * collection, passing the message's backParams along.
 */
package com.didi.sdk.business.core.safety.collect.push

import android.util.Log

import com.didi.sdk.business.api.hundredfiftyeightagbrxjr.DmcDiPushListener
import com.didi.sdk.business.api.push.model.DmcMsg
import com.didi.sdk.business.core.safety.collect.SafetyCollectManager
import com.didi.sdk.business.core.safety.collect.model.CollectCmdMsg

/**
 * @Description 采集推送监听
 *
 */
class SafetyCollectDmcDiPushListener : DmcDiPushListener<CollectCmdMsg> {
    override fun getTargetMsgTypes() = intArrayOf(991006)

    override fun onReceived(dmcMsg: DmcMsg<CollectCmdMsg>) {
        Log.d("SafetyCollect", "收到安全采集指令: backParams=${dmcMsg.msg.backParams}")
        // A null backParams is sent on as an empty string, so startCollect always receives a
        // non-null value.
        SafetyCollectManager.startCollect(dmcMsg.msg.backParams ?: "")
    }
}
