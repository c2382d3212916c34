package com.didi.sdk.foundation.push.didi.listener

import com.didi.sdk.foundation.push.didi.listener.base.HhAbsNormalDiPushListener

/**
 * 营销消息推送：a JSON push of its own data type ([MARKETING_MSG_DATA_TYPE]; no file names its
 * number, so it takes the one after the channel's last, 13).
 */
abstract class HhMarketingMsgDiPushListener : HhAbsNormalDiPushListener() {

    /**
     * Final: the data type, and so the listener key, is fixed.
     */
    final override fun getHhPushDataType(): Int = MARKETING_MSG_DATA_TYPE

    companion object {
        const val MARKETING_MSG_DATA_TYPE = 14
    }
}
