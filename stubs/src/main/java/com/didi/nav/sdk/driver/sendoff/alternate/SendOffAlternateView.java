package com.didi.nav.sdk.driver.sendoff.alternate;

import com.didi.nav.sdk.NavSdk;

/** Stand-in for the nav UI SDK's SendOffAlternate page view, built in the host environment. */
public class SendOffAlternateView {
    public final NavSdk.Environment environment;

    public SendOffAlternateView(NavSdk.Environment environment) {
        this.environment = environment;
    }
}
