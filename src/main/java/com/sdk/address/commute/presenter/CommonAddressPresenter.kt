/*
 * Loads, saves and deletes the home and company common addresses and pushes the results to a view.
 * Network work goes through one CommonAddressModel, built from the AddressParam's global-request
 * flag. Each network callback checks isDestroyed before it touches the view. updateHomeAndCompany
 * is the shared path: fetched lists, delete responses and cached data read after the search page
 * returns all pass through it. goToSelectPoi opens the search page with a request code chosen by
 * address type, and onActivityResult only acts on those same codes.
 */
package com.sdk.address.commute.presenter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.SparseArray
import androidx.core.util.valueIterator
import com.didi.sdk.util.ToastHelper
import com.sdk.address.AddressManager
import com.sdk.address.R
import com.sdk.address.address.AddressException
import com.sdk.address.address.DidiAddressTheme
import com.sdk.address.address.model.CommonAddressModel
import com.sdk.address.address.model.ISelectAddressModel
import com.sdk.address.util.CommonAddressTrack
import com.sdk.address.util.LogUtil2
import com.sdk.address.util.NetworkErrorUtil
import com.sdk.poibase.AddressParam
import com.sdk.poibase.HttpCallback
import com.sdk.poibase.PoiParamConverter
import com.sdk.poibase.PoiSelectParam
import com.sdk.poibase.UserInfoProvider
import com.sdk.poibase.model.CommonAddressControlType
import com.sdk.poibase.model.HttpResultBase
import com.sdk.poibase.model.common.RpcCommon
import com.sdk.poibase.model.common.RpcCommonPoi
import java.io.IOException

