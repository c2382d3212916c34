/*
 * Mutable holder for one point on a path and its action values. All fields are public and set by
 * callers. copyFrom and toString touch only the index and length.
 */
package com.didi.hawiinav.core.engine;

public class ActionPoint {
    public int           pointIndex;
    /**
     * Starts at 0, the same value Java gives the other int fields when none is set.
     */
    public int           actionType = 0;
    public int           offset;
    public int           actionLength;
    public double        distanceRatio;
    public float scale;
    public int startIndex;

    /**
     * Copies only the point index and action length.
     * @param actionPoint
     */
    public void copyFrom(ActionPoint actionPoint){
        this.pointIndex = actionPoint.pointIndex;
        this.actionLength = actionPoint.actionLength;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("[pointIndex:");
        builder.append(pointIndex);
        builder.append(",actionLength:");
        builder.append(actionLength);
        builder.append("]");
        return builder.toString();
    }
}
