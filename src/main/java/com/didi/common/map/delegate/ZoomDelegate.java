/*
 * Sets a single float zoom level on an element. It extends ElementDelegate and may raise
 * MapNotExistApiException.
 */
package com.didi.common.map.delegate;

import com.didi.common.map.model.throwable.MapNotExistApiException;

public interface ZoomDelegate extends ElementDelegate {
    void setZoomLevel(float zoomLevel) throws MapNotExistApiException;
}
