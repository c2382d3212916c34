/*
 * Builds three requests against the home URL and sends each one from the IO dispatcher. Every
 * request reads the city id and user id at the moment it is built. The list and notice requests
 * also pass the caller's boomDate and boomRange through unchanged. Results reach the caller only
 * through the supplied callback, never as a return value. The methods share no state, so they can
 * be called in any order.
 */
package com.didi.sdk.business.core.home.api

import com.didi.sdk.business.api.BusinessEnv
import com.didi.sdk.business.api.CityLocationProvider
import com.didi.sdk.business.core.home.orderboom.model.PrivilegeChartResponse
import com.didi.sdk.business.core.home.orderboom.model.PrivilegeListResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.net.NetClient
import com.didi.sdk.foundation.net.NetRequest
import com.didi.sdk.foundation.tools.OutPushSwitch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/*
* 大数据订单爆单提醒相关 接口
* */
class OrderBoomBiz {
    suspend fun requestPrivilegeChart(callback: NetRequestCallback<PrivilegeChartResponse>) {
        // withContext suspends the caller until this block finishes. Whether that includes the
        // server reply depends on how send behaves.
        withContext(Dispatchers.IO) {
            val rpcReq = NetRequest.Builder()
                .url(BusinessEnv.getInstance().homeUrl())
                .api("dOrderBoom")
                .param("city_id", CityLocationProvider.getInstance().cityId())
                .param("uid", BusinessEnv.getInstance().getUid())
                .build()
            NetClient.getInstance().send(rpcReq, callback)
        }
    }

    /**
     * Does not check boomDate or boomRange for format or emptiness before sending them.
     */
    suspend fun requestPrivilegeList(
        boomDate: String, boomRange: String,
        callback:
        NetRequestCallback<PrivilegeListResponse>
    ) {
        withContext(Dispatchers.IO) {
            val rpcReq = NetRequest.Builder()
                .url(BusinessEnv.getInstance().homeUrl())
                .api("dOrderBoomPrivilege")
                .param("boom_date", boomDate)
                .param("boom_range", boomRange)
                .param("city_id", CityLocationProvider.getInstance().cityId())
                .param("uid", BusinessEnv.getInstance().getUid())
                .build()
            NetClient.getInstance().send(rpcReq, callback)
        }
    }

    suspend fun requestAddNotice(
        boomDate: String, boomRange: String,
        callback: NetRequestCallback<BaseNetResponse?>
    ) {
        withContext(Dispatchers.IO) {
            // the server expects 1/0 rather than a boolean
            val isOutPush = if (OutPushSwitch.isAllowOutPush()) 1 else 0
            val rpcReq = NetRequest.Builder()
                .url(BusinessEnv.getInstance().homeUrl())
                .api("dOrderBoomNotice")
                .param("is_allow_out_push", isOutPush)
                .param("boom_date", boomDate)
                .param("boom_range", boomRange)
                .param("city_id", CityLocationProvider.getInstance().cityId())
                .param("uid", BusinessEnv.getInstance().getUid())
                .build()
            // The function itself returns Unit, so success or failure is visible only in the
            // callback.
            NetClient.getInstance().send(rpcReq, callback)
        }
    }

}
