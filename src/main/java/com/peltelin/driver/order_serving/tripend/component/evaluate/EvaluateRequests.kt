/*
 * Two request classes each build their own path and parameters, then hand the builder to the
 * companion's send. Send adds the business host, POST and the main thread, then sends through
 * NetEngine. The caller's callback gets the answer untyped, as Any.
 */
package com.peltelin.driver.order_serving.tripend.component.evaluate

import com.didi.sdk.business.api.BusinessEnv
import com.didi.sdk.foundation.net.NetEngine
import com.didi.sdk.foundation.net.NetRequest
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.net.core.NetRequestType
import com.didichuxing.foundation.rpc.annotation.ThreadType

/** The driver's answers about a finished trip. */
class EvaluateRequests {

    /** The answer to one question of the questionnaire. */
    class QuestionRequest {
        /**
         * The question's id, body and stage are sent back with the chosen answer's state and text,
         * so the server can match the answer without other lookup.
         */
        fun submit(oid: String, questionId: String?, questionBody: String?, questionStage: String?, answerState: Int,
                   answerText: String?, callback: NetRequestCallback<Any>) {
            send(NetRequest.Builder().path("dSubmitQuestion").param("oid", oid).param("question_id", questionId)
                .param("question_body", questionBody).param("question_stage", questionStage)
                .param("answer_state", answerState).param("answer_text", answerText), callback)
        }
    }

    /** The driver's rating of the passenger. */
    class SatisfactionRequest {
        /**
         * State is the chosen rating's value, as EvaluateDetailFragment passes
         * content.stateEvaluate.
         */
        fun submit(oid: String?, state: Int, callback: NetRequestCallback<Any>) {
            send(NetRequest.Builder().path("dSubmitEvaluate").param("oid", oid).param("state", state), callback)
        }
    }

    /**
     * Send is private to the companion, yet the nested request classes may call it.
     */
    companion object {
        private fun send(builder: NetRequest.Builder, callback: NetRequestCallback<Any>) {
            // The host, method and thread are set only here, so both requests always share them.
            NetEngine.getInstance().send(
                builder.url(BusinessEnv.getInstance().getHost()).type(NetRequestType.POST).thread(ThreadType.MAIN).build(),
                callback
            )
        }
    }
}
