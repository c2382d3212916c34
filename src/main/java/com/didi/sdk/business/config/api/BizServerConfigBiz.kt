/*
 * Sends server configuration requests off the calling thread. doGetConfig builds a request from
 * fixed version and Android codes plus the driver's phone and current city id, then runs it
 * through NetManager inside a Schedulers task; doCallbackToApi only schedules a request the caller
 * already built.
 */
package com.didi.sdk.business.config.api

import com.didi.sdk.business.api.CityLocationProvider
import com.didi.sdk.business.api.DriverInfoService
import com.didi.sdk.foundation.net.NetManager
import com.didi.sdk.foundation.net.NetParam
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.tools.utils.Schedulers
import com.didichuxing.foundation.rpc.annotation.ThreadType

class BizServerConfigBiz {

    companion object {

        private const val DEFAULT_CONFIG_VERSION = "0.1"

        private const val APP_TYPE_ANDROID = 1
        private const val APP_TYPE_IOS = 2

        /**
         * 回调所在线程类型
         */
        private val CALLBACK_THREAD_TYPE = ThreadType.WORKER

        /**
         * 构建配置请求参数并发起网络请求
         */
        @JvmOverloads
        fun doGetConfig(baseUrl: String, apiName: String, callback: NetRequestCallback<String>? = null) {
            // Phone and city id are read when the scheduled task runs, not when doGetConfig is
            // called.
            Schedulers.execute {
                val netParam = NetParam.Builder().baseUrl(baseUrl).apiName(apiName).addParam("version", DEFAULT_CONFIG_VERSION)
                        .addParam("apptype", APP_TYPE_ANDROID)
                        .addParam("ostype", APP_TYPE_ANDROID)
                        .addParam("phone", DriverInfoService.getInstance().phone)
                        .addParam("city_id", CityLocationProvider.getInstance().cityId)
                        .threadType(CALLBACK_THREAD_TYPE)
                        .build()
                // A null callback is passed through unchanged.
                NetManager.getInstance().execute(netParam, callback)
            }
        }

        /**
         * 调用统一的网络请求接口
         */
        fun doCallbackToApi(param: NetParam, callback: NetRequestCallback<String>? = null) {
            // The callback thread is whatever param was built with, not CALLBACK_THREAD_TYPE;
            // without @JvmOverloads, Java callers must pass callback explicitly.
            Schedulers.execute { NetManager.getInstance().execute(param, callback) }
        }
    }
}
