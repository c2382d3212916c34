/*
 * Pairs an index with a LatLng; two instances are equal when both the index and the location
 * match.
 */
package com.didi.hawiinav.core.engine;

import com.didi.map.outer.model.LatLng;

public class IndexedLocation {
    public int          index;
    public LatLng       location;

    public boolean equals(Object obj) {
        if (!(obj instanceof IndexedLocation)) {
            return false;
        }

        IndexedLocation ind = (IndexedLocation)obj;
        if (ind == null) {
            return false;
        }

        if (index != ind.index) {
            return false;
        }

        // A null own location never matches, even against one with the same index and a null
        // location.
        if (location == null || !location.equals(ind.location)) {
            return false;
        }

        return true;
    }
}
