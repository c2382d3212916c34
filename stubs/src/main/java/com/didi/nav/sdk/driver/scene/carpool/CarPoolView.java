package com.didi.nav.sdk.driver.scene.carpool;

import com.didi.nav.sdk.NavSdk;

/** Stand-in for the nav UI SDK's CarPool page view, built in the host environment. */
public class CarPoolView {
    public final NavSdk.Environment environment;

    public CarPoolView(NavSdk.Environment environment) {
        this.environment = environment;
    }
}
