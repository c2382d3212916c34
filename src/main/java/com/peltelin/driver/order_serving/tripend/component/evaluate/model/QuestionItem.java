package com.peltelin.driver.order_serving.tripend.component.evaluate.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** One answer of a question: its text, its value and whether the driver chose it (1). */
public class QuestionItem implements Serializable {

    /**
     * Kept by the answer's view as its state, the same way a rating choice keeps its state.
     */
    @SerializedName("answer_state")
    public int answerState;

    @SerializedName("answer_text")
    public String answerText;

    @SerializedName("answer_is_chosen")
    public int answerIsChosen;
}
