/*
 * Builds and sends the state-detection network requests: a driver status check, a hot-map
 * recommendation, a selector order list and a driver-feature update. The status check runs as a
 * Schedulers task and reports only through the caller's callback. The other three are suspend
 * functions that switch to Dispatchers.IO. The order-list call wraps the callback-based NetClient
 * in a coroutine, so callers get either the parsed response or a thrown exception. Location, city,
 * assistant-window and recorder values are read when each request is built, and the class keeps no
 * state between calls.
 */
package com.didi.sdk.business.core.statedetection.net

import com.didi.sdk.business.api.BusinessEnv
import com.didi.sdk.business.api.CityLocationProvider
import com.didi.sdk.business.core.assistantwindow.api.AssistantWindowManager
import com.didi.sdk.business.core.statedetection.data.StateDetectBean
import com.didi.sdk.business.core.statedetection.data.StateDetectHotMapRecommendResponse
import com.didi.sdk.business.core.statedetection.data.StateDetectSelectorOrderListResponse
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecorder
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetClient
import com.didi.sdk.foundation.net.NetRequest
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.net.core.NetRequestType
import com.didi.sdk.tools.utils.Schedulers
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

internal class StateDetectRemoteBiz {

    /**
     * Parameters are read inside the Schedulers task, so they reflect state when the task runs,
     * not when this method is called; the callback may be null and is handed to NetClient
     * unchanged.
     */
    fun doOrderListeningStateCheckRequest(callback : NetRequestCallback<BaseNetResponse>?){
        Schedulers.execute {
            val builder = NetRequest.Builder()
                    .setHost(BusinessEnv.getInstance().host)
                    .setPath("dCheckDriverStatus")

                    .addParam("message_notice_status", if (AssistantWindowManager.getInstance().isEnabled) 1 else 0)

                    .addParam("lat", CityLocationProvider.getInstance().lat)
                    .addParam("lng", CityLocationProvider.getInstance().lng)
                    .addParam("city_id", CityLocationProvider.getInstance().cityId)

            // Success and failure arrive only through the callback; this method returns before the
            // request finishes.
            NetClient.getInstance().sendRequest(builder.build(), callback)
        }
    }


    /**
     * Delegates to the singleton on the IO dispatcher, so any exception it throws reaches the
     * caller unchanged.
     */
    suspend fun requestHotMapRecommend(): StateDetectHotMapRecommendResponse {
        return withContext(Dispatchers.IO) {
            StateDetectHotMapRecommendRemoteBiz.getInstance().hotMapRecommendRequest()
        }
    }


    /**
     * The return type is inferred from the suspendCancellableCoroutine block below, which is the
     * last expression of withContext, so it is StateDetectSelectorOrderListResponse.
     */
    suspend fun requestCyborgOrder() =
            withContext(Dispatchers.IO) {
                // mic_status is 1 only while AudioRecorder reports recording at build time, and
                // session_id is the current time in milliseconds at that moment.
                val builder = NetRequest.Builder()
                        .setHost(BusinessEnv.getInstance().cyborgHost)
                        .setPath("dGetCyborgOrderList/index")
                        .setMethod(NetRequestType.POST)
                        .addParam("detection_type", 1)  //1缺省，2号池模式，3语音使用
                        .addParam("order_type", 0)     //订单类型 （0：全部，1：一口价，2：抢单，3：实时，4综合接送）
                        .addParam("scene_type", 1) //场景类型 1是普通听单场景，2是完成订单场景
                        .addParam("filter_type", 2)  //是否过滤数据，0表示不过滤，1是过滤一口价，2是过滤实时单
                        .addParam("mic_status", if (AudioRecorder.getInstance().isRecording) 1 else 0)
                        .addParam("loop_type", 1) //1为自主拉单,2为拉单金刚服务拉单
                        .addParam("city_id", CityLocationProvider.getInstance().cityId)
                        .addParam("is_auto", 0)     //是否是自动听单（1是的,0不是）
                        .addParam("online_status", 1)  //值0和1 在线和未在线
                        .addParam("is_need_block", 1)   //是否需要屏蔽（0不屏蔽，1屏蔽）
                        .addParam("origin_id", 15)  //订单来源
                        .addParam("view_type", 1)    //	1订单列表 2瀑布流
                        .addParam("page_size", 6)  // 数据条数
                        .addParam("sort_type", 0)  // 0 默认是商家推荐排序，1 为跑路费排序
                        .addParam("session_id", System.currentTimeMillis())
                        .addParam("lat", CityLocationProvider.getInstance().lat)
                        .addParam("lng", CityLocationProvider.getInstance().lng)

                // Suspends until one of the two callbacks resumes cont; each callback path resumes
                // it exactly once, since a second resume would throw IllegalStateException.
                suspendCancellableCoroutine<StateDetectSelectorOrderListResponse> { cont ->
                    NetClient.getInstance().sendRequest(
                            builder.build(),
                            object : NetRequestCallback<StateDetectSelectorOrderListResponse> {

                                // A non-null result with errno 0 is the only path that returns a
                                // value; any other errno is rethrown to the caller with errmsg as
                                // its message.
                                override fun onReceiveResponse(id: String?, result: StateDetectSelectorOrderListResponse?) {
                                    if (result != null) {
                                        //请求成功, 解析数据
                                        if (result.errno == 0) {
                                            cont.resume(result)
                                        } else {
                                            cont.resumeWithException(Exception(result.errmsg))
                                        }
                                    } else {
                                        // Here result is null, so the Exception is created with a
                                        // null message.
                                        cont.resumeWithException(Exception(result?.errmsg))
                                    }
                                }

                                // Transport or server errors surface as an Exception carrying the
                                // errmsg of the error response.
                                override fun onReceiveError(id: String?, response: BaseNetResponse) {
                                    cont.resumeWithException(Exception(response.errmsg))
                                }
                            })
                }
            }


    /**
     * The outcome goes to the callback rather than the Unit return value; withContext only moves
     * the send call onto the IO dispatcher.
     */
    suspend fun requestUpdateDriverFeature(updateFeature : List<StateDetectBean.WeakInfo.DriverFeature>?
                                           , callback : NetRequestCallback<BaseNetResponse>?): Unit =
         withContext(Dispatchers.IO) {
             StateDetectUpdateDriverFeatureBiz.getInstance().sendUpdateFeature(updateFeature, callback)
        }
}
