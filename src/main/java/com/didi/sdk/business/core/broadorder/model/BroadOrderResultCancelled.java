package com.didi.sdk.business.core.broadorder.model;

/** A strive the passenger or the server cancelled. */
public class BroadOrderResultCancelled {
    /**
     * Fixed at construction.
     */
    public final String mOrderId;

    public BroadOrderResultCancelled(String orderId) {
        mOrderId = orderId;
    }
}
