package com.didi.sdk.foundation.net;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The envelope every server answer carries: {@code errno} 0 means success, anything else an error
 * told by {@code errmsg}. Client-side failures use the negative codes below.
 */
public class BaseNetResponse implements Serializable {

    /** The request did not reach the server or got no answer. */
    public static final int ERRNO_NETWORK = -1;
    /** The answer could not be read as the expected type. */
    public static final int ERRNO_PARSE = -2;

    /**
     * Stays 0 when the answer has no errno, which reads as success.
     */
    @SerializedName("errno")
    private int errno;

    @SerializedName("errmsg")
    private String errmsg;

    public BaseNetResponse() {
    }

    /**
     * For failures the client sees itself: one of the negative codes above, or an HTTP status
     * code.
     */
    public BaseNetResponse(int errno, String errmsg) {
        this.errno = errno;
        this.errmsg = errmsg;
    }

    public int getErrno() {
        return errno;
    }

    public void setErrno(int errno) {
        this.errno = errno;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }
}
