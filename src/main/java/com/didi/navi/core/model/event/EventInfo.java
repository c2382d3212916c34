/*
 * Holds one event's data in public mutable fields, with equality and hashing keyed on eventId
 * alone. Hash-based collections therefore keep only one entry per id, even when other fields
 * differ.
 */
package com.didi.navi.core.model.event;

import com.didi.map.outer.model.LatLng;

public class EventInfo {
    public int eventId;              // 事件id
    public int eventType;            // 事件type
    public int informType;
    public int shapeType;
    public int coorStart;
    public int coorEnd;
    public int speed;
    public int level;
    public int count;
    public int distance;
    public float ratio = 0f;
    /**
     * Both points default to (0, 0) rather than null, so a new instance has usable coordinates
     * until they are overwritten.
     */
    public LatLng startPoint = new LatLng(0, 0);
    public LatLng endPoint = new LatLng(0, 0);
    public int flags;
    public String msg;

    @Override
    public String toString() {
        // The string leaves out level, count, distance, ratio, both points and flags.
        return "eventId:" + eventId + ", eventType:" + eventType
                + ", informType:" + informType + ", shapeType:" + shapeType
                + ", speed:" + speed
                + ", coorStart:" + coorStart + ", coorEnd:" + coorEnd
                + ", msg:" + msg;
    }

    /**
     * Equality uses eventId only, so two events with the same id but other fields differing
     * compare equal; hashCode uses eventId to match.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null || !(obj instanceof EventInfo)) {
            return false;
        }
        EventInfo eventInfo = (EventInfo) obj;
        // Because the check uses instanceof, a subclass instance with the same eventId also
        // compares equal.
        return eventInfo.eventId == eventId;
    }

    @Override
    public int hashCode() {
        return eventId;
    }
}
