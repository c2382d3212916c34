/*
 * onCreate reads the PoiSelectParam, closing at once without it, plus an optional theme, builds
 * the search box and list in code, and wires every edit to search. search numbers each query with
 * searchSeq, and a reply is shown only if it belongs to the latest number, so a slow answer to an
 * older query cannot overwrite newer results.
 */
package com.sdk.address.address

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ListView
import com.didi.sdk.util.ToastHelper
import com.didichuxing.foundation.rpc.RpcService
import com.sdk.address.address.model.CommonAddressModel
import com.sdk.address.util.NetworkErrorUtil
import com.sdk.address.util.ServerUrlConfig
import com.sdk.address.R
import com.sdk.poibase.BaseModel
import com.sdk.poibase.HttpCallback
import com.sdk.poibase.PoiRpcService
import com.sdk.poibase.PoiSelectParam
import com.sdk.poibase.model.RpcPoi
import com.sdk.poibase.model.common.RpcCommon
import com.sdk.poibase.model.common.RpcCommonPoi
import com.sdk.poibase.model.recsug.RpcRecSug
import java.io.IOException

/**
 * The place picker: the text typed goes to the text search and the places found are listed. A
 * place tapped for home (type 3) or company (4) is saved as that common address first; the page
 * then closes with the place (extra [EXTRA_POI]).
 */
class PoiSelectActivity : Activity() {
    companion object {
        const val EXTRA_THEME = "ExtraAddressTheme"
        const val EXTRA_POI = "ExtraAddressPoi"
    }

    private lateinit var param: PoiSelectParam<*, *>
    /**
     * show fills pois and the adapter rows in the same order, so a tapped position indexes
     * straight into pois.
     */
    private val pois = ArrayList<RpcPoi>()
    private lateinit var adapter: ArrayAdapter<String>
    /**
     * 0 means no exit animation; onCreate sets it from the theme.
     */
    private var exitAnim = 0
    private var searchSeq = 0

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing param extra closes the page before any view is built; finish then plays no
        // animation, since exitAnim is still 0.
        param = intent.getSerializableExtra(PoiSelectParam.EXTRA_ADDRESS_PARAM) as PoiSelectParam<*, *>? ?: run {
            finish()
            return
        }
        val theme = intent.getSerializableExtra(EXTRA_THEME) as DidiAddressTheme?
        exitAnim = theme?.exitPageAnim ?: 0
        val root = LinearLayout(this)
        root.orientation = LinearLayout.VERTICAL
        theme?.let { root.setBackgroundColor(it.defaultBackgroundColor) }
        val input = EditText(this)
        input.setSingleLine(true)
        input.hint = param.searchHint
        val list = ListView(this)
        adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, ArrayList<String>())
        list.adapter = adapter
        list.setOnItemClickListener { _, _, position, _ -> select(pois[position]) }
        root.addView(input)
        root.addView(list)
        setContentView(root)
        input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Every edit starts a new search, with no delay between keystrokes.
            override fun afterTextChanged(s: Editable) = search(s.toString())
        })
    }

    /** Asks the text search for the query; a blank query clears the list. */
    internal fun search(query: String) {
        // Counting before the blank check lets a cleared box also cancel pending replies: type
        // "ab" (seq 1), clear it (seq 2), and the reply to seq 1 is ignored.
        val seq = ++searchSeq
        if (query.isBlank()) {
            show(null)
            return
        }
        val params = param.toParamMap(this)
        params["query"] = query
        BaseModel(this).createService(PoiRpcService::class.java, ServerUrlConfig.getCommonServerUrl())
            .textSearch(params, object : RpcService.Callback<RpcRecSug> {
                override fun onSuccess(result: RpcRecSug?) {
                    // A null result or a non-zero errno shows an empty list.
                    if (seq == searchSeq) show(if (result?.errno == 0) result.rec_poi_list else null)
                }
                override fun onFailure(e: IOException) {
                    if (seq == searchSeq) show(null)
                }
            })
    }

    private fun show(found: List<RpcPoi>?) {
        // The list is not updated once the page is closing.
        if (isFinishing) return
        pois.clear()
        // Places without base_info are dropped, since rows and select read it.
        found?.filter { it.base_info != null }?.let { pois.addAll(it) }
        adapter.clear()
        // A null display name shows as an empty row.
        adapter.addAll(pois.map { it.base_info.displayname ?: "" })
    }

    private fun select(poi: RpcPoi) {
        if (param.addressType != 3 && param.addressType != 4) {
            done(poi)
            return
        }
        val common = RpcCommonPoi().apply {
            type = param.addressType
            poi_id = poi.base_info.poi_id
            displayName = poi.base_info.displayname
            address = poi.base_info.address
            latitude = poi.base_info.lat
            longitude = poi.base_info.lng
        }
        CommonAddressModel(this, false).updateCommonAddress(param, common, object : HttpCallback<RpcCommon> {
            override fun handleResult(result: RpcCommon?) {
                // The toast shows only when the param names a string resource other than 0.
                if (param.toastTextRes != 0) ToastHelper.showToast(this@PoiSelectActivity, param.toastTextRes)
                done(poi)
            }

            override fun handleError(e: IOException?) {
                // On error the page stays open, so another place can be picked.
                ToastHelper.showToast(this@PoiSelectActivity,
                    if (NetworkErrorUtil.isNetworkError(e)) R.string.poi_one_address_error_net else R.string.poi_one_address_error_message)
            }
        })
    }

    private fun done(poi: RpcPoi) {
        setResult(RESULT_OK, Intent().putExtra(EXTRA_POI, poi))
        finish()
    }

    /**
     * Overriding finish applies the exit animation to every way the page closes, with no enter
     * animation for the page below.
     */
    override fun finish() {
        super.finish()
        if (exitAnim != 0) overridePendingTransition(0, exitAnim)
    }
}
