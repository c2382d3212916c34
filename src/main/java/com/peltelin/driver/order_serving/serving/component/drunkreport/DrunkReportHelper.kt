/*
 * Sends two requests for an order through DrunkReportRequester: one fetches report info and one
 * submits an answer. Each raw result becomes exactly one success or failure callback. Success
 * needs a non-null response with errno 0 and non-null data, and anything else, including a network
 * error, goes to the failure method. The trip info page callback also broadcasts an action on
 * success and leaves failure handling to its subclass.
 */
package com.peltelin.driver.order_serving.serving.component.drunkreport

import com.didi.sdk.business.api.ApiLogger
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.tools.sendBroadcast
import com.didi.sdk.tools.utils.StringUtils
import com.peltelin.driver.order_serving.serving.component.drunkreport.model.DrunkReportInfo
import com.peltelin.driver.order_serving.serving.component.drunkreport.model.DrunkReportResult

/**
 * The private constructor means no instances are made, so all entry points live in the companion
 * object.
 */
class DrunkReportHelper private constructor() {

    /**
     * Subclasses must implement onReportFailed, and a subclass that overrides onReportSucceed
     * without calling super loses the broadcast.
     */
    abstract class TripInfoPageReportCallback : ReportCallback {
        // Tells the trip info page that the report went through
        override fun onReportSucceed(info: DrunkReportResult.Data) {
            sendBroadcast(ACTION_TRIP_DRUNK_REPORT_SUCCEED)
        }
    }

    interface ReportCallback {
        fun onReportSucceed(info: DrunkReportResult.Data)
        fun onReportFailed()
    }

    companion object {
        /**
         * This is in seconds, while the timeout below is in milliseconds, where 6000 means 6 s.
         */
        internal const val REPORT_RESULT_SHOW_DURATION_IN_SECOND: Int = 3
        internal const val REPORT_LOADING_TIMEOUT: Long = 6000
        internal const val ACTION_TRIP_DRUNK_REPORT_SUCCEED: String = "com.didi.sdk.business.api.action.drunk_report_succeed"

        /**
         * The request id is passed along but never checked, so every response is judged only by
         * errno and data.
         */
        fun requestWhenWaitPassenger(orderId: String, callback: RequestReportInfoCallback) {
            DrunkReportRequester.requestReportInfo(orderId,
                object : NetRequestCallback<DrunkReportInfo> {
                    fun handleInfo(id: String?, response: DrunkReportInfo?) {
                        if (response != null && response.errno == 0 && response.data != null) {
                            callback.onGetReportInfo(response.data)
                            return
                        }
                        callback.onGetReportInfoFailed()
                    }

                    override fun onReceiveResponse(id: String?, result: DrunkReportInfo?) {
                        handleInfo(id, result)
                    }

                    override fun onReceiveError(id: String?, response: BaseNetResponse?) {
                        callback.onGetReportInfoFailed()
                    }
                }
            )
        }

        @JvmStatic
        fun report(orderId: String?, questionId: String?, answerType: String, callback: TripInfoPageReportCallback) {
            report(orderId, questionId, answerType, callback as ReportCallback)
        }

        fun report(orderId: String?, questionId: String?, answerType: String?, callback: ReportCallback) {
            // Nothing is sent unless all three values are present
            if (StringUtils.isEmpty(orderId) ||
                StringUtils.isEmpty(questionId) ||
                StringUtils.isEmpty(answerType)) {
                ApiLogger.getInstance().log("", "report cancel")
                // The failure callback runs at once on the caller's thread, before any request is
                // made.
                callback.onReportFailed()
                return
            }
            // The non-null assertions rely on the empty checks above having already returned for
            // null values.
            DrunkReportRequester.report(orderId!!, questionId!!, answerType!!,
                object : NetRequestCallback<DrunkReportResult> {
                    fun handleResult(id: String?, response: DrunkReportResult?) {
                        if (response != null && response.errno == 0 && response.data != null) {
                            callback.onReportSucceed(response.data)
                            return
                        }
                        callback.onReportFailed()
                    }

                    override fun onReceiveResponse(id: String?, result: DrunkReportResult?) {
                        handleResult(id, result)
                    }

                    // Network errors count as plain failures, with no retry.
                    override fun onReceiveError(id: String?, response: BaseNetResponse?) {
                        callback.onReportFailed()
                    }
                }
            )
        }
    }

    /**
     * Callers of requestWhenWaitPassenger implement this interface to receive either the info data
     * or a failure call, never both.
     */
    interface RequestReportInfoCallback {
        fun onGetReportInfo(info: DrunkReportInfo.Data)
        fun onGetReportInfoFailed()
    }
}
