package com.didi.nav.sdk.common.route;

/** Stand-in for the nav UI SDK's route requester. */
public class RouteRequester {
    public interface Callback {
    }
}
