/*
 * Refresh callback in two forms: one with no arguments, and one carrying the new routes and a tag.
 */
package com.didi.map.navigation.listener;

import com.didi.navi.outer.navigation.NavigationRoute;

import java.util.ArrayList;

public interface RouteRefreshListener {
    void onRouteRefresh();

    void onRouteRefresh(ArrayList<NavigationRoute> routes, String tag);
}
