/*
 * Plain holder for one guidance snapshot: route endpoints, timing, speed limit, next-turn and lane
 * data, plus a priority and timestamp, all read and written through public fields.
 */
package com.didi.hawiinav.route.guide;

import com.didi.map.core.point.GeoPoint;

public class GuideInfo {
    public static final int MODE_NONE = 0;
    public static final int MODE_PRIMARY = 1;
    public static final int MODE_SECONDARY = 2;
    public static final int MODE_TERTIARY = 3;
    public static final int MODE_QUATERNARY = 4;

    public static final int FLAG_OFF = 0;
    public static final int FLAG_ON = 1;

    /**
     * Fields nobody sets keep Java defaults: zero numbers and null points and road name.
     */
    public int priority;
    public long timestamp;

    public GeoPoint startPoint;
    public GeoPoint endPoint;
    public int remainTime;
    public int speedLimit;
    public int nextTurnDistance;
    public int turnType;
    public int roundaboutExit;
    public int laneCount;
    public int sourceType;
    public String roadName;
}
