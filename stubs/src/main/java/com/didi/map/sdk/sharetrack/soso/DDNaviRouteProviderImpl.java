package com.didi.map.sdk.sharetrack.soso;

import android.content.Context;
import android.location.Location;

import com.didi.map.sdk.sharetrack.callback.NaviEventListener;
import com.didi.map.sdk.sharetrack.hundredfiftyeightagbrxjr.NaviRouteProvider;

/**
 * Stand-in for the share-track route server: with no route engine, the route distance is the
 * straight line between origin and destination; a request without both ends gets no distance.
 */
public class DDNaviRouteProviderImpl implements NaviRouteProvider {
    private RouteRequest lastRequest;

    public DDNaviRouteProviderImpl(Context context) {
    }

    @Override
    public void reqestNaviRoute(RouteRequest routeRequest) {
        lastRequest = routeRequest;
    }

    @Override
    public void requestNaviRouteDistance(RouteRequest routeRequest, NaviEventListener listener) {
        lastRequest = routeRequest;
        if (listener == null) {
            return;
        }
        if (routeRequest == null || routeRequest.origin == null || routeRequest.destination == null) {
            listener.onNaviEvent();
            return;
        }
        float[] result = new float[1];
        Location.distanceBetween(routeRequest.origin.latitude, routeRequest.origin.longitude,
                routeRequest.destination.latitude, routeRequest.destination.longitude, result);
        listener.onNaviEvent(Math.round(result[0]));
    }

    @Override
    public String getNavigationTTS() {
        return "";
    }

    public RouteRequest getLastRequest() {
        return lastRequest;
    }
}
