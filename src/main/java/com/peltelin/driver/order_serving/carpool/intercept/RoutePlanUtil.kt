/*
 * Fetches the route plan for a travel id, hands it to a listener and keeps the last accepted list
 * in a field shared by all instances. getRoutePlan stores the id and listener, then getRouteList
 * shows a loading dialog, starts a timer tied to the callback and sends the query. When
 * getLongTimeOut() is true, the callback drops the answer. Otherwise it stops the timer, validates
 * the list, stores it and notifies the listener. An invalid answer or an error opens a retry
 * dialog that runs getRouteList again with the stored id and listener.
 */
package com.peltelin.driver.order_serving.carpool.intercept

import android.app.Activity
import com.didi.sdk.business.api.ApiLogger
import com.didi.sdk.business.api.DialogManager
import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.business.api.LoadingDialogManager
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.tools.utils.StringUtils
import com.peltelin.driver.R
import com.peltelin.driver.order_serving.carpool.model.NRoutePlanData
import com.peltelin.driver.order_serving.carpool.model.QueryRoutePlanningResponse
import com.peltelin.driver.order_serving.carpool.util.TimeOutUtil as TimeoutAction
import com.peltelin.driver.order_serving.serving.request.RoutePlanRequester
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache

class RoutePlanUtil {
    private var mRoutePlanListener: RoutePlanListener? = null
    private var mTravelId: String? = null

    fun getRoutePlan(context: Activity, travelId: String?,
                                 listener: RoutePlanListener?) {
        // Kept in fields so a retry from the dialog reuses the same id and listener; a second call
        // replaces both.
        mTravelId = travelId
        mRoutePlanListener = listener
        getRouteList(context)
    }

    interface RoutePlanListener {
        fun success(list: List<NRoutePlanData>?)
    }

    private fun getRouteList(activity: Activity) {
        // Each request, retries included, gets its own timer, which the callback below captures.
        val timeoutAction = TimeoutAction()

        // A null or empty id returns before the loading dialog is shown, so nothing needs
        // dismissing and the listener is never called.
        if (StringUtils.isEmpty(mTravelId)) {
            ApiLogger.getInstance().log(TAG, "travelId == null")
            return
        }

        LoadingDialogManager.getInstance().showLoading()
        val callback: NetRequestCallback<QueryRoutePlanningResponse> = object :
            NetRequestCallback<QueryRoutePlanningResponse> {
            override fun onReceiveResponse(requestId: String?, response: QueryRoutePlanningResponse?) {
                // Dismissed before the timeout check, so the loading dialog also closes for late
                // answers.
                LoadingDialogManager.getInstance().dismissLoading()
                // a late answer after the timeout is ignored
                if (timeoutAction.getLongTimeOut()) {
                    return
                }
                timeoutAction.stopTimer()

                if (!isValidRouteList(response)) {
                    showRetryDialog(activity)
                    return
                }
                val routeList = response?.data?.routeList
                // The shared list is replaced before the listener runs, so queryRoutePlanData
                // called inside success already returns the new list.
                updateRoutePlanData(routeList)

                mRoutePlanListener?.success(routeList)

                ApiLogger.getInstance().log(TAG, "routePlan size = " + routeList?.size)
            }

            override fun onReceiveError(requestId: String?, response: BaseNetResponse?) {
                LoadingDialogManager.getInstance().dismissLoading()

                ApiLogger.getInstance().log(TAG, "RoutePlanUtil onReceiveError： errno = " + response?.errno + "， " +
                        "errmsg = " + response?.errmsg)

                if (timeoutAction.getLongTimeOut()) {
                    return
                }
                timeoutAction.stopTimer()

                showRetryDialog(activity)
            }
        }
        // Started before the query is sent, so a quick answer can stop it.
        timeoutAction.startTimer(callback)

        val requester = RoutePlanRequester()
        // The non-null assertion holds because the empty check above returned for null.
        requester.query(mTravelId!!, callback)
    }

    /**
     * Checks run in order: a null or empty list, then a nonzero errno, then whether OrderCache
     * holds the first route's oid. Only the first entry's oid is looked up, so three routes with
     * errno 0 and a cached first oid pass.
     */
    private fun isValidRouteList(response: QueryRoutePlanningResponse?):Boolean {
        var isValidRouteList = false
        val routeList = response?.data?.routeList
        if (routeList == null || routeList.isEmpty()) {
            ApiLogger.getInstance().log(TAG, "onReceiveResponse：routeList is null")
        }
        else if (response!!.errno != 0) {
            ApiLogger.getInstance().log(
                TAG,
                "onReceiveResponse：errno = " + response.errno + "， errmsg = " + response.errmsg
            )
        }
        else if (OrderCache.getInstance().getOrder(routeList.first().oid) == null) {
            ApiLogger.getInstance().log(TAG, "onReceiveResponse：routeList not same oid")
        }else{
            isValidRouteList = true
        }

        return isValidRouteList
    }

    /**
     * Because setCancelable(false) is set, the retry button is the only way out.
     */
    private fun showRetryDialog(activity: Activity) {
        DialogManager.getInstance().showDialog(activity,
            DialogServiceProvider.DialogInfo.Builder()
                .setTitle(activity.getString(R.string.hh_travel_route_plan_fail_dialog_title))
                .setContent(activity.getString(R.string.hh_travel_route_plan_fail_dialog_content))
                .setCancelable(false)
                .addButton(
                    DialogServiceProvider.DialogInfo.DialogButtonInfo.Builder()
                        .setText(activity.getString(R.string.retry))
                        .setEnabled(true)
                        .setStyle(1)
                        .build()
                )
                . build(), DialogServiceProvider.ButtonClickListener
        { which, _, _ ->
            // 1 is the retry button
            if (which == 1) {
                // A new loading dialog, timer and request start, using the current mTravelId and
                // listener.
                getRouteList(activity)
            }
        })
    }

    companion object {
        const val TAG = "RoutePlanUtil =>"
        /**
         * Starts as an empty list and becomes null if updateRoutePlanData is given null.
         */
        private var mRouteList: List<NRoutePlanData>? = ArrayList<NRoutePlanData>()

        @JvmStatic
        @Synchronized
        fun queryRoutePlanData(): List<NRoutePlanData>? {
            // Returns the stored reference, not a copy.
            return mRouteList
        }

        @JvmStatic
        fun updateRoutePlanData(routePlanDatas: List<NRoutePlanData>? ){
            mRouteList = routePlanDatas
        }
    }
}
