package com.didi.sdk.business.api.serving;

import com.didi.sdk.business.api.serving.order.OrderInfo;

/**
 * The order in service: the order module puts it in the {@link OrderStore} when a trip starts and
 * takes it out when the trip ends; the other modules ask whether one is being served.
 */
public final class ServingManager implements OrderServingService {

    /** Holds the order in service. */
    public static final class OrderStore implements OrderRepository {
        private volatile OrderInfo currentOrder;

        /** The order in service, or null. */
        public OrderInfo getCurrentOrder() {
            return currentOrder;
        }

        public void setCurrentOrder(OrderInfo order) {
            this.currentOrder = order;
        }

        /** The order in service when its id is this one, else null. */
        @Override
        public OrderInfo getOrder(String oid) {
            OrderInfo order = currentOrder;
            return order != null && oid != null && oid.equals(order.getOrderId()) ? order : null;
        }
    }

    private static final ServingManager INSTANCE = new ServingManager();

    private final OrderStore orderStore = new OrderStore();

    private ServingManager() {
    }

    public static ServingManager getInstance() {
        return INSTANCE;
    }

    public OrderStore getOrderStore() {
        return orderStore;
    }

    @Override
    public OrderRepository getOrderRepository() {
        return orderStore;
    }

    /** Whether an order is in service and not finished. */
    public boolean isServing() {
        OrderInfo order = orderStore.getCurrentOrder();
        return order != null && !order.isOrderFinished();
    }

    public boolean isOrderServing() {
        return isServing();
    }

    public boolean isTrip() {
        return isServing();
    }
}
