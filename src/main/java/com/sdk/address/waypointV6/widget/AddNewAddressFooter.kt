/*
 * Footer view that inflates an add-new-address row and watches that row for taps. A tap reports a
 * POI selection of the add-new type and sends a click tracking event. When a scroll expose helper
 * reports the footer visible, it sends an exposure event. Both events read the user id from the
 * held PoiSelectParam and use the stored search id, so setPoiParam and setSearchId should run
 * before the row can be tapped or shown.
 */
package com.sdk.address.waypointV6.widget

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import com.didi.sdk.keyreport.ReportEntry
import com.sdk.address.R
import com.sdk.address.address.AddressTrack
import com.sdk.address.report.PoiSelectReporter
import com.sdk.address.util.NestScrollViewExposeHelper
import com.sdk.poibase.PoiSelectParam

class AddNewAddressFooter : FrameLayout, View.OnClickListener, NestScrollViewExposeHelper.OnExposeListener {
    private var poiSelectParam: PoiSelectParam<*, *>? = null
    private var searchId: String? = null

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    /**
     * Only the title row gets the click listener, so onClick filters on that id.
     */
    fun initView() {
        LayoutInflater.from(context).inflate(R.layout.layout_footer_add_new_address, this)
        findViewById<View>(R.id.report_add_new_title).setOnClickListener(this)
    }

    fun setPoiParam(poiParam: PoiSelectParam<*, *>?) {
        this.poiSelectParam = poiParam
    }

    fun setSearchId(searchId: String) {
        this.searchId = searchId
    }

    override fun onClick(v: View?) {
        if (v != null && v.id == R.id.report_add_new_title) {
            val sonicParam = HashMap<String, String>()
            // Falls back to an empty string when the param or its user callback is missing, so the
            // report map always carries a userid entry.
            val userid = poiSelectParam?.getUserInfoCallback?.getUserId() ?: ""
            sonicParam["userid"] = userid
            sonicParam["location_type"] = "1"
            sonicParam["entrance_type"] = "1"
            val context = context
            // The reporter needs an Activity; if the view's context is not one, the report is
            // skipped but click tracking below still runs.
            if (context is Activity) {
                PoiSelectReporter.reportPoiSelect(context, poiSelectParam, ReportEntry.DetailPageType.TYPE_ADD_NEW, null, sonicParam)
            }
            // Unlike the report above, tracking receives the user id as it is, possibly null.
            val uid = poiSelectParam?.getUserInfoCallback?.getUserId()
            AddressTrack.trackClick(uid, searchId, 1, 1)
        }
    }

    /**
     * The expose helper measures this footer itself.
     */
    override val view: View get() = this

    override fun onExposed() {
        val uid = poiSelectParam?.getUserInfoCallback?.getUserId()
        AddressTrack.trackExpose(uid, searchId, 1, 1)
    }
}
