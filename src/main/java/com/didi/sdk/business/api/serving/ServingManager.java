package com.didi.sdk.business.api.serving;

import android.os.Bundle;

import com.didi.sdk.business.api.ApiLogger;
import com.didi.sdk.business.api.serving.model.OrderI;
import com.didi.sdk.business.api.serving.order.OrderConstants;
import com.didi.sdk.business.api.serving.order.OrderInfo;
import com.didi.sdk.business.api.serving.order.ServingOrder;
import com.didichuxing.foundation.spi.ServiceLoader;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The order in service: the order module puts it in the {@link OrderStore} when a trip starts and
 * takes it out when the trip ends; the other modules ask whether one is being served.
 */
public final class ServingManager implements OrderServingService {

    /** Holds the order in service. */
    public static final class OrderStore implements OrderRepository {
        /**
         * Volatile, so the order set or cleared on one thread is seen on others.
         */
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
            // Only the current order can be found. A null id, no current order or a different id
            // gives null.
            return order != null && oid != null && oid.equals(order.getOrderId()) ? order : null;
        }
    }

    /** Holds the order the serving pages show. */
    public static final class OrderHolder {
        /**
         * Volatile, so the shown order is seen across threads.
         */
        private volatile ServingOrder servingOrder;

        /** The order the serving pages show, or null. */
        public ServingOrder getServingOrder() {
            return servingOrder;
        }

        public void setServingOrder(ServingOrder servingOrder) {
            this.servingOrder = servingOrder;
        }
    }

    /** The driver's orders received for serving, by order id. */
    public static final class OrderCache {
        /**
         * A concurrent map, so puts, gets and removals may come from any thread.
         */
        private final Map<String, OrderI> orders = new ConcurrentHashMap<>();

        public void put(OrderI order) {
            // An order without an id is not stored. A later order with the same id replaces the
            // earlier one.
            if (order != null && order.getOrderId() != null) {
                orders.put(order.getOrderId(), order);
            }
        }

        public OrderI get(String oid) {
            // A null id is answered here because ConcurrentHashMap throws on a null key.
            return oid == null ? null : orders.get(oid);
        }

        public void remove(OrderI order) {
            // Removes by id, so whatever order is stored under that id goes, even a different
            // object.
            if (order != null && order.getOrderId() != null) {
                orders.remove(order.getOrderId());
            }
        }

        public void clear() {
            orders.clear();
        }
    }

    /** Opens the page of an order (or of a carpool travel); the order module registers it. */
    public interface OrderNavigator {
        /**
         * @param newTask whether the page opens from outside the serving pages (a message, a push)
         * @param extras  further launch extras, may be null
         */
        void openOrder(String orderId, String travelId, boolean newTask, Bundle extras);
    }

    private static final ServingManager INSTANCE = new ServingManager();

    /**
     * The three holders are independent. Setting the store's order changes neither the shown order
     * nor the cache.
     */
    private final OrderStore orderStore = new OrderStore();
    private final OrderHolder orderHolder = new OrderHolder();
    private final OrderCache orderCache = new OrderCache();
    /**
     * Volatile, so a navigator found in the registry is cached and seen across threads.
     */
    private volatile OrderNavigator orderNavigator;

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
        // A finished order left in the store does not count as serving.
        return order != null && !order.isOrderFinished();
    }

    /**
     * Gives the same answer as isServing.
     */
    public boolean isOrderServing() {
        return isServing();
    }

    /**
     * Gives the same answer as isServing.
     */
    public boolean isTrip() {
        return isServing();
    }

    public OrderHolder getOrderHolder() {
        return orderHolder;
    }

    public OrderCache getOrderCache() {
        return orderCache;
    }

    /** Whether the shown order is waiting for its passenger. */
    public boolean isWaiting() {
        ServingOrder order = orderHolder.getServingOrder();
        // Reads the shown order, not the store's. It needs a valid order (id set, not finished)
        // whose status is STATUS_WAITING.
        return order != null && order.isValid() && order.getStatus() == OrderConstants.STATUS_WAITING;
    }

    /** The registered order navigator; with none registered, an order to open is only logged. */
    public OrderNavigator getOrderNavigator() {
        OrderNavigator navigator = orderNavigator;
        if (navigator == null) {
            // The registry is asked again on each call until a navigator is found. The logging
            // fallback is not cached.
            navigator = ServiceLoader.load(OrderNavigator.class).get();
            if (navigator == null) {
                // The fallback only logs the ids and ignores newTask and extras.
                return (orderId, travelId, newTask, extras) -> ApiLogger.getInstance()
                        .warn("ServingManager", "no order navigator for " + orderId + "/" + travelId);
            }
            orderNavigator = navigator;
        }
        return navigator;
    }
}
