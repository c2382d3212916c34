/*
 * Keeps, per container root view tag, a map of named DRNFunction handlers and runs them on
 * request. registerLocalEvent stores a container's map. invokeLocalEvent parses a JSON request,
 * looks up the tag and then the event name, and returns the handler's JSON result.
 * unRegisterLocalEvent removes the map, so later calls for that tag fail. Errors come back as a
 * JSONObject with errCode -1 and an errMsg.
 */
package com.didi.drn.localevent

import com.didi.drn.api.DRNFunction
import com.didi.drn.api.DRNFunctionCallback
import com.didi.drn.util.Logger
import org.json.JSONObject

/**
 * description：提供给RN侧注册/调用本地个事件的能力。
 *
 */
object LocalEventModule {

    private const val TAG = "LocalEvent"

    private val sLocalEventMap = mutableMapOf<Int, Map<String, DRNFunction>>()

    /**
     * 注册本地事件回调
     * @param rootViewTag 当前容器tag
     * @param functionMap 回调事件结果
     */
    fun registerLocalEvent(rootViewTag: Int, functionMap: Map<String, DRNFunction>) {
        // A second registration for the same tag replaces the whole earlier map rather than
        // merging with it.
        sLocalEventMap[rootViewTag] = functionMap
    }


    /**
     * 释放本地事件回调
     * @param rootViewTag 当前容器tag
     */
    fun unRegisterLocalEvent(rootViewTag: Int) {
        sLocalEventMap.remove(rootViewTag)
    }

    /**
     * 调用RN注册的本地事件
     * @param params localEvent参数
     * @return 返回所调用事件的返回值（无返回值时为空json），如果errCode为-1，说明有错误，具体错误信息参见errMsg
     */
    fun invokeLocalEvent(params: String, callback: DRNFunctionCallback): JSONObject {
        Logger.log(TAG, "invokeLocalEvent() called with: param = $params")
        val paramJson = JSONObject(params)
        // -1 doubles as the missing value, so a request with no rootViewTag, or with tag -1, is
        // rejected below.
        val rootViewTag = paramJson.optInt("rootViewTag", -1)
        val localEvent = paramJson.optString("localEvent", "")
        val eventParam = paramJson.optJSONObject("eventParam")
        var returnValueJson = JSONObject()
        if (rootViewTag == -1 || localEvent.isEmpty()) {
            returnValueJson.put("errCode", -1)
            returnValueJson.put("errMsg", "rootViewTag or localEvent is illegal")
            return returnValueJson
        }

        sLocalEventMap[rootViewTag]?.let { functionMap ->
            functionMap[localEvent]?.let {
                // A null handler result becomes an empty JSONObject with no errCode, which callers
                // read as success.
                returnValueJson = it.invoke(eventParam, callback) ?: JSONObject()
            } ?: run {
                Logger.log(TAG, "invokeLocalEvent can not find localEvent")
                returnValueJson.put("errCode", -1)
                returnValueJson.put("errMsg", "can not find localEvent")
            }
            return returnValueJson
        }

        Logger.log(TAG, "invokeLocalEvent can not find rootViewTag")
        returnValueJson.put("errCode", -1)
        returnValueJson.put("errMsg", "can not find rootViewTag")
        return returnValueJson
    }


}
