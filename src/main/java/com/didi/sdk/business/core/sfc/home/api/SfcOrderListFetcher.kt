/*
 * Builds an order list request against the order host, carrying city and coordinates from the
 * location provider plus the caller's extra parameters, and sends it through the shared client
 * with the stored callback.
 */
package com.didi.sdk.business.core.sfc.home.api

import com.didi.sdk.business.api.CityLocationProvider
import com.didi.sdk.business.api.BusinessEnv
import com.didi.sdk.business.core.sfc.home.model.SFCOrderResponse
import com.didi.sdk.foundation.net.NetRequest
import com.didi.sdk.foundation.net.NetClient
import com.didi.sdk.foundation.net.NetRequestCallback

import kotlinx.coroutines.CoroutineScope

class SfcOrderListFetcher(private val params: Map<String, Any?>, private val callback: NetRequestCallback<SFCOrderResponse>) {
	
	operator fun invoke(scope: CoroutineScope): Any? {
		val req = NetRequest.Builder()
			.apiName("dGetSfcOrderList")
			.setHost(BusinessEnv.getInstance().getSfcOrderHost())
			.addParam("city_id", CityLocationProvider.getInstance().getCityId())
			.addParam("lat", CityLocationProvider.getInstance().getLatitude())
			.addParam("lng", CityLocationProvider.getInstance().getLongitude())
			.params(params)
			.build()
		return NetClient.getInstance().request(req, callback)
	}
}
