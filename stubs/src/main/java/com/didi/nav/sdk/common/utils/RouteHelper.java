package com.didi.nav.sdk.common.utils;

/** Stand-in for the nav UI SDK's route helper, with its route listener contract. */
public class RouteHelper {
    public interface RouteListener {
    }
}
