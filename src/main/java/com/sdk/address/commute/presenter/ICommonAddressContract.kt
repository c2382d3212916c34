/*
 * The view and presenter roles of the common-address page: the presenter loads, saves and deletes
 * home and company and handles the picker's result, and it pushes the outcome back through the
 * view's setters and loading calls.
 */
package com.sdk.address.commute.presenter

import android.app.Activity
import android.content.Intent
import com.sdk.poibase.model.common.RpcCommonPoi

/** The common-address page: home and company, and whether they are kept on the server. */
interface ICommonAddressContract {
    interface IView {
        fun isDestroyed(): Boolean
        fun setHomeAndCompanySwitch(switchOn: Boolean)
        fun onCommonAddressLoaded(success: Boolean)
        fun setHomeAddress(poi: RpcCommonPoi?)
        fun setCompanyAddress(poi: RpcCommonPoi?)
        /**
         * Empties both addresses at once, unlike the two setters, which each take one place that
         * may be null.
         */
        fun clearHomeCompany()
        fun showLoading(cancelable: Boolean)
        fun hideLoading()
    }

    interface IPresenter {
        fun getCommonAddress()
        fun syncCommonAddress(switchOn: Boolean)
        fun goToSelectPoi(activity: Activity, addressType: Int, isHomeAndCompanySet: Boolean, toastTextRes: Int)
        fun deleteHomeCompany(addressType: Int)
        fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
    }
}
