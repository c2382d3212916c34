/*
 * Routes unified push messages (payload type kPushMessageTypeUnifyReq) to DmcDiPushListener
 * services, keyed by the integer "type" field of each JSON message. At construction, a background
 * task loads listeners through ServiceLoader. Callers may also add or remove listeners at any
 * time, and both paths fill one map guarded by this instance's monitor. onReceive copies the
 * matching set under that lock, then hands each listener a DmcMsg wrapping the JSON.
 */
package com.didi.sdk.foundation.push.didi.listener

import androidx.collection.ArrayMap
import com.didi.sdk.business.api.ApiLogger
import com.didi.sdk.business.api.hundredfiftyeightagbrxjr.DmcDiPushListener
import com.didi.sdk.business.api.push.model.DmcMsg
import com.didi.sdk.foundation.protobuf.PushMessageType
import com.didi.sdk.foundation.push.log.PushLogger
import com.didi.sdk.foundation.push.didi.listener.base.HhAbsNormalDiPushListener
import com.didi.sdk.tools.utils.Schedulers
import com.didichuxing.foundation.spi.ServiceLoader
import org.json.JSONObject

/**
 * 内部Api实现。通过ServiceLoader自动寻找接入了 [DmcDiPushListener] 接口的服务，并加入到该类的监听列表中
 */
internal class HhDmcDiPushListenerInner: HhAbsNormalDiPushListener() {

    companion object {
        private const val TAG = "HhDmcDiPushListenerInner"
    }

    /**
     * Maps each message type to the listeners registered for it. A listener with several target
     * types sits in several sets, and every access holds this instance's monitor.
     */
    private val listeners = ArrayMap<Int, MutableSet<DmcDiPushListener<*>>>()

    init {
        // 异步初始化
        Schedulers.execute {
            // This runs off the constructing thread, so messages arriving before loading finishes
            // reach only dynamically added listeners.
            val loaded = ServiceLoader.load(DmcDiPushListener::class.java)
            addInternalListeners(loaded)

        }
    }

    override fun getHhPushDataType(): Int {
        return PushMessageType.kPushMessageTypeUnifyReq.value
    }

    override fun onReceive(data: JSONObject?) {
        data ?: return
        // 分发通用消息
        val targets = synchronized(this) { listeners[data.optInt("type")]?.toList() }
        targets?.forEach { dmcDiPushListener ->
            performDispatchDmcMsg(dmcDiPushListener, data)
        }
    }

    private fun <T> performDispatchDmcMsg(listener: DmcDiPushListener<T> , json: JSONObject){
        // Catching per listener keeps one failing callback from stopping delivery to the rest.
        try {
            listener.onReceived(DmcMsg(json, listener))
        }catch (e: Exception){
            PushLogger.warn(TAG, "Failed to parse dmc msg body. ${e.localizedMessage}")
        }
    }

    /**
     * 添加动态监听（所有添加、移除动作都要统一标记@Synchronized）
     */
    @Synchronized
    fun addListener(listener: DmcDiPushListener<*>) {
        ApiLogger.getLogger().info(TAG, "添加HhDmcDiPush监听（动态注册）：${listener::class.java.name}")
        listener.getTargetMsgTypes().forEach {
            // LinkedHashSet keeps registration order for dispatch and ignores a second add of the
            // same listener.
            val set = listeners.getOrDefault(it, LinkedHashSet<DmcDiPushListener<*>>())
            listeners[it] = set
            set.add(listener)
        }

    }

    @Synchronized
    fun addListeners(handlers: Iterable<DmcDiPushListener<*>>) {
        handlers.forEach {
            addListener(it)
        }
    }

    /**
     * 移除监听
     */
    @Synchronized
    fun removeListener(listener: DmcDiPushListener<*>) {
        ApiLogger.getLogger().info(TAG, "移除HhDmcDiPush监听（动态注册）：${listener::class.java.name}")
        // Emptied sets stay in the map and simply yield no targets.
        listener.getTargetMsgTypes().forEach { dataType ->
            listeners[dataType]?.remove(listener)
        }
    }

    /**
     * 静态服务注册
     */
    @Synchronized
    private fun addInternalListener(listener: DmcDiPushListener<*>) {
        ApiLogger.getLogger().info(TAG, "添加HhDmcDiPush监听（静态注册）：${listener::class.java.name}")
        listener.getTargetMsgTypes().forEach {
            val set = listeners.getOrDefault(it, LinkedHashSet<DmcDiPushListener<*>>())
            listeners[it] = set
            set.add(listener)
        }
    }

    @Synchronized
    private fun addInternalListeners(handlers: Iterable<DmcDiPushListener<*>>) {
        handlers.forEach {
            addInternalListener(it)
        }
    }

}
