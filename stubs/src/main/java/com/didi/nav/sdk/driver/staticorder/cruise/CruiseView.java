package com.didi.nav.sdk.driver.staticorder.cruise;

import com.didi.nav.sdk.NavSdk;

/** Stand-in for the nav UI SDK's Cruise page view, built in the host environment. */
public class CruiseView {
    public final NavSdk.Environment environment;

    public CruiseView(NavSdk.Environment environment) {
        this.environment = environment;
    }
}
