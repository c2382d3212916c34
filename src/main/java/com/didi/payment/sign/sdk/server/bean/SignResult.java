package com.didi.payment.sign.sdk.server.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** Answer to a sign request: errno 0 is success, with the page or link that signs. */
public class SignResult implements Serializable {
    /**
     * A missing errno stays 0 after Gson and so counts as success.
     */
    @SerializedName("errno")
    public int errno;
    /**
     * Each URL field below is null when the answer lacks that key.
     */
    @SerializedName("errmsg")
    public String errmsg;
    /** Page that signs the channel (web-page channel). */
    @SerializedName("sign_url")
    public String signUrl;
    /** Link that opens the channel's app at its sign page. */
    @SerializedName("new_sign_url")
    public String newSignUrl;
    /** Where the channel's app is downloaded, for when it is missing. */
    @SerializedName("download_url")
    public String downLoadUrl;
}
