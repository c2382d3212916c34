/*
 * Mutable request record with vehicle type, options, origin, destination, waypoints, strategy,
 * speed, request id, search radius and an optional payload.
 */
package com.didi.map.hundredfiftyeightagbrxjr;

import com.didi.map.outer.model.LatLng;
import com.didi.navi.outer.navigation.NaviOptions;

import java.util.List;

public class RouteRequest {
    public int vehicleType;

    public NaviOptions options;
    /**
     * 路线起点
     */
    public LatLng origin;
    /**
     * 路线终点
     */
    public LatLng destination;

    /**
     * 途经点
     */
    public List<LatLng> waypoints;

    public int strategy;

    public float speed;

    public String requestId;

    public float searchRadius;

    /**
     * payload starts null, and every other reference field also stays null unless set.
     */
    public byte[] payload = null;
}
