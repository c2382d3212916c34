/*
 * Requests time picker data for the current city, optionally tied to an order id, and passes the
 * stored callback along to the shared network client.
 */
package com.didi.sdk.business.core.sfc.home.api

import com.didi.sdk.business.api.CityLocationProvider
import com.didi.sdk.business.api.BusinessEnv
import com.didi.sdk.business.core.sfc.home.model.SFCTimePickerResponse
import com.didi.sdk.foundation.net.NetRequest
import com.didi.sdk.foundation.net.NetClient
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.tools.utils.StringUtils

import kotlinx.coroutines.CoroutineScope

class SfcTimePickerFetcher(private val oid: String, private val callback: NetRequestCallback<SFCTimePickerResponse>) {
	
	operator fun invoke(scope: CoroutineScope): Any? {
		// Holds only optional fields; with an empty oid the map stays empty and the request
		// carries just city_id.
		val params = mutableMapOf<String, String>()
		// the order id is only sent when one is given
		if (!StringUtils.Highlighter.isEmpty(oid)) {
			params["oid"] = oid
		}
		val req = NetRequest.Builder()
			.apiName("dGetSfcTimePicker")
			.setHost(BusinessEnv.getInstance().getSfcHost())
			.addParam("city_id", CityLocationProvider.getInstance().getCityId())
			.params(params)
			.build()
		// The client's return value is passed straight back without inspection.
		return NetClient.getInstance().request(req, callback)
	}
}
