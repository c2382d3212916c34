/*
 * Runs the order-list request and the hot-map recommendation request concurrently in the caller's
 * scope, then writes both results together into the view model's common data. If waiting on either
 * request throws, the error is logged and that side is passed on as null, so one failure does not
 * drop the other's data.
 */
package com.didi.sdk.business.core.statedetection.viewmodel

import com.didi.sdk.business.api.ApiLogger
import com.didi.sdk.business.core.statedetection.data.CommonDataBean
import com.didi.sdk.business.core.statedetection.data.StateDetectStatus
import com.didi.sdk.business.core.statedetection.net.StateDetectRemoteBiz
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

class RequestCyborgOrderAndHotMapRecommend(private val viewModel: StateDetectViewModel) :
    suspend (CoroutineScope) -> Unit {

    /**
     * 并发请求独驾或智运订单列表，热度建议
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // 并发请求订单列表和热度建议
        val cyBorgOrderJob =
            scope.async {
                StateDetectRemoteBiz().requestCyborgOrder()
            }
        // Both requests are started before either await, so the second request does not wait for
        // the first to finish.
        val hotMapRecommendJob =
            scope.async {
                StateDetectRemoteBiz().requestHotMapRecommend()
            }
        // 禁止抛出异常
        val cyBorgOrderValue = try {
            cyBorgOrderJob.await()
        } catch (e: Exception) {
            ApiLogger.getInstance()
                .error("StateDetectViewModel", "cyBorgOrder:$e")
            null
        }
        val hotMapRecommendValue = try {
            hotMapRecommendJob.await()
        } catch (e: Exception) {
            ApiLogger.getInstance()
                .error("StateDetectViewModel", "hotMapRecommend:$e")
            null
        }
        // 更新数据
        viewModel._stateDetectCommonData.value =
            CommonDataBean().update( cyBorgOrderValue?.data, hotMapRecommendValue?.data)
        ApiLogger.getInstance().debug(
            "StateDetectViewModel",
            "handlePush _stateDetectCommonData.value:" + viewModel._stateDetectCommonData.value
        )
        // The strong-info-list status is set only once a detection status exists.
        if (viewModel._stateDetectStatus.value != null) {
            viewModel._strongInfoListStatus.value = StateDetectStatus.Status.STRONG_INFO_LIST
        }
    }
}
