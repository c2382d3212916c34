package com.didi.nav.sdk.driver.sendoff.standard;

import com.didi.nav.sdk.NavSdk;

/** Stand-in for the nav UI SDK's SendOff page view, built in the host environment. */
public class SendOffView {
    public final NavSdk.Environment environment;

    public SendOffView(NavSdk.Environment environment) {
        this.environment = environment;
    }
}
