/*
 * Each public call sets only its own path and params; the shared send helper adds the host, POST
 * and the main-thread callback, so the two requests differ just in endpoint, params and response
 * type.
 */
package com.peltelin.driver.order_serving.serving.component.drunkreport

import com.didi.sdk.business.api.BusinessEnv
import com.didi.sdk.foundation.net.NetEngine
import com.didi.sdk.foundation.net.NetRequest
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.net.core.NetRequestType
import com.didichuxing.foundation.rpc.annotation.ThreadType
import com.peltelin.driver.order_serving.serving.component.drunkreport.model.DrunkReportInfo
import com.peltelin.driver.order_serving.serving.component.drunkreport.model.DrunkReportResult

/** The drunk-passenger requests: the question of an order, and the driver's answer to it. */
internal object DrunkReportRequester {

    /**
     * The question this returns carries the questionId that report later sends back.
     */
    fun requestReportInfo(orderId: String, callback: NetRequestCallback<DrunkReportInfo>) {
        send(NetRequest.Builder().path("dGetDrunkReportInfo").param("oid", orderId), callback)
    }

    /**
     * answerType is sent as the given string; its allowed values are not checked here.
     */
    fun report(orderId: String, questionId: String, answerType: String, callback: NetRequestCallback<DrunkReportResult>) {
        send(
            NetRequest.Builder().path("dDrunkReport").param("oid", orderId)
                .param("question_id", questionId).param("answer_type", answerType), callback
        )
    }

    /**
     * Generic over T, so each caller's callback type decides what the response body is parsed
     * into.
     */
    private fun <T> send(builder: NetRequest.Builder, callback: NetRequestCallback<T>) {
        NetEngine.getInstance().send(
            builder.url(BusinessEnv.getInstance().getHost()).type(NetRequestType.POST).thread(ThreadType.MAIN).build(),
            callback
        )
    }
}
