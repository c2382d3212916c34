package com.peltelin.driver.order_serving.tripend.component.evaluate.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** The evaluate part of a trip's detail: the rating, the entry to change it and the questions. */
public class EvaluateInfo implements Serializable {

    /**
     * May be null. The entry to change the rating is still refreshed.
     */
    @SerializedName("feedback_satisfaction")
    public FeedbackSatisfaction feedbackSatisfaction;

    @SerializedName("feedback_change_text")
    public String feedbackChangeText;

    /**
     * When non-empty, the questionnaire is shown instead of the satisfaction rating.
     */
    @SerializedName("feedback_questionnaire")
    public List<FeedbackQuestionnaire> feedbackQuestionnaireList;
}
