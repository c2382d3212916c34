/*
 * Loads the destination-city list once and lets the screen filter it by a search word. A
 * successful response from SFCSelectCityBiz.getDestCity reaches CityListCallback, which fills two
 * caches on this view model. The first cache is a letter-keyed TreeMap of cities used for
 * searching. The second is a flat list with header rows, shown when there is no search. Both are
 * published through cityList, and showSearchResult tells the screen whether that list holds search
 * hits.
 */
package com.didi.sdk.business.core.sfc.selectcity.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.didi.sdk.business.core.sfc.selectcity.api.SFCSelectCityBiz
import com.didi.sdk.business.core.sfc.selectcity.model.SFCDestCityResponse
import com.didi.sdk.business.core.sfc.selectcity.model.uimodel.ExAddress
import com.didi.sdk.business.core.sfc.selectcity.view.viewholder.BaseViewHolder
import com.didi.sdk.business.api.DebugLogger
import com.didi.sdk.business.core.sfc.selectcity.model.CityModel
import com.didi.sdk.business.core.sfc.selectcity.model.uimodel.CityItemData
import com.didi.sdk.business.core.sfc.selectcity.view.viewholder.ItemViewType
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallbackAdapter
import com.didi.sdk.tools.utils.StringUtils

import java.util.TreeMap

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SelectCityViewModel : ViewModel() {

    /**
     * Flat display list of header rows plus city rows; it is cleared and rebuilt on each
     * successful response.
     */
    private val allItemList = mutableListOf<BaseViewHolder.ItemData>()

    //所有城市列表，包括搜索的时候,勿用于 UI 展示
    private var sortGroupCityList: TreeMap<String, MutableList<ExAddress>>? = null

    private val _cityList = MutableLiveData<List<BaseViewHolder.ItemData>>()
    val cityList: LiveData<List<BaseViewHolder.ItemData>> = _cityList

    private val _showSearchResult = MutableLiveData<Boolean>()
    val showSearchResult: LiveData<Boolean> = _showSearchResult

    /**
     * The result arrives asynchronously in CityListCallback; a null response, a nonzero errno or
     * null data publishes nothing.
     */
    fun getCityList() {
        viewModelScope.launch {
            val callback = CityListCallback(this@SelectCityViewModel)
            SFCSelectCityBiz.getDestCity(callback)
        }
    }

    /**
     * Non-empty input sets showSearchResult before the scan starts. The scan publishes only city
     * rows, with no headers; before the first response the map is null, so an empty list is
     * posted.
     */
    fun filterCityListByWord(input: String) {
        if (StringUtils.isEmpty(input)) {
            _cityList.value = allItemList
            _showSearchResult.value = false
            return
        }
        _showSearchResult.value = true
        viewModelScope.launch {
            withContext(Dispatchers.Default) {
                val list = mutableListOf<BaseViewHolder.ItemData>()
                // match by city name first, then by pinyin
                sortGroupCityList?.mapValues { (_, value) ->
                    value.forEach { item ->
                        if (item.cityName.contains(input) || item.pinyinInfo.pinyin?.contains(input) == true) {
                            list.add(item)
                        }
                    }
                }
                // postValue is used because this runs on Dispatchers.Default, not the main thread.
                _cityList.postValue(list)
            }
        }
    }


    /**
     * Writes straight into the parent's private caches and LiveData.
     */
    private class CityListCallback(val parent: SelectCityViewModel) :
        NetRequestCallbackAdapter<SFCDestCityResponse>() {
        override fun onReceiveResponse(id: String?, response: SFCDestCityResponse?) {
            if (response == null) {
                onFail(null)
                return
            }
            if (response.errno != 0) {
                onFail(response.errmsg)
                return
            }
            val list = response.data ?: return
            //遍历所有城市并排序
            parent.sortGroupCityList = TreeMap<String, MutableList<ExAddress>>()
            // Groups runs of consecutive cities that share the first character of fullPinyin, so a
            // key that appears again in a later run replaces the earlier group in the TreeMap.
            var currentSectionKey = ""
            var tmpList = mutableListOf<ExAddress>()
            list.forEach {
                if (it.pinyinInfo.fullPinyin[0].toString() == currentSectionKey) {
                    tmpList.add(it)
                } else {
                    if (tmpList.isNotEmpty()) {
                        parent.sortGroupCityList!![currentSectionKey] = tmpList
                    }
                    currentSectionKey = it.pinyinInfo.fullPinyin[0].toString()
                    tmpList = mutableListOf()
                    tmpList.add(it)
                }
            }
            // Stores the last run, which the loop never reaches a key change for.
            if (tmpList.isNotEmpty()) {
                parent.sortGroupCityList!![currentSectionKey] = tmpList
            }
            //刚开始显示所有城市
            parent.allItemList.clear()
            val list1 = list.map {
                CityItemData(it, ItemViewType.CITY_ITEM,it.pinyinInfo.fullPinyin)
            }
            // For example, beijing, baoding, chengdu becomes header B, beijing, baoding, header C,
            // chengdu.
            var sectionKey = ""
            list1.forEach {
                if (it.fullPinyin.substring(0, 1) != sectionKey) {
                    sectionKey = it.fullPinyin.substring(0, 1)
                    parent.allItemList.add(CityItemData(CityModel.CityHeader(sectionKey.uppercase()), type = ItemViewType.CITY_HEADER,it.fullPinyin))
                }
                parent.allItemList.add(it)
            }
            parent._cityList.value = parent.allItemList
        }

        override fun onReceiveError(id: String?, response: BaseNetResponse?) {
            onFail(response?.errmsg)
        }

        /**
         * Failures are only logged; cityList keeps its previous value.
         */
        fun onFail(msg: String?) {
            DebugLogger.getInstance().log(msg)
        }
    }
}
