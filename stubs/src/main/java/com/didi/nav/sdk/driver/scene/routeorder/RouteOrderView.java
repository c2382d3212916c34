package com.didi.nav.sdk.driver.scene.routeorder;

import com.didi.nav.sdk.NavSdk;

/** Stand-in for the nav UI SDK's RouteOrder page view, built in the host environment. */
public class RouteOrderView {
    public final NavSdk.Environment environment;

    public RouteOrderView(NavSdk.Environment environment) {
        this.environment = environment;
    }
}
