package com.didi.payment.sign.sdk.server.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** Sign status of a channel: errno 0 is success, signStatus 1 is signed. */
public class SignStatus implements Serializable {
    /**
     * Gson leaves a missing errno and sign_status at 0, so an empty answer reads as success with
     * status 0.
     */
    @SerializedName("errno")
    public int errno;
    @SerializedName("errmsg")
    public String errmsg;
    /** StatusCodes.signed (1) once the channel is signed. */
    @SerializedName("sign_status")
    public int signStatus;
}
