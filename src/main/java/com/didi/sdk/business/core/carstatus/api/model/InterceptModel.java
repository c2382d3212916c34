package com.didi.sdk.business.core.carstatus.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** An intercept the server sends against the driver's work (in a push or an answer). */
public class InterceptModel implements Serializable {
    /**
     * Public and mutable. Gson fills these from the keys shown and leaves 0 or null for a missing
     * key.
     */
    @SerializedName("type")
    public int type;
    @SerializedName("title")
    public String title;
    @SerializedName("content")
    public String content;
    @SerializedName("scheme")
    public String scheme;
}
