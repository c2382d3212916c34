package com.didi.nav.sdk.driver.order.base;

import com.didi.nav.sdk.common.NavigationAdapter;

/** Stand-in for the nav UI SDK's order page view. */
public class OrderView {
    protected final NavigationAdapter navigationAdapter;

    public OrderView(NavigationAdapter navigationAdapter) {
        this.navigationAdapter = navigationAdapter;
    }
}
