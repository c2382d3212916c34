/*
 * Delivers computed routes together with a route id, and separately signals completion.
 */
package com.didi.common.navigation.callback.navi;

import com.didi.common.navigation.data.NavRoute;

import java.util.ArrayList;

public interface RouteCallback {

    void onRouteReady(ArrayList<NavRoute> routes, String routeId);

    void onComplete();
}
