/*
 * Gives the carpool home one suspend function per request. Each builds a fetcher or lambda object
 * from its arguments and the callback and invokes it; none returns a value, so results can only
 * reach the caller through the callback passed on. Seven of them run the object inside
 * coroutineScope and pass it that scope; the other four invoke it with no argument.
 */
package com.didi.sdk.business.core.sfc.home.api

import com.didi.sdk.business.core.sfc.home.model.CheckTravelStatusResponse
import com.didi.sdk.business.core.sfc.home.model.SFCActResponse
import com.didi.sdk.business.core.sfc.home.model.SFCBusinessAreaResponse
import com.didi.sdk.business.core.sfc.home.model.SFCDestCountyResponse
import com.didi.sdk.business.core.sfc.home.model.SFCIndexResponse
import com.didi.sdk.business.core.sfc.home.model.SFCOrderResponse
import com.didi.sdk.business.core.sfc.home.model.SFCPublishTravelResponse
import com.didi.sdk.business.core.sfc.home.model.SFCTimePickerResponse
import com.didi.sdk.business.core.sfc.home.model.SFCTravelResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import kotlinx.coroutines.coroutineScope

/** The carpool home's requests: each sends one fetcher's request, the answer goes to the callback. */
object SFCHomeApi {

    suspend fun getSfcIndex(callback: NetRequestCallback<SFCIndexResponse>) {
        // Invoked with no scope, so this suspends only as long as the fetcher's own invocation
        // does.
        SfcIndexFetcher(callback)()
    }

    /**
     * The callback may be null here and is passed on as is.
     */
    suspend fun getTravelList(callback: NetRequestCallback<SFCTravelResponse>?) {
        // coroutineScope returns only after every coroutine the lambda launches in the given scope
        // has finished, and a failure in one cancels the rest and is rethrown here.
        coroutineScope { GetTravelListLambda(callback)(this) }
    }

    suspend fun getSfcActs(activityCallback: NetRequestCallback<SFCActResponse>) {
        coroutineScope { SfcIndexActsFetcher(activityCallback)(this) }
    }

    suspend fun checkTravelStatus(travelId: String, callback: NetRequestCallback<CheckTravelStatusResponse>?) {
        coroutineScope { CheckTravelStatusLambda(travelId, callback)(this) }
    }

    suspend fun checkStriveOrder(oid: String, callback: NetRequestCallback<BaseNetResponse>?) {
        coroutineScope { CheckStriveOrderLambda(oid, callback)(this) }
    }

    suspend fun publishTravel(params: Map<String, Any>, callback: NetRequestCallback<SFCPublishTravelResponse>?) {
        coroutineScope { PublishTravelLambda(params, callback)(this) }
    }

    suspend fun fetchTimePicker(oid: String, callback: NetRequestCallback<SFCTimePickerResponse>) {
        coroutineScope { SfcTimePickerFetcher(oid, callback)(this) }
    }

    suspend fun getSfcOrderList(params: Map<String, Any?>, callback: NetRequestCallback<SFCOrderResponse>) {
        coroutineScope { SfcOrderListFetcher(params, callback)(this) }
    }

    suspend fun getBusinessOrderList(params: Map<String, Any?>, callback: NetRequestCallback<SFCOrderResponse>) {
        // Unlike getSfcOrderList, which answers with the same SFCOrderResponse, this fetcher is
        // invoked without a scope.
        BusinessOrderListFetcher(params, callback)()
    }

    suspend fun getBusinessArea(params: Map<String, Any?>, callback: NetRequestCallback<SFCBusinessAreaResponse>) {
        BusinessAreaFetcher(params, callback)()
    }

    suspend fun getDestCountyInfo(targetCityId: Int, callback: NetRequestCallback<SFCDestCountyResponse>) {
        DestCountyInfoFetcher(targetCityId, callback)()
    }
}
