/*
 * Builds one request for the index activities, filled with the current city, latitude and
 * longitude, a send time in epoch milliseconds and a fixed resource name, then passes it with the
 * stored callback to the shared network client.
 */
package com.didi.sdk.business.core.sfc.home.api

import com.didi.sdk.business.api.CityLocationProvider
import com.didi.sdk.business.api.BusinessEnv
import com.didi.sdk.business.core.sfc.home.model.SFCActResponse
import com.didi.sdk.foundation.net.NetRequest
import com.didi.sdk.foundation.net.NetClient
import com.didi.sdk.foundation.net.NetRequestCallback

import kotlinx.coroutines.CoroutineScope

class SfcIndexActsFetcher(private val callback: NetRequestCallback<SFCActResponse>) {
	
	operator fun invoke(scope: CoroutineScope): Any? {
		// Location values are read from the provider at each call, so every invocation sends the
		// current city and position.
		val req = NetRequest.Builder()
			.apiName("dGetSfcIndexActs")
			.setHost(BusinessEnv.getInstance().getSfcHost())
			.addParam("city_id", CityLocationProvider.getInstance().getCityId())
			.addParam("lat", CityLocationProvider.getInstance().getLatitude())
			.addParam("lng", CityLocationProvider.getInstance().getLongitude())
			.addParam("send_time", System.currentTimeMillis())
			.addParam("resource_name", "d_swan_banner_sfc")
			.build()
		// Whatever the shared client returns is handed back to the caller unchanged.
		return NetClient.getInstance().request(req, callback)
	}
}
