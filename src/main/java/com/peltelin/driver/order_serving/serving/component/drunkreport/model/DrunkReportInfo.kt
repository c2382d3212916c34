/*
 * Gson-mapped response holding one question for an order, fetched by
 * DrunkReportRequester.requestReportInfo.
 */
package com.peltelin.driver.order_serving.serving.component.drunkreport.model

import com.didi.sdk.foundation.net.BaseNetResponse
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** The drunk-passenger question shown while waiting for the passenger. */
class DrunkReportInfo(@SerializedName("data") val data: Data?) : BaseNetResponse() {

    /**
     * questionId is what report sends back with the answer; either field is null when the response
     * lacks it.
     */
    class Data(
        @SerializedName("question_id") val questionId: String?,
        @SerializedName("question") val question: String?
    ) : Serializable
}
