package com.didi.sdk.business.core.msg.callback

import com.didi.sdk.business.api.hundredfiftyeightagbrxjr.DmcDiPushListener
import com.didi.sdk.business.api.push.model.DmcMsg
import com.didi.sdk.business.core.msg.api.model.UnReadMsgCountChangedMsg
import com.didi.sdk.foundation.tools.BroadcastHelper

/**
 * The message centre's push: a new message changes the unread count, which the open pages learn
 * of by the local broadcast [ACTION_UNREAD_COUNT_CHANGED].
 */
class MsgCallback : DmcDiPushListener<UnReadMsgCountChangedMsg> {

    /**
     * Only new-message pushes reach this listener.
     */
    override fun getTargetMsgTypes(): IntArray = intArrayOf(MSG_TYPE_NEW_MESSAGE)

    override fun onReceived(dmcMsg: DmcMsg<UnReadMsgCountChangedMsg>) {
        // Only the broadcast goes out; the message body is not read.
        BroadcastHelper.sendBroadcast(ACTION_UNREAD_COUNT_CHANGED)
    }

    companion object {
        /** The DMC type of a new message-centre message. */
        const val MSG_TYPE_NEW_MESSAGE = 991001
        const val ACTION_UNREAD_COUNT_CHANGED = "com.didi.sdk.business.core.msg.action.unread_count_changed"
    }
}
