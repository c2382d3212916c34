package com.sdk.address.report

import android.app.Activity
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import com.didi.sdk.keyreport.ReportEntry
import com.sdk.poibase.PoiSelectParam
import com.sdk.poibase.model.RpcPoi

/**
 * The wrong-place report page: lists the places the search showed; the one tapped is reported as
 * wrong (its page of origin, "from_sug" or "from_rec", as the entrance) and the page closes.
 */
class ReportPoiActivity : Activity() {
    private var param: PoiSelectParam<*, *>? = null
    private var pois: List<RpcPoi> = emptyList()

    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Null when the extra is absent. Reporting then goes on without a user id.
        param = intent.getSerializableExtra("poi_select_param ") as PoiSelectParam<*, *>?
        pois = (intent.getSerializableExtra("rpc_poi_list") as ArrayList<RpcPoi>?).orEmpty()
        val list = ListView(this)
        list.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1,
            pois.map { it.base_info?.displayname ?: "" })
        list.setOnItemClickListener { _, _, position, _ -> report(pois[position]) }
        setContentView(list)
    }

    private fun report(poi: RpcPoi) {
        val params = HashMap<String, String>()
        params["location_type"] = "1"
        // Missing from_page is sent as an empty entrance.
        params["entrance_type"] = intent.getStringExtra("from_page") ?: ""
        params["userid"] = param?.getUserInfoCallback?.userId ?: ""
        PoiSelectReporter.reportPoiSelect(this, param, ReportEntry.DetailPageType.TYPE_POI_ERROR, poi.base_info, params)
        // One report per visit: the page closes after the first tap.
        finish()
    }
}
