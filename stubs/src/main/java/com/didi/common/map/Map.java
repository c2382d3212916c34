package com.didi.common.map;

import com.didi.common.map.model.CameraPosition;
import com.didi.common.map.model.CameraUpdate;

/**
 * Stand-in for the map renderer's common facade: draws nothing, keeps the camera where the last
 * move or animation put it.
 */
public class Map {
    private final MapVendor vendor;
    private CameraPosition camera = new CameraPosition(null, 0f);

    public Map(MapVendor vendor) {
        this.vendor = vendor;
    }

    public MapVendor getVendor() {
        return vendor;
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public CameraPosition getMapStatus() {
        return camera;
    }

    public void moveCamera(CameraUpdate update) {
        camera = update.applyTo(camera);
    }

    /**
     * Unlike a real map's animation, this stub ignores durationMs, moves the camera at once and
     * calls onFinish before returning.
     */
    public void animateCamera(CameraUpdate update, int durationMs, CancelableCallback callback) {
        moveCamera(update);
        if (callback != null) {
            callback.onFinish();
        }
    }

    public void stopAnimation() {
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    public interface InfoWindowAdapter {
        enum Position {
            TOP, BOTTOM, LEFT, RIGHT
        }
    }

    public interface OnInfoWindowListener {
    }

    public interface OnMarkerDragListener {
    }

    public interface OnMarkerListener {
    }

    public interface OnPolylineListener {
    }
}
