package com.didi.nav.sdk.driver.staticorder.sfc;

import com.didi.nav.sdk.NavSdk;

/** Stand-in for the nav UI SDK's SfcTravelDetail page view, built in the host environment. */
public class SfcTravelDetailView {
    public final NavSdk.Environment environment;

    public SfcTravelDetailView(NavSdk.Environment environment) {
        this.environment = environment;
    }
}
