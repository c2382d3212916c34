package com.didi.nav.sdk.driver.staticorder.trip;

import com.didi.nav.sdk.NavSdk;

/** Stand-in for the nav UI SDK's Trip page view, built in the host environment. */
public class TripView {
    public final NavSdk.Environment environment;

    public TripView(NavSdk.Environment environment) {
        this.environment = environment;
    }
}
