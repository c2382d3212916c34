package com.didi.sdk.business.api.serving.order;

import android.text.TextUtils;

import com.didi.sdk.business.api.serving.model.OrderI;

/** The order the serving pages show, as held by {@link com.didi.sdk.business.api.serving.ServingManager}. */
public final class ServingOrder {

    private final OrderI order;

    public ServingOrder(OrderI order) {
        // The order may be null. Every getter then answers as if there were no order.
        this.order = order;
    }

    public OrderI getOrder() {
        return order;
    }

    /** An order with an id that has not finished. */
    public boolean isValid() {
        // An order with an id that is finished is still invalid.
        return order != null && !TextUtils.isEmpty(order.getOrderId()) && !order.isFinished();
    }

    public int getStatus() {
        // 0 when there is no order.
        return order == null ? 0 : order.getStatus();
    }

    public int getBusinessId() {
        return order == null ? 0 : order.getBusinessId();
    }
}
