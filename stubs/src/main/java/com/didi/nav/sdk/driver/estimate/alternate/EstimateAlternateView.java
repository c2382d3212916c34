package com.didi.nav.sdk.driver.estimate.alternate;

import com.didi.nav.sdk.NavSdk;

/** Stand-in for the nav UI SDK's EstimateAlternate page view, built in the host environment. */
public class EstimateAlternateView {
    public final NavSdk.Environment environment;

    public EstimateAlternateView(NavSdk.Environment environment) {
        this.environment = environment;
    }
}
