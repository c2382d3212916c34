/*
 * Service contract naming one push message type to listen for and receiving each matching message
 * as a nullable string.
 */
package com.didi.sdk.business.api.hundredfiftyeightagbrxjr

import com.didichuxing.foundation.service.annotation.ServiceInterface

@ServiceInterface
interface CommonDiPushListener {
    /**
     * 接口方法,返回需要监听的push消息类型
     */
    fun getTargetMsgType(): Int
    // 接口回调方法
    @Throws(Throwable::class)
    fun onReceived(msg: String?)
}
