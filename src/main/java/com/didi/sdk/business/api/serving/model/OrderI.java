package com.didi.sdk.business.api.serving.model;

/** An order as the modules outside the serving pages see it. */
public interface OrderI {

    /**
     * Both the cache and ServingOrder check this for null or empty.
     */
    String getOrderId();

    int getStatus();

    int getBusinessId();

    /** Whether the order is a carpool (hitch) order, whose recording follows the caller's duration. */
    boolean isCallable();

    boolean isFinished();
}
