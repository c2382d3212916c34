/*
 * Loads privilege chart data and publishes it as observable state. A request shows the global
 * loading indicator, hands a callback to OrderBoomBiz, and both callback outcomes hide the
 * indicator and then post either the response's data or null.
 */
package com.didi.sdk.business.core.home.orderboom.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.didi.sdk.business.api.BusinessApi
import com.didi.sdk.business.core.home.api.OrderBoomBiz
import com.didi.sdk.business.core.home.orderboom.model.PrivilegeChartResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import kotlinx.coroutines.launch

class OrderBoomViewModel : ViewModel() {

    private val orderBoomBiz : OrderBoomBiz = OrderBoomBiz()
    /**
     * Null here covers both a failed request and a response without data, so observers cannot tell
     * them apart.
     */
    private val _privilegeCharData = MutableLiveData<PrivilegeChartResponse.PrivilegeChartData?>()
    val privilegeCharData: LiveData<PrivilegeChartResponse.PrivilegeChartData?> = _privilegeCharData

    fun requestPrivilegeChart() {
        BusinessApi.getInstance().showLoading()
        viewModelScope.launch {
            val callback = object : NetRequestCallback<PrivilegeChartResponse> {
                override fun onReceiveResponse(id: String?, result: PrivilegeChartResponse?) {
                    BusinessApi.getInstance().hideLoading()
                    // Assigning value directly means this callback must run on the main thread.
                    _privilegeCharData.value = result?.data
                }

                override fun onReceiveError(id: String?, response: BaseNetResponse?) {
                    BusinessApi.getInstance().hideLoading()
                    // Clearing to null replaces any chart from an earlier successful request.
                    _privilegeCharData.value = null
                }
            }
            orderBoomBiz.requestPrivilegeChart(callback)
        }
    }
}
