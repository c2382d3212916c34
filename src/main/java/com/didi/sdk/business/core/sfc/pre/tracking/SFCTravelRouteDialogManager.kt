/*
 * Queries route data for a travel id and shows one route-switch dialog fragment on the top
 * activity. processTravelRouteShowDialog shows a loading indicator and sends the query. Both
 * callbacks hide the indicator, and only a successful response leads to showTravelRouteDialog. The
 * dialogFragment field holds the dialog in use. It is cleared by the dialog's close listener or by
 * closeRouteDialog, and no new dialog opens while the held one is showing.
 */
package com.didi.sdk.business.core.sfc.pre.tracking

import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.api.ApiLogger
import com.didi.sdk.business.api.AppContextProvider
import com.didi.sdk.business.api.DebugLogger
import com.didi.sdk.business.api.LoadingDialogManager
import com.didi.sdk.business.core.sfc.pre.request.SFCQueryRouteRequest
import com.didi.sdk.business.core.sfc.pre.dialog.SFCTravelRouteScheduleDialogFragment
import com.didi.sdk.business.core.sfc.pre.model.SFCQueryRouteResponse
import com.didi.sdk.business.core.sfc.pre.model.SFCRouteDialogModel
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.tools.utils.ForegroundUtils
import com.didi.sdk.tools.utils.StringUtils

object SFCTravelRouteDialogManager {

    const val TAG = "TravelRouteDialogManager -> "

    private var dialogFragment: SFCTravelRouteScheduleDialogFragment? = null

    /**
     * 询问行程路线切换弹窗
     */
    @JvmStatic
    fun processTravelRouteShowDialog(travelId: String?) {
        // Returning before showLoading means no indicator is left on screen for a null or empty
        // id.
        if (StringUtils.isEmpty(travelId)) {
            return
        }
        LoadingDialogManager.getInstance().showLoading()
        val sfcQueryRouteRequest = SFCQueryRouteRequest()
        sfcQueryRouteRequest.query(travelId, object : NetRequestCallback<SFCQueryRouteResponse> {
            override fun onReceiveResponse(s: String?, o: SFCQueryRouteResponse?) {
                val response = o
                handleResponse(s, response)
            }

            override fun onReceiveError(s: String?, response: BaseNetResponse?) {
                LoadingDialogManager.getInstance().hideLoading()
                DebugLogger.getInstance().logError(response?.errmsg)
            }

            private fun handleResponse(s: String?, response: SFCQueryRouteResponse?) {
                LoadingDialogManager.getInstance().hideLoading()
                // A null response, a missing model or a nonzero errno logs errmsg and shows
                // nothing.
                if (response == null || response.routeDialogModel == null || response.errno != 0) {
                    DebugLogger.getInstance().logError(response?.errmsg)
                    return
                }
                // travelId passed the empty check on entry, so toString yields the real id.
                showTravelRouteDialog(travelId.toString(), response.routeDialogModel)
            }
        })
    }

    private fun showTravelRouteDialog(travelId: String, routeDialogModel: SFCRouteDialogModel) {
        // Stops a second dialog from stacking on a visible one; a held dialog that is no longer
        // showing is replaced.
        if (dialogFragment != null && dialogFragment?.isShowing() == true) {
            ApiLogger.getInstance().log(TAG, "HomeDmcCenterDialogFragment isShowing")
            return
        }
        val topActivity = AppContextProvider.getInstance().topActivity()
        if (ForegroundUtils.isIllegal(topActivity)) {
            ApiLogger.getInstance().log(TAG, "HomeDmcCenterDialogFragment topActivity is illegal")
            return
        }
        // Only a FragmentActivity gives a supportFragmentManager; any other activity leaves it
        // null and the method returns.
        val fragmentActivity =
            if (topActivity is FragmentActivity) topActivity else null
        val fragmentManager = fragmentActivity?.supportFragmentManager
        if (fragmentManager == null) {
            ApiLogger.getInstance().log(TAG, "HomeDmcCenterDialogFragment topActivity not is FragmentActivity, or fragmentManager == null")
            return
        }
        val dialog = SFCTravelRouteScheduleDialogFragment.newInstance(travelId, routeDialogModel)
        // Clears the field when the dialog closes by itself, so a later query can show a new
        // dialog.
        dialog.setOnCloseListener(object : SFCTravelRouteScheduleDialogFragment.OnDismissListener {
            override fun onDismiss() {
                dialogFragment = null
            }
        })
        dialog.showDialog(fragmentManager)
        this.dialogFragment = dialog
    }


    /**
     * 关闭询问行程切换路线-dialog
     */
    @JvmStatic
    fun closeRouteDialog() {
        val fragment = this.dialogFragment
        // Only a showing dialog is dismissed and cleared; a held dialog that is not showing keeps
        // its reference.
        if (fragment != null && fragment.isShowing() == true) {
            dialogFragment?.dismiss()
            this.dialogFragment = null
        }
    }
}
