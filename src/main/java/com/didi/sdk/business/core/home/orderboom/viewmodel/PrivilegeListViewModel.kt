/*
 * Fetches the privilege list for a boom date and range through OrderBoomBiz and publishes the
 * response data as LiveData, resetting it to null whenever there is nothing valid to show.
 */
package com.didi.sdk.business.core.home.orderboom.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.didi.sdk.business.core.home.api.OrderBoomBiz
import com.didi.sdk.business.core.home.orderboom.model.PrivilegeListResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.tools.utils.StringUtils
import kotlinx.coroutines.launch

class PrivilegeListViewModel: ViewModel() {

    private val orderBoomBiz = OrderBoomBiz()
    /**
     * Holds null whenever no usable data exists, so observers must treat null as "no privileges"
     * rather than "still loading".
     */
    private val _privilegeData = MutableLiveData<PrivilegeListResponse.PrivilegeData?>()
    val privilegeData: LiveData<PrivilegeListResponse.PrivilegeData?> = _privilegeData

    fun requestPrivilegeList(boomDate: String, boomRange: String) {
        // A request is sent only when both arguments pass the emptiness check; otherwise the value
        // is cleared so stale data from an earlier range disappears.
        if(!StringUtils.Highlighter.isEmpty(boomDate) && !StringUtils.Highlighter.isEmpty(boomRange)) {
            viewModelScope.launch {
                orderBoomBiz.requestPrivilegeList(boomDate, boomRange, object : NetRequestCallback<PrivilegeListResponse> {
                    override fun onReceiveResponse(id: String?, result: PrivilegeListResponse?) {
                        // A null response, or one with null data, also publishes null.
                        _privilegeData.value = result?.data
                    }

                    override fun onReceiveError(id: String?, response: BaseNetResponse?) {
                        // Errors clear the list instead of keeping the previous result.
                        _privilegeData.value = null
                    }
                })
            }
        } else{
            _privilegeData.value = null
        }
    }

}
