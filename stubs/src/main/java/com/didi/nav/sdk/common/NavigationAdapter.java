package com.didi.nav.sdk.common;

/** Stand-in for the nav UI SDK's navigation adapter. */
public class NavigationAdapter {
    public static class SearchNavigationRouteScene {
    }

    /** How the map follows the car. */
    public enum ViewMode {
        FULL_ROUTE, FOLLOW_CAR, NORTH_UP
    }
}
