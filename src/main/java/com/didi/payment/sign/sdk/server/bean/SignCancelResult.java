package com.didi.payment.sign.sdk.server.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** Sign SDK answer: errno 0 is success, errmsg tells why not. */
public class SignCancelResult implements Serializable {
    /**
     * Gson leaves a missing errno at 0, which reads as success.
     */
    @SerializedName("errno")
    public int errno;
    @SerializedName("errmsg")
    public String errmsg;
}
