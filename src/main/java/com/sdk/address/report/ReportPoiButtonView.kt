/*
 * A ConstraintLayout that shows a POI error-report strip, picks one of two layouts from the
 * entrance type and opens either an add-address report or ReportPoiActivity. Callers fill a
 * ShowParamBuilder and pass it to showReportButton, which copies its values into fields read later
 * by the click handlers, the show tracking and the intent builder. Show events are tracked from
 * onVisibleCharged when the view becomes visible. hideReportButton clears part of that state and
 * hides the view, and the attach flag limits dialog dismissal to while the view is attached.
 */
package com.sdk.address.report

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.VirtualLayout
import com.didi.sdk.keyreport.ReportEntry
import com.sdk.address.R
import com.sdk.address.address.AddressTrack
import com.sdk.poibase.PoiSelectParam
import com.sdk.poibase.model.RpcPoi
import java.io.Serializable
import java.util.ArrayList
import java.util.HashMap

class ReportPoiButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs), EnterVisibleHelper.IVisibleChargedListener {

    /**
     * 该视图是否依附在上面
     */
    private var isAttachToWindow: Boolean = false

    private var selectDialog: Dialog? = null

    /**
     * Set by showReportButton and not cleared by hideReportButton, so tracking and clicks keep
     * reading the last value given.
     */
    private var poiSelectParam: PoiSelectParam<*, *>? = null

    private var searchId: String? = null

    /**
     * 该界面的点击来源类型
     */
    private var buttonType: Int = 0

    /**
     * Sent as the "rpc_poi_list" extra, and reset to null by hideReportButton.
     */
    private var addresses: ArrayList<RpcPoi>? = null
    private val tvPoiAdd: TextView
    private val tvPoiReportError: TextView

    init {
        setBackgroundResource(R.drawable.sug_wrong_report_button_bg)
        inflate(context, R.layout.view_wrong_report_button, this)
        tvPoiAdd = findViewById(R.id.wrong_report_addTv)
        tvPoiReportError = findViewById(R.id.wrong_report_reportContent)
        // Registers this view as the helper's listener, so visibility changes reach
        // onVisibleCharged.
        EnterVisibleHelper(this).setOnVisibleChargedListener(this)
    }

    /**
     * Holds the inputs for one showReportButton call; the properties can be read from outside but
     * changed only through the chained setters. A null hostActivity makes showReportButton return
     * without changing anything.
     */
    class ShowParamBuilder {
        var hostActivity: Activity? = null
            private set
        var poiSelectParam: PoiSelectParam<*,*>? = null
            private set
        var addresses: ArrayList<RpcPoi>? = null
            private set
        var searchId: String? = null
            private set
        var type: Int = 0
            private set

        fun setHostActivity(hostActivity: Activity?): ShowParamBuilder {
            this.hostActivity = hostActivity
            return this
        }

        fun setPoiSelectParam(poiSelectParam: PoiSelectParam<*,*>): ShowParamBuilder {
            this.poiSelectParam = poiSelectParam
            return this
        }

        fun setAddresses(addresses: ArrayList<RpcPoi>?): ShowParamBuilder {
            this.addresses = addresses
            return this
        }

        fun setSearchId(searchId: String?): ShowParamBuilder {
            this.searchId = searchId
            return this
        }

        fun setType(type: Int): ShowParamBuilder {
            this.type = type
            return this
        }

    }

    /**
     * Only a change to visible is tracked. Type 1 maps to location 0 and any other type to 7, so
     * the default buttonType 0 gives 7. A second event with location 6 follows only while the add
     * flow is visible, which means the type is not 1.
     */
    override fun onVisibleCharged(visible: Boolean) {
        if (DEBUG)
            Log.i(TAG, "onVisibleCharged() visible== $visible")
        if (visible) {
            val uid = poiSelectParam?.getUserInfoCallback?.userId
            if (DEBUG)
                Log.i(TAG, "onVisibleCharged() uid== $uid  mSearchId== $searchId")
            AddressTrack.trackShow(uid, searchId, if (buttonType == LocType.FROM_SUG) LocType.FROM_RECOMMEND else LocType.FROM_INPUT_SEARCH, buttonType)
            val addView: VirtualLayout = findViewById(R.id.wrong_report_flow_add)
            if (addView.visibility == View.VISIBLE) {
                AddressTrack.trackShow(uid, searchId, LocType.FROM_EDIT_SAFE_ADDRESS, buttonType)
            }
        }
    }

