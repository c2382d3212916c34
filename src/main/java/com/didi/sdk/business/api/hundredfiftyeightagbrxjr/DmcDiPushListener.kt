/*
 * Generic service contract that lists the push message types it wants and receives each matching
 * message as a DmcMsg typed by T.
 */
package com.didi.sdk.business.api.hundredfiftyeightagbrxjr

import com.didi.sdk.business.api.push.model.DmcMsg
import com.didichuxing.foundation.service.annotation.ServiceInterface

@ServiceInterface
interface DmcDiPushListener<T> {
    /**
     * 接口方法,返回需要监听的push消息类型
     */
    fun getTargetMsgTypes(): IntArray

    /**
     * 接口回调方法
     *
     * @see DmcMsg
     */
    @Throws(Throwable::class)
    fun onReceived(dmcMsg: DmcMsg<T>)
}
