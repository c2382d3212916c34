package com.didi.nav.sdk.driver.estimate.standard;

import com.didi.nav.sdk.NavSdk;

/** Stand-in for the nav UI SDK's Estimate page view, built in the host environment. */
public class EstimateView {
    public final NavSdk.Environment environment;

    public EstimateView(NavSdk.Environment environment) {
        this.environment = environment;
    }
}
