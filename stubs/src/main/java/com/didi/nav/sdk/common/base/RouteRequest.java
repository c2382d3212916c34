package com.didi.nav.sdk.common.base;

/** Stand-in for the nav UI SDK's route request, with its result callback contract. */
public class RouteRequest {
    public interface Callback {
    }
}
