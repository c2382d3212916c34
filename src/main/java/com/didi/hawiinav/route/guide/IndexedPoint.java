/*
 * A route point tagged with an index and a count, with a copy constructor that carries base-model
 * state over.
 */
package com.didi.hawiinav.route.guide;

import com.didi.map.outer.model.LatLng;

public class IndexedPoint extends BaseModel {
    /**
     * -1 stands for an index not yet assigned.
     */
    public int index = -1;
    public LatLng point;
    public int count;

    public IndexedPoint() {
    }

    public IndexedPoint(IndexedPoint other) {
        super(other);

        count = other.count;
        index = other.index;
    }
}
