/*
 * Plain mutable record of one location match. It holds the raw location, the point it was attached
 * to, several timestamps, accuracy, lateral offset, direction, progress and confidence.
 */
package com.didi.hawiinav.core.engine;

import com.didi.map.outer.model.LatLng;

public class AttachResult {
    public boolean validAttach;
    public LatLng location;
    public LatLng attachedPoint;
    public long matchTime;
    public long updateTime;
    public long timeStamp;
    public float accuracy;
    public float lateralOffset;
    /**
     * -1 marks that no previous point index is set; every other field starts at Java's default of
     * zero, false or null.
     */
    public int prePointIndex = -1;
    public float direction;
    public float progress;
    public double confidence;

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("[isValidAttach:");
        builder.append(validAttach);
        builder.append(" location:(");
        builder.append(location);
        builder.append("),attached:(");
        builder.append(attachedPoint);
        builder.append("),prePointIndex:");
        builder.append(prePointIndex);
        builder.append(",direction:");
        builder.append(direction);
        builder.append("]");
        return builder.toString();
    }
}
