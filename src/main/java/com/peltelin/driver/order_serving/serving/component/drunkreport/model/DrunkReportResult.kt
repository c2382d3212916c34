/*
 * Gson-mapped response to DrunkReportRequester.report, carrying only an optional toast text.
 */
package com.peltelin.driver.order_serving.serving.component.drunkreport.model

import com.didi.sdk.foundation.net.BaseNetResponse
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** The server's answer to a drunk-passenger report. */
class DrunkReportResult(@SerializedName("data") val data: Data?) : BaseNetResponse() {

    /**
     * toast is null when the response has none.
     */
    class Data(@SerializedName("toast") val toast: String?) : Serializable
}
