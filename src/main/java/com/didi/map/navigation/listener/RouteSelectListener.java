/*
 * Single-method callback that reports the chosen NavigationRoute, so it can be written as a
 * lambda.
 */
package com.didi.map.navigation.listener;

import com.didi.navi.outer.navigation.NavigationRoute;

public interface RouteSelectListener {
    void onRouteSelected(NavigationRoute route);
}
