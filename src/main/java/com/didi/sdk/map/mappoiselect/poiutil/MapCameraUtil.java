/*
 * Moves a map camera to a point, and separately schedules a check that notifies the departure
 * controller. moveCamera stops any running animation, then either jumps or animates over 100 ms,
 * optionally zooming to level 18. moveCameraWithMarker returns at once and does its work after the
 * delay on the UI thread handler. At that point it only registers a marker callback. The centre
 * comparison happens later, whenever the marker invokes that callback.
 */
package com.didi.sdk.map.mappoiselect.poiutil;

import com.didi.common.map.Map;
import com.didi.common.map.model.CameraUpdateFactory;
import com.didi.common.map.model.LatLng;
import com.didi.sdk.logging.LoggerFactory;
import com.didi.sdk.map.mappoiselect.departure.controller.DepartureController;
import com.didi.sdk.map.mappoiselect.hpdeparturemarker.HpDepartureMarker;
import com.didi.sdk.map.mappoiselect.widget.DepartureMarkerView;
import com.didi.sdk.util.UiThreadHandler;

public class MapCameraUtil {
    private static final String TAG = "hundredfiftyeightokridha";

    public MapCameraUtil() {
    }

    /**
     * Defaults to an animated move that keeps the current zoom level.
     */
    public static void moveCamera(Map map, LatLng latLng) {
        moveCamera(map, latLng, true, false);
    }

    public static void moveCamera(final Map map, LatLng latLng, boolean animate, boolean zoomIn) {
        // A null target does nothing, and so does a null map.
        if (latLng == null) {
            return;
        }
        if (map != null) {
            map.stopAnimation();
            if (!animate) {
                if (zoomIn) {
                    map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 18.0F));
                } else {
                    map.moveCamera(CameraUpdateFactory.newLatLng(latLng));
                }
            } else {
                // Animated moves log the requested target and the camera centre read before and
                // after animateCamera is called.
                LoggerFactory.getLogger(TAG).info("animateCamera " + latLng, new Object[0]);
                LatLng centerBefore = map.getCameraPosition().target;
                LoggerFactory.getLogger(TAG).info("map center before moveCamera:" + centerBefore, new Object[0]);
                if (zoomIn) {
                    map.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 18.0F), 100, null);
                } else {
                    map.animateCamera(CameraUpdateFactory.newLatLng(latLng), 100, null);
                }
                LatLng centerAfter = map.getCameraPosition().target;
                LoggerFactory.getLogger(TAG).info("map center after moveCamera:" + centerAfter, new Object[0]);
            }
        }
    }

    public static void moveCameraWithMarker(final Map map, final HpDepartureMarker departureMarker, final DepartureController helper, long delayMillis) {
        UiThreadHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // With a null marker, the delayed task registers nothing and the controller is
                // never notified.
                if (departureMarker != null) {
                    departureMarker.setMarkerCallback(new DepartureMarkerView.MarkerCallback() {
                        @Override
                        public void onCallback() {
                            // The helper and its departure POI must be non-null when the callback
                            // fires. The controller is notified only if the map centre lies within
                            // GeoUtils.isNear's 1e-5 degree box of the POI and
                            // shouldNotifyDeparture also agrees.
                            LatLng startPoint = new LatLng(helper.getDeparturePoi().base_info.lat, helper.getDeparturePoi().base_info.lng);
                            LatLng mapCenter = map.getCameraPosition().target;
                            if (mapCenter != null && GeoUtils.isNear(startPoint, mapCenter) && helper.shouldNotifyDeparture()) {
                                helper.notifyDeparture();
                            }
                        }
                    });
                }
            }
        }, delayMillis);
    }
}
