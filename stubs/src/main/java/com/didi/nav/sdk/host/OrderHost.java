package com.didi.nav.sdk.host;

/** Stand-in for the nav UI SDK's host of an order page. */
public interface OrderHost {
}
