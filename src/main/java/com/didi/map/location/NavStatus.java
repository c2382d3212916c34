/*
 * Mutable snapshot of navigation state, road details and position, with public fields that are
 * read and written directly. Most numeric fields start at 0 or -1, and stateCode starts at
 * STATUS_UNKNOWN until a caller assigns it. copyFrom overwrites this object with another
 * snapshot's values. setPosition updates only the two coordinates.
 */
package com.didi.map.location;

import com.didi.hawaii.utils.HWSystem;
import com.didi.map.outer.model.LatLng;

public class NavStatus {

    public static final int STATUS_UNKNOWN = -1;
    public static final int STATUS_IDLE = 0;
    public static final int STATUS_NAVIGATING = 2;


    public String routeId = null;

    public String roadName = null;
    public String roadCode = null;


    /**
     * Current navigation status.
     */
    public int stateCode = STATUS_UNKNOWN;


    public long lastUpdateTime = 0;
    /**
     * Set when the object is constructed; copyFrom replaces it with the source's creation time.
     */
    public long createTime = HWSystem.currentTime();

    public float heading = -1f;

    public float accuracy = -1f;
    /**
     * latitude
     */
    public double latitude = 0.0d;
    /**
     * longitude
     */
    public double longitude = 0.0d;
    public double speed = 0;
    public double bearing = 0;
    @Deprecated
    public double altitude = 0;
    public double speedLimit = 0;


    public double distance = 0;
    public int source = 0;
    public int roadClass = -1;
    public int flags = 0;
    public int laneIndex = -1;

    public double rawLatitude = -1;
    public double rawLongitude = -1;
    /**
     * turnAngle
     */
    public float turnAngle = -1f;
    public float pitch = -1f;

    public int type = -1;

    /**
     * Assigns fields one by one from rhs, which must not be null. altitude and flags are not
     * assigned, so they keep this object's own values.
     */
    public void copyFrom(NavStatus rhs) {
        this.stateCode = rhs.stateCode;
        this.latitude = rhs.latitude;
        this.longitude = rhs.longitude;
        this.speed = rhs.speed;
        this.bearing = rhs.bearing;
        this.speedLimit = rhs.speedLimit;
        this.source = rhs.source;
        this.routeId = rhs.routeId;
        this.roadName = rhs.roadName;
        this.roadCode = rhs.roadCode;
        this.distance = rhs.distance;
        this.lastUpdateTime = rhs.lastUpdateTime;
        this.roadClass = rhs.roadClass;
        this.accuracy = rhs.accuracy;
        this.heading = rhs.heading;
        this.laneIndex = rhs.laneIndex;
        this.createTime = rhs.createTime;
        this.rawLatitude = rhs.rawLatitude;
        this.rawLongitude = rhs.rawLongitude;
        this.turnAngle = rhs.turnAngle;
        this.pitch = rhs.pitch;
        this.type = rhs.type;
    }

    /**
     * Reads position's fields, so a null argument throws NullPointerException. rawLatitude,
     * rawLongitude and every other field stay unchanged.
     */
    public void setPosition(LatLng position) {
        latitude = position.latitude;
        longitude = position.longitude;
    }

}
