/*
 * Factory that creates a RouteInfo, fills each field it inherits from BaseRouteInfo from the
 * matching argument, and returns it typed as the base class.
 */
package com.didi.hawiinav.core.model;

import com.didi.navi.core.model.BaseRouteInfo;

public class RouteInfo extends BaseRouteInfo {

    public static BaseRouteInfo newRouteInfo(String routeSourceTid,
                                                       String routeName, int enRouteType, int newRoute, int pathLLType, int pathType,
                                                       int routeType, int routeIndex, byte[] closedPath, int closedPathSize,
                                                       long expectedTime, long eta) {
        BaseRouteInfo routeInfo = new RouteInfo();
        routeInfo.routeSourceTid = routeSourceTid;
        routeInfo.routeName = routeName;
        routeInfo.enRouteType = enRouteType;
        routeInfo.newRoute = newRoute;
        routeInfo.pathLLType = pathLLType;
        routeInfo.pathType = pathType;
        routeInfo.routeType = routeType;
        routeInfo.routeIndex = routeIndex;
        // The array reference is stored as given, so the caller and the route share one array.
        // closedPathSize is set separately and is not checked against closedPath.length.
        routeInfo.closedPath = closedPath;
        routeInfo.closedPathSize = closedPathSize;
        routeInfo.expectedTime = expectedTime;
        routeInfo.eta = eta;
        return routeInfo;
    }

}
