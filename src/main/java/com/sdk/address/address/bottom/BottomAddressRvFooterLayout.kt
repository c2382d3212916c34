/*
 * A footer view inflated from one layout that holds three sections: a map-select entrance, an
 * add-new-address footer and a blank area. Each section is shown or hidden by its own setter. init
 * stores the POI parameters that setAddNewAddressEnable later passes to the add-address footer, so
 * init must run before that footer is enabled for the parameters to reach it. Enabling the footer
 * also registers it with the given exposure helper, and disabling it unregisters it.
 */
package com.sdk.address.address.bottom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.sdk.address.R
import com.sdk.address.util.NestScrollViewExposeHelper
import com.sdk.address.waypointV6.widget.AddNewAddressFooter
import com.sdk.poibase.PoiSelectParam

/**
 * 底单地址RecyclerView的footer：包含地图选点入口、新增地址按钮、错单反馈兜底区域
 */
class BottomAddressRvFooterLayout : LinearLayout {

    /**
     * These lateinit fields are bound in initView, which both constructors call, so they are set
     * before any setter can use them.
     */
    private lateinit var mapSelectEntranceView:ViewGroup
    private lateinit var mAddNewAddressFooter: AddNewAddressFooter
    private lateinit var wrongReportBlank:View

    /**
     * Null until init is called, and then passed unchanged to the add-address footer when it is
     * enabled.
     */
    private var poiSelectParam: PoiSelectParam<*, *>? = null

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    private fun initView() {
        LayoutInflater.from(context).inflate(R.layout.poi_one_address_address_rv_footer_view, this)

        mapSelectEntranceView = findViewById(R.id.poi_one_address_rv_footer_map_select_entrance)
        mAddNewAddressFooter = findViewById(R.id.poi_one_address_rv_footer_new_address)
        wrongReportBlank = findViewById(R.id.poi_one_address_rv_footer_wrong_report_blank)
    }

    fun init(param: PoiSelectParam<*, *>?) {
        this.poiSelectParam = param
    }

    fun setMapEntranceViewEnable(enable:Boolean) {
        if (enable) {
            mapSelectEntranceView.visibility = View.VISIBLE
        } else {
            mapSelectEntranceView.visibility = View.GONE
        }
    }

    fun setMapEntranceViewClickListener(listener: OnClickListener) {
        mapSelectEntranceView.setOnClickListener(listener)
    }

    /**
     * poiSelectParam and searchId are read only on the enabling path. Disabling just hides the
     * footer and unregisters it from the helper.
     */
    fun setAddNewAddressEnable(enable:Boolean, helper: NestScrollViewExposeHelper, searchId: String = "") {
        if (enable) {
            mAddNewAddressFooter.visibility = View.VISIBLE
            mAddNewAddressFooter.setPoiParam(poiSelectParam)
            mAddNewAddressFooter.setSearchId(searchId)
            helper.registListener(mAddNewAddressFooter)
        } else {
            mAddNewAddressFooter.visibility = View.GONE
            helper.unregistListener(mAddNewAddressFooter)
        }
    }

    fun setWrongReportBlankEnable(enable:Boolean) {
        if (enable) {
            wrongReportBlank.visibility = View.VISIBLE
        } else {
            wrongReportBlank.visibility = View.GONE
        }
    }

    companion object {

        private const val TAG: String = "BottomAddressRvFooterLayout"

    }

}
