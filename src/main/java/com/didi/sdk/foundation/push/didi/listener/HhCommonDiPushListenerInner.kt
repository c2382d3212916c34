/*
 * Routes common push messages to listeners that ask for their kind. onReceive takes the JSON
 * payload, reads its integer recommend_type and its recommend_msg object, and dispatch hands the
 * object's text to every registered listener whose target type equals that integer. Listeners come
 * from the service loader at construction and from addListener/removeListener calls. Every read
 * and write of the listener set locks this instance.
 */
package com.didi.sdk.foundation.push.didi.listener

import com.didi.sdk.business.api.ApiLogger
import com.didi.sdk.business.api.hundredfiftyeightagbrxjr.CommonDiPushListener
import com.didi.sdk.foundation.protobuf.PushMessageType
import com.didi.sdk.foundation.push.log.PushLogger
import com.didi.sdk.foundation.push.didi.listener.base.HhAbsNormalDiPushListener
import com.didi.sdk.tools.utils.Schedulers
import com.didichuxing.foundation.spi.ServiceLoader
import org.json.JSONObject

class HhCommonDiPushListenerInner : HhAbsNormalDiPushListener() {

    /**
     * 静态（服务加载）与动态注册的监听。
     */
    private val _listeners: MutableSet<CommonDiPushListener> = LinkedHashSet()

    companion object {

        private const val TAG = "HhCommonDiPushListenerInner"
    }

    init {
        // The service-loader lookup runs through Schedulers.execute instead of the constructor
        // body; addInternalListeners takes the same lock as dynamic registration, so the two
        // cannot corrupt the set.
        Schedulers.execute {
            val iterable: Iterable<CommonDiPushListener> =
                ServiceLoader.load(CommonDiPushListener::class.java)
            addInternalListeners(iterable)
        }
    }

    /**
     * Only payloads of the common-message request type are bound to this listener, so those are
     * the only ones that reach onReceive.
     */
    override fun getHhPushDataType(): Int {
        return PushMessageType.kPushMessageTypeCommonMsgReq.value
    }

    override fun onReceive(data: JSONObject?) {
        if (data != null) {
            // optInt yields 0 when the key is missing or not numeric, so such messages go to
            // listeners targeting type 0.
            val msgType = data.optInt("recommend_type")

            // optJSONObject returns null when recommend_msg is absent or not an object, for
            // example a plain string; that message is only logged.
            val msgObj = data.optJSONObject("recommend_msg")
            if (msgObj != null) {
                dispatch(msgType, msgObj.toString())
            } else {
                PushLogger.w(
                    TAG,
                    "illegal common hh-push msg.(empty recommend_msg, which's recommend_type is $msgType)"
                )
            }
        } else {
            // Reached only when the whole payload is null.
            PushLogger.w(TAG, "illegal common hh-push msg.(empty recommend_type)")
        }
    }

    private fun dispatch(msgType: Int, msgContent: String) {
        // filter copies the matching listeners, so a listener added or removed during the
        // callbacks does not affect this dispatch; the read is synchronized with the writers.
        val ls = synchronized(this) { _listeners.filter { it.getTargetMsgType() == msgType } }
        if (ls.isNotEmpty()) {
            PushLogger.i(TAG, "common push msg: $msgType $msgContent")
            // Callbacks run outside the lock, on the caller's thread, in registration order; an
            // exception from one listener skips the ones after it.
            ls.forEach {
                it.onReceived(msgContent)
            }
        } else {
            PushLogger.w(TAG, "No listener was found for common msg: $msgType")
        }
    }

    @Synchronized
    fun addListener(listener: CommonDiPushListener) {
        ApiLogger.getInstance().i(TAG, "添加HhCommonDiPush监听（动态注册）：" + listener.javaClass.name)
        _listeners.add(listener)
    }

    @Synchronized
    fun removeListener(listener: CommonDiPushListener) {
        ApiLogger.getInstance().i(TAG, "移除HhCommonDiPush监听（动态注册）：" + listener.javaClass.name)
        _listeners.remove(listener)
    }

    /**
     * The lock is held for the whole batch, so a dispatch sees either none or all of it; the
     * nested addListener calls re-enter the same monitor.
     */
    @Synchronized
    fun addListeners(listeners: Iterable<CommonDiPushListener>) {
        listeners.forEach {
            addListener(it)
        }
    }

    @Synchronized
    private fun addInternalListeners(listeners: Iterable<CommonDiPushListener>) {
        listeners.forEach {
            addInternalListener(it)
        }
    }

    /**
     * Differs from addListener only in the log label. A listener already present is not added
     * twice.
     */
    @Synchronized
    private fun addInternalListener(listener: CommonDiPushListener) {
        ApiLogger.getInstance().i(TAG, "添加HhCommonDiPush监听（静态注册）：" + listener.javaClass.name)
        _listeners.add(listener)
    }
}
