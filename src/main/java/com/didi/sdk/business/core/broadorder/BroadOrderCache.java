package com.didi.sdk.business.core.broadorder;

import com.didi.sdk.business.core.broadorder.model.BroadOrder;
import com.didi.sdk.business.core.broadorder.model.BroadOrderEvents;
import com.didi.sdk.business.core.broadorder.model.BroadOrderStriveResult;

/** The broadcast order being offered, kept while the app is away, and the events about it. */
public final class BroadOrderCache {

    private static final BroadOrderCache INSTANCE = new BroadOrderCache();

    /**
     * The same store getOrderStore returns.
     */
    public final OrderStore orderStore = new OrderStore();

    private BroadOrderCache() {
    }

    public static BroadOrderCache getInstance() {
        return INSTANCE;
    }

    public boolean hasBroadOrder() {
        return orderStore.order != null;
    }

    public BroadOrder getOrder() {
        return orderStore.order;
    }

    public OrderStore getOrderStore() {
        return orderStore;
    }

    /** Offers the kept order again: it stays the current one. */
    public void restore(BroadOrder order) {
        orderStore.setBroadOrder(order);
    }

    public static final class OrderStore {
        /**
         * Volatile, so a result posted on one thread clears the order for readers on other
         * threads.
         */
        private volatile BroadOrder order;
        private final BroadOrderEvents events = new BroadOrderEvents();

        public BroadOrder getBroadOrder() {
            return order;
        }

        public void setBroadOrder(BroadOrder order) {
            this.order = order;
        }

        public BroadOrderEvents getEvents() {
            return events;
        }

        /** Ends the kept order with the result and tells the listeners. */
        public void post(BroadOrderStriveResult result) {
            BroadOrder current = order;
            // Only a result for the kept order clears it, so a late result for an earlier order
            // leaves the current one. A null id never matches.
            if (current != null && result != null && result.orderID != null
                    && result.orderID.equals(current.orderId)) {
                order = null;
            }
            // Every result is posted, matched or not. A matched order is cleared first, so
            // listeners already see hasBroadOrder false.
            events.post(result);
        }
    }
}
