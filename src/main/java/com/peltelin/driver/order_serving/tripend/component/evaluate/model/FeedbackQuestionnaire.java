package com.peltelin.driver.order_serving.tripend.component.evaluate.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** One question the driver is asked about the trip, with its answers. */
public class FeedbackQuestionnaire implements Serializable {

    /**
     * Kept on each answer's view together with that answer's state.
     */
    @SerializedName("question_id")
    public String questionId;

    @SerializedName("question_body")
    public String questionBody;

    @SerializedName("question_stage")
    public String questionStage;

    /** 1: answered; the answers shown are those whose chosen state is the same. */
    @SerializedName("question_answer_status")
    public int questionAnswerStatus;

    @SerializedName("answer_list")
    public List<QuestionItem> answerList;
}
