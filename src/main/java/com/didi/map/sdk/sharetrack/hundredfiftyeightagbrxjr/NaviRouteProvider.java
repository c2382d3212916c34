/*
 * Contract for a pluggable source of navigation routes. Callers fill a RouteRequest with the route
 * endpoints, driver, order and context fields, then either request a route or request its distance
 * while passing a NaviEventListener. getNavigationTTS returns a text string.
 */
package com.didi.map.sdk.sharetrack.hundredfiftyeightagbrxjr;

import com.didi.common.map.model.LatLng;
import com.didi.map.sdk.sharetrack.callback.NaviEventListener;
import com.didi.map.sdk.sharetrack.entity.OrderInfo;

/**
 * 自定义添加导航获取路线
 *
 */
public interface NaviRouteProvider {

    /**
     * Plain mutable holder: every field is public, and fields left unset stay null or zero.
     */
    class RouteRequest {
        public LatLng origin;
        public LatLng destination;
        /** A point the route passes through between origin and destination. */
        public LatLng viaPoint;
        public String driverId;
        public int passCount;
        public long timestamp;
        public String originName;
        public String cityId;
        public String extra;
        public String routeType;
        public OrderInfo orderInfo;
    }

    void reqestNaviRoute(RouteRequest routeRequest);

    void requestNaviRouteDistance(RouteRequest routeRequest, NaviEventListener listener);

    String getNavigationTTS();
}
