package com.didi.sdk.business.core.broadorder.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** A broadcast order as the server sends it to the listening driver. */
public class BroadOrder implements Serializable {
    @SerializedName("oid")
    public String orderId;
    /** When the order stops being offered, in ms since the epoch; 0 for never. */
    @SerializedName("expire_time")
    public long expireTime;

    public BroadOrder() {
    }

    public BroadOrder(String orderId, long expireTime) {
        this.orderId = orderId;
        this.expireTime = expireTime;
    }

    public String getOrderId() {
        return orderId;
    }

    public boolean isExpired() {
        return expireTime > 0 && System.currentTimeMillis() >= expireTime;
    }
}
