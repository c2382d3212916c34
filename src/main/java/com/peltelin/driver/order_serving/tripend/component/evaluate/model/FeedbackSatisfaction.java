package com.peltelin.driver.order_serving.tripend.component.evaluate.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** The driver's rating of the passenger: the choices and whether one was given (1). */
public class FeedbackSatisfaction implements Serializable {

    @SerializedName("title")
    public String titleEvaluate;

    @SerializedName("is_replied")
    public int isReplied;

    /**
     * Each entry becomes one choice of equal width. Null leaves the row empty.
     */
    @SerializedName("content_list")
    public List<ContentEvaluate> contentEvaluateCollection;
}
