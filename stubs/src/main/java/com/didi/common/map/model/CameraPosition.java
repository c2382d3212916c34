package com.didi.common.map.model;

/** Stand-in for the map renderer's common facade: where the camera looks. */
public class CameraPosition {
    public final LatLng target;
    public final float zoom;

    public CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
