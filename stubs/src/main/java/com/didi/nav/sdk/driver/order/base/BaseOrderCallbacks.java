package com.didi.nav.sdk.driver.order.base;

/** Stand-in for the nav UI SDK's order page callbacks. */
public interface BaseOrderCallbacks {
    interface Listener {
    }
}
