/*
 * Builds the data for a home screen header and publishes it through LiveData. Index data, the
 * travel list and activities are fetched through SFCHomeApi with callbacks that receive this view
 * model, kept in headListModel, and flattened into headListLiveData by generalHeadListData. The
 * index has to load first: handleIndexResponse stores it and only then requests travels and
 * activities. Publishing a travel and checking its status run as coroutines in viewModelScope and
 * report back through the caller's block.
 */
package com.didi.sdk.business.core.sfc.home.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.didi.sdk.business.api.ApiManager
import com.didi.sdk.business.api.OmegaTracker
import com.didi.sdk.business.core.sfc.home.api.SFCHomeApi
import com.didi.sdk.business.core.sfc.home.model.SFCIndexResponse
import com.didi.sdk.business.core.sfc.home.model.TabItem
import com.didi.sdk.business.core.sfc.home.model.uimodel.HeadListItem
import com.didi.sdk.business.core.sfc.home.model.uimodel.HeadListModel
import com.didi.sdk.business.core.sfc.home.util.SFCHomeInfoManager
import kotlinx.coroutines.launch

class SFCHomeViewModel : ViewModel() {

    // 头部列表所需的首页、行程和活动数据
    internal val headListModel = HeadListModel()

    // 展示在首页头部的数据，包括sfcInfo、servInfo、travel、活动 项
    private val _headListLiveData = MutableLiveData<List<Any>>()
    val headListLiveData: LiveData<List<Any>> = _headListLiveData

    // 是否展示网络错误页
    internal val _showNetErrorView = MutableLiveData(false)
    val showNetErrorView: LiveData<Boolean> = _showNetErrorView

    // 顶部Tab列表
    internal val _tabList = MutableLiveData<List<TabItem>>()
    val tabList: LiveData<List<TabItem>> = _tabList

    /**
     * 刷新其他头部子项列表
     * */
    fun refreshOtherHeadList() {
        // If the index has not loaded, or the last response was null, this call is ignored, so
        // travels and activities are only requested once indexData is set.
        if (!sfcIndexLoadSucceed()) {
            return
        }
        // 刷新行程数据+活动数据
        getTravelList()
        getSfcIndexActs()
    }

    /**
     * 刷新sfc首页，首页接口成功后触发getTravelList和getSfcIndexActs
     * */
    fun refreshSfcIndex() {
        getSfcIndex()
    }

    /**
     * 刷新行程
     * */
    fun refreshTravelList() {
        getTravelList()
    }

    /**
     * 行程发布成功，重新生成headlist
     * */
    fun publishTravelSuccess() {
        SFCHomeInfoManager.clear()
        generalHeadListData()
    }

    /**
     * @return 首页是否有数据，首页数据刷新后触发getTravelList和getSfcIndexActs，即本方法返回true之后再开始请求行程和活动数据
     * */
    fun sfcIndexLoadSucceed() = headListModel.indexData !== null

    /** The header's other sections and the order area are refreshed once the index has loaded. */
    val isNeedRefresh: Boolean get() = sfcIndexLoadSucceed()

    private fun getSfcIndex() {
        viewModelScope.launch {
            SFCHomeApi.getSfcIndex(SfcIndexCallback(this@SFCHomeViewModel))
        }
    }

    internal fun handleIndexResponse(response: SFCIndexResponse?) {
        // A null response still clears the error flag and nulls indexData and the tabs. It then
        // rebuilds an empty header list and skips the travel and activity requests, because
        // sfcIndexLoadSucceed returns false.
        _showNetErrorView.value = false
        // 更新首页数据
        headListModel.indexData = response?.data
        // 更新tab列表
        _tabList.value = response?.data?.tabList

        // The header is rebuilt right away from the new index plus any travel or activity data
        // already held, before the fresh travel and activity requests finish.
        generalHeadListData()

        // 拉取行程和活动数据
        refreshOtherHeadList()
    }

    private fun getTravelList() {
        viewModelScope.launch {
            SFCHomeApi.getTravelList(SfcTravelCallback(this@SFCHomeViewModel))
        }
    }

    private fun getSfcIndexActs() {
        viewModelScope.launch {
            SFCHomeApi.getSfcActs(activityCallback = SfcActCallback(this@SFCHomeViewModel))
        }
    }

    fun publishTravel(
        params: Map<String, Any?>,
        block: (success: Boolean, travelId: String) -> Unit
    ) {
        viewModelScope.launch(block = PublishTravelCoroutine(params, block, this))
    }

    fun addTrackEvent(code: Int?) {
        // A null code is reported as -1.
        OmegaTracker.getInstance().trackEvent(
            "hh_tech_sfc_publish_travel_result_ck",
            mapOf(Pair("code", code ?: -1))
        )
    }

    fun checkTravelStatus(
        travelId: String,
        block: (success: Boolean, travelStatus: Int?, tip: String?) -> Unit
    ) {
        // 取消当前所有请求
        ApiManager.getInstance().cancelAll()
        viewModelScope.launch(block = CheckTravelStatusCoroutine(travelId, block))
    }

    internal fun generalHeadListData() {
        val list: MutableList<Any> = mutableListOf()
        // Without index data the header is published as an empty list, even if travel or activity
        // data is held.
        if (headListModel.indexData == null) {
            _headListLiveData.value = list
            return
        }

        // sfcinfo
        val sfcInfo = SFCHomeInfoManager.buildSfcInfo(indexData = headListModel.indexData!!)
        list.add(HeadListItem.SfcInfoItem(sfcInfo))
        // servInfo
        headListModel.indexData?.servInfo?.let {
            list.add(HeadListItem.ServInfoItem(it))
        }
        // 行程项
        headListModel.travelData?.list?.forEach {
            list.add(HeadListItem.TravelItem(it))
        }
        // 活动项，所有活动合并为一个实例
        headListModel.actData?.list?.let {
            if (it.isNotEmpty()) {
                // All activities are merged into a single ActItem, and an empty or null activity
                // list adds nothing.
                list.add(HeadListItem.ActItem(headListModel.actData?.list))
            }
        }
        _headListLiveData.value = list
    }
}