    fun showReportButton(paramBuilder: ShowParamBuilder) {
        if (paramBuilder.hostActivity == null) return
        if (DEBUG)
            Log.i(TAG, "showReportButton() 展示上报按钮")
        this.poiSelectParam = paramBuilder.poiSelectParam
        this.searchId = paramBuilder.searchId
        this.addresses = paramBuilder.addresses
        this.buttonType = paramBuilder.type
        val addView: VirtualLayout = findViewById(R.id.wrong_report_flow_add)
        // For type 1 the add flow, divider and original report flow are hidden and only the V2
        // report flow with its description shows. Any other type gives the reverse.
        addView.visibility = if (buttonType == LocType.FROM_SUG) View.GONE else View.VISIBLE
        val centerDivider: View = findViewById(R.id.wrong_report_center_divider)
        centerDivider.visibility = addView.visibility
        val reportView: VirtualLayout = findViewById(R.id.wrong_report_flow_report)
        reportView.visibility = if (buttonType == LocType.FROM_SUG) View.GONE else View.VISIBLE
        val reportViewV2: VirtualLayout = findViewById(R.id.wrong_report_flow_reportV2)
        reportViewV2.visibility = if (buttonType == LocType.FROM_SUG) View.VISIBLE else View.GONE
        val reportViewV2Desc: View = findViewById(R.id.wrong_report_reportContentV2Desc)
        reportViewV2Desc.visibility = reportViewV2.visibility
        visibility = View.VISIBLE

        // Does nothing unless there is an activity, a non-empty user id and a param. The extras
        // carry location type 6 and the entrance type as strings.
        findViewById<VirtualLayout>(R.id.wrong_report_flow_add).setOnClickListener {
            val activity = paramBuilder.hostActivity
            // A missing callback or id becomes "", which the isEmpty check then rejects.
            val pair = poiSelectParam to (poiSelectParam?.getUserInfoCallback?.userId ?: "")
            val (param, uid) = pair
            if (activity != null && !TextUtils.isEmpty(uid) && param != null) {
                val params: HashMap<String, String> = HashMap()
                params["location_type"] = LocType.TYPE_EDIT.toString()
                params["entrance_type"] = paramBuilder.type.toString()
                params["userid"] = uid
                PoiSelectReporter.reportPoiSelect(activity, param, ReportEntry.DetailPageType.TYPE_ADD_NEW, null, params)
                AddressTrack.trackClick(uid, searchId, LocType.FROM_EDIT_SAFE_ADDRESS, buttonType)
            }
        }

        // One lambda backs both report flows, so V1 and V2 clicks act the same. The activity and
        // type come from the captured builder, while the param and addresses are read from fields
        // when the click happens.
        val reportClick = { _: View ->
            val pair = paramBuilder.hostActivity to (poiSelectParam?.getUserInfoCallback?.userId ?: "")
            val (activity, uid) = pair
            if (activity != null && !TextUtils.isEmpty(uid)) {
                activity.startActivity(getReportPoiActivityIntent().apply {
                    // "from_sug" for type 1, "from_rec" for every other type.
                    putExtra("from_page", if (paramBuilder.type == LocType.FROM_SUG) "from_sug" else "from_rec")
                })
                AddressTrack.trackClick(uid, searchId, if (buttonType == LocType.FROM_SUG) LocType.FROM_RECOMMEND else LocType.FROM_INPUT_SEARCH, buttonType)
            }
        }
        findViewById<VirtualLayout>(R.id.wrong_report_flow_report).setOnClickListener(
            ClickCallback(reportClick)
        )

        findViewById<VirtualLayout>(R.id.wrong_report_flow_reportV2).setOnClickListener(
            ClickCallback(reportClick)
        )

    }


    /**
     * Carries the field values as they are at click time. The param key ends with a space, so the
     * receiver must read that exact key.
     */
    private fun getReportPoiActivityIntent(): Intent = Intent().apply {
        this.setClass(context, ReportPoiActivity::class.java)
        this.putExtra("poi_select_param ", poiSelectParam as Serializable?)
        this.putExtra("rpc_poi_list", addresses)
    }


    /**
     * Clears searchId and addresses but keeps poiSelectParam and buttonType.
     * setOnClickListener(null) affects only this view, not the listeners on the child flows.
     */
    fun hideReportButton() {
        if (DEBUG)
            Log.i(TAG, "hideReportButton() ")
        searchId = null
        addresses = null
        visibility = View.GONE
        setOnClickListener(null)
        // Dismisses the dialog only when it is showing and this view is attached.
        if (selectDialog?.isShowing == true) {
            if (isAttachToWindow) {
                selectDialog?.dismiss()
            }
        }
    }


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        isAttachToWindow = true
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        isAttachToWindow = false
    }

    /**
     * 来源类型与埋点位置类型
     */
    private object LocType {
        /**
         * TYPE_EDIT and FROM_EDIT_SAFE_ADDRESS share the value 6.
         */
        const val TYPE_EDIT = 6

        const val FROM_SUG = 1

        const val FROM_INPUT_SEARCH = 7

        const val FROM_RECOMMEND = 0

        const val FROM_EDIT_SAFE_ADDRESS = 6
    }

    companion object {
        private const val TAG = "ReportPoiButtonView"
        /**
         * Always false here, so every Log call in the class is skipped.
         */
        private val DEBUG = false
    }

}
