package com.peltelin.driver.order_serving.tripend.component.evaluate.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** One rating choice (its state: 1 good, 2 bad, 3 so-so) and whether it was chosen (1). */
public class ContentEvaluate implements Serializable {

    /**
     * Sent back as the rating when this choice is submitted.
     */
    @SerializedName("state")
    public int stateEvaluate;

    @SerializedName("is_chosen")
    public int isChosen;

    @SerializedName("icon_text")
    public String iconText;

    /**
     * A null or empty URL hides the choice's icon.
     */
    @SerializedName("icon_unchose_url")
    public String iconUnchoseUrl;

    /**
     * Shown instead of iconText once the driver has rated.
     */
    @SerializedName("explain_text")
    public String explainText;
}
