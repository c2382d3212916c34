/*
 * Adapts a home-ad callback into a banner-list callback: errors pass straight through, and a
 * received response is unwrapped to its homeBanner list only when errno is 0.
 */
package com.didi.sdk.business.core.home.api

import com.didi.sdk.business.core.home.model.HomeAdResponse
import com.didi.sdk.business.core.home.model.HomeBannerResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback

class IndexPopupCallback(private val callback: NetRequestCallback<java.util.ArrayList<HomeBannerResponse.Banner>>) :
    NetRequestCallback<HomeAdResponse> {

    override fun onReceiveResponse(id: String?, result: HomeAdResponse?) {
        handleResponse(id, result)
    }

    override fun onReceiveError(id: String?, response: BaseNetResponse) {
        callback.onReceiveError(id, response)
    }

    private fun handleResponse(id: String?, response: HomeAdResponse?) {
        if (response != null && response.errno == 0) {
            // This is null if data or homeBanner is absent, and it is forwarded as null rather
            // than as an empty list.
            val list = response.data?.homeBanner
            callback.onReceiveResponse(id, list)
        } else {
            callback.onReceiveError(id, response)
        }
    }
}
