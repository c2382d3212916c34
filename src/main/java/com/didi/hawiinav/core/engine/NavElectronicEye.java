/*
 * Public-field record for one item at a map point, with type, speed, weight, group, bubble type, a
 * free-text description and a flag. toString prints most fields, and equals compares only a
 * subset.
 */
package com.didi.hawiinav.core.engine;

import com.didi.map.outer.model.LatLng;

public class NavElectronicEye {
    public int index;
    public int distance;
    public int eyeType;
    public int speed;
    public LatLng mapPoint;
    public int weight;
    public int groupId;
    public int bubbleType;

    public String describe = ""; //描述信息
    /**
     * Takes no part in toString or equals.
     */
    public boolean flag = false;

    @Override
    public String toString() {
        return "NavElectronicEye{" +
                "index=" + index +
                ", distance=" + distance +
                ", eyeType=" + eyeType +
                ", speed=" + speed +
                ", mapPoint=" + mapPoint +
                ", weight=" + weight +
                ", groupId=" + groupId +
                ", bubbleType=" + bubbleType +
                ", describe='" + describe + '\'' +
                '}';
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof NavElectronicEye)) {
            return false;
        }
        NavElectronicEye eye = (NavElectronicEye) obj;
        // Ignores index, distance, weight, describe and flag. mapPoint must be non-null here, or
        // the call throws NullPointerException.
        return (bubbleType == eye.bubbleType && groupId == eye.groupId &&
                eyeType == eye.eyeType && speed == eye.speed &&
                mapPoint.equals(eye.mapPoint));
    }
}
