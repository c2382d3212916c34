package com.didi.sdk.business.core.broadorder.api.filter;

/** Makes the {@link OrderFilter} a broadcast-order filter records its blocks in. */
public final class OrderFilterFactory {

    private OrderFilterFactory() {
    }

    /**
     * A new record on each call; no instance is shared between filters.
     */
    public static OrderFilter create() {
        return new OrderFilter();
    }
}
