/*
 * Converts between map and screen positions. toScreen maps a LatLng to a PointF and toLatLng does
 * the reverse, scaleAt returns a double for a given zoom, and getCenter reports a MapCenter. It
 * extends BaseDelegate.
 */
package com.didi.common.map.delegate;

import android.graphics.PointF;

import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.MapCenter;
import com.didi.common.map.model.throwable.MapNotExistApiException;

public interface ProjectionDelegate extends BaseDelegate {
    double scaleAt(double zoom) throws MapNotExistApiException;

    PointF toScreen(LatLng latLng) throws MapNotExistApiException;

    LatLng toLatLng(PointF pt) throws MapNotExistApiException;

    MapCenter getCenter() throws MapNotExistApiException;

}