class CommonAddressPresenter(
    private val mTargetView: ICommonAddressContract.IView,
    private val mContext: Context,
    private val mAddressParam: AddressParam<*, *>
) : ICommonAddressContract.IPresenter {

    companion object {
        private const val TAG = "CommonAddressPresenter"
        /**
         * Request codes map to address types 3 (home) and 4 (company) through getRequestCode;
         * onActivityResult refreshes only when one of these two codes comes back.
         */
        private const val REQUEST_CODE_HOME_ADDRESS = 101
        private const val REQUEST_CODE_COMPANY_ADDRESS = 102
    }

    /**
     * Created once per presenter; every fetch, save, delete and cache read uses this model.
     */
    private val mSelectAddressModel: ISelectAddressModel = CommonAddressModel(
        mContext, mAddressParam.isGlobalRequest
    )

    /**
     * 拉取地址数据
     */
    override fun getCommonAddress() {
        LogUtil2.d(TAG, "getCommonAddress()")
        mSelectAddressModel.fetchCommonAddress(mAddressParam, object : HttpCallback<RpcCommon> {
            override fun handleResult(common: RpcCommon?) {
                LogUtil2.d(
                    TAG,
                    "success() homeCompanySwitch== " + (common?.homeCompanySwitch) +
                            "  commonAddresses size== " + common?.commonAddresses?.size
                )
                // The response can arrive after the view is gone, so the view is left alone in
                // that case.
                if (mTargetView.isDestroyed()) {
                    return
                }

                // The switch is on only when homeCompanySwitch is exactly 1; a null response or
                // any other value turns it off.
                mTargetView.setHomeAndCompanySwitch(common?.homeCompanySwitch==1)
                updateHomeAndCompany(common?.commonAddresses)
                // Reports success whenever handleResult runs, even with a null response, in which
                // case both addresses were set to null above.
                mTargetView.onCommonAddressLoaded(true)
            }

            override fun handleError(e: IOException?) {
                LogUtil2.d(TAG, "failure() Error== $e")
                if (mTargetView.isDestroyed()) {
                    return
                }
                mTargetView.onCommonAddressLoaded(false)
            }

        })
    }

    /**
     * 设置Home & Company 的address
     *
     * @param list
     */
    private fun updateHomeAndCompany(list: List<RpcCommonPoi>?) {
        LogUtil2.d(TAG, "updateHomeAndCompany() data size== " + list?.size)
        // Holds one view setter per address type. Each entry is removed once matched, so whatever
        // is left afterwards covers the types missing from the list.
        val methodArray = SparseArray<(RpcCommonPoi?) -> Unit>()
        // address type 3: home, 4: company
        methodArray.append(3) { poi ->
            mTargetView.setHomeAddress(poi)
        }
        methodArray.append(4) { poi ->
            mTargetView.setCompanyAddress(poi)

        }
        if (list != null && list.isNotEmpty()) {
            for (poi in list) {
                // Example: for types [3, 5], type 3 calls setHomeAddress and is removed. Type 5
                // finds no entry and its delete does nothing. Type 4 stays for the null pass
                // below. If type 3 appears twice, the second one finds nothing, so the first one
                // wins.
                val method = methodArray.get(poi.type)
                method?.invoke(poi)
                methodArray.delete(poi.type)
            }
        }
        LogUtil2.d(TAG, "updateHomeAndCompany() methodArray size== " + methodArray.size())
        // The remaining setters get null so the view clears any address the server no longer
        // returns; a null or empty list clears both.
        if (methodArray.size() > 0) {
            val iter: Iterator<((RpcCommonPoi?) -> Unit)?> = methodArray.valueIterator()
            while (iter.hasNext()) {
                iter.next()?.invoke(null)
            }
        }
    }

    /**
     * 同步地址数据
     */
    override fun syncCommonAddress(switchOn: Boolean) {
        LogUtil2.d(TAG, "syncCommonAddress() switchOn== $switchOn")
        mTargetView.showLoading(true)
        mSelectAddressModel.saveCommonAddress(
            PoiParamConverter.toSelectParam(mAddressParam),
            switchOn, object : HttpCallback<HttpResultBase> {
                override fun handleResult(base: HttpResultBase?) {
                    LogUtil2.d(TAG, "success() result== $base")
                    // A non-null result with errno other than 0 counts as a failure and goes
                    // through handleError with a null exception.
                    if (base != null && base.errno == 0) {
                        if (mTargetView.isDestroyed()) {
                            return
                        }
                        mTargetView.hideLoading()
                        // The switch state on the view changes only after the server accepts the
                        // save.
                        mTargetView.setHomeAndCompanySwitch(switchOn)
                        // The tracking event records 1 for on and 0 for off.
                        CommonAddressTrack.kf_address_setting_item_ck(
                            CommonAddressTrack.BUSINESS_LINE_KF,
                            CommonAddressTrack.FUNCTION_NAME_SAVE_ADDRESS,
                            if (switchOn) 1 else 0
                        )
                    } else {
                        handleError(null)
                    }
                }

                override fun handleError(e: IOException?) {
                    LogUtil2.d(TAG, "failure() Error== $e")
                    if (mTargetView.isDestroyed()) {
                        return
                    }
                    mTargetView.hideLoading()
                    // The toast depends on whether the failure is a network error; a non-network
                    // failure shows the backup-server message.
                    if (NetworkErrorUtil.isNetworkError(e)) {
                        ToastHelper.showToast(mContext, R.string.poi_one_address_error_net)
                    } else {
                        ToastHelper.showToast(mContext, R.string.backup_server_home_company_fail)
                    }
                }
            })
    }

    /**
     * 到地址搜索页面
     *
     * @param activity
     * @param addressType
     * @param isHomeAndCompanySet
     * @param toastTextRes
     */
    override fun goToSelectPoi(
        activity: Activity,
        addressType: Int,
        isHomeAndCompanySet: Boolean,
        toastTextRes: Int
    ) {
        LogUtil2.d(TAG, "goToSelectPoi() addressType== $addressType")
        // Builds a new select param on each call, so the settings below do not leak into
        // mAddressParam.
        val param = PoiParamConverter.toSelectParam(mAddressParam)
        param.addressType = addressType
        param.isHomeAndCompanySet = if (isHomeAndCompanySet) 1 else 0
        param.toastTextRes = toastTextRes
        try {
            param.entrancePageId = "address"
            param.showAddressSwitch = false
            param.commonAddressControlType = CommonAddressControlType.HIDE_COMMON_ADDRESS_VIEW
            val theme = DidiAddressTheme()
            theme.defaultBackgroundColor =
                activity.resources.getColor(R.color.poi_select_content_view_bg_color)
            theme.enterPageAnim = R.anim.poi_one_address_right_in
            theme.exitPageAnim = R.anim.poi_one_address_right_out
            // The request code comes from getRequestCode; a type other than 3 or 4 gets 0, which
            // onActivityResult ignores.
            AddressManager.getInstance(
                activity,
                theme
            )
                .goToSelectPoi(
                    activity,
                    param,
                    getRequestCode(addressType),
                    true
                )
        } catch (e: AddressException) {
            // An AddressException is only logged; the user gets no feedback and no page opens.
            LogUtil2.d(TAG, "goToSelectPoi() Error== $e")
        }
    }

    /**
     * 删除地址
     *
     * @param addressType
     */
    override fun deleteHomeCompany(addressType: Int) {
        LogUtil2.d(TAG, "deleteHomeCompany() addressType== $addressType")
        mTargetView.showLoading(true)
        // Works on a copy so the shared mAddressParam keeps its own addressType.
        val param = mAddressParam.copy()
        param.addressType = addressType
        mSelectAddressModel.deleteCommonAddress(
            param, null,
            object : HttpCallback<RpcCommon> {
                override fun handleResult(common: RpcCommon?) {
                    LogUtil2.d(TAG, "success() response== $common")
                    if (mTargetView.isDestroyed()) {
                        return
                    }

                    // The view is cleared first, then refilled from the returned list; a null list
                    // leaves both addresses set to null.
                    mTargetView.clearHomeCompany()
                    updateHomeAndCompany(common?.commonAddresses)
                    mTargetView.hideLoading()
                    ToastHelper.showToast(mContext, R.string.infor_delete_success)
                }

                // Unlike the other callbacks, this one declares a non-null IOException.
                override fun handleError(e: IOException) {
                    LogUtil2.d(TAG, "failure() Error: $e")
                    if (mTargetView.isDestroyed()) {
                        return
                    }
                    mTargetView.hideLoading()
                    if (NetworkErrorUtil.isNetworkError(e)) {
                        ToastHelper.showToast(mContext, R.string.poi_one_address_error_net)
                    } else {
                        ToastHelper.showToast(mContext, R.string.poi_one_address_error_message)
                    }
                }

            })
    }

    /**
     * 刷新数据
     *
     * @param requestCode Activity.requestCode
     * @param resultCode  Activity.resultCode
     * @param data        Activity.Intent
     */
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        LogUtil2.d(
            TAG,
            "onActivityResult() requestCode== " + requestCode + "  resultCode== " + resultCode + " data=null? " + (data == null)
        )
        // Only a RESULT_OK result that carries data leads to a refresh; a cancelled or empty
        // result keeps the current view.
        if (data != null && Activity.RESULT_OK == resultCode) {
            if (REQUEST_CODE_COMPANY_ADDRESS == requestCode
                || REQUEST_CODE_HOME_ADDRESS == requestCode
            ) {
                //refresh cache
                val getUserInfoCallback: UserInfoProvider? = mAddressParam.getUserInfoCallback
                // Reads the model's cache keyed by user id, with no network request. The id is
                // null when no UserInfoProvider is set.
                val common = mSelectAddressModel.getCommonAddressFromCache(getUserInfoCallback?.getUserId())
                updateHomeAndCompany(common?.commonAddresses)
            }
        }
    }

    /**
     * 获取request code
     * 上地址页面之前 设置该code
     */
    private fun getRequestCode(addressType: Int): Int {
        // This is the reverse of the mapping checked in onActivityResult: 4 gives 102 and 3 gives
        // 101.
        return when (addressType) {
            4 -> REQUEST_CODE_COMPANY_ADDRESS
            3 -> REQUEST_CODE_HOME_ADDRESS
            else -> 0
        }
    }

}
