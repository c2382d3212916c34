/*
 * Turns a Retrofit string response into a React Native map and settles the request's promise
 * through Reporter. onResponse fills statusCode, data and header entries, parsing data into a
 * nested map unless a non-json content type is set, then logs the map and reports it with code 0.
 * Any exception while building it, and any failure passed to onFailure, is reported as -1003 with
 * errno -1 and the throwable's text.
 */
package com.didi.sdk.foundation.drn.net

import com.didi.sdk.business.api.ApiLogger
import com.didi.sdk.foundation.drn.MapConverter
import com.didi.sdk.foundation.drn.bridge.Reporter
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.WritableNativeMap
import com.google.gson.Gson
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.Locale

/**
 * 这里用于适配rn端的返回数据格式
 */
internal class DRNStrCallback(val config: RequestConfig) : Callback<String> {

    override fun onResponse(resCall: Call<String>, response: Response<String>) {
        try {
            val data = Arguments.createMap()
            // Every HTTP status, errors included, arrives here and is passed through as statusCode
            // rather than rejected.
            data.putInt("statusCode", response.code())
            val body=response.body()
            // 未指定contentType时按json解析
            if (config.contentType != null && config.contentType.toLowerCase(Locale.ROOT).contains("json").not()) {
                data.putString("data", body)
            } else {
                try {
                    // A null body makes body!! throw, so the catch below stores the null body as a
                    // plain string.
                    data.putMap("data", ResponseParser.toReadable(ResponseParser.parse(body!!)) as ReadableMap)
                } catch (t: Throwable) {
                    // json解析异常
                    data.putString("data", body)
                }
            }

            val headerMap = WritableNativeMap()
            for (key in response.headers().names()) {
                // Each header name keeps a single value, the one get returns, so repeated headers
                // collapse into one entry.
                headerMap.putString(key, "${response.headers()[key]}")
            }
            data.putMap("header", headerMap)
            ApiLogger.getInstance().info("DRNTurboNetwork","网络库数据返回${Gson().toJson(MapConverter.toMap(data))}")
            // Code 0 is reported whatever statusCode holds; callers read the status from the map.
            Reporter.report(0, "", config.promise, data)
        } catch (t: Throwable) {
            val error = Arguments.createMap()
            error.putInt("errno", -1)
            error.putString("errMsg", t.toString())
            Reporter.report(-1003, t.toString(), config.promise, error)
        }
    }

    /**
     * Reached when the call cannot complete, so no status or headers exist and only the error text
     * is reported.
     */
    override fun onFailure(call: Call<String>, e: Throwable) {
        val error = Arguments.createMap()
        error.putInt("errno", -1)
        error.putString("errMsg", e.toString())
        Reporter.report(-1003, e.toString(), config.promise, error)
    }
}
