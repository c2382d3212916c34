package com.didi.sdk.business.core.sfc.pre.tracking

import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.api.ApiLogger
import com.didi.sdk.business.api.AppContextProvider
import com.didi.sdk.business.api.DebugLogger
import com.didi.sdk.business.api.LoadingManager
import com.didi.sdk.business.core.sfc.pre.request.SFCQueryRouteRequest
import com.didi.sdk.business.core.sfc.pre.dialog.SFCTravelRouteScheduleDialogFragment
import com.didi.sdk.business.core.sfc.pre.model.SFCQueryRouteResponse
import com.didi.sdk.business.core.sfc.pre.model.SFCRouteDialogModel
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.tools.utils.ForegroundUtils
import com.didi.sdk.tools.utils.StringUtils

/**
 * Holds at most one route dialog across the app.
 */
object SFCTravelRouteDialogManager {

    const val TAG = "TravelRouteDialogManager -> "

    private var dialogFragment: SFCTravelRouteScheduleDialogFragment? = null

    /**
     * 询问行程路线切换弹窗
     */
    @JvmStatic
    fun processTravelRouteShowDialog(travelId: String?) {
        // An empty or null travel id skips the query, so no loading indicator is shown.
        if (StringUtils.isEmpty(travelId)) {
            return
        }
        LoadingManager.instance.showLoading()
        val sfcQueryRouteRequest = SFCQueryRouteRequest()
        sfcQueryRouteRequest.query(travelId, object : NetRequestCallback {
            override fun onReceiveResponse(s: String?, o: Any?) {
                val response = o as SFCQueryRouteResponse?
                handleResponse(s, response)
            }

            override fun onReceiveError(s: String?, response: BaseNetResponse?) {
                // Hide the loading indicator on both the error and the response path, or it stays
                // visible after a failed query.
                LoadingManager.instance.hideLoading()
                DebugLogger.instance.logError(response?.errmsg)
            }

            private fun handleResponse(s: String?, response: SFCQueryRouteResponse?) {
                LoadingManager.instance.hideLoading()
                // The dialog is shown only when the body parses, carries a route model and errno
                // is 0; any other case is logged and dropped, after the loading indicator is
                // already hidden.
                if (response == null || response.routeDialogModel == null || response.errno != 0) {
                    DebugLogger.instance.logError(response?.errmsg)
                    return
                }
                showTravelRouteDialog(travelId.toString(), response.routeDialogModel)
            }
        })
    }

    private fun showTravelRouteDialog(travelId: String, routeDialogModel: SFCRouteDialogModel) {
        // Guards against stacking a second dialog when a new query returns while one is still on
        // screen.
        if (dialogFragment != null && dialogFragment?.isShowing == true) {
            ApiLogger.instance.log(TAG, "HomeDmcCenterDialogFragment isShowing")
            return
        }
        val topActivity = AppContextProvider.instance.topActivity()
        if (ForegroundUtils.isIllegal(topActivity)) {
            ApiLogger.instance.log(TAG, "HomeDmcCenterDialogFragment topActivity is illegal")
            return
        }
        // Dialog fragments need a support FragmentManager; a plain Activity on top means no dialog
        // is shown.
        val fragmentActivity =
            if (topActivity is FragmentActivity) topActivity else null
        val fragmentManager = fragmentActivity?.supportFragmentManager
        if (fragmentManager == null) {
            ApiLogger.instance.log(TAG, "HomeDmcCenterDialogFragment topActivity not is FragmentActivity, or fragmentManager == null")
            return
        }
        val dialog = SFCTravelRouteScheduleDialogFragment.newInstance(travelId, routeDialogModel)
        // Clear the held reference on any dismissal, so a later request is not blocked by a dialog
        // that is gone.
        dialog.setOnDismissListener(object : SFCTravelRouteScheduleDialogFragment.OnDismissListener {
            override fun onDismiss() {
                dialogFragment = null
            }
        })
        dialog.show(fragmentManager)
        this.dialogFragment = dialog
    }


    /**
     * 关闭询问行程切换路线-dialog
     */
    @JvmStatic
    fun closeRouteDialog() {
        val fragment = this.dialogFragment
        // Clears the reference only if the dialog is still showing; a hidden one stays referenced.
        if (fragment != null && fragment.isShowing == true) {
            dialogFragment?.dismiss()
            this.dialogFragment = null
        }
    }
}
