package com.didi.sdk.business.core.broadorder.model;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

/** The anti-cheat data taken when the driver acts on an order card; sent on as JSON. */
public class BroadOrderCheatModel {
    @SerializedName("show_time")
    public long showTime;
    @SerializedName("click_time")
    public long clickTime;
    @SerializedName("click_x")
    public float clickX;
    @SerializedName("click_y")
    public float clickY;

    @Override
    public String toString() {
        // The JSON keys come from @SerializedName, e.g. show_time rather than showTime.
        return new Gson().toJson(this);
    }
}
