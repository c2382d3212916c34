/*
 * Declares the adjustable properties of a map overlay: width, priority, style, point list and
 * color, each able to raise MapNotExistApiException. It extends ElementDelegate.
 */
package com.didi.common.map.delegate;

import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.OverlayStyle;
import com.didi.common.map.model.throwable.MapNotExistApiException;

import java.util.List;

public interface OverlayDelegate extends ElementDelegate {
    void setWidth(int width) throws MapNotExistApiException;

    void setPriority(int priority) throws MapNotExistApiException;

    /**
     * Takes a whole OverlayStyle, alongside the single-property setters for width and color.
     */
    void setOptions(OverlayStyle options) throws MapNotExistApiException;

    void setPoints(List<LatLng> points) throws MapNotExistApiException;

    void setColor(int color) throws MapNotExistApiException;

}
