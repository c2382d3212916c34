package com.sdk.address.address.widget

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.sdk.address.AddressManager
import com.sdk.address.R
import com.sdk.address.address.AddressException
import com.sdk.address.util.LogUtil2
import com.sdk.poibase.PoiSelectParam
import com.sdk.poibase.model.common.RpcCommonPoi

/**
 * The home and company rows above the suggestions. A row with its address hands it on when tapped;
 * a row without one, or its "more", opens the place picker for that address type (3 home, 4
 * company), whose result comes back to the activity under the type as request code.
 */
class CommonAddressView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    /**
     * Told the address of a set row when it is tapped.
     */
    interface OnPoiSelectedListener {
        fun onPoiSelected(poi: RpcCommonPoi?)
    }

    var onPoiSelectedListener: OnPoiSelectedListener? = null
    /**
     * Kept from setCommonPoi and used as the template for the picker. Until it is set, the picker
     * cannot open.
     */
    private var param: PoiSelectParam<*, *>? = null
    private var home: RpcCommonPoi? = null
    private var company: RpcCommonPoi? = null
    private val homeView: SugHomeCompanyItemView
    private val companyView: SugHomeCompanyItemView

    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.common_address_view, this)
        homeView = findViewById(R.id.common_address_home)
        companyView = findViewById(R.id.common_address_company)
        homeView.setItemClickListener(CommonAddressViewClosure(this))
        companyView.setItemClickListener(CommonAddressViewClosure2(this))
    }

    fun setCommonPoi(param: PoiSelectParam<*, *>?, home: RpcCommonPoi?, company: RpcCommonPoi?) {
        this.param = param
        this.home = home
        this.company = company
        // A null address leaves the row showing no name, which is the unset state.
        homeView.setContent(home?.displayName)
        companyView.setContent(company?.displayName)
    }

    fun getHomeCommonPoi(): RpcCommonPoi? = home

    fun getCompanyCommonPoi(): RpcCommonPoi? = company

    /** Hands a set address to onSet; an unset one is picked first. */
    fun openPoiSelector(addressType: Int, poi: RpcCommonPoi?, onSet: (RpcCommonPoi?) -> Unit) {
        // A set address skips the picker; only an unset one makes the user pick first.
        if (poi != null) onSet(poi) else showMorePoi(addressType)
    }

    /** Opens the place picker to set or change the address of the type. */
    fun showMorePoi(addressType: Int) {
        // The picker's result comes back through an activity, so any other context silently does
        // nothing.
        val activity = context as? Activity ?: return
        // addressType is written to the copy, not to the param the rows share.
        val select = param?.copy() ?: return
        select.addressType = addressType
        try {
            // The request code is the address type (3 home, 4 company), which lets the activity
            // tell the two results apart.
            AddressManager.getInstance().goToSelectPoi(activity, select, addressType, true)
        } catch (e: AddressException) {
            LogUtil2.d("CommonAddressView", "showMorePoi() Error== $e")
        }
    }
}
