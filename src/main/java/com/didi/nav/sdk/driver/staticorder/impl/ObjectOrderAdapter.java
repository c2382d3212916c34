/*
 * Adapts BaseOrderAdapter so that its generic target is the stored callback. getTarget reads the
 * target back through getCallback, and setTarget casts the given object to
 * BaseOrderContract.Callback before passing it to setCallback.
 */
package com.didi.nav.sdk.driver.staticorder.impl;

import com.didi.nav.sdk.driver.order.base.BaseOrderAdapter;
import com.didi.nav.sdk.driver.order.base.BaseOrderContract;
import com.didi.nav.sdk.host.OrderHost;

/**
 * 接口适配器
 */
public class ObjectOrderAdapter extends BaseOrderAdapter implements OrderContract.Marker {

    @Override
    protected Object getTarget() {
        // Because getCallback casts to ExtendedCallback, this throws ClassCastException if the
        // stored callback only implements the base Callback.
        return getCallback();
    }

    @Override
    public void setTarget(Object target) {
        // Throws ClassCastException if target is not a BaseOrderContract.Callback, and nothing is
        // stored in that case.
        setCallback((BaseOrderContract.Callback) target);
    }

    public ObjectOrderAdapter(OrderHost host) {
        super(host);
    }

    @Override
    public void setCallback(BaseOrderContract.Callback listener) {
        super.setCallback(listener);
    }

    protected OrderContract.ExtendedCallback getCallback() {
        return (OrderContract.ExtendedCallback) callback;
    }

}
