/*
 * Route callbacks covering start, per-step progress, loaded routes with a tag, and finish or
 * cancel. Implementers must define both onRouteLoaded overloads.
 */
package com.didi.map.navigation.listener;

import com.didi.navi.outer.navigation.NavigationRoute;

import java.util.ArrayList;

public interface RouteListener {
    void onRouteStart();

    void onRouteFinished();

    void onRouteStep(int step);

    void onRouteLoaded(ArrayList<NavigationRoute> routes, String tag);

    void onRouteLoaded(ArrayList<NavigationRoute> routes, String tag, boolean flag);

    void onRouteCancel();
}
