package com.didi.payment.sign.server.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The marketing service's answer: errno 0 for success.
 */
public class SignMarketingResponse implements Serializable {
    /**
     * Same JSON keys as BaseResponse, but the Java names are errNo and errMsg.
     */
    @SerializedName("errno")
    public int errNo;
    @SerializedName("errmsg")
    public String errMsg;
}
