package com.didi.nav.sdk.common;

/** Stand-in for the nav UI SDK's navigation adapter. */
public class NavigationAdapter {
    public static class SearchNavigationRouteScene {
    }
}
