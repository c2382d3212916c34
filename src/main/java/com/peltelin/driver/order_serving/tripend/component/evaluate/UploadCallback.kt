/*
 * Handles the upload result for one feedback question. It keeps the answered item, its
 * questionnaire, the component, and the list with this questionnaire's index, so that on success
 * it can set the answered flags and redraw the views.
 */
package com.peltelin.driver.order_serving.tripend.component.evaluate

import com.didi.sdk.business.api.ApiLogger
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import com.peltelin.driver.order_serving.tripend.component.evaluate.model.FeedbackQuestionnaire
import com.peltelin.driver.order_serving.tripend.component.evaluate.model.QuestionItem

class UploadCallback(private val item: QuestionItem,
                     private val questionnaire: FeedbackQuestionnaire,
                     private val component: EvaluateComponent,
                     private val list: List<FeedbackQuestionnaire>,
                     private val index: Int) : NetRequestCallback<BaseNetResponse> {

    // Marks the question as answered, then refreshes the current and the next question.
    override fun onReceiveResponse(p0: String?, p1: BaseNetResponse?) {
        // Both flags are set before the refresh calls, so the redrawn views read the answered
        // state.
        item.answerIsChosen = 1
        questionnaire.questionAnswerStatus = 1
        component.refreshQuestionEvaluateView(false, list, index)
        component.refreshQuestionEvaluateView(false, list, index + 1)
    }

    override fun onReceiveError(p0: String?, p1: BaseNetResponse?) {
        // On failure the flags stay as they were and no view is refreshed, so the question still
        // shows as unanswered.
        ApiLogger.getInstance().log("fail to upload feedback question data")
    }
}
