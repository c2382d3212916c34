package com.didi.sdk.business.core.broadorder.model;

/** The outcome of the driver's try to take (strive for) a broadcast order. */
public class BroadOrderStriveResult {
    /**
     * BroadOrderEvents.post picks the callback by these values; any other value is handled as
     * ignored.
     */
    public static final int STATUS_SUCCESS = 1;
    public static final int STATUS_FAILED = 2;
    public static final int STATUS_TIMEOUT = 3;
    public static final int STATUS_IGNORED = 4;

    /**
     * Compared with the kept order's id to decide whether the result ends it.
     */
    public final String orderID;
    public final int status;

    /** An order dropped without a try (e.g. expired while the app was away). */
    public BroadOrderStriveResult(String orderID) {
        this(orderID, STATUS_IGNORED);
    }

    public BroadOrderStriveResult(String orderID, int status) {
        this.orderID = orderID;
        this.status = status;
    }
}
