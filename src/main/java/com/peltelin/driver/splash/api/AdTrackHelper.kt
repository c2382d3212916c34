/*
 * Fires ad tracking URLs. doSendReq walks the list and skips empty entries. For each remaining URL
 * it schedules a background POST with common params and signing turned off. Only URLs whose host
 * equals RESOURCE_HOST get an extra st timestamp, and responses go to a default callback.
 */
package com.peltelin.driver.splash.api

import android.net.Uri
import android.text.TextUtils
import com.didi.sdk.foundation.net.core.NetRequestType
import com.didi.sdk.foundation.net.DefaultNetRequestCallback
import com.didi.sdk.foundation.net.NetRequest
import com.didi.sdk.foundation.net.NetClient
import com.didi.sdk.tools.utils.Schedulers
import com.didi.sdk.tools.utils.StringUtils
import com.didi.sdk.tools.utils.TimeUtils

object AdTrackHelper {
	private const val RESOURCE_HOST = "ads.example"

	private fun doSendAdReq(reqUrl: String) {
		Schedulers.runOnBackground {
			val builder = NetRequest.Builder()
			// For example, a URL with host ads.example gets st, while any other host, or no
			// parsable host, gets none.
			if (isAddTimePram(reqUrl)) {
				builder.addParam("st", TimeUtils.currentTimeMillis())
			}
			val request: NetRequest = builder.url(reqUrl)
				.method(NetRequestType.POST)
				.addCommonParams(false)
				.sign(false)
				.build()
			NetClient.getInstance().request(request, DefaultNetRequestCallback())
		}
	}

	private fun isAddTimePram(reqUrl: String): Boolean {
		val parse = Uri.parse(reqUrl)
		var host: String? = null
		if (parse != null) {
			host = parse.host
			if (!TextUtils.isEmpty(host) && RESOURCE_HOST == host) return true
		}
		return false
	}

	fun doSendReq(tracks: ArrayList<String>?) {
		// A null or empty list sends nothing, and duplicate URLs are each sent.
		if (tracks != null && tracks.size > 0) {
			for (resUrl in tracks) {
				if (StringUtils.isEmpty(resUrl)) {
					continue
				}
				doSendAdReq(resUrl)
			}
		}
	}
}
