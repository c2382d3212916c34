package com.didi.sdk.business.api;

/** The order service's contracts. */
public interface OrderServiceProvider {

    /** An order as the order service sees it. */
    interface Order {
        String getOrderId();

        /**
         * Status and type are plain ints; this interface leaves their codes to the order service.
         */
        int getOrderStatus();

        int getOrderType();
    }
}
