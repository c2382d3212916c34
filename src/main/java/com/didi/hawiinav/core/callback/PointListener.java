/*
 * Callback reporting that a point of a given type changed position for an engine.
 */
package com.didi.hawiinav.core.callback;

import com.didi.map.outer.model.LatLng;

public interface PointListener {
    void onPointChanged(int engineId, int pointType, LatLng pos, boolean endChanged);
}
