/*
 * Declares what a map backend offers the shared map layer: camera and zoom control, style and
 * layer toggles, gesture switches, creation of markers, polygons and polylines, per-marker
 * listener wiring, and animation. The interface extends ElementDelegate, so an implementation must
 * also meet that contract. Every method except setOverlayIcon lists MapNotExistApiException, which
 * lets an implementation report a call its backend cannot serve, so callers must allow for it. The
 * interface itself fixes no call order.
 */
package com.didi.common.map.delegate;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.Rect;

import com.didi.common.map.Map;
import com.didi.common.map.model.BitmapDescriptor;
import com.didi.common.map.model.IconOverlay;
import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.MapMarker;
import com.didi.common.map.model.MapOverlay;
import com.didi.common.map.model.PolygonSettings;
import com.didi.common.map.model.PolylineSettings;
import com.didi.common.map.model.animation.Animation;
import com.didi.common.map.model.animation.AnimationFactory;
import com.didi.common.map.model.throwable.MapNotExistApiException;

import java.util.List;

public interface MapDelegate extends ElementDelegate {
    /**
     * Sets both bounds in one call, as floats. setMinZoom and setMaxZoom set them one at a time.
     */
    void setZoomLimits(float min, float max) throws MapNotExistApiException;

    void setMinZoom(float minZoom) throws MapNotExistApiException;

    /**
     * Takes an int, unlike setMinZoom's float, so a fractional maximum cannot be passed through
     * this method.
     */
    void setMaxZoom(int maxZoom) throws MapNotExistApiException;

    void setMapStyle(String style) throws MapNotExistApiException;

    void setRotation(int rotation) throws MapNotExistApiException;

    /**
     * Takes a PointF rather than a LatLng. setCenter is the overload-free way to position the map
     * by geographic coordinates.
     */
    void setFocusPoint(PointF point) throws MapNotExistApiException;

    void setTrafficEnabled(boolean enabled) throws MapNotExistApiException;

    void setBuildingsEnabled(boolean enabled) throws MapNotExistApiException;

    Rect getVisibleBounds() throws MapNotExistApiException;

    boolean isIndoorEnabled() throws MapNotExistApiException;

    void setIndoorEnabled(boolean enabled) throws MapNotExistApiException;

    MapOverlay getMapOverlay() throws MapNotExistApiException;

    void clear() throws MapNotExistApiException;

    void setMyLocationEnabled(boolean enabled) throws MapNotExistApiException;

    boolean isMyLocationEnabled() throws MapNotExistApiException;

    void setTiltEnabled(boolean enabled) throws MapNotExistApiException;

    List<LatLng> getPoints() throws MapNotExistApiException;

    Rect getPadding() throws MapNotExistApiException;

    void setZoomEnabled(boolean enabled) throws MapNotExistApiException;

    boolean isZoomEnabled() throws MapNotExistApiException;

    PointF getCenterOffset() throws MapNotExistApiException;

    void setLanguage(String language) throws MapNotExistApiException;

    boolean isTiltEnabled() throws MapNotExistApiException;

    void setRotateEnabled(boolean enabled) throws MapNotExistApiException;

    /**
     * Adds the marker described by the settings object and hands back a Map.OnInfoWindowListener.
     */
    Map.OnInfoWindowListener addMarker(MapMarker markerOptions) throws MapNotExistApiException;

    MapOverlay getInfoWindowAt(Map.InfoWindowAdapter.Position position) throws MapNotExistApiException;

    void setZoom(float zoom) throws MapNotExistApiException;

    void setZoomOffset(float x, float y) throws MapNotExistApiException;

    void setPadding(int x, int y) throws MapNotExistApiException;

    void setCustomIcon(Context context, BitmapDescriptor bitmapDescriptor)
            throws MapNotExistApiException;

    void setCenterPoint(PointF centerPoint) throws MapNotExistApiException;

    /**
     * This setter and the listener setters below each take the MapMarker they apply to, so
     * adapters and listeners are bound per element rather than map-wide.
     */
    void setInfoWindowAdapter(Map.InfoWindowAdapter infoWindowAdapter, MapMarker marker)
            throws MapNotExistApiException;

    void setOnMarkerListener(
            Map.OnMarkerListener onMarkerListener, MapMarker marker) throws MapNotExistApiException;

    void setOnMarkerDragListener(
            Map.OnMarkerDragListener onMarkerDragListener, MapMarker marker)
            throws MapNotExistApiException;

    void setOnPolylineListener(
            Map.OnPolylineListener onPolylineListener,
            MapMarker polyline)
            throws MapNotExistApiException;

    void setOnInfoWindowListener(
            Map.OnInfoWindowListener onInfoWindowListener,
            MapMarker marker)
            throws MapNotExistApiException;

    void setCenter(LatLng latLng) throws MapNotExistApiException;

    /**
     * One overload plays a ready Animation. The other takes an AnimationFactory and leaves
     * building the animation to the implementation.
     */
    void animate(Animation anim) throws MapNotExistApiException;

    void animate(AnimationFactory factory) throws MapNotExistApiException;

    /**
     * Polygons and polylines are added from settings objects, and neither method returns a handle.
     */
    void addPolygon(PolygonSettings options) throws MapNotExistApiException;

    void addPolyline(PolylineSettings options) throws MapNotExistApiException;

    /**
     * This is the only method here with no MapNotExistApiException in its throws clause, so
     * callers need no handling for that exception around it.
     */
    void setOverlayIcon(IconOverlay overlay, BitmapDescriptor icon);

    void setLabel(String label) throws MapNotExistApiException;

    /**
     * Removes the given element and returns a Map.OnPolylineListener, whatever kind of overlay was
     * passed.
     */
    Map.OnPolylineListener removeOverlay(MapMarker overlay) throws MapNotExistApiException;

}
