/*
 * Declares switches and placement for on-map controls and gestures: compass, scale control, zoom
 * controls, logo, floor controls, map type, multi-touch, margins and padding. Many names come as
 * pairs of overloads, one taking an int and one a boolean. The int position setters,
 * setMapType(int), setMargins(RelativeLayout.LayoutParams) and isZoomControlsEnabled declare no
 * exception. Every other method lists MapNotExistApiException.
 */
package com.didi.common.map.delegate;

import android.widget.RelativeLayout;

import com.didi.common.map.model.throwable.MapNotExistApiException;

public interface UiSettings {

    void setCompassPosition(int pos);

    void setCompassEnabled(boolean enabled) throws MapNotExistApiException;

    boolean isCompassEnabled() throws MapNotExistApiException;

    void setScaleControlPosition(int pos);

    void setScaleControlEnabled(boolean enabled) throws MapNotExistApiException;

    boolean isScaleControlEnabled() throws MapNotExistApiException;

    void setZoomGesturesEnabled(boolean enabled) throws MapNotExistApiException;

    void setZoomControlPosition(int pos);

    void setZoomControlsEnabled(boolean enabled) throws MapNotExistApiException;

    boolean isZoomControlsEnabled();

    void setScrollGesturesEnabled(boolean enabled) throws MapNotExistApiException;

    void setRotateGesturesEnabled(boolean enabled) throws MapNotExistApiException;

    void setLogoPosition(int pos);

    /**
     * Boolean overload of setLogoPosition. The int overload takes a position code.
     */
    void setLogoPosition(boolean enabled) throws MapNotExistApiException;

    void setFloorControlPosition(int pos);

    void setFloorControlsEnabled(boolean enabled) throws MapNotExistApiException;

    boolean isFloorControlsEnabled() throws MapNotExistApiException;

    void setMapType(int type);

    /**
     * Boolean overload chosen by whether satellite imagery is wanted. setMapType(int) takes a type
     * code instead.
     */
    void setMapType(boolean hasSatellite) throws MapNotExistApiException;

    void setMultiTouchEnabled(boolean enabled) throws MapNotExistApiException;

    void setMargins(int margin) throws MapNotExistApiException;

    /**
     * Takes five ints in left, top, right, bottom order, followed by compassH.
     */
    void setMargins(int left, int top, int right, int bottom, int compassH) throws MapNotExistApiException;

    void setMargins(int scaleH, int copyH) throws MapNotExistApiException;

    void setMargins(RelativeLayout.LayoutParams layoutParams);

    void setMargins(boolean enabled) throws MapNotExistApiException;

    boolean setMargins() throws MapNotExistApiException;

    void setPadding(int left) throws MapNotExistApiException;

    /**
     * Orders its ints top, right, bottom, left and then paddingMode, unlike the left-first order
     * of the five-int setMargins. Arguments therefore cannot be copied across between the two
     * unchanged.
     */
    void setPadding(int top, int right, int bottom, int left, int paddingMode) throws MapNotExistApiException;

    void setPadding(boolean isYDynamic) throws MapNotExistApiException;

    boolean setPadding() throws MapNotExistApiException;
}
