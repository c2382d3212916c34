package com.didi.map.sdk.sharetrack.soso;

import android.content.Context;
import android.location.Location;

import com.didi.map.sdk.sharetrack.callback.NaviEventListener;
import com.didi.map.sdk.sharetrack.hundredfiftyeightagbrxjr.NaviRouteProvider;

/**
 * Stand-in for the share-track route server: with no route engine, the route distance is the
 * straight line from the origin through the via point to the destination (each where given); a
 * request with fewer than two of these points gets no distance.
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
        java.util.List<com.didi.common.map.model.LatLng> points = new java.util.ArrayList<>();
        if (routeRequest != null) {
            for (com.didi.common.map.model.LatLng p : new com.didi.common.map.model.LatLng[]{
                    routeRequest.origin, routeRequest.viaPoint, routeRequest.destination}) {
                if (p != null) {
                    points.add(p);
                }
            }
        }
        if (points.size() < 2) {
            listener.onNaviEvent();
            return;
        }
        float total = 0;
        float[] result = new float[1];
        for (int i = 1; i < points.size(); i++) {
            Location.distanceBetween(points.get(i - 1).latitude, points.get(i - 1).longitude,
                    points.get(i).latitude, points.get(i).longitude, result);
            total += result[0];
        }
        listener.onNaviEvent(Math.round(total));
    }

    @Override
    public String getNavigationTTS() {
        return "";
    }

    public RouteRequest getLastRequest() {
        return lastRequest;
    }
}
