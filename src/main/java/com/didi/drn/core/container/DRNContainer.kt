/*
 * Defines the container contract that joins DRNMessenger and RNContainer around a React Native
 * host. Implementers must supply the host, its attachment, the business delegate, the container
 * state and fetchArguments; every other method has a default body. Those defaults log a message
 * and/or return a neutral value (an empty map, UNKNOWN, false or null), so overriding them is
 * optional.
 */
package com.didi.drn.core.container

import android.content.Context
import android.os.Bundle
import android.view.ViewGroup

import com.didi.drn.api.DRNMessenger
import com.didi.drn.business.delegate.DRNBusinessDelegate
import com.didi.drn.datamodel.DRNInstanceInfo
import com.didi.drn.datamodel.DRNInstanceState
import com.didi.drn.util.Logger
import com.facebook.drn.api.RNContainer
import com.facebook.react.ReactHost
import com.facebook.react.bridge.WritableNativeMap
import com.facebook.react.interfaces.fabric.ReactSurface

import org.json.JSONException
import org.json.JSONObject

/**
 * @desc:  容器接口
 */
interface DRNContainer : DRNMessenger, RNContainer {

    /**
     * 返回容器持有的 React Host 实例
     */
    fun getReactHost(): ReactHost

    /**
     * No default body, so each implementer decides how the given host is bound to the container.
     */
    fun attachReactNative(reactHost: ReactHost)

    /**
     * 返回给上层业务的代理
     */
    fun getDelegate(): DRNBusinessDelegate

    /**
     * 设置给上层业务的代理
     */
    fun setDelegate(delegate: DRNBusinessDelegate?)

    /**
     * @desc DR容器状态信息
     */
    fun getContainerState(): Int

    /**
     * Despite the parameter name, it takes any state value, e.g. CONTAINER_STATE_NORMAL (1) or
     * CONTAINER_STATE_ERROR (-1).
     */
    fun setContainerState(error: Int)

    /**
     * @desc 资源加载成功
     */
    fun onRenderSuccess() {
        Logger.log("onRenderSuccess default impl...")
    }

    /**
     * 性能数据埋点
     */
    fun onPerformanceItem(item: String, time: Long) : MutableMap<String, Long>{
        Logger.log("onPerformanceItem default impl...,with: item = ${item}, time = ${time}")
        // A new empty map on each call, so nothing accumulates unless an implementer overrides
        // this.
        return mutableMapOf()
    }

    /**
     * @desc JS引擎加载状态
     */
    fun onEngineState(state: DRNInstanceState) {
        Logger.log("onEngineState default impl...")
    }

    /**
     * @desc 获取 Engine 加载状态
     */
    fun getCurEngineState() : DRNInstanceState {
        Logger.log("getCurEngineState default impl...")
        return DRNInstanceState.UNKNOWN
    }

    override fun getReloadState(): Boolean {
        Logger.log("getReloadState default impl...")
        return false
    }

    /**
     * 获取当前容器持有的 Context
     */
    fun getCurrentContext(): Context? {
        return null
    }

    /**
     * Default returns null, so callers must handle a missing surface; the overload below differs
     * only in taking initialProps as WritableNativeMap instead of Bundle.
     */
    override fun createSurface(
        context: Context,
        parent: ViewGroup,
        moduleName: String,
        initialProps: Bundle?,
        startTime: Long
    ): ReactSurface? {
        return null
    }

    override fun createSurface(
        context: Context,
        parent: ViewGroup,
        moduleName: String,
        initialProps: WritableNativeMap?,
        startTime: Long
    ): ReactSurface? {
        return null
    }


    /**
     * Redeclared without a body, so every implementer must define it, and it may throw
     * JSONException.
     */
    @Throws(JSONException::class)
    override fun fetchArguments(instanceInfo: DRNInstanceInfo?, options: JSONObject?)

    /**
     * 返回给 RN 的容器状态
     */
    companion object {
        // String constants name app and container lifecycle events; the int constants below are
        // the container state values.
        const val APP_ACTIVE                  = "APP_ACTIVE"
        const val APP_BACKGROUND              = "APP_BACKGROUND"
        const val RN_CONTAINER_APPEAR         = "RN_CONTAINER_APPEAR"
        const val RN_CONTAINER_DISAPPEAR      = "RN_CONTAINER_DISAPPEAR"

        const val DRN_INSTANCE_CONFIG         = "DRN_INSTANCE_CONFIG"
        const val DRN_CONTAINER_DELEGATE      = "DRN_CONTAINER_DELEGATE"

        const val DRN_CALL_JS_EVENT           = "DRN_CALL_JS_EVENT"

        //normal
        const val CONTAINER_STATE_NORMAL      = 1
        //error
        const val CONTAINER_STATE_ERROR       = -1
    }
}
