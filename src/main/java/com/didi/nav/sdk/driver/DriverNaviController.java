/*
 * Extends the shared navigation controller contract with driver-side route requests, which can
 * start from a callback alone, raw bytes, an order id with phase and arrival id, prebuilt route
 * data, or start and end points. The point-based forms can add waypoints and a render scene, and
 * the interface also exposes the current route, its points and stage and status conversions.
 */
package com.didi.nav.sdk.driver;

import com.didi.hawiinav.v2.request.params.NaviPoi;
import com.didi.map.outer.model.LatLng;
import com.didi.nav.sdk.common.NavigationAdapter;
import com.didi.nav.sdk.common.route.NaviContract;
import com.didi.nav.sdk.common.route.RouteRequester;
import com.didi.navi.outer.json.DriverRouteParamReq;
import com.didi.navi.outer.navigation.NaviRouteData;

import java.util.List;

public interface DriverNaviController extends NaviContract.Controller {
    public void requestRoute(RouteRequester.Callback callback);
    /**
     * This overload and the route-data one take no callback argument.
     */
    public void requestRoute(byte[] data);
    public void requestRoute(long orderId, long phase, String arrivedId, RouteRequester.Callback callback);
    public void requestRoute(NaviRouteData data);
    public void requestRoute(NaviPoi startPoi, NaviPoi endPoi, RouteRequester.Callback callback);
    public void requestRoute(NaviPoi startPoi, NaviPoi endPoi, List<DriverRouteParamReq.WayPoint> wayPoints, RouteRequester.Callback callback);
    public void requestRoute(NaviPoi startPoi, NaviPoi endPoi, List<DriverRouteParamReq.WayPoint> wayPoints, NavigationAdapter.SearchNavigationRouteScene renderRouteScene, RouteRequester.Callback callback);
    public com.didi.navi.core.model.NaviRoute getCurrentRoute();

    public int convertStage(int navType);

    public int convertStatus(int state);

    public List<LatLng> getRoutePoints();
}
