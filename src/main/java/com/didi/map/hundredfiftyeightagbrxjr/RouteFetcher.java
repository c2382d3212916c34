/*
 * Contract for building a route request from a callback, a location, waypoints and extra data,
 * then starting, cancelling and reading a fetch result.
 */
package com.didi.map.hundredfiftyeightagbrxjr;

import com.didi.map.outer.model.LatLng;
import com.didi.navi.outer.json.JsonRoute;
import com.didi.map.navigation.listener.NavigationCallback;
import com.didi.navi.outer.navigation.RouteResult;

import java.util.List;

public interface RouteFetcher {

    JsonRoute buildRequest(NavigationCallback routeCallback, LatLng location,
                           List<LatLng> wayPoints, RouteExtra extra);

    void startFetch();

    void cancel();

    RouteResult getResultHolder();
}
