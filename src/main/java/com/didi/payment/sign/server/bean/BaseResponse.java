package com.didi.payment.sign.server.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** Base of the wallet's answers: errno 0 is success, errmsg tells why not. */
public class BaseResponse implements Serializable {
    /**
     * Gson leaves a missing errno at 0, which reads as success.
     */
    @SerializedName("errno")
    public int errno;
    @SerializedName("errmsg")
    public String errmsg;
}
