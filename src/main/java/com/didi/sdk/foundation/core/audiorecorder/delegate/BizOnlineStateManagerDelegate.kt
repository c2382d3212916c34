/*
 * Forwards online-state queries and listener registration to the supplied manager, looked up on
 * each call.
 */
package com.didi.sdk.foundation.core.audiorecorder.delegate

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizOnlineStateManager

/**
 * 出车状态代理：没有服务时视为未出车
 */
class BizOnlineStateManagerDelegate(private val manager: () -> BizOnlineStateManager?) : BizOnlineStateManager {
    override fun isOnline() = manager()?.isOnline ?: false
    /**
     * Without a manager the listener is registered nowhere, and supplying one later does not add
     * it.
     */
    override fun addOnlineStateChangedListener(listener: BizOnlineStateManager.OnlineStateChangedListener) {
        manager()?.addOnlineStateChangedListener(listener)
    }
    override fun removeOnlineStateChangedListener(listener: BizOnlineStateManager.OnlineStateChangedListener) {
        manager()?.removeOnlineStateChangedListener(listener)
    }
}
