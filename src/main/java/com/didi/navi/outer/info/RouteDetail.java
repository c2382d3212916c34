/*
 * Holds the details of one route in fields reached through getters and setters. These include
 * three lists, points, trackPoints and segments, plus a nested Segment that marks a span by start
 * and end offsets with a name and text. The class only stores values and runs no logic or checks
 * between fields.
 */
package com.didi.navi.outer.info;

import com.didi.map.core.point.GeoPoint;

import java.util.ArrayList;
import java.util.List;

public class RouteDetail {
    /**
     * Fields are package-private, so other classes in this package can read and write them without
     * going through the accessors.
     */
    long routeId;
    String routeName;
    long startTime;
    String description;
    long duration;
    long createTime;
    /**
     * The lists start empty rather than null, but the setters store whatever they receive,
     * including null, so a list can be null after a set.
     */
    List<GeoPoint> points = new ArrayList<>();
    List<GeoPoint> trackPoints = new ArrayList<>();
    List<Segment> segments = new ArrayList<>();

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public List<GeoPoint> getPoints() {
        // Returns the stored list itself, not a copy, so changes the caller makes appear in this
        // object.
        return points;
    }

    public void setPoints(List<GeoPoint> points) {
        // Stores the caller's reference as given, so later changes to that list are seen here too.
        this.points = points;
    }

    public long getRouteId() {
        return routeId;
    }

    public void setRouteId(long routeId) {
        this.routeId = routeId;
    }

    public List<GeoPoint> getTrackPoints() {
        return trackPoints;
    }

    public void setTrackPoints(List<GeoPoint> trackPoints) {
        this.trackPoints = trackPoints;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public String getRouteName() {
        return routeName;
    }

    public void setRouteName(String routeName) {
        this.routeName = routeName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public List<Segment> getSegments() {
        return segments;
    }

    public void setSegments(List<Segment> segments) {
        this.segments = segments;
    }

    /**
     * Offsets are longs, and nothing enforces that endOffset is at least startOffset.
     */
    public static class Segment {
        long startOffset;
        long endOffset;
        String name;
        String text;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public long getStartOffset() {
            return startOffset;
        }

        public void setStartOffset(long startOffset) {
            this.startOffset = startOffset;
        }

        public long getEndOffset() {
            return endOffset;
        }

        public void setEndOffset(long endOffset) {
            this.endOffset = endOffset;
        }
    }
}
