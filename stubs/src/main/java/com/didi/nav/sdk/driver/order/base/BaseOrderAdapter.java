package com.didi.nav.sdk.driver.order.base;

import com.didi.nav.sdk.host.OrderHost;

/** Stand-in for the nav UI SDK's order adapter: keeps its host and callback. */
public abstract class BaseOrderAdapter {
    protected final OrderHost host;
    protected BaseOrderContract.Callback callback;

    public BaseOrderAdapter(OrderHost host) {
        this.host = host;
    }

    public void setCallback(BaseOrderContract.Callback callback) {
        this.callback = callback;
    }

    protected abstract Object getTarget();

    public abstract void setTarget(Object target);
}
