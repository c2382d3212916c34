package com.didi.sdk.business.core.msg.msghandle

import android.content.Intent
import com.didi.sdk.business.api.MessageCache
import com.didi.sdk.business.core.msg.api.model.HomeMsg
import com.didi.sdk.foundation.tools.BroadcastHelper

/**
 * Hands a pushed home message on: it waits in [MessageCache] for the home page, which the local
 * broadcast [ACTION_HOME_MSG] (extra [EXTRA_MSG_ID]) tells of it.
 */
object HomeMsgDispatcher {

    const val ACTION_HOME_MSG = "com.didi.sdk.business.core.msg.action.home_msg"
    const val EXTRA_MSG_ID = "msg_id"

    @JvmStatic
    fun dispatch(msg: HomeMsg) {
        // The message is cached before the broadcast goes out, so a receiver that looks up the id
        // already finds it.
        MessageCache.getInstance().add(msg)
        BroadcastHelper.sendBroadcast(Intent(ACTION_HOME_MSG).putExtra(EXTRA_MSG_ID, msg.mMsgId))
    }
}
