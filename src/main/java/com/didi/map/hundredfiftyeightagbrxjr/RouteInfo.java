/*
 * Mutable route record holding an id and type, point and step lists, and progress fields for the
 * current index, last position and counters.
 */
package com.didi.map.hundredfiftyeightagbrxjr;

import com.didi.map.base.RouteSectionWithName;
import com.didi.map.outer.model.LatLng;

import java.util.ArrayList;

public class RouteInfo {

    /**
     * Sentinel meaning no index is set, and currentIndex starts at this value.
     */
    public static final int INVALID_INDEX = -1;

    public String routeId;

    public int routeType;

    /**
     * points and steps have no initializer, so unlike the other lists they stay null until
     * assigned and need a check before use.
     */
    public ArrayList<LatLng> points;

    public ArrayList<RouteSectionWithName> sections = new ArrayList<RouteSectionWithName>();
    public ArrayList<LatLng> guidePoints = new ArrayList<LatLng>();
    public ArrayList<LatLng> passPoints = new ArrayList<LatLng>();
    public ArrayList<Long> timestamps = new ArrayList<Long>();
    public boolean finished = false;
    public int currentIndex = INVALID_INDEX;
    public LatLng lastPosition = null;
    public int passedIndex = 0;
    public int pendingCount = 0;

    public ArrayList<RouteStep> steps;
}
