package com.didi.sdk.business.core.sfc.chooseorder.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.didi.sdk.business.api.LoadingDialogManager
import com.didi.sdk.business.core.sfc.chooseorder.api.SFCChooseOrderBiz
import com.didi.sdk.business.core.sfc.chooseorder.model.MoreMenu
import com.didi.sdk.business.core.sfc.chooseorder.model.SFCCancelTravelResponse
import com.didi.sdk.business.core.sfc.chooseorder.model.SFCChooseOrderResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import kotlinx.coroutines.launch

/** The order-choosing page of one travel: its pages of orders, its "more" menu and cancelling it. */
class SFCChooseOrderViewModel : ViewModel() {

    val loading = MutableLiveData<Boolean>()
    val pages = MutableLiveData<List<SFCChooseOrderResponse.Page>?>()
    val moreMenu = MutableLiveData<List<MoreMenu>?>()
    val error = MutableLiveData<String?>()
    val travelCancelled = MutableLiveData<Boolean>()

    fun showError(msg: String?) {
        error.value = msg
    }

    fun loadPage(travelId: String) {
        LoadingDialogManager.getInstance().showLoading()
        viewModelScope.launch { SfcChooseOrderPageLambda(travelId, this@SFCChooseOrderViewModel)(this) }
    }

    fun loadMoreMenu(travelId: String) {
        viewModelScope.launch { PreCancelTravelInfoLambda(travelId, this@SFCChooseOrderViewModel)(this) }
    }

    fun cancelTravel(travelId: String) {
        viewModelScope.launch {
            SFCChooseOrderBiz.cancelTravel(travelId, object : NetRequestCallback<SFCCancelTravelResponse> {
                override fun onReceiveResponse(id: String?, response: SFCCancelTravelResponse?) {
                    travelCancelled.value = true
                }

                override fun onReceiveError(id: String?, response: BaseNetResponse?) {
                    showError(response?.errmsg)
                }
            })
        }
    }
}
