package com.didi.sdk.business.core.statedetection.data

/** 通用数据: the blocks every detection shows, the orders to pick and the hot-map picks. */
data class CommonDataBean(
    val selectorOrderData: StateDetectSelectorOrderListResponse.Data? = null,
    val hotMapRecommendData: StateDetectHotMapRecommendResponse.RecommendData? = null
) {
    /**
     * Returns a new bean with both blocks replaced, nulls included, and leaves this one unchanged.
     */
    fun update(
        selectorOrderData: StateDetectSelectorOrderListResponse.Data?,
        hotMapRecommendData: StateDetectHotMapRecommendResponse.RecommendData?
    ) = copy(selectorOrderData = selectorOrderData, hotMapRecommendData = hotMapRecommendData)
}
