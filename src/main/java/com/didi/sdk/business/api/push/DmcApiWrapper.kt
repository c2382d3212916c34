/*
 * Only the first addCallback registers the singleton with the push client; every callback lands in
 * an insertion-ordered set, so a listener added twice is kept once. On each push, onReceive reads
 * the message type and picks the listeners that target it while holding the lock. It then hands
 * the message to them outside the lock, one at a time.
 */
package com.didi.sdk.business.api.push

import com.didi.sdk.business.api.hundredfiftyeightagbrxjr.DmcDiPushListener
import com.didi.sdk.business.api.push.model.DmcMsg
import com.didi.sdk.foundation.push.didi.listener.base.HhAbsNormalDiPushListener
import com.didi.sdk.foundation.push.log.PushLogger
import com.didi.sdk.foundation.protobuf.PushMessageType
import com.didi.sdk.push.PushClient
import org.json.JSONObject

/**
 * DMC listeners added at run time (the registry's listeners are loaded by the push link itself):
 * each DMC push whose type a listener targets reaches it as a [DmcMsg].
 */
class DmcApiWrapper private constructor() : HhAbsNormalDiPushListener() {

    companion object {
        private val INSTANCE by lazy { DmcApiWrapper() }

        @JvmStatic
        fun getInstance(): DmcApiWrapper = INSTANCE
    }

    private val callbacks = LinkedHashSet<DmcDiPushListener<*>>()
    /**
     * Set once and never cleared, so removing every callback leaves the push registration in
     * place.
     */
    private var registered = false

    override fun getHhPushDataType(): Int = PushMessageType.kPushMessageTypeUnifyReq.value

    @Synchronized
    fun addCallback(listener: DmcDiPushListener<*>?) {
        listener ?: return
        callbacks.add(listener)
        if (!registered) {
            registered = true
            PushClient.getClient().registerPushReceiveListener(this, this)
        }
    }

    @Synchronized
    fun removeCallback(listener: DmcDiPushListener<*>?) {
        callbacks.remove(listener)
    }

    override fun onReceive(data: JSONObject?) {
        data ?: return
        val type = data.optInt("type")
        // The copy taken under the lock lets listeners add or remove callbacks during dispatch. A
        // message without "type" reads as 0.
        val targets = synchronized(this) { callbacks.filter { type in it.getTargetMsgTypes() } }
        targets.forEach { dispatch(it, data) }
    }

    private fun <T> dispatch(listener: DmcDiPushListener<T>, json: JSONObject) {
        try {
            // Building DmcMsg runs the Gson parse, so a bad body is caught here like a listener's
            // own throw. The failure is logged, and the remaining listeners still get the message.
            listener.onReceived(DmcMsg(json, listener))
        } catch (e: Throwable) {
            PushLogger.w("DmcApiWrapper", "dmc msg not handled: ${e.localizedMessage}")
        }
    }
}
