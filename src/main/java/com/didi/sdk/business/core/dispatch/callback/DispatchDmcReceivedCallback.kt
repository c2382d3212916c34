/*
 * Decides whether a received DMC push is dropped by checking the status of the current dispatch
 * task returned through DispatchRepository. If the status is ACCEPT, NAVI or WAIT, the push is
 * filtered and its cache entry is kept. Any other outcome removes the cached message through the
 * helper. Each path reports a filter flag to DispatchOmegaUtil.
 */
package com.didi.sdk.business.core.dispatch.callback

import com.didi.sdk.business.api.ApiLogger
import com.didi.sdk.business.api.push.model.DmcMsg
import com.didi.sdk.business.core.dispatch.DispatchRepository
import com.didi.sdk.business.core.dispatch.hundredfiftyeightagbrxjr.DispatchOmegaUtil
import com.didi.sdk.business.core.dispatch.model.DispatchDetailResponse
import com.didi.sdk.business.core.dispatch.model.DispatchDmcData

/**
 * 接收到dmc回调
 * 检查当前有没有正在执行的调度任务，有的话抛弃
 */
class DispatchDmcReceivedCallback(private val helper: DispatchCacheHelper, private val msg: DmcMsg<DispatchDmcData.Data>, private val dispatchId: String) : DispatchRepository.Callback {

    override fun onSuccess(o: Any?) {
        // A null or non-DispatchDetailResponse result makes each as? cast yield null, which
        // matches none of the three statuses, so the code falls to the else branch.
        if ((o as? DispatchDetailResponse)?.data?.status == DispatchDetailResponse.DispatchTaskStatus.ACCEPT.value || (o as? DispatchDetailResponse)?.data?.status == DispatchDetailResponse.DispatchTaskStatus.NAVI.value || (o as? DispatchDetailResponse)?.data?.status == DispatchDetailResponse.DispatchTaskStatus.WAIT.value) {
            ApiLogger.getInstance().info(helper.tag(), "当前有调度任务，push被过滤")
            reportOmega(1, dispatchId, (o as? DispatchDetailResponse)?.data?.status)
        } else {
            helper.removeCache(msg)
            reportOmega(0, dispatchId, (o as? DispatchDetailResponse)?.data?.status)
        }
    }

    /**
     * A failed status check counts as unfiltered: the cache is removed and a null status is
     * reported.
     */
    override fun onFail(o: Any?) {
        ApiLogger.getInstance().info(helper.tag(), "检查缓存调度任务状态失败")
        helper.removeCache(msg)
        reportOmega(0, dispatchId,null)
    }

    /**
     * isFilter is 1 when the push was filtered and 0 otherwise; the order and driver ids come from
     * the push payload.
     */
    fun reportOmega(isFilter: Int, currentDispatchId: String?, currentDispatchStatus:Int?) {
        DispatchOmegaUtil.reportDispatchStatus(msg.data.orderId, msg.data.driverId, isFilter, currentDispatchId, currentDispatchStatus)
    }
}
