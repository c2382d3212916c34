/*
 * Builds one invite request for an order from the constructor's order id and InviteParams, sends
 * it on each strive() call, and passes the reply to one of the four Callback methods by the
 * reply's status code. The city id is read from the location provider when strive() runs, so two
 * calls can send different cities. A network error and any status other than 1, 3 or 4 both reach
 * onGetOtherStriveResult. Only the error path passes null there.
 */
package com.didi.sdk.business.core.sfc.home.util.invite

import com.didi.sdk.business.api.BusinessEnv
import com.didi.sdk.business.api.CityLocationProvider
import com.didi.sdk.business.core.sfc.home.model.SFCInviteOrderStriveResult
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetClient
import com.didi.sdk.foundation.net.NetRequest
import com.didi.sdk.foundation.net.NetRequestCallback

/** Sends the invite of an order and hands its outcome, by status, to the callback. */
class SFCInviteOrderStriver(private val orderId: String?, private val params: InviteParams, private val callback: Callback) {

    interface Callback {
        fun onStriveSucceed(result: SFCInviteOrderStriveResult?)
        fun onGetOtherStriveResult(result: SFCInviteOrderStriveResult?)
        fun onOrderCanceled(result: SFCInviteOrderStriveResult?)
        fun onOrderStrived(result: SFCInviteOrderStriveResult?)
    }

    fun strive() {
        val request = NetRequest.Builder()
            .method("dSfcInviteOrder")
            .host(BusinessEnv.getInstance().getHostUrl())
            .addParam("oid", orderId)
            .addParam("city_id", CityLocationProvider.getInstance().getCityId())
            .addParam("start_city_id", params.startCityId)
            .addParam("end_city_id", params.endCityId)
            .addParam("departure_time", params.departureTime)
            .addParam("seat_count", params.seatCount)
            .addParam("gvid", params.gvid)
            .addParam("start_poi_id", params.startPoiId)
            .addParam("end_poi_id", params.endPoiId)
            .build()
        NetClient.getInstance().sendRequest(request, object : NetRequestCallback<SFCInviteOrderStriveResult> {
            override fun onReceiveResponse(id: String?, result: SFCInviteOrderStriveResult?) {
                // A null result or null data gives a null status, which falls to the else branch.
                // For example, status 2 goes to onGetOtherStriveResult with the result attached,
                // while status 3 goes to onOrderCanceled.
                when (result?.data?.status) {
                    1 -> callback.onStriveSucceed(result)
                    3 -> callback.onOrderCanceled(result)
                    4 -> callback.onOrderStrived(result)
                    else -> callback.onGetOtherStriveResult(result)
                }
            }

            // The error response is not forwarded; the callback only learns that no result
            // arrived.
            override fun onReceiveError(id: String?, response: BaseNetResponse?) {
                callback.onGetOtherStriveResult(null)
            }
        })
    }
}
