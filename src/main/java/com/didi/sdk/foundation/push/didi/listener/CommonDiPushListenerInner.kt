/*
 * Receives kMsgTypeAppPushMessageReq pushes whose payload is a CommonMsgReq and forwards the
 * recommond_msg text to every registered CommonDiPushListener whose target type equals
 * recommond_type. Listeners come from two places: ServiceLoader, which is read on a background
 * task at construction, and runtime calls to addListener and removeListener. Every change to the
 * set and every dispatch lookup locks on this instance.
 */
package com.didi.sdk.foundation.push.didi.listener

import com.didi.sdk.business.api.ApiLogger
import com.didi.sdk.business.api.hundredfiftyeightagbrxjr.CommonDiPushListener
import com.didi.sdk.foundation.protobuf.CommonMsgReq
import com.didi.sdk.foundation.protobuf.MsgType
import com.didi.sdk.foundation.protobuf.PushMessageType
import com.didi.sdk.foundation.push.didi.listener.base.AbsNormalDiPushListener
import com.didi.sdk.foundation.push.log.PushLogger as PushLog
import com.didi.sdk.tools.utils.Schedulers
import com.didichuxing.foundation.spi.ServiceLoader
import com.squareup.wire.Wire

/**
 * 容纳CommonDiPushListener的动态/静态监听接口

 */
class CommonDiPushListenerInner : AbsNormalDiPushListener<CommonMsgReq>() {

    companion object {
        private const val TAG = "CommonPushMsgReceiver"
    }

    /**
     * 动态和静态注册的 CommonDiPushListener
     */
    private val _listeners = mutableSetOf<CommonDiPushListener>()


    init {
        // Loading runs asynchronously, so a message that arrives before it finishes may find no
        // static listener and only be logged as unmatched.
        Schedulers.execute {
            val serviceLoaderIterable = ServiceLoader.load(CommonDiPushListener::class.java)
            //静态注册的CommonDiPushListener
            addInternalListeners(serviceLoaderIterable)
        }
    }

    override fun getMsgTypeEnum(): MsgType {
        return MsgType.kMsgTypeAppPushMessageReq
    }

    override fun getPayloadTypeEnum(): PushMessageType {
        return PushMessageType.kPushMessageTypeCommonMsgReq
    }

    override fun getPayloadMsgTypeClazz(): Class<CommonMsgReq> {
        return CommonMsgReq::class.java
    }

    override fun onReceived(wire: Wire, msg: CommonMsgReq) {
        val type = Wire.get(msg.recommond_type, CommonMsgReq.DEFAULT_RECOMMOND_TYPE)
        type?.let {
            // A missing recommond_msg reaches listeners as an empty string.
            dispatch(type, Wire.get(msg.recommond_msg, ""))
        }

    }

    private fun dispatch(msgType: Int, msgContent: String?) {
        // Matches are copied into a new list under the lock, so callbacks run unlocked and may add
        // or remove listeners without disturbing the iteration.
        val listener = synchronized(this) {
            _listeners.filter {
                it.getTargetMsgType() == msgType
            }
        }
        if (listener.isNotEmpty()) {
            PushLog.d(TAG, "common push msg: $msgType $msgContent")
            for (l in listener) {
                l.onReceived(msgContent)
            }
        } else {
            PushLog.w(TAG, "No listener was found for common msg: $msgType")
        }
    }


    @Synchronized
    fun addListener(listener: CommonDiPushListener) {
        ApiLogger.getInstance()
                .info(TAG,
                        "添加CommonDiPush监听（动态注册）：${listener::class.java.name}"
                )
        _listeners.add(listener)
    }

    @Synchronized
    fun removeListener(listener: CommonDiPushListener) {
        ApiLogger.getInstance()
                .info(TAG,
                        "移除CommonDiPush监听（动态注册）：${listener::class.java.name}"
                )

        _listeners.remove(listener)
    }

    @Synchronized
    fun addListeners(listeners: Iterable<CommonDiPushListener>) {
        // addListener is also synchronized on this instance, and the monitor is reentrant, so the
        // nested calls do not block.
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
     * Same as addListener, except that the log marks the listener as statically registered.
     */
    @Synchronized
    private fun addInternalListener(listener: CommonDiPushListener) {
        ApiLogger.getInstance()
                .info(TAG,
                        "添加CommonDiPush监听（静态注册）：${listener::class.java.name}"
                )
        _listeners.add(listener)
    }

}
