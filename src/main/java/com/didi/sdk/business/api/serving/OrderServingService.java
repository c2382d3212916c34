package com.didi.sdk.business.api.serving;

import com.didi.sdk.business.api.serving.order.OrderInfo;

/** The order-serving service: {@link ServingManager} and its order store. */
public interface OrderServingService {

    /** The orders the driver holds. */
    interface OrderRepository {
        /** The order with this id, or null when it is not held. */
        OrderInfo getOrder(String oid);
    }

    /**
     * ServingManager answers with its OrderStore, which holds at most the one order in service.
     */
    OrderRepository getOrderRepository();

    static OrderServingService getInstance() {
        return ServingManager.getInstance();
    }
}
