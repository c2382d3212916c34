package com.didi.sdk.business.core.sfc.home.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.didi.sdk.business.api.BusinessLoading
import com.didi.sdk.business.api.CityLocationProvider
import com.didi.sdk.business.core.sfc.home.api.SFCHomeApi
import com.didi.sdk.business.core.sfc.home.model.Address
import com.didi.sdk.business.core.sfc.home.model.SFCOrderResponse
import com.didi.sdk.business.core.sfc.home.model.SelectItem
import com.didi.sdk.business.core.sfc.home.model.SortItem
import com.didi.sdk.business.core.sfc.home.model.uimodel.HeadListItem
import com.didi.sdk.foundation.net.BaseNetResponse
import kotlinx.coroutines.launch

/**
 * One tab of the carpool home's order area: its filters, the pages of passenger cards and the
 * state the list shows (1 back to top, 2 first load, 3 all loaded, 4 a next page failed, 5 error,
 * 6 empty, 7 a refresh failed, 0 more to load). A page mode of 1 reloads, 2 loads the next page.
 */
class SFCMatchOrderListViewModel : ViewModel() {

    val businessAreaLiveData = MutableLiveData<List<Address>?>()
    val destCountyLiveData = MutableLiveData<List<Address>?>()
    /**
     * Read-only views of the two live data above, so a value posted to either reaches the matching
     * filter's observers.
     */
    val filterList: LiveData<List<Address>?> = businessAreaLiveData
    val destAddressList: LiveData<List<Address>?> = destCountyLiveData

    private val _orderList = MutableLiveData<List<Any>?>()
    val orderList: LiveData<List<Any>?> = _orderList
    private val _listState = MutableLiveData<Int>()
    val listState: LiveData<Int> = _listState

    var isLoading = false
        private set
    var cityAddress: Address? = null
        private set
    var destAddress: Address? = null
        private set
    var startAddress: Address? = null
        private set

    private var tabType: Int? = null
    private var sortItem: SortItem? = null
    private var selectItem: SelectItem? = null
    private var page = 1
    /**
     * The cards of every page loaded so far; a reload clears it before it adds the first page.
     */
    private val cards = mutableListOf<Any>()

    fun setTabType(type: Int?) {
        tabType = type
    }

    fun setSortItem(item: SortItem?) {
        sortItem = item
    }

    fun setSelectItem(item: SelectItem?) {
        selectItem = item
    }

    fun setCityAddress(address: Address?) {
        cityAddress = address
    }

    fun setDestAddress(address: Address?) {
        destAddress = address
    }

    /** The destination county picked. */
    fun setSelectedAddress(address: Address?) = setDestAddress(address)

    /** The business area picked: orders then come from that area's list. */
    fun setChildAddress(address: Address?) {
        startAddress = address
    }

    fun refreshList() = loadPage(1)

    fun refresh() = refreshList()

    fun loadPage(mode: Int) {
        isLoading = true
        // The first-load state shows only when no cards are on screen; a reload over cards keeps
        // them visible.
        if (mode == 1 && cards.isEmpty()) {
            _listState.value = 2
        }
        val params = mapOf(
            "tab_type" to tabType,
            "page" to if (mode == 1) 1 else page + 1,
            "sort_type" to sortItem?.type,
            "select_type" to selectItem?.type,
            "target_city_id" to cityAddress?.id,
            "dest_county_id" to destAddress?.id,
            "area_id" to startAddress?.id
        )
        viewModelScope.launch {
            // With a business area picked, orders come from the area list, otherwise from the
            // general list; both get the same params.
            if (startAddress != null) {
                SFCHomeApi.getBusinessOrderList(params, BusinessOrderListCallback(this@SFCMatchOrderListViewModel, mode))
            } else {
                SFCHomeApi.getSfcOrderList(params, SFCOrderListCallback(this@SFCMatchOrderListViewModel, mode))
            }
        }
    }

    fun handleOrderResponse(mode: Int, response: SFCOrderResponse) = handleOrderSuccess(mode, response)

    fun handleOrderError(mode: Int, response: BaseNetResponse?) = handleOrderFailure(mode, response)

    fun handleOrderSuccess(mode: Int, response: SFCOrderResponse) {
        isLoading = false
        if (mode == 1) {
            cards.clear()
            // page moves only on success: a reload sets it to 1, and a next page asks page + 1 (3
            // after two pages), so a failed next page is asked for again.
            page = 1
            // Observers first get 1 (back to top), then the final state set below.
            _listState.value = 1
        } else {
            page++
        }
        response.data?.list?.forEach { cards += HeadListItem.PassengerCard(it) }
        // The Empty row stands in for no cards; toList hands out a copy, so later pages leave the
        // posted list unchanged.
        _orderList.value = if (cards.isEmpty()) listOf(HeadListItem.Empty) else cards.toList()
        // Empty (6) wins over hasMore; a missing hasMore counts as all loaded (3).
        _listState.value = when {
            cards.isEmpty() -> 6
            response.data?.hasMore == true -> 0
            else -> 3
        }
    }

    fun handleOrderFailure(mode: Int, response: BaseNetResponse?) {
        isLoading = false
        // A failed reload with nothing shown swaps the list for the Error row; otherwise the cards
        // stay and only the state tells which load failed.
        if (mode == 1 && cards.isEmpty()) {
            _orderList.value = listOf(HeadListItem.Error)
            _listState.value = 5
        } else {
            _listState.value = if (mode == 1) 7 else 4
        }
    }

    /** The counties of the chosen city (else of the current one), for the destination filter. */
    fun loadCountyList() {
        // The chosen city, else the located one; an id that is null or not a number is sent as 0.
        val cityId = cityAddress?.id ?: CityLocationProvider.getInstance().cityId()
        BusinessLoading.getInstance().showLoading()
        viewModelScope.launch {
            SFCHomeApi.getDestCountyInfo(cityId?.toIntOrNull() ?: 0, DestCountyCallback(this@SFCMatchOrderListViewModel))
        }
    }

    /** The business areas of the current city, for the popular-area filter. */
    fun loadPopularSelect() {
        BusinessLoading.getInstance().showLoading()
        viewModelScope.launch {
            SFCHomeApi.getBusinessArea(emptyMap(), BusinessAreaCallback(this@SFCMatchOrderListViewModel))
        }
    }

    /** Whether the passenger card's order can still be taken; the answer goes to [block]. */
    fun checkPassengerCard(orderId: String, block: (Boolean) -> Unit) {
        // The lambda is the coroutine body and reports the answer through block.
        viewModelScope.launch(block = CheckStriveOrderLambda(orderId, block))
    }
}
