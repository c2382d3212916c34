package com.didi.sdk.business.api;

/** The instant-messaging service's contracts. */
public interface IMServiceProvider {

    /** An order as the chat with its passenger sees it. */
    interface IMOrder {
        String getOrderId();

        int getOrderStatus();
    }
}
