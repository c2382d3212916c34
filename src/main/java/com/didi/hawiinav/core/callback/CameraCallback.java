/*
 * Callback contract through which camera updates and camera resets are delivered as
 * MapAutoCameraDescriptor values.
 */
package com.didi.hawiinav.core.callback;

import com.didi.navi.core.auto.MapAutoCameraDescriptor;

public interface CameraCallback {
    void onCameraUpdate(MapAutoCameraDescriptor cameraDescriptor);

    void onCameraReset(MapAutoCameraDescriptor cameraDescriptor);
}
