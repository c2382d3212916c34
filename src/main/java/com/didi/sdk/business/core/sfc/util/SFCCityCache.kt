/*
 * Holds the destination city list in memory; refresh starts an asynchronous fetch on the main
 * scope and replaces the list when a reply with data arrives.
 */
package com.didi.sdk.business.core.sfc.util

import com.didi.sdk.business.core.sfc.selectcity.api.SFCSelectCityBiz
import com.didi.sdk.business.core.sfc.selectcity.model.SFCDestCityResponse
import com.didi.sdk.business.core.sfc.selectcity.model.uimodel.ExAddress
import com.didi.sdk.foundation.net.NetRequestCallbackAdapter
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/** The destination cities of carpool travels, kept from the last successful [refresh]. */
object SFCCityCache {

    /**
     * Empty until the first reply carrying data; only refresh can change it.
     */
    var cities: List<ExAddress> = emptyList()
        private set

    @JvmStatic
    fun refresh() {
        MainScope().launch {
            SFCSelectCityBiz.getDestCity(object : NetRequestCallbackAdapter<SFCDestCityResponse>() {
                override fun onReceiveResponse(id: String?, response: SFCDestCityResponse?) {
                    // A null response or null data keeps the previous list, while an empty list
                    // replaces it.
                    response?.data?.let { cities = it }
                }
            })
        }
    }
}
