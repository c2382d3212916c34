/*
 * Routes incoming unified push requests to listeners keyed by an integer message id. A map from id
 * to a listener set is filled by public registration calls and by a background service-loader pass
 * started at construction. Removal drops a listener from the set of each id it targets. Every map
 * change runs under the instance lock, and onReceived copies the set under that lock and
 * dispatches outside it, so listeners can register or unregister during dispatch.
 */
package com.didi.sdk.foundation.push.didi.listener

import androidx.collection.ArrayMap
import com.didi.sdk.business.api.ApiLogger
import com.didi.sdk.business.api.hundredfiftyeightagbrxjr.DmcDiPushListener
import com.didi.sdk.business.api.push.model.DmcMsg
import com.didi.sdk.foundation.protobuf.MsgType
import com.didi.sdk.foundation.protobuf.PushMessageType
import com.didi.sdk.foundation.protobuf.UnifyReq
import com.didi.sdk.foundation.push.didi.listener.base.AbsNormalDiPushListener
import com.didi.sdk.foundation.push.log.PushLogger
import com.didi.sdk.tools.utils.Schedulers
import com.didichuxing.foundation.spi.ServiceLoader
import com.squareup.wire.Wire
import org.json.JSONObject

class DmcDiPushListenerInner : AbsNormalDiPushListener<UnifyReq>() {

    /**
     * Sets remove duplicates, so a listener registered twice for one id is called once. Sets are
     * never deleted, so after removal an id can map to an empty set; onReceived then loops over
     * nothing and does not log the no-listener message.
     */
    private val listeners = ArrayMap<Int, MutableSet<DmcDiPushListener<*>>>()

    override fun getMsgTypeEnum(): MsgType {
        return MsgType.kMsgTypeAppPushMessageReq
    }

    override fun getPayloadTypeEnum(): PushMessageType {
        return PushMessageType.kPushMessageTypeUnifyReq
    }

    override fun getPayloadMsgTypeClazz(): Class<UnifyReq> {
        return UnifyReq::class.java
    }

    override fun onReceived(wire: Wire, msg: UnifyReq) {
        // Copies the set for this id under the lock that guards the map, then dispatches outside it.
        val dmcListeners = synchronized(this) { listeners[msg.id]?.toList() }
        if (dmcListeners != null) {
            for (listener in dmcListeners) {
                performDispatchDmcMsg(listener, msg)
            }
        } else {
            PushLogger.i(TAG, "No listener was found for dmc msg: ${msg.id}")
        }
    }

    /**
     * The type parameter lets a listener held as DmcDiPushListener<*> receive a DmcMsg of its own
     * type. Malformed JSON in msg.data and any exception thrown by the listener are both caught
     * and logged, so one failure does not stop the remaining listeners.
     */
    private fun <T> performDispatchDmcMsg(listener: DmcDiPushListener<T>, msg: UnifyReq) {
        try {
            val dmcMsg = DmcMsg<T>(JSONObject(msg.data), listener)
            listener.onReceived(dmcMsg)
        } catch (e: Exception) {
            PushLogger.i(TAG, "Failed to parse dmc msg body. ${e.localizedMessage}")
        }
    }

    @Synchronized fun addListener(listener: DmcDiPushListener<*>) {
        ApiLogger.getInstance()
                .i(TAG, "添加DmcDiPush监听（动态注册）：${listener.javaClass.name}")
        // A null target list registers nothing; a listener targeting ids [1, 2] is added to both
        // sets.
        val targetMsgTypes = listener.getTargetMsgTypes() ?: return
        for (msgId in targetMsgTypes) {
            var msgDmcListeners = listeners[msgId]
            if (msgDmcListeners == null) {
                msgDmcListeners = mutableSetOf()
                listeners[msgId] = msgDmcListeners
            }
            msgDmcListeners.add(listener)
        }
    }

    /**
     * Holding the lock for the whole loop makes the batch atomic with respect to onReceived's
     * copy; the nested addListener call re-enters the same monitor, which the JVM permits.
     */
    @Synchronized fun addListeners(handlers: Iterable<DmcDiPushListener<*>>) {
        for (dmcListener in handlers) {
            addListener(dmcListener)
        }
    }

    @Synchronized fun removeListener(listener: DmcDiPushListener<*>) {
        ApiLogger.getInstance()
                .i(TAG, "移除DmcDiPush监听（动态注册）：${listener.javaClass.name}")
        // Removal uses the ids the listener reports now; if they differ from those reported at
        // registration, the listener stays in the old sets.
        val targetMsgTypes = listener.getTargetMsgTypes() ?: return
        for (msgId in targetMsgTypes) {
            var msgDmcListeners = listeners[msgId]
            if (msgDmcListeners != null) {
                msgDmcListeners.remove(listener)
            }
        }
    }

    @Synchronized private fun addInternalListeners(listeners: Iterable<DmcDiPushListener<*>>) {
        for (dmcListener in listeners) {
            addInternalListener(dmcListener)
        }
    }

    /**
     * Same logic as addListener, differing only in the log text that marks static registration.
     */
    @Synchronized private fun addInternalListener(listener: DmcDiPushListener<*>) {
        ApiLogger.getInstance()
                .i(TAG, "添加DmcDiPush监听（静态注册）：${listener.javaClass.name}")
        val targetMsgTypes = listener.getTargetMsgTypes() ?: return
        for (msgId in targetMsgTypes) {
            var msgDmcListeners = this.listeners[msgId]
            if (msgDmcListeners == null) {
                msgDmcListeners = mutableSetOf()
                this.listeners[msgId] = msgDmcListeners
            }
            msgDmcListeners.add(listener)
        }
    }

    init {
        // Registers the listeners provided through the service loader.
        Schedulers.execute {
            val dmcListeners = ServiceLoader
                    .load(DmcDiPushListener::class.java)
            addInternalListeners(dmcListeners)
        }
    }

    companion object {
        private const val TAG = "DmcDiPushListenerInner"
    }

}
