package com.didi.nav.sdk.driver.order.base;

import com.didi.nav.sdk.common.NavigationAdapter;

/** Stand-in for the nav UI SDK's order model. */
public class BaseOrder {
    protected final NavigationAdapter adapter;

    public BaseOrder(NavigationAdapter adapter) {
        this.adapter = adapter;
    }
}
