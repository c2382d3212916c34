package com.didi.nav.sdk.driver.scene.wait;

import com.didi.nav.sdk.NavSdk;

/** Stand-in for the nav UI SDK's Wait page view, built in the host environment. */
public class WaitView {
    public final NavSdk.Environment environment;

    public WaitView(NavSdk.Environment environment) {
        this.environment = environment;
    }
}
